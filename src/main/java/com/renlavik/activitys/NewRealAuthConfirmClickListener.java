package com.renlavik.activitys;

import android.content.DialogInterface;
import android.view.View;

import com.widget.res.IdRes;

final class NewRealAuthConfirmClickListener implements DialogInterface.OnClickListener {
    final NewRealAuthActivity activity;

    NewRealAuthConfirmClickListener(NewRealAuthActivity newRealAuthActivity) {
        this.activity = newRealAuthActivity;
    }

    /**
     * updateSubmitState runs after the changes above so it sees bodyCheckPassed and those view changes.
     * It hides the notice view, so the notice is shown once it has run.
     */
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.findViewById(IdRes.result_layout).setVisibility(View.GONE);
        this.activity.bodyCheckPassed = true;
        this.activity.deleteOtherPhotos(this.activity.selfiePhotoPath);
        this.activity.updateSubmitState();
        this.activity.noticeView.setVisibility(View.VISIBLE);
    }
}
