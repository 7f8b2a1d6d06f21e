/*
 * Form for linking a member card, with inputs for the card number, name and ID number. Each input
 * has its own text watcher, and updateSubmitButton switches the submit button from the three
 * current texts. Submitting trims the three values and passes them to RelateMemberCardList.launch,
 * which opens the next step.
 */
package com.britevel.hrt.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.sdk.util.Logger;

/**
 * Description : 关联会员卡
 */

public class RelateMemberCardInputPage extends HrtBaseActivity implements View.OnClickListener {
    private final String tag = this.getClass().getSimpleName();
    private TextView titleText;

    /**
     * These views are package-private and are read by the static updateSubmitButton through the
     * page argument.
     */
    Button submitButton;


    EditText cardNoInput;
    EditText nameInput;
    EditText idInput;

    // Enables the submit button once any of the inputs has text
    static void updateSubmitButton(RelateMemberCardInputPage page) {
        String cardNo = page.cardNoInput.getText().toString();
        String name = page.nameInput.getText().toString();
        String id = page.idInput.getText().toString();
        // Text in a single field is enough. For example, typing only a name enables submit, and
        // clearing all three fields disables it again. Whitespace counts as text here, although
        // the values are trimmed on submit.
        if (cardNo.length() > 0 || name.length() > 0 || id.length() > 0) {
            page.submitButton.setEnabled(true);
        } else {
            page.submitButton.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.hrt_head_title);
        titleText.setText(R.string.relate_member_card);

        findViewById(R.id.hrt_head_left).setVisibility(View.VISIBLE);
        findViewById(R.id.hrt_head_left).setOnClickListener(this);

        cardNoInput = (EditText) findViewById(R.id.relate_member_card_card_no_input);
        nameInput = (EditText) findViewById(R.id.relate_member_card_name_input);
        idInput = (EditText) findViewById(R.id.relate_member_card_id_input);
        submitButton = (Button) findViewById(R.id.relate_member_card_submit_button);
        submitButton.setOnClickListener(this);
        // Focus starts on the card number field.
        if (cardNoInput != null) {
            cardNoInput.requestFocus();
        }
        // The card number, name and ID inputs each get a different watcher class.
        cardNoInput.addTextChangedListener(new PointsTextWatcher(this));
        nameInput.addTextChangedListener(new PointsInputWatcher(this));
        idInput.addTextChangedListener(new RelateMemberCardInputWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrt_relate_member_card_input_page);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.hrt_head_left:
                case R.id.hrt_head_left_icon:
                    finish();
                    break;
                case R.id.relate_member_card_submit_button:
                    // The arguments go in the order name, ID, card number, which differs from the
                    // order of the fields on screen.
                    RelateMemberCardList.launch(RelateMemberCardInputPage.this, nameInput.getText().toString().trim(),
                            idInput.getText().toString().trim(),
                            cardNoInput.getText().toString().trim());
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
