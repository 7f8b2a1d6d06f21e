/*
 * Runnable that records gender "1" in the host activity's userInfo, then saves it. The value must
 * be set before saveUserInfo runs.
 */
package com.britevel.hrt.activity.personal;

final class SetFemaleGenderTask implements Runnable
{
    
    final FemaleGenderListener listener;
    
    SetFemaleGenderTask(FemaleGenderListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
        // 保存性别信息
        listener.activity.userInfo.setGender("1");
        
        listener.activity.saveUserInfo();
    }
}
