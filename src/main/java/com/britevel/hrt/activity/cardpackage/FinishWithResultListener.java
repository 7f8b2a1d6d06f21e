/*
 * Click handler that closes the apply screen with RESULT_OK and an empty Intent.
 * CardPackageActivity.onActivityResult ignores a null Intent, so the empty one still triggers a
 * reload there.
 */
package com.britevel.hrt.activity.cardpackage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回成功结果并关闭页面
 */
final class FinishWithResultListener implements View.OnClickListener {
    final CardApplyActivity activity;

    FinishWithResultListener(CardApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

    }
}
