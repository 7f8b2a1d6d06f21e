/*
 * Result page that shows the "tip" extra and closes when its button is pressed. Every finish
 * publishes "go_to_wallet_page" with the wallet index endpoint, including finishes triggered by
 * the button.
 */
package com.renlavik.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.net.ApiEndpoint;
import com.ident.res.IdRes;
import com.ident.res.LayoutRes;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
	TextView tipView;
	/**
	 * Stays empty unless the intent carries "jump_to".
	 */
	String jumpTarget = "";

	@Override
	public void finish() {
		EventBus2.getInstance().publish("go_to_wallet_page",
				ApiEndpoint.KEY_WALLET_INDEX.toString());
		super.finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_result);
		tipView = (TextView) findViewById(IdRes.result_tip);
		findViewById(IdRes.submit_button).setOnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// Without a "tip" extra the text view keeps the layout's text.
			if (intent.hasExtra("tip")) {
				String tip = intent.getStringExtra("tip");
				tipView.setText(tip);
			}
			if (intent.hasExtra("jump_to")) {
				jumpTarget = intent.getStringExtra("jump_to");
			}
		}
	}
}
