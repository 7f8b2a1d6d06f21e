/*
 * Screen explaining the after-sale time limit: it shows a day count and a service phone number
 * taken from the "DAYNUM" and "CALL_PHONE" intent extras. Tapping the phone text dials that number
 * directly when the CALL_PHONE permission is held, and asks for the permission otherwise. Both
 * back ids close the screen, and any exception in click handling is logged instead of being
 * thrown.
 */
package com.britevel.hrt.activity.aftersale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.sdk.util.Logger;

public class RefundBeyondDateActivity extends HrtBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private final String simpleName = this.getClass().getSimpleName();
    private TextView deadlineView;
    private String dayNum;
    private TextView phoneView;
    private String phoneNumber;

    private void callPhone(final String phone) {
        // Dashes and surrounding spaces are removed first, so "010-1234" dials as "0101234"; a
        // number made only of dashes dials nothing.
        String noLine=phone.replace("-","").trim();
        if(!TextUtils.isEmpty(noLine)){
            //自6.0(API 23)开始，打电话uses-permission : android.permission.CALL_PHONE
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // runtime permission requests exist only from API 23, so below it a missing
                // permission leads to no action at all.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Request code 111 is the value a permission result for this request will
                    // carry.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},111);//最后一个参数表示requestCode
                }
            }else{
                // ACTION_CALL dials straight away, without the dialer asking first, which is why
                // the permission check above is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + noLine));
                startActivity(intent);
            }
        }

    }

    @Override
    protected void initView() {
        // title
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.refund_how_is_outdate);

        findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_left).setOnClickListener(this);
        // phone
        phoneView = (TextView) findViewById(R.id.phone_tv);
        phoneView.setOnClickListener(this);
        //deadline infoTextView
        deadlineView = (TextView) findViewById(R.id.deadline_hint);
        // Each extra is shown only when it is non-empty, so a missing extra leaves the layout's
        // own text in place.
        if (getIntent() != null) {
            dayNum = getIntent().getStringExtra("DAYNUM");
            phoneNumber = getIntent().getStringExtra("CALL_PHONE");
        }
        if (!TextUtils.isEmpty(dayNum)) {
            deadlineView.setText("交易成功后" + dayNum + "天内");
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneView.setText(phoneNumber);
        }

    }

    @Override
    public void onClick(View v) {
        // The catch covers both finishing and dialing, so a failed call start is logged rather
        // than crashing the screen.
        try {
            switch (v.getId()) {
                case R.id.btn_left:
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.phone_tv:
                        // The number dialed is whatever text the phone view holds, which is the
                        // "CALL_PHONE" extra when one was given.
                        if(!TextUtils.isEmpty(phoneView.getText())){
                            callPhone(phoneView.getText().toString());
                        }
                   break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("beyond deadline onClick", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_beyond_date);
    }
}
