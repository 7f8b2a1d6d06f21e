/*
 * Text watcher for the refund remark that shares state with its activity: onTextChanged copies the
 * current text into remarkText, and afterTextChanged stores the cursor range and enforces
 * remarkMaxLength. Past the limit it removes the character before the cursor, writes the text
 * back, restores the cursor and shows a toast.
 */
package com.britevel.hrt.activity.aftersale;

import android.text.Editable;
import android.text.TextWatcher;

import com.britevel.sdk.util.ToastUtils;

/**
 * Caps the remark at remarkMaxLength characters. The toast text assumes 100.
 */
final class MaxLengthWatcher implements TextWatcher
{
	final ApplyRefundMoneyActivity activity;

	MaxLengthWatcher(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		int number = s.length();
		this.activity.remarkSelectionStart = this.activity.mTvRefundRemark.getSelectionStart();
		this.activity.remarkSelectionEnd = this.activity.mTvRefundRemark.getSelectionEnd();
		if (s.length() > this.activity.remarkMaxLength)
		{
			// Removes the character just before the cursor: with no selection at 101 and a limit
			// of 100, delete(100, 101) drops the character just typed.
			s.delete(this.activity.remarkSelectionStart - 1, this.activity.remarkSelectionEnd);
			int selEndIndex = this.activity.remarkSelectionEnd;
			this.activity.mTvRefundRemark.setText(s);
			this.activity.mTvRefundRemark.setSelection(selEndIndex);
			ToastUtils.showToastTextIfContext(this.activity, "最多可输入100字");
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		this.activity.remarkText = s;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
}
