/*
 * Click handler for the female option. It shows the female label at once, and only when the stored
 * gender is null or not "1" does it save "1" through SetFemaleGenderTask.
 */
package com.britevel.hrt.activity.personal;

import android.view.View;

import com.britevel.hrt.R;

final class FemaleGenderListener implements View.OnClickListener
{
    
    final PersonalInfoActivity activity; // 宿主Activity
    
    FemaleGenderListener(final PersonalInfoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        activity.genderText.setText(R.string.female);
        
        // 性别有变化时才保存
        if (activity.userInfo.getGender() == null || (!activity.userInfo.getGender().equals(
                "1")))
        {
            activity.runOnUiThread(new SetFemaleGenderTask(this));
        }
    }
    
}
