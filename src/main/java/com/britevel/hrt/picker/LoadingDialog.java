/*
 * Builds a dialog from the dialog_loading layout, holding a progress bar and a message label, and
 * lets callers update both while it is shown. The constructor sizes the window to wrap its
 * content, centers it, and clears the decor background so only the layout's own drawing shows.
 * Callers change progress and text through the two setters.
 */
package com.britevel.hrt.picker;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevel.hrt.R;

/**
 * 加载对话框
 */
public final class LoadingDialog extends Dialog {
  
    private View contentView;
    private ProgressBar progressBar;
    private TextView messageView;
    
    private LayoutInflater inflater;

    public LoadingDialog(Activity activity) {
        super(activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_loading, null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.load_process);
        messageView = (TextView) contentView.findViewById(R.id.loading_content);
        this.setContentView(contentView);

        Window window = this.getWindow();

        // getWindow can return null, in which case the size, position and background changes are
        // skipped.
        if (window != null) {
            WindowManager.LayoutParams attrParams = window.getAttributes();

            if (attrParams != null) {
                attrParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attrParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attrParams.gravity = Gravity.CENTER;
            }

            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置进度
     */
    public final void setProgress(int progress) {
        // Both setters ignore the call when findViewById found no view for the id in the layout.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
    
    /**
     * 设置消息
     */
    public final void setMessage(String message) {
        if (messageView != null) {
        	messageView.setText(message);
        }
    }
}
