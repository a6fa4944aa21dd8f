/*
 * Binds the shared image download task to one folder under external storage; the copy-once
 * download loop is inherited unchanged.
 */
package asyntask;

import android.content.Context;

import java.util.List;

import models.ImageModel;

/**
 * Saves the server's background images into photoCamera/backgroundImagedeenu.
 */
public class DownloadBackgroungImageTask extends DownloadImageTask {

    public DownloadBackgroungImageTask(Context context, List<ImageModel> images) {
        super(images, "photoCamera/backgroundImagedeenu");
    }
}
