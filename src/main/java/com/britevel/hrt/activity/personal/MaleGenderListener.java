/*
 * Click handler for the male option. It shows the male label at once, and only when the stored
 * gender is null or not "0" does it save "0" through SetMaleGenderTask.
 */
package com.britevel.hrt.activity.personal;

import android.view.View;

import com.britevel.hrt.R;

final class MaleGenderListener implements View.OnClickListener
{
    
    final PersonalInfoActivity activity; // 宿主Activity
    
    MaleGenderListener(final PersonalInfoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        activity.genderText.setText(R.string.male);
        
        // 性别有变化时才保存
        if (activity.userInfo.getGender() == null || (!activity.userInfo.getGender().equals(
                "0")))
        {
            activity.runOnUiThread(new SetMaleGenderTask(this));
        }
    }
    
}
