// Stand-in for the Android Image Cropper CropImageView: an ImageView whose crop window is the
// largest window of the set aspect ratio centred on the image; no frame or handles are drawn.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap and crops it to a centred window of a fixed aspect ratio.
 */
public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private int aspectRatioX, aspectRatioY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Returns a new bitmap with the pixels of the crop window: the largest window of the aspect
     * ratio that fits the image, centred on it.
     */
    public Bitmap getCroppedImage() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = width * aspectRatioY / aspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectRatioX / aspectRatioY;
        }
        int[] pixels = new int[cropWidth * cropHeight];
        bitmap.getPixels(pixels, 0, cropWidth, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        return Bitmap.createBitmap(pixels, cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
    }
}
