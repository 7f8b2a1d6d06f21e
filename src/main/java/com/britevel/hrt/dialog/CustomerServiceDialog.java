/*
 * Shows a small dialog with two buttons, each of which places a phone call to its own fixed number
 * through makeCall. The constructor inflates the layout, wires both buttons and then sizes the
 * window in initView, so the dialog wraps its content, sits at the top centre and has a
 * transparent frame. makeCall checks CALL_PHONE first; if it is missing it asks the owning
 * activity for it instead of dialling, and the user has to tap again once it is granted.
 */
package com.britevel.hrt.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;

/**
 * The dialog needs an Activity, not just a Context, because requesting permissions and starting
 * the call both go through mcontext.
 */
public class CustomerServiceDialog extends Dialog {

    private LayoutInflater mInflater;
    private View mMainView;
    private Activity mcontext;
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    public CustomerServiceDialog(Activity context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the root's own layout attributes are dropped;
        // initView supplies the window size itself.
        mMainView = mInflater.inflate(R.layout.dialog_customer_service, null);
        mMainView.findViewById(R.id.feed_tel_call1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall("400-555-0100");
            }
        });
        mMainView.findViewById(R.id.feed_tel_call2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall("86-21-55550100");
            }
        });
        initView(mMainView);
        // mcontext is assigned after the listeners are set; that is enough because they only read
        // it when a button is clicked, after construction has finished.
        mcontext = context;
    }

    public void initView(View view) {
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Both dimensions wrap the content, so the dialog is only as large as the inflated
                // layout and does not stretch across the screen.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            // Clearing the decor view's background lets the layout's own shape show without the
            // default dialog frame behind it.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * An empty or null number skips dialling entirely and only logs it; a non-empty number is
     * dialled directly with ACTION_CALL, which needs CALL_PHONE to be granted.
     */
    public void makeCall(String mobile) {
        if (!StringUtils.isEmpty(mobile)) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Activity.requestPermissions exists only from API 23, so on older releases a
                // missing permission just ends the call attempt with nothing shown. The grant
                // result goes to the activity's onRequestPermissionsResult with request code 111,
                // and nothing here retries the call afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mcontext.requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 111);
                }
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            mcontext.startActivity(intent);
        }
        // This log runs after a call is started or when the number is empty, but not on the
        // permission-missing path, which returned earlier.
        HrtLogUtils.w("makeCall=" + mobile);
    }
}
