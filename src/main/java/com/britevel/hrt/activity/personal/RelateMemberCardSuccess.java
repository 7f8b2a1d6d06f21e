/*
 * Activity shown after member cards are linked. It displays the linked point total passed by
 * launch, the user's phone number, a member level name and the avatar. onCreate reads the total
 * from the intent and fills the other views from HrtApplication.getUserInfo. The back-home button
 * opens the main screen and posts EVENT_GO_BACK_HOME on the EventBus before finishing.
 */
package com.britevel.hrt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联会员卡成功页
 */
public class RelateMemberCardSuccess extends HrtBaseActivity implements View.OnClickListener
{
    private final String tag = getClass().getSimpleName();
    
    private TextView titleView;
    
    private SimpleDraweeView avatarView;
    
    private TextView phoneView;
    
    /**
     * Point total as text, exactly as the list page formatted it; it is null if the extra is
     * absent.
     */
    private String totalPoint;
    
    private TextView levelView;
    
    private TextView pointView;
    
    public static void launch(Activity context, String point)
    {
        Intent launchIntent = new Intent(context, RelateMemberCardSuccess.class);
        // The key must match the one that onCreate reads.
        launchIntent.putExtra("RELATE_TOTAL_POINT_SUCC", point);
        context.startActivity(launchIntent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_member_card_success);
        if (getIntent() != null) {
            totalPoint = getIntent().getStringExtra("RELATE_TOTAL_POINT_SUCC");
        }
        // A null total leaves the view empty, since TextView shows null text as an empty string.
        pointView.setText(totalPoint);
        UserInfo userInfo = HrtApplication.getUserInfo();
        if (userInfo != null) {
            // The profile's mobile number is preferred. An empty one falls back to the phone
            // number kept by HrtApplication.
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                phoneView.setText(userInfo.getMobile());
            }
            else {
                phoneView.setText(HrtApplication.getPhone());
            }
            // Levels map as follows: 1 to 畅享会员, 2 to 优享会员, 3 or more to 尊享会员. Anything else, such
            // as 0 or a negative value, also falls back to 畅享会员.
            if (userInfo.getMemberLevel() == 1) {
                levelView.setText("畅享会员");
            }
            else if (userInfo.getMemberLevel() == 2) {
                levelView.setText("优享会员");
            }
            else if (userInfo.getMemberLevel() >= 3) {
                levelView.setText("尊享会员");
            }
            else {
                levelView.setText("畅享会员");
            }
            
            // 加载头像信息
            if (!StringUtils.isEmpty(userInfo.getAvatarUrl())) {
                String imageUri = null;
                try {
                    imageUri = URLDecoder.decode(userInfo.getAvatarUrl(), "UTF-8");
                    if (avatarView != null && mManager != null) {
                        ApiRequests.displayImage(imageUri, avatarView);
                    }
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 初始化界面
     */
    @Override
    protected void initView()
    {
        titleView = (TextView)findViewById(R.id.title_info);
        titleView.setText(R.string.personal_phone_number_relate_new);
        findViewById(R.id.header_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_back).setOnClickListener(this);
        
        avatarView = (SimpleDraweeView)findViewById(R.id.member_headimg);
        phoneView = (TextView)findViewById(R.id.member_phone);
        levelView = (TextView)findViewById(R.id.member_cash);
        
        pointView = (TextView)findViewById(R.id.success_points);
        findViewById(R.id.success_back_home).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        try {
            switch (v.getId()) {
                case R.id.header_back:
                case R.id.header_icon_back:
                    finish();
                    break;
                
                case R.id.success_back_home:
                    // 返回首页
                    AppNavigator.startMainActivity(this);
                    EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_GO_BACK_HOME));
                    finish();
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Logger.errorWithTag(tag, ex.getMessage());
        }
    }
}
