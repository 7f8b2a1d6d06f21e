/*
 * Full-screen translucent dialog that plays a frame animation while shown. onCreate sets the
 * layout and finds the image view. onStart loads the animation drawable and starts it. onStop
 * stops it and swaps in a still image. Touches outside the dialog do not cancel it.
 */
package com.renlavik.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.res.ResourceDrawable;
import com.app.res.ResourceId;
import com.app.res.ResourceLayout;

/**
 * 加载动画弹窗
 */
public final class LoadingDialog extends Dialog{
	/** 帧动画*/
	private AnimationDrawable animation = null;
	/** 连续播放的view*/
	private ImageView imageView = null;

	public LoadingDialog(Context context) {
		// 全屏显示
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLayout.loadingDialog);
		imageView = (ImageView) findViewById(ResourceId.loadingImage);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (imageView != null) {
			imageView.setImageResource(ResourceDrawable.loadingAnimation);
			// The cast requires the loading resource to be an AnimationDrawable; any other
			// drawable type throws ClassCastException here.
			animation = (AnimationDrawable) imageView.getDrawable();
			animation.start();
		}
	}

	@Override
	public void onStop() {
		// animation stays null until onStart has found an image view, so stopping is skipped
		// before that.
		if (animation != null) {
			animation.stop();
			imageView.setImageResource(ResourceDrawable.loadingStopped);
		}
		super.onStop();
	}
}
