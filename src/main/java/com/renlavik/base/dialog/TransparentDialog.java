/*
 * Untitled dialog with a transparent window background. Outside touches never cancel it, and the
 * back key cancels it only when cancelable is true.
 */
package com.renlavik.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 透明Dialog
 */
public final class TransparentDialog extends Dialog{
	
	boolean cancelable;

	public TransparentDialog(Context context, boolean cancelable) {
		super(context);
		// Window features must be requested before any content view is set, which is why this
		// happens in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		this.cancelable = cancelable;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void show() {
		super.show();
	}

}
