/*
 * An AsyncTask that shows the progress dialog, then on its background thread smooths the source
 * bitmap with a smart blur and sharpens the result in repeated passes. Back on the UI thread it
 * dismisses the dialog, gives the result to the renderer, passes a texture rebuild to runOnDraw
 * and requests a render from the editor. Strengths are read from the editor's smooth_progress and
 * details_progress fields when the background work runs.
 */
package com.camera.handling;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garranor.operation.OrthoImageRender;
import com.jabistudio.androidjhlabs.filter.SharpenFilter;
import com.jabistudio.androidjhlabs.filter.SmartBlurFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import valtemex.photocamera.fragment.BeautyEditorP;

public class SmartBlurFilterAsynch extends AsyncTask<Void, Void, Void> {
	BeautyEditorP beautyEditorP;
	CustomProgressbar customProgressbar;
	Bitmap bitmap, effectBmp;
	OrthoImageRender imageRender;

	public SmartBlurFilterAsynch(BeautyEditorP beautyEditorP,
			CustomProgressbar customProgressbar, Bitmap bitmap,
			Bitmap effectBmp, OrthoImageRender imageRender) {
		this.beautyEditorP = beautyEditorP;
		this.customProgressbar = customProgressbar;
		this.bitmap = bitmap;
		this.effectBmp = effectBmp;
		this.imageRender = imageRender;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		customProgressbar.show();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		customProgressbar.dismiss();

		imageRender.setBmp(effectBmp);

		// initTexture is wrapped in a Runnable for runOnDraw instead of being called directly on
		// this thread.
		imageRender.runOnDraw(new Runnable() {
			@Override
			public void run() {
				imageRender.initTexture();
			}
		});

		beautyEditorP.requestRender();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The order matters: applyDetail starts from the effectBmp field, so the smoothed bitmap
		// must be stored there first.
		effectBmp = applySmoothness(beautyEditorP.smooth_progress);
		effectBmp = applyDetail(beautyEditorP.details_progress);
		return null;
	}

	private Bitmap applySmoothness(int filterStrength) {
		SmartBlurFilter smartBlurFilter = new SmartBlurFilter();
		// One strength value sets both the blur radius and the threshold.
		smartBlurFilter.setRadius(filterStrength);
		smartBlurFilter.setThreshold(filterStrength);
		Bitmap bmp = Bitmap.createBitmap(smartBlurFilter.filter(
				AndroidUtils.bitmapToIntArray(bitmap), bitmap.getWidth(),
				bitmap.getHeight()), bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		return bmp;
	}

	private Bitmap applyDetail(int filterStrength) {
		// Each pass sharpens the previous one; a strength of 0 returns the smoothed bitmap as it is.
		Bitmap bmp = effectBmp;

		for (int i = 0; i < filterStrength; i++) {
			SharpenFilter sharpenFilter = new SharpenFilter();
			sharpenFilter.setEdgeAction(SharpenFilter.CLAMP_EDGES);

			bmp = Bitmap.createBitmap(
					sharpenFilter.filter(AndroidUtils.bitmapToIntArray(bmp), bmp.getWidth(), bmp.getHeight()),
					bmp.getWidth(),
					bmp.getHeight(),
					Bitmap.Config.ARGB_8888);
		}

		return bmp;
	}
};
