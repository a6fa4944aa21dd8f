/*
 * Collects storage paths and remote image addresses for downloaded backgrounds, frames and
 * stickers, plus a check for mounted external storage. The directory constants are relative paths
 * that StoreData joins to the external storage root. Each download address is its folder's base
 * URL plus a file name.
 */
package models;

import android.os.Environment;

public class CheckForSDCard {
    public static final String photoCamera ="photoCamera";

    /**
     * All three download folders sit under photoCamera, the same folder where StoreData saves
     * edited images.
     */
    public static final String downloadbackgroundDirectory ="photoCamera/backgroundImageuser";
    public static final String mainUrl             = "http://www.assets.example/app_data/beauty-assets/bgs/";
    public static final String downloadDocUrl   = mainUrl + "bg13.png";
    public static final String downloadZipUrl   = mainUrl + "bg14.png";
    public static final String downloadVideoUrl = mainUrl + "bg15.png";
    public static final String downloadMp3Url   = mainUrl + "bg16.png";
    public static final String downloadPdfUrl   = mainUrl + "bg11.png";


    public static final String downloadframDirectory ="photoCamera/frameImageuser";
    public static final String mainframeUrl      = "http://www.assets.example/app_data/beauty-assets/frames/";
    public static final String downloadDocUrl2  = mainframeUrl + "f12.png";
    public static final String downloadPdfUrl1  = mainframeUrl + "f11.png";


    public static final String downloadstickerDirectory ="photoCamera/stickerImageuser";
    public static final String mainstickerUrl      = "http://www.assets.example/app_data/beauty-assets/stickers/";
    public static final String downloadDocUrl4  = mainstickerUrl + "e92.png";
    public static final String downloadPdfUrl3  = mainstickerUrl + "e91.png";


    /**
     * True only for MEDIA_MOUNTED; a read-only mount or any other state returns false.
     */
    public boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }
}
