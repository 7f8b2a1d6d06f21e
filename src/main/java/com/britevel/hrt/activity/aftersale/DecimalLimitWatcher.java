/*
 * Text watcher for an amount field that keeps at most two digits after the decimal point by
 * cutting the third fraction digit after each edit; the other two hooks do nothing.
 */
package com.britevel.hrt.activity.aftersale;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class DecimalLimitWatcher implements TextWatcher
{
	final ApplyRefundMoneyActivity activity;
	DecimalLimitWatcher(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		String str = null;
		if (s != null)
		{
			str = s.toString();
		}
		if (!TextUtils.isEmpty(str))
		{
			if (str.contains(".") && !str.endsWith("."))
			{
				int indexOf = str.indexOf(".");
				// A point at index 0, as in ".123", is not checked, and text ending in "." was
				// already skipped above.
				if (indexOf > 0)
				{
					// consider the decimal point
					if (str.length() - indexOf - 1 > 2)
					{
						// For "12.345" the point is at index 2 with 3 fraction digits, so
						// delete(5, 6) leaves "12.34"; that delete fires this watcher again, so a
						// longer excess is trimmed one digit per pass.
						s.delete(indexOf + 3, indexOf + 4);
					}
				}
			}
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
}
