/*
 * Shows the certified real name, the masked ID number and the avatar of the UserInfo passed in the
 * start intent, and opens SaveRealNameAndIDCard to edit them when the ID card image is tapped.
 * start() puts the user under the extra key PERSONAL_USER_INFO, and onCreate reads it back. If
 * that extra is missing, the field keeps its empty UserInfo. An EVENT_EDIT_IDCARD_SUCC bus event
 * closes the screen.
 */
package com.britevel.hrt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Description : 已认证之后显示真实姓名和身份证
 */

public class RealNameAndIDCardShow extends HrtBaseActivity implements View.OnClickListener {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Stays an empty instance when the intent carries no user. It becomes null if the extra is
     * present but holds null, and onCreate then shows nothing.
     */
    private UserInfo userInfo = new UserInfo();

    private TextView titleText;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView certText;
    private ImageView idCardImage;
    private String memberName;
    private String certCode;

    public static void start(Activity context, UserInfo userInfo) {
        Intent intent = new Intent(context, RealNameAndIDCardShow.class);
        // UserInfo is passed as a Serializable extra. onCreate reads it back with getSerializable
        // under the same key.
        intent.putExtra("PERSONAL_USER_INFO", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void busEvent(EventMessage message) {
        super.busEvent(message);

        switch (message.getParams()) {

            case HrtEvent.EVENT_EDIT_IDCARD_SUCC:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.hrt_head_title);
        titleText.setText(R.string.certification);

        findViewById(R.id.hrt_head_left).setVisibility(View.VISIBLE);
        findViewById(R.id.hrt_head_left).setOnClickListener(this);

        avatarView = (SimpleDraweeView) findViewById(R.id.desp_avatar);
        nameText = (TextView) findViewById(R.id.desp_name);
        certText = (TextView) findViewById(R.id.desp_cert);

        idCardImage = (ImageView) findViewById(R.id.idcard);
        idCardImage.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        setContentView(R.layout.activity_hrt_realname_show);
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("PERSONAL_USER_INFO")) {
                userInfo = (UserInfo) bundle.getSerializable("PERSONAL_USER_INFO");
            }
        }
        if (userInfo != null) {
            memberName = userInfo.getMemberName();
            certCode = userInfo.getCertCode();
            nameText.setText(memberName);
            // The full ID number never reaches the screen; only the form returned by maskCertCode
            // is shown after the label.
            certText.setText("身份证：" + StringUtils.maskCertCode(certCode));
            if (!StringUtils.isEmpty(userInfo.getAvatarUrl())) {
                try {
                    // The stored avatar URL is URL-encoded and is decoded before loading. The
                    // image loads only when mManager is set.
                    String url = URLDecoder.decode(userInfo.getAvatarUrl(), "UTF-8");
                    if (mManager != null) {
                        ApiRequests.displayImage(url, avatarView);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception while handling a click is printed and logged with the class tag, so it
        // never leaves onClick.
        try {
            switch (v.getId()) {

                case R.id.hrt_head_left:
                case R.id.hrt_head_left_icon:
                    finish();
                    break;
                case R.id.idcard:
                    //进入修改实名认证的页面
                    SaveRealNameAndIDCard.launch(this, userInfo);
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag(tag, e.getMessage());
        }
    }
}
