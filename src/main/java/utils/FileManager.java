/*
 * Chooses where new photos and videos are written on external storage. getOutputMediaFile resolves
 * a folder through getOutputFolderName, which creates the folder when it is missing, and returns a
 * file that is named but not yet created. The name comes from the media type and the current
 * second. getOutputMediaFileUri wraps that file as a file Uri, and JpegFileFilter keeps only .jpg
 * names in directory listings.
 */
package utils;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileManager {

    private static final String TAG = "FileManager";
    private static final String PREFIX_IMG = "IMG_";
    private static final String ExtJPEG = ".jpg";
    private static final String ExtMp4 = ".mp4";
    private static final String PREFIX_VID = "VID_";
    private static final boolean ENABLE_LOG = false;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static String FOLDER_NAME = "/photoCamera";


    /**
     * Create a file Uri for saving an image or video
     */
    public static Uri getOutputMediaFileUri(int type, String folderName) {
        return Uri.fromFile(getOutputMediaFile(type, folderName));
    }


    /**
     * Create a File for saving an image or video
     */
    public static File getOutputMediaFile(int type, String folderName) {
        File mediaStorageDir = null;
        Log.d("check", "getOutputMediaFile is called");

        /**To keep defalt**/
        if (folderName == null) {
            // A null folder name falls back to PhotoHoldingFrame directly under the external
            // storage root.
            mediaStorageDir = getOutputFolderName("PhotoHoldingFrame");
        } else {
            /**To keep what you pass**/
            mediaStorageDir = getOutputFolderName(folderName);
        }


        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }


        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;

        // An image gives IMG_<timestamp>.jpg and a video gives VID_<timestamp>.mp4; any other type
        // value returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_IMG + timeStamp + ExtJPEG);
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_VID + timeStamp + ExtMp4);
        } else {
            return null;
        }
        return mediaFile;
    }


    /**
     * The name is appended after a slash to the external storage root, and mkdirs creates any
     * missing parent folders as well.
     */
    public static File getOutputFolderName(String folderName) {
        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath() + "/"
                + folderName);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return mediaStorageDir;
    }

    /**
     * Accepts file names ending in .jpg
     */
    public static class JpegFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File file, String s) {
            return s.endsWith(ExtJPEG);
        }


    }


}
