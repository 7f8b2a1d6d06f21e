/*
 * Modal alert dialog built from one inflated layout, with an optional title, message and text
 * input, plus left, right and close buttons. The setters write straight into the inflated views,
 * so they work before the dialog is shown. onCreate installs that view at a fixed width, finds the
 * buttons and attaches click handlers that hold this dialog and read its package-visible button
 * and listener fields. show() then makes both buttons clickable again after a click disabled them.
 */
package com.britevel.sdk.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.R;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.util.DensityUtil;

public final class PromptDialog extends Dialog {

	private Context context;
	private View contentView;
	/**
	 * Package-visible so the click handlers can disable it; assigned in onCreate, so it is null
	 * until the dialog is first created.
	 */
	Button leftButton;
	
	Button rightButton;
	private Button closeButton;
	private LinearLayout simpleLayout;
	private LinearLayout fullLayout;
	/**
	 * Fired by the right handler when confirmOnRight is true, and by the left handler when it is
	 * false.
	 */
	ConfirmListener confirmListener;
	/**
	 * When set, both the left and close handlers fire it, and onCreate hides the right button.
	 */
	ActionListener actionListener;

	private boolean simpleMode = false;
	private boolean cancelable = true;
	boolean confirmOnRight = true;
	private View inputDivider;
	private View inputContainer;
	private View titleLayout;

	public PromptDialog(Context context) {
		super(context, R.style.PromptDialogTheme);
		this.context = context;
		// Inflated in the constructor so the title, message, input and button text can be set
		// before the dialog is created.
		contentView = View.inflate(this.context, LayoutIds.c_sdk_dialog_normal_alert, null);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Makes the input area and its divider visible and returns the edit field, so the caller can
	 * read what the user typed.
	 */
	public EditText showInput() {
		this.inputDivider = contentView.findViewById(ViewIds.c_sdk_normal_alert_input_divider);
		this.inputContainer = contentView.findViewById(ViewIds.c_sdk_normal_alert_input_container);
		inputContainer.setVisibility(View.VISIBLE);
		inputDivider.setVisibility(View.VISIBLE);
		EditText editText = (EditText) contentView.findViewById(ViewIds.c_sdk_normal_alert_edit_content);
		return editText;
	}
	
	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void showTitle(String title) {

		this.titleLayout = (LinearLayout) contentView.findViewById(ViewIds.c_sdk_normal_alert_title_container);
		titleLayout.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) contentView.findViewById(ViewIds.c_sdk_normal_alert_title);
		titleView.setText(title);
		// Title size and color are set here in code, at 13 sp in the dialog text color.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		titleView.setTextColor(context.getResources().getColor(R.color.prompt_dialog_text));
	}

	public void setMessage(String message) {
		TextView messageView = (TextView) contentView.findViewById(ViewIds.c_sdk_normal_alert_msg);
		messageView.setText(message);
	}

	/**
	 * Looks the button up by id because the leftButton field stays null until onCreate.
	 */
	public void setLeftText(String leftString) {
		Button leftButton = (Button) contentView.findViewById(ViewIds.c_sdk_normal_alert_left);
		leftButton.setText(leftString);
	}
	
	/**
	 * Looks the button up by id because the rightButton field stays null until onCreate.
	 */
	public void setRightText(String rightString) {
		Button rightButton = (Button) contentView.findViewById(ViewIds.c_sdk_normal_alert_right);
		rightButton.setText(rightString);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

			// Width is fixed at 250 dp converted to pixels, and the height wraps the content.
			layoutParams.width = DensityUtil.dip2px(context, 250.0F);
			setContentView(contentView, layoutParams);

		// Searched only after setContentView, because the dialog's findViewById looks inside the
		// content it has installed.
		leftButton = (Button) findViewById(ViewIds.c_sdk_normal_alert_left);
		rightButton = (Button) findViewById(ViewIds.c_sdk_normal_alert_right);
		simpleLayout = (LinearLayout) findViewById(ViewIds.c_sdk_alert_simple_layout);
		fullLayout = (LinearLayout) findViewById(ViewIds.c_sdk_alert_full_layout);

		if (simpleMode) {
			simpleLayout.setVisibility(View.VISIBLE);
			fullLayout.setVisibility(View.GONE);

		}

		closeButton = (Button) findViewById(ViewIds.c_sdk_alert_ignore_close);
		closeButton.setOnClickListener(new CloseClickListener(this));
		leftButton.setOnClickListener(new LeftClickListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));
		// With an action listener set, the right button is hidden, which leaves left and close,
		// the two buttons that fire that listener.
		if (actionListener != null) {
			rightButton.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// When cancelable is false, the back key is consumed and the dialog stays open. Every
		// other key takes the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelable) {
				return super.onKeyDown(keyCode, event);
			} else {
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, so the buttons exist before they are
		// re-enabled here. Re-enabling undoes the disabling done by a click on an earlier showing.
		super.show();
		leftButton.setClickable(true);
		rightButton.setClickable(true);
	}
}
