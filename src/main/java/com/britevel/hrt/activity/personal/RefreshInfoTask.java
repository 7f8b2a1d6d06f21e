/*
 * Runnable that calls saveUserInfo on its host PersonalInfoActivity, so the save can be posted as
 * a task.
 */
package com.britevel.hrt.activity.personal;

final class RefreshInfoTask implements Runnable
{
    
    final PersonalInfoActivity activity; // 指向的宿主
    
    RefreshInfoTask(PersonalInfoActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        activity.saveUserInfo();
    }
}
