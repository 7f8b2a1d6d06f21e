/*
 * Click handler that opens the camera through the host PersonalInfoActivity once the CAMERA
 * permission is held, and otherwise asks the user for that permission.
 */
package com.britevel.hrt.activity.personal;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.britevel.hrt.helper.PermissionUtils;

final class CameraPermissionListener implements View.OnClickListener
{
    
    final PersonalInfoActivity activity;
    
    // 构造函数
    CameraPermissionListener(PersonalInfoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // 如果有摄像头权限
        if (PermissionUtils.hasPermission(this.activity, Manifest.permission.CAMERA))
        {
            activity.openCamera();
        }
        else
        {
            // 6.0 以上动态申请权限，以下提示用户手动开启
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))
                {
                    // The grant result goes to the activity's onRequestPermissionsResult with
                    // request code 100003. The camera is not opened from here after a grant.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100003);
                }
                else
                {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100003);
                }
            }
            else
            {
                PermissionUtils.showPermissionTip(activity, "请先开启摄像头权限!");
            }
        }
    }
    
}
