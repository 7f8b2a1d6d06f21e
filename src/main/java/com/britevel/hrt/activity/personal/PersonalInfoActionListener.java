/*
 * Click handler that hands its host activity to the static PersonalInfoActivity.openAlbum, so the
 * album logic stays in the activity.
 */
package com.britevel.hrt.activity.personal;

import android.view.View;

final class PersonalInfoActionListener implements View.OnClickListener
{
    
    // 指向的宿主
    final PersonalInfoActivity activity;
    
    PersonalInfoActionListener(PersonalInfoActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        PersonalInfoActivity.openAlbum(activity);
    }
    
}
