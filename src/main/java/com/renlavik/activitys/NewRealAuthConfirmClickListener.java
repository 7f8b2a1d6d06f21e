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
     * updateSubmitState runs last so it sees bodyCheckPassed and the view changes made above.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 is View.VISIBLE.
        this.activity.noticeView.setVisibility(0);
        this.activity.findViewById(IdRes.result_layout).setVisibility(View.GONE);
        this.activity.bodyCheckPassed = true;
        this.activity.deleteOtherPhotos(this.activity.selfiePhotoPath);
        this.activity.updateSubmitState();
    }
}
