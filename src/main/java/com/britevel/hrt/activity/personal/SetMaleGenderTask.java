/*
 * Runnable that records gender "0" in the host activity's userInfo, then saves it. The value must
 * be set before saveUserInfo runs.
 */
package com.britevel.hrt.activity.personal;

final class SetMaleGenderTask implements Runnable
{
    
    final MaleGenderListener listener;
    
    SetMaleGenderTask(MaleGenderListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
        // 保存性别信息
        listener.activity.userInfo.setGender("0");
        
        listener.activity.saveUserInfo();
    }
}
