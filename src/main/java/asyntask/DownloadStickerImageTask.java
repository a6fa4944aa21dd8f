/*
 * Binds the shared image download task to the sticker folder; downloading, skipping existing files
 * and error cleanup come from DownloadImageTask.
 */
package asyntask;

import android.content.Context;

import java.util.List;

import models.ImageModel;

/**
 * Saves the server's sticker images into photoCamera/stickerImagedeenu.
 */
public class DownloadStickerImageTask extends DownloadImageTask {

    public DownloadStickerImageTask(Context context, List<ImageModel> images) {
        super(images, "photoCamera/stickerImagedeenu");
    }
}
