/*
 * Activity for editing the nickname, started for a result by launch, which passes in the current
 * nickname. onCreate prefills the field, wires the header's complete text to
 * NickSaveClickListener, and attaches NickLengthWatcher. submitNick sends userInfo through
 * modifyUser, and the response comes back to update. On success the activity returns RESULT_OK
 * with the nickname extra and finishes; on failure it shows the server message.
 */
package com.britevel.hrt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.response.login.ModifyUserResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

public class SetNickActivity
    extends HrtBaseHeadActivity
    implements View.OnClickListener
{
    
    EditText nickEdit;          // 昵称
    
    ImageButton clearButton;    // 清理
    
    /**
     * Nickname passed in by launch; it is also the value put back in the result intent.
     */
    String originalNick;
    
    UserInfo userInfo = new UserInfo();     // 携带上一次用户信息的更新用户信息
    
    public static void launch(Activity context, String nick)
    {
        Intent launchIntent = new Intent(context, SetNickActivity.class);
        launchIntent.putExtra("com.britevel.hrt.EXTRA_INFO1", nick);
        // startActivityForResult lets the caller read the outcome in onActivityResult under
        // request code 40001.
        context.startActivityForResult(launchIntent, 40001);
    }
    
    // 提交新的昵称
    public final void submitNick()
    {
        // Sends whatever userInfo holds at call time. The result arrives later in update.
        ApiRequests.modifyUser(SetNickActivity.this, userInfo, SetNickActivity.this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.clear:
                nickEdit.setText("");
                // Refocusing after clearing lets the user type the new nickname straight away.
                nickEdit.requestFocus();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1"))
            {
                originalNick = bundle.getString("com.britevel.hrt.EXTRA_INFO1");
            }
        }
        
        setTitle(R.string.personal_user_nick);
        setRightTextColor(getResources().getColor(R.color.hrt_green));
        setRightText(R.string.complete, new NickSaveClickListener(this));
        clearButton = (ImageButton)findViewById(R.id.clear);
        nickEdit = (EditText)findViewById(R.id.et_setNick_input);
        // A null or empty nickname leaves the field blank.
        if (!StringUtils.isEmpty(originalNick))
        {
            nickEdit.setText(originalNick);
        }
        nickEdit.addTextChangedListener(new NickLengthWatcher(this));
    }
    
    @Override
    public void update(Observable2 observable, BaseResponse2 response)
    {
        // Any exception while handling the response is printed and swallowed, so the activity
        // stays open.
        try
        {
            Logger.debugHrtLog("update : ~");
            if (response == null)
            {
                ToastUtils.showToastTextIfContext(this, getString(R.string.toast_server_error));
            }
            else if (response instanceof ModifyUserResponse)
            {
                if (response.isSuccess())
                {
                    final Intent resultIntent = new Intent();
                    // The extra reuses the key that launch used, so the caller reads it under the
                    // same name.
                    resultIntent.putExtra("com.britevel.hrt.EXTRA_INFO1", this.originalNick);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    
                }
                else
                {
                    Logger.debugHrtLog("修改失败：" + response.getMsg());
                    ToastUtils.showToastTextIfContext(this, response.getMsg());
                }
            }
            
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
    }
    
}
