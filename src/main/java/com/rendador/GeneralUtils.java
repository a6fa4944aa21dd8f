/*
 * Copies a bitmap into a same-sized ARGB_8888 bitmap clipped to a centered circle, leaving the
 * corners transparent.
 */
package com.rendador;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public final class GeneralUtils {
  private GeneralUtils() {
  }

	public static Bitmap generateCircularBitmap(Bitmap source) {
		// get dim
		int iSrcWidth = source.getWidth();
		int iSrcHeight = source.getHeight();

		// create dst
		Bitmap output = Bitmap.createBitmap(iSrcWidth, iSrcHeight,
				Bitmap.Config.ARGB_8888);

		// The radius is half the shorter side, using integer division; a 200x100 source gives a
		// circle of radius 50 centered at (100,50).
		int radius = Math.min(iSrcWidth / 2, iSrcHeight / 2);

		// make path
		Path path = new Path();
		path.addCircle(iSrcWidth / 2, iSrcHeight / 2, radius, Path.Direction.CCW);

		// make canvas
		Canvas canvas = new Canvas(output);
		canvas.clipPath(path);

		// draw
		canvas.drawBitmap(source, 0, 0, null);

		return (output);
	}
}
