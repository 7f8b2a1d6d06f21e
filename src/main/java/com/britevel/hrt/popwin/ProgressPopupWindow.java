/*
 * Shows a centred dialog holding a progress bar and a text line from the pop_window_progress
 * layout, which callers update through setProgressBar and setProgressText. The constructor
 * inflates the layout and looks up both views before initView sizes the window to its content.
 */
package com.britevel.hrt.popwin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevel.hrt.R;

/**
 * 进度对话框
 */
public class ProgressPopupWindow extends Dialog {
	private View mMainView;
	private LayoutInflater mInflater;
	private ProgressBar mProgressBar;
	private TextView mProgressText;

	public ProgressPopupWindow(Activity context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainView = mInflater.inflate(R.layout.pop_window_progress, null);
		mProgressBar = (ProgressBar) mMainView.findViewById(R.id.pb_progress);
		mProgressText = (TextView) mMainView.findViewById(R.id.tv_progress);
		initView(mMainView);

	}

	/**
	 * Both setters do nothing when the view was not found in the layout, because findViewById then
	 * returns null.
	 */
	public void setProgressBar(int value) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(value);
		}
	}

	public void setProgressText(String des) {
		if (mProgressText != null) {
			mProgressText.setText(des);
		}
	}

	public void initView(View view) {
		this.setContentView(view);
		Window window = this.getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			if (lp != null) {
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
			}
			// Clears the decor background so only the layout's own drawing shows around the
			// content.
			window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
		}
	}

}
