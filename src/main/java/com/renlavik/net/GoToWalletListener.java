/*
 * Dialog button handler that publishes a go_to_wallet_page event carrying the wallet endpoint key,
 * then finishes the callback's activity when one is set.
 */
package com.renlavik.net;

import android.content.DialogInterface;

import com.renlavik.base.analytics.EventBus2;

/**
 * 跳转到钱包页面点击事件监听器
 *
 */
final class GoToWalletListener implements DialogInterface.OnClickListener {
    final BaseJsonCallback host;

    GoToWalletListener(BaseJsonCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus2.getInstance().publish(
                "go_to_wallet_page", ApiEndpoint.KEY_WALLET_INDEX.toString());
        if (host.activity != null) {
            host.activity.finish();
        }
    }
}
