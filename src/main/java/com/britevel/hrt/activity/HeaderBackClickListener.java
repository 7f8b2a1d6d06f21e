/*
 * Default click listener for the header's left area; it simply finishes the hosting header
 * activity.
 */
package com.britevel.hrt.activity;

import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {

    final HrtBaseHeadActivity mActivity;

    HeaderBackClickListener(HrtBaseHeadActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        mActivity.finish();
    }
}
