package asyntask;

import android.content.Context;

import java.util.List;

import models.ImageModel;

/**
 * Saves the server's frame images into photoCamera/frameImagedeenu.
 */
public class DownloadFrameImageTask extends DownloadImageTask {

    public DownloadFrameImageTask(Context context, List<ImageModel> images) {
        super(images, "photoCamera/frameImagedeenu");
    }
}
