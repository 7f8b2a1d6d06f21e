/*
 * Dialog that inflates its layout in the constructor, so the text and visibility setters can run
 * before the dialog is first shown. onCreate sets the content at a fixed width and looks up the
 * buttons. It wires the OK, cancel and close buttons to listeners that read this dialog's
 * package-private callbacks and fields, then dismiss it. Each listener disables its button before
 * acting, and show() makes them clickable again. setLoadingMode and setSubmitCallback only take
 * effect if called before the first show, because only onCreate reads them.
 */
package com.britevel.sdk.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.util.DensityUtil;

public final class ConfirmDialog extends Dialog {
    /**
     * Created in the constructor, so every setter that looks up views in it works before onCreate
     * has run.
     */
    private View contentView;
    private Context context;
    private View defaultView;
    private View inputLayout;
    private Button closeButton;
    /**
     * When false, onKeyDown consumes the back key so it cannot close the dialog; it starts as
     * true.
     */
    private boolean dismissOnBackKey = true;
    /**
     * Package-private so PrimaryClickListener and SecondaryClickListener can read it; either
     * callback may be null.
     */
    CancelableCallback confirmCallback;
    SubmitCallback submitCallback;
    /**
     * Both buttons are assigned in onCreate, so they are null until the dialog has been created.
     */
    Button okButton;
    Button cancelButton;
    private LinearLayout progressLayout;
    private LinearLayout buttonLayout;

    public final View getContentView() {
        return contentView;
    }

    public ConfirmDialog( Context context,  int theme) {
        super(context, theme);
        contentView = View.inflate(context, LayoutIds.confirmDialog, null);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike the other constructor, this one leaves outside-touch cancelling at the theme default.
     * The given layout must contain every view id that onCreate looks up, or those lookups return
     * null and the calls on them fail.
     */
    public ConfirmDialog( Context context,  int theme,  int contentView) {
        super(context, theme);
        this.contentView = View.inflate(context, contentView, null);
        this.context = context;
    }

    public final void setConfirmCallback( CancelableCallback callback) {
        this.confirmCallback = callback;
    }

    public final void setSubmitCallback( SubmitCallback callback) {
        this.submitCallback = callback;
    }

    public final void showTitle( String title) {
        contentView.findViewById(ViewIds.titleLayout).setVisibility(View.VISIBLE);
        TextView titleView = (TextView)contentView.findViewById(ViewIds.titleText);
        titleView.setText( title);
    }

    /**
     * Swaps the default layout for the input layout and returns the edit field so the caller can
     * read what the user types.
     */
    public final EditText showInputView() {
        defaultView =  contentView.findViewById(ViewIds.defaultLayout);
        inputLayout =  contentView.findViewById(ViewIds.inputLayout);
        inputLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        return (EditText)contentView.findViewById(ViewIds.inputEdit);
    }

    public final void setContentText( String text) {
        TextView textView = (TextView)contentView.findViewById(ViewIds.contentText);
        textView.setText( text);
    }

    /**
     * Shows the title layout and aligns the content text to the left.
     */
    public final void showLeftAlignedContent() {
        ((RelativeLayout)contentView.findViewById(ViewIds.titleLayout)).setVisibility(View.VISIBLE);
        TextView view = (TextView)contentView.findViewById(ViewIds.contentText);
        view.setGravity(Gravity.LEFT);
    }

    /**
     * The hint view appears only once this is called, so a dialog without a hint shows no empty
     * hint.
     */
    public final void setHintText( String text) {
        TextView hintView = (TextView)contentView.findViewById(ViewIds.hintText);
        hintView.setText( text);
        hintView.setVisibility(View.VISIBLE);
    }

    public final void showExtraView() {
        contentView.findViewById(ViewIds.extraView).setVisibility(View.VISIBLE);
    }

    public final void setOkText( String text) {
        ((Button)contentView.findViewById(ViewIds.okButton)).setText( text);
    }

    /**
     * When false (the default), the OK button calls submit() and the cancel button calls cancel();
     * when true, the two are swapped. See PrimaryClickListener and SecondaryClickListener.
     */
    boolean negativeMode = false;

    /**
     * Read only in onCreate, so setLoadingMode must be called before the first show to have any
     * effect.
     */
    private boolean loadingMode = false;

    public final void setLoadingMode() {
        loadingMode = true;
    }

    public final void setCancelText( String text) {
        ((Button)contentView.findViewById(ViewIds.cancelButton)).setText( text);
    }

    public final void setCloseText(String text) {
        ((Button)contentView.findViewById(ViewIds.closeButton)).setText(text);
    }

    @Override
    public final boolean onKeyDown( int keyCode,  KeyEvent event) {
        // The back key goes to the default Dialog handling only while dismissOnBackKey is true;
        // otherwise returning true swallows it. Every other key takes the default path.
        return keyCode == KeyEvent.KEYCODE_BACK?(this.dismissOnBackKey?super.onKeyDown(keyCode, event):true):super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height wraps its content. The width is set to 250dp, converted to pixels by
        // DensityUtil, whatever the screen width is.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager windowManager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // The display width read just above is replaced here, so the dialog width never depends on
        // the screen.
        width = DensityUtil.dip2px(this.context, 250.0F);
        params.width = width;
        this.setContentView(this.contentView, params);
        this.okButton = (Button)this.findViewById(ViewIds.okButton);
        this.cancelButton = (Button)this.findViewById(ViewIds.cancelButton);
        this.progressLayout = (LinearLayout)this.findViewById(ViewIds.progressLayout);
        this.buttonLayout = (LinearLayout)this.findViewById(ViewIds.buttonLayout);
        // In loading mode the progress row replaces the button row, so the user has no button to
        // press.
        if(this.loadingMode) {
            this.progressLayout.setVisibility(View.VISIBLE);
            this.buttonLayout.setVisibility(View.GONE);
        }

        this.closeButton = (Button)this.findViewById(ViewIds.closeButton);
        // The close button runs only submitCallback and then dismisses; it never calls
        // confirmCallback.
        this.closeButton.setOnClickListener(new SubmitClickListener(this));
        this.okButton.setOnClickListener(new PrimaryClickListener(this));
        this.cancelButton.setOnClickListener(new SecondaryClickListener(this));
        // With a submit callback the dialog acts as a single-button notice, so the cancel button
        // is hidden.
        if(this.submitCallback != null) {
            this.cancelButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final void show() {
        // super.show() runs onCreate on the first show, so the buttons exist before they are
        // touched. Re-enabling them matters when the same dialog is shown again, because the click
        // listeners set them unclickable.
        super.show();
        this.okButton.setClickable(true);
        this.cancelButton.setClickable(true);
    }
}
