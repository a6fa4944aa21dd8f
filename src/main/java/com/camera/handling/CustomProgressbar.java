/*
 * An alert dialog that cannot be dismissed by touching outside it, though it stays cancelable. It
 * shows a progress bar and a preset text. The layout is set and its views are looked up only in
 * show(), after super.show(), so both fields stay null until the first show().
 */
package com.camera.handling;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import valtemex.photocamera.R;

public class CustomProgressbar extends AlertDialog {
	ProgressBar progressBar;
	TextView percentageTextView;

	public CustomProgressbar(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	@Override
	public void show() {
		super.show();
		setContentView(R.layout.progress_layout);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		percentageTextView = (TextView)findViewById(R.id.percentageTextview);

		percentageTextView.setText(R.string.progress_text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}


}
