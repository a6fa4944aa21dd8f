package com.camera.handling;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the photo and its frame.
 */
public class MergeFrameUtils {

    /**
     * Returns a new bitmap turned by degrees around its centre; 90 or -90 swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
