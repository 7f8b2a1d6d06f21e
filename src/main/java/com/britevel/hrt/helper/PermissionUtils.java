package com.britevel.hrt.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.britevel.hrt.R;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;

/**
 * Runtime permission checks, and the tip shown where a permission cannot be asked for.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return AppNavigator.checkPermission(context, permission);
    }

    /**
     * Shows tip in a dialog that only its buttons close; confirming opens this app's page in the
     * system settings, where the permission can be turned on.
     */
    public static void showPermissionTip(final Activity activity, String tip) {
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.dialog_style);
        dialog.setContentText(tip);
        dialog.setConfirmCallback(new CancelableCallback() {
            @Override
            public void submit() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
