/*
 * Called when the tab host creates a tab fragment. Only WebViewFragment instances get a
 * WebViewCallback, which bridges their web view to MainActivity once it is ready; null and other
 * fragments are left alone.
 */
package com.britevel.hrt.activity;

import android.app.Fragment;

import com.britevel.hrt.ui.HrtFragmentTabHost;
import com.renlavik.view.WebViewFragment;

final class TabFragmentCallback implements HrtFragmentTabHost.TebCallback {
    final MainActivity mActivity;

    TabFragmentCallback(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void newFragmentinstantiate(Fragment fragment) {
         if (fragment != null) {
             if(fragment instanceof WebViewFragment){
                 ((WebViewFragment)fragment).setListener(new WebViewCallback(this));
             }
         }
    }
}
