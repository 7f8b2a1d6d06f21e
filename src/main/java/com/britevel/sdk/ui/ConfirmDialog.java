package com.britevel.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevel.sdk.R;
import com.britevel.sdk.ui2.CancelableCallback;

/**
 * Two-button question dialog of the older screens: the left button calls DialogCallback.cancel(),
 * the right one submit(); both close the dialog first.
 */
public class ConfirmDialog extends Dialog {

    /**
     * The older screens' name for the newer dialogs' CancelableCallback, so one callback serves
     * both kinds of dialog.
     */
    public interface DialogCallback extends CancelableCallback {
    }

    private final View view;
    private final TextView textView;
    private final Button leftButton;
    private final Button rightButton;
    private DialogCallback callback;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        view = LayoutInflater.from(context).inflate(R.layout.lib_confirm_dialog, null);
        textView = (TextView) view.findViewById(R.id.tv_content);
        leftButton = (Button) view.findViewById(R.id.bn_left);
        rightButton = (Button) view.findViewById(R.id.bn_right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.submit();
                }
            }
        });
        setContentView(view);
    }

    /**
     * The dialog's content view, for hiding parts of it such as the title (rl_title).
     */
    public View getView() {
        return view;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setLeftBtn(String text) {
        leftButton.setText(text);
    }

    public void setRigthBtn(String text) {
        rightButton.setText(text);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
