/*
 * Radio-group listener for the refund form: on each change it sets the activity's isReceiveGoods
 * to "1" when rb_refund_goods is checked and to "0" for any other button, then calls the
 * activity's loadDatas so the form reloads with the new choice.
 */
package com.britevel.hrt.activity.aftersale;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RefundWayCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final ApplyRefundMoneyActivity activity;
	RefundWayCheckListener(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{

		int radioButtonId = group.getCheckedRadioButtonId();
		// The checked button is looked up again by the group's current id rather than by
		// checkedId.
		RadioButton rb = (RadioButton) this.activity.findViewById(radioButtonId);
		if (rb.getId() == com.britevel.hrt.R.id.rb_refund_goods)
		{  // 按钮已收到
			this.activity.isReceiveGoods = "1";

		} else   //按钮未收到
		{
			this.activity.isReceiveGoods = "0";
		}
		this.activity.loadDatas();
	}
}
