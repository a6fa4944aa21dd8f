/*
 * Static storage helpers around edited images. They save a bitmap as a JPEG under the photoCamera
 * folder, load downloaded frame files into the static list on EffectPageFrag, and reset that
 * fragment's static effect buttons to their icons. State is shared through those EffectPageFrag
 * statics, so the fragment must have set them before these methods run. The constructor stores a
 * context and a bitmap, but the static methods take what they need as arguments.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import valtemex.photocamera.R;
import valtemex.photocamera.fragment.EffectPageFrag;

import java.io.File;
import java.io.FileOutputStream;

import models.CheckForSDCard;
import models.ImageModel;

public class StoreData {

    private  Context mContext;

    private Bitmap bitmap;

    public  StoreData(Context mContext,Bitmap bitmap){

        this.bitmap = bitmap;
        this.mContext = mContext;

    }



    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    private static boolean isConnectingToInternet(Activity activity) {
        // check for internet
        // ConnectivityManager class
        ConnectivityManager connectivityManager = (ConnectivityManager)activity. getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        if (wifiNetworkInfo != null)
            isConnected = wifiNetworkInfo.isConnected();

        return isConnected;
    }

    public static void getFromSdcardbackimge() {
        File file = new File(Environment.getExternalStorageDirectory(),CheckForSDCard.downloadbackgroundDirectory);

        if (file.isDirectory())
        {

            File[] listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                new ImageModel(listFile[i].getAbsolutePath(),0);

            }
        };

    }

    /**
     * Refills EffectPageFrag.framedownloadmodels with one ImageModel per file.
     */
    public static void getFromSdcardframeimag() {
        // Resolved against the external storage root, which matches the frame download folder
        // named in CheckForSDCard.
        File file = new File(Environment.getExternalStorageDirectory(),CheckForSDCard.downloadframDirectory);
        // Cleared before the directory check, so a missing folder leaves the list empty rather
        // than holding stale entries.
        EffectPageFrag.framedownloadmodels.clear();

        if (file.isDirectory())
        {

            File[] listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                // Each file's absolute path becomes the image string, and offlineImage is left at
                // 0.
                ImageModel model = new ImageModel(listFile[i].getAbsolutePath(),0);

                EffectPageFrag.framedownloadmodels.add(model);

            }
        };

    }
    public static void getFromSdcardstickerimage() {
        File file = new File(Environment.getExternalStorageDirectory(),CheckForSDCard.downloadstickerDirectory);

        if (file.isDirectory())
        {

            File[] listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                new ImageModel(listFile[i].getAbsolutePath(),0);

            }
        };

    }

    /**
     * Compresses at JPEG quality 90 into photoCamera on external storage, then asks the media
     * scanner to index the file. Returns whether the image was saved.
     */
    public static boolean saveToInternalStorage(Activity activity,Bitmap bitmapImage) {

        // The nanosecond reading becomes part of the file name, which keeps the names of
        // successive saves apart.
        long time = System.nanoTime();
        long millis = System.currentTimeMillis() % 1000;

        try {

            File dir = null;

            if (new CheckForSDCard().isSDCardPresent()) {

                // A top-level folder on external storage, so the single mkdir below is enough to
                // create it.
                dir = new File(Environment.getExternalStorageDirectory() + "/"+CheckForSDCard.photoCamera);

            } else
                Toast.makeText(activity, "Oops!! There is no SD Card.",
                        Toast.LENGTH_SHORT).show();


            if (!dir.exists()) {
                dir.mkdir();
                Log.e("MainActivity", "Directory Created.");
            }

            // Example: a reading of 123 gives EditImage123.jpg in that folder.
            File file = new File(dir, "EditImage" + time + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
                Log.e("MainActivity", "File Created");
            }
            // Closed in finally, so the file handle is released even if compression throws; the
            // catch below then reports false.
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }

            // Scanning runs asynchronously, so the method returns true before the callback, which
            // only logs the path and Uri.
            MediaScannerConnection.scanFile(activity, new String[]{
                            (file.getAbsolutePath())}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    }
            );
            return true;

        } catch (Exception e) {
            // Every failure is printed, and the caller is told that the save failed.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Requires EffectPageFrag's five button views to be set. The text button gets the text_click
     * icon, while the other four get their plain icons.
     */
    public static void setEffectButtonIcons() {
        EffectPageFrag.bgEffect_btn
                .setImageResource(R.mipmap.bg_icon);
        EffectPageFrag.textEffect_btn
                .setImageResource(R.mipmap.text_click);
        EffectPageFrag.frameEffect_btn
                .setImageResource(R.mipmap.frame);
        EffectPageFrag.effect_btn
                .setImageResource(R.mipmap.effect);
        EffectPageFrag.stickerEffect_btn
                .setImageResource(R.mipmap.sticker);
    }
}
