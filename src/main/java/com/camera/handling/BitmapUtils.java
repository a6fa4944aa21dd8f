/*
 * Static helpers that turn resources, files, assets, file descriptors and byte arrays into
 * Bitmaps. Most of them decode twice: once to read the image size, then again with a sample factor
 * from calculateInSampleSize, so large images load at a smaller size. Other helpers crop or scale
 * existing bitmaps, encode them as PNG bytes and draw a View into a bitmap. No state is kept
 * between calls.
 */
package com.camera.handling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class BitmapUtils {

	/**
	 * Scales and center-crops the image to exactly width x height.
	 */
	public static Bitmap getImageThumbnail(Bitmap image, int width, int height) {
		Bitmap scaledBitmap = null;
		scaledBitmap = ThumbnailUtils.extractThumbnail(image, width, height);
		return scaledBitmap;
	}

	public static Bitmap getImageThumbnail(Bitmap image, int thumbnailSize) {
		return getImageThumbnail(image, thumbnailSize, thumbnailSize);
	}

	/**
	 * Only delegates to decodeSampledBitmapFromResource with the given target size.
	 */
	public static Bitmap processBitmap(Context context, int resId,
			int imageWidth, int imageHeight) {
		Bitmap b1;
		b1 = BitmapUtils.decodeSampledBitmapFromResource(context, resId,
				imageWidth, imageHeight);

		return b1;
	}

	public static Bitmap processBitmap(Object data) {
		int resId = Integer.parseInt(String.valueOf(data));
		return processBitmap(resId);
	}

	public static Bitmap decodeSampledBitmapFromResource(Context context,
			int resId, int reqWidth, int reqHeight) {
		final Resources resources = context.getResources();
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight, which calculateInSampleSize reads; the
		// second pass decodes the pixels with the chosen sample factor.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	public static Bitmap decodeSampledBitmapFromFile(String imagePath,
			int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	public static Bitmap decodeSampledBitmapFromFile(String imagePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap result = BitmapFactory.decodeFile(imagePath, options);

		// This first decode is full size and also fills outWidth and outHeight. A file that does not
		// decode gives null. Images under 100 on both sides are returned as they are; larger ones
		// are decoded again, sampled toward 256x256.
		if (result == null || ((result.getWidth() < 100) && (result.getHeight() < 100)))
			return result;

		// The factor comes from the size filled in by the full decode above. For example,
		// 2000x1500 gives min(round(7.81)=8, round(5.86)=6)=6, and 3,000,000/36 is under the cap
		// of 131072, so the factor stays 6.
		options.inSampleSize = calculateInSampleSize(options, 256, 256);

		options.inJustDecodeBounds = false;

		result = BitmapFactory.decodeFile(imagePath, options);

		return result;
	}

	/**
	 * Follows the same scheme as the one-argument file version, but only images with at least one
	 * side of 1024 or more are decoded again. data must not be null, because its length is read.
	 */
	public static Bitmap decodeSampledBitmapFromBytes(byte[] data) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length,
				options);

		if (result == null || ((result.getWidth() < 1024) && (result.getHeight() < 1024)))
			return result;

		options.inSampleSize = calculateInSampleSize(options, 256, 256);

		options.inJustDecodeBounds = false;

		result = BitmapFactory.decodeByteArray(data, 0, data.length, options);

		return result;
	}

	/**
	 * Decodes the asset at full size in ARGB_8888. When isOriginal is true the bitmap is returned
	 * as decoded; otherwise resizeBitmap stretches it to exactly nWidth x nHeight without keeping
	 * the aspect ratio. A missing asset throws IOException from open.
	 */
	public static Bitmap decodeSampledBitmapFromAssets(Context context,
			String imagename, int nWidth, int nHeight, boolean isOriginal)
			throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		options.inMutable = false;

		Bitmap bitmap = null;
		InputStream is = context.getAssets().open(imagename);
		bitmap = BitmapFactory.decodeStream(is, null, options);
		is.close();
		if (!isOriginal)
			bitmap = BitmapUtils.resizeBitmap(bitmap, nWidth, nHeight);

		return bitmap;
	}

	public static Bitmap resizeBitmap(Bitmap bmp, int nWidth, int nHeight) {

		// Each axis is scaled on its own, so 400x200 to 100x100 uses factors 0.25 and 0.5.
		// Filtering is off in createBitmap.
		Matrix matrix = new Matrix();
		matrix.postScale(((float) nWidth / (float) bmp.getWidth()),
				((float) nHeight / (float) bmp.getHeight()));
		Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, false);

		return resizedBitmap;
	}

	public static Bitmap decodeSampledBitmapFromDescriptor(
			FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	}

	/**
	 * Returns 1 when the image fits within both requested sides. Otherwise it starts at the
	 * smaller of the two rounded side ratios and raises that value until the pixel count divided
	 * by its square is at most twice the requested area.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// use the smaller ratio, then grow it until the pixel count is within twice the requested area
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			// Example: 4000x100 with a request of 100x100 gives ratios 1 and 40, so the loop
			// starts at 1. The count of 400000 pixels against a cap of 20000 runs through 2, 3 and
			// 4 (25000) and stops at 5 (16000).
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;

	}

	public static Bitmap bitmapFromAssetFolder(Context c, String folder,
			String filename) {
		// The path is folder and filename joined by a slash. The stream is closed by
		// try-with-resources, and an IOException prints its trace and returns null.
		try (InputStream tmpStream = c.getAssets().open(folder + "/" + filename)) {
			return BitmapFactory.decodeStream(tmpStream);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * PNG is lossless, so quality 0 does not lower the image quality. The method returns null for
	 * a null bitmap or when compression throws.
	 */
	public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		} else {
			byte[] data = null;
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
				data = baos.toByteArray();
			} catch (Exception ex) {
				ex.printStackTrace();

			}
			return data;
		}
	}

	/**
	 * The bitmap is created from the drawing cache while caching is enabled; caching is switched
	 * off again afterward.
	 */
	public static Bitmap TakeShotOfView(View v) {
		v.setDrawingCacheEnabled(true);
		v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return b;
	}

	/**
	 * Lays the view out at width x height from the origin, then draws it into a new ARGB_8888
	 * bitmap of that size. The layout call also changes the view's own bounds.
	 */
	public static Bitmap TakeShotOfView1(View v, int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, width, height);
		v.draw(c);
		return b;
	}
}
