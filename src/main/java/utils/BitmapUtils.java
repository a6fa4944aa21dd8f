/*
 * Bitmap helpers for memory-aware decoding of resources, exact rescaling, and capturing a view as
 * an image. decodeSampledBitmapFromResource first reads only the resource's dimensions, asks
 * calculateInSampleSize for a divisor, and then decodes with that divisor, so the full-size image
 * is never held in memory.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

public class BitmapUtils {

    public static Bitmap decodeSampledBitmapFromResource(Context context, int res, int reqWidth, int reqHeight) {
        Resources resources = context.getResources();


        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels;
        // calculateInSampleSize reads them next.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, res, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, res, options);
    }

    /**
     * Scales width and height separately to hit the exact target, so the aspect ratio is not kept:
     * 200x100 to 100x100 uses factors 0.5 and 1.0. Filtering is off, giving nearest-neighbour
     * sampling.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / bitmap.getWidth();
        float scaleHeight = ((float) newHeight) / bitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
        return resizedBitmap;
    }

    /**
     * Returns 1 when the image already fits both limits. Otherwise it starts from the smaller
     * rounded ratio and raises the value one step at a time until the sampled pixel count is at
     * most twice the requested area. Example: 4000x1000 with a 1000x1000 request gives ratios 1
     * and 4, so 1. Its 4,000,000 pixels exceed the 2,000,000 cap, so the value becomes 2, and
     * 4,000,000/4 = 1,000,000 stops the loop.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and widthBox to requested height and widthBox
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


    /**
     *    for created bitmap from view ;**/
    public static Bitmap takeshot(View v) {

        // The cache must be on for getDrawingCache to build the view's bitmap. The copy is taken
        // before the cache is turned off, because disabling it destroys the cached bitmap.
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;

    }


}
