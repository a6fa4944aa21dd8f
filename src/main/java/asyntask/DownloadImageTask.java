package asyntask;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import models.ImageModel;

/**
 * Saves each listed server image once into a folder on external storage, where EffectPageFrag
 * finds it again when there is no network.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, Void> {
    private final List<ImageModel> images;
    private final File folder;

    /**
     * The list is copied, since the caller keeps adding to it while this runs.
     */
    DownloadImageTask(List<ImageModel> images, String folderName) {
        this.images = new ArrayList<>(images);
        this.folder = new File(Environment.getExternalStorageDirectory(), folderName);
    }

    @Override
    protected Void doInBackground(Void... params) {
        folder.mkdirs();
        for (ImageModel image : images) {
            String url = image.getImageUrl();
            File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
            if (file.exists()) {
                continue;
            }
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                Log.e("DownloadImageTask", url, e);
                file.delete();
            }
        }
        return null;
    }
}
