/*
 * Shows a loading indicator: a transparent, untitled window with a frame-animated image, a dimmed
 * background and an optional message. The layout is inflated and the animation started once, in
 * the constructor, and only for a non-null context. show, dismiss and cancel swallow window
 * exceptions and keep the visible flag in step with the last call.
 */
package com.britevel.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.sdk.DrawableRes;
import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;

/**
 * loading 对话框
 */
public final class LoadingDialog extends Dialog{

	protected int mode = 0;

	private AnimationDrawable frameAnimation;

	protected boolean visible = true;

	protected View view;

	protected ImageView loadingImage;
	
	protected TextView messageView;


	protected RelativeLayout container;
	
	protected Context context;
	

	public LoadingDialog(Context context){
		super(context);
		if(context!=null){
			this.context=context;
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater factory = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = factory.inflate(LayoutIds.loadingDialog, null);
			container = (RelativeLayout) view.findViewById(ViewIds.loadingContainer);
			messageView = (TextView) view.findViewById(ViewIds.loadingMessage);
			View bg = view.findViewById(ViewIds.loadingBackground);
			// Alpha 80 out of 255 leaves the background drawable about one-third opaque.
			bg.getBackground().setAlpha(80);

			this.loadingImage=(ImageView) this.view.findViewById(ViewIds.loadingImage);
			this.loadingImage.setImageResource(DrawableRes.loadingAnimation);
			// The cast requires the loading drawable to be an AnimationDrawable, otherwise it
			// throws ClassCastException.
			frameAnimation = (AnimationDrawable) this.loadingImage.getDrawable();
			frameAnimation.start();
			setContentView(view);
		}
	}
	

	
	/**
	 * Show the dialog and show message
	 * 
	 * @param resId
	 */
	public final void showMessage(int resId) {
		// A zero or negative id leaves the message view as it was and only shows the dialog.
		if(resId>0){
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(resId);
		}
		show();
	}

	public final void showText(String txt) {
		if(messageView!=null){
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(txt);
		}
		show();
	}
	
	@Override
	public final void cancel(){
		try{
			super.cancel();
		}catch(Exception e){
		}
		visible = false;
	}

	@Override
	public final void dismiss(){
		try{
			// Dismisses only while showing, but marks the dialog hidden either way unless
			// dismissing throws.
			if(isShowing())
				super.dismiss();
			visible = false;
		}catch(Exception e){
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public final void show(){
		// Calling this while already showing does nothing; if the window fails to show, the flag
		// is still set to true.
		if(!isShowing()){
			try{
				super.show();
			}catch(Exception e){
			}
			visible = true;
		}
	}
}
