/*
 * Entry page for member-card linking. It shows the card number stored in HrtApplication when there
 * is one, and opens RelateMemberCardInputPage when the link button is tapped. Back from the header
 * closes the page.
 */
package com.britevel.hrt.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

/**
 * Description : 关联会员卡
 */

public class RelateMemberCardFirstPage extends HrtBaseActivity implements View.OnClickListener {
    private final String tag = this.getClass().getSimpleName();

    private TextView titleText;
    private TextView cardNoText;

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.hrt_head_title);
        titleText.setText(R.string.relate_member_card);

        findViewById(R.id.hrt_head_left).setVisibility(View.VISIBLE);
        findViewById(R.id.hrt_head_left).setOnClickListener(this);

        cardNoText = (TextView) findViewById(R.id.relate_member_card_first_card_no);
        findViewById(R.id.relate_member_card_first_relate_button).setOnClickListener(this);
        // The card number is the argument to the relate_member_card_no format string. When no
        // number is stored, the view keeps the text from its layout.
        if (!StringUtils.isEmpty(HrtApplication.getCardNo())) {
            cardNoText.setText(String.format(getString(R.string.relate_member_card_no), HrtApplication.getCardNo()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hrt_relate_member_card_first_page);
    }

    @Override
    public void onClick(View v) {
        // Exceptions raised while handling a click are printed and logged with the class tag
        // instead of propagating.
        try {
            switch (v.getId()) {

                case R.id.hrt_head_left:
                case R.id.hrt_head_left_icon:
                    finish();
                    break;
                case R.id.relate_member_card_first_relate_button:
                    startActivity(new Intent(RelateMemberCardFirstPage.this, RelateMemberCardInputPage.class));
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
