/*
 * Tests the real-name form and the read-only show screen against the stub server, reusing
 * PersonalInfoTest's member helper with its own mobile prefix. The profile's real-name row starts
 * the form for a member without a certificate and the show screen for one with a certificate; each
 * next screen is built from the intent its caller started, copied through a Parcel. The form is
 * filled through its inputs and the certificate-type wheel popup, and saving is checked on the
 * server record, the cached UserInfo and the toasts.
 */
package com.britevel.hrt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.picker.WheelPickerPopup;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The real-name form (name, certificate type and number, saved to the stand-in) and the screen that shows it. */
public class RealNameTest extends AppTestBase {

    /** The app as the splash screen leaves it: the stand-in's start config applied. */
    @Before
    public void configLoaded() {
        // Screens read their options from ServerConfig, so the start config is parsed in before
        // each test.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
    }

    /**
     * Used by the saving and certified tests; the refused test uses a number differing only in its
     * last character.
     */
    private static final String ID_NUMBER = "440301199001010012";
    /**
     * Separate from PersonalInfoTest's counter, with prefix "1340000", so the members never share
     * a mobile number.
     */
    private static int members = 0;

    private static JSONObject newMember() {
        return PersonalInfoTest.newMemberWithProfile("1340000", ++members);
    }

    /**
     * Reads take the state's lock because member fields are written under it.
     */
    private static String field(JSONObject member, String key) {
        synchronized (server.getState()) {
            return member.getString(key);
        }
    }

    /**
     * Gives "" when there is no toast, no custom view or no toastText view, so callers compare
     * with equals directly.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        TextView text = (TextView) toast.getView().findViewById(ViewIds.toastText);
        return text == null ? "" : text.getText().toString();
    }

    /** The intent started for the screen as the screen gets it (through a parcel, so extras are copies). */
    static Intent next(Activity from, Class<?> screen) {
        Intent intent;
        // Each started intent is taken off the caller's shadow, so intents for other screens are
        // consumed and skipped; null comes back when none targets the class.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                // Writing the match to a Parcel and reading it back gives the built screen copies
                // of the extras instead of the caller's objects.
                Parcel parcel = Parcel.obtain();
                try {
                    intent.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    return Intent.CREATOR.createFromParcel(parcel);
                } finally {
                    // Recycled in finally, so the parcel goes back to the pool even if writing or
                    // reading fails.
                    parcel.recycle();
                }
            }
        }
        return null;
    }

    /** The form as the profile screen opens it from its real-name row. */
    private static SaveRealNameAndIDCard openFormFromProfile() {
        // Built without an intent, the profile shows the UserInfo cached by newMember, whose
        // member has no certificate, so its row opens the form.
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        profile.findViewById(R.id.item_container_real_name).performClick();
        Intent intent = next(profile, SaveRealNameAndIDCard.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(SaveRealNameAndIDCard.class, intent).setup().get();
    }

    /** Picks the certificate type at the position of the type wheel. */
    private static void pickType(SaveRealNameAndIDCard form, int position) {
        // The type row opens a WheelPickerPopup; position 0 shows the label and stores certType
        // "1", position 1 stores certType "7".
        form.findViewById(R.id.cert_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof WheelPickerPopup);
        WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.id_wheel_picker);
        // Setting the item alone does not change the popup's choice; updateSelection must follow
        // before OK is pressed.
        wheel.setCurrentItem(position);
        // what the wheel does when it stops turning
        ((WheelPickerPopup) popup).updateSelection(wheel);
        popup.getContentView().findViewById(R.id.ok_picker).performClick();
    }

    private static void fill(SaveRealNameAndIDCard form, String name, int type, String number) {
        ((EditText) form.findViewById(R.id.user_name_real_input)).setText(name);
        pickType(form, type);
        ((EditText) form.findViewById(R.id.user_idcard_input)).setText(number);
    }

    @Test
    public void idCardIsSavedAndShownOnTheProfile() {
        final JSONObject member = newMember();
        SaveRealNameAndIDCard form = openFormFromProfile();
        View save = form.findViewById(R.id.save_action);
        // Save stays disabled until name, certificate type and number are all given.
        assertFalse(save.isEnabled());
        ((EditText) form.findViewById(R.id.user_name_real_input)).setText("张三");
        assertFalse(save.isEnabled());
        pickType(form, 0);
        assertEquals("身份证", ((TextView) form.findViewById(R.id.cert_type)).getText().toString());
        ((EditText) form.findViewById(R.id.user_idcard_input)).setText(ID_NUMBER);
        assertTrue(save.isEnabled());
        save.performClick();

        // The test waits for the form to finish and then reads the record without polling.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("张三", field(member, "memberName"));
        assertEquals("1", field(member, "certType"));
        assertEquals(ID_NUMBER, field(member, "certCode"));
        assertEquals(ID_NUMBER, HrtApplication.getUserInfo().getCertCode());
        // the profile is opened again and now shows the name with the masked number
        Intent profileIntent = next(form, PersonalInfoActivity.class);
        assertNotNull(profileIntent);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, profileIntent).setup().get();
        TextView realName = (TextView) profile.findViewById(R.id.user_info_real_name);
        assertEquals(View.VISIBLE, realName.getVisibility());
        assertEquals("张三(" + StringUtils.maskCertCode(ID_NUMBER) + ")", realName.getText().toString());
    }

    @Test
    public void wrongIdCardNumberIsRefusedByTheStandIn() {
        JSONObject member = newMember();
        SaveRealNameAndIDCard form = openFormFromProfile();
        // the check character of this number is wrong
        fill(form, "张三", 0, "440301199001010013");
        form.findViewById(R.id.save_action).performClick();
        // The refusal comes back later as a toast; the form stays open and the record's certCode
        // stays empty.
        assertTrue(waitFor(() -> "请输入正确的证件号码！".equals(lastToast())));
        assertFalse(form.isFinishing());
        assertEquals("", field(member, "certCode"));
    }

    @Test
    public void otherCertificateTypesAreCheckedAsHongKongIds() {
        final JSONObject member = newMember();
        SaveRealNameAndIDCard form = openFormFromProfile();
        // "A12345" gets the error toast, asserted without waiting, and after settle(300) nothing
        // is stored; "A1234567" is then accepted with certType "7".
        fill(form, "陈大文", 1, "A12345");
        form.findViewById(R.id.save_action).performClick();
        assertEquals("请输入正确的证件号码！", lastToast());
        settle(300);
        assertEquals("", field(member, "certCode"));

        ((EditText) form.findViewById(R.id.user_idcard_input)).setText("A1234567");
        form.findViewById(R.id.save_action).performClick();
        assertTrue(waitFor(form::isFinishing));
        assertEquals("7", field(member, "certType"));
        assertEquals("A1234567", field(member, "certCode"));
    }

    @Test
    public void certifiedMemberSeesTheShowScreenAndCanEdit() {
        JSONObject member = newMember();
        // The certificate is set on the server record under the lock, then cached, so the profile
        // hides the tip and its row opens the show screen.
        synchronized (server.getState()) {
            member.put("memberName", "李四");
            member.put("certType", "1");
            member.put("certCode", ID_NUMBER);
        }
        HrtApplication.saveUserInfo(JSON.parseObject(member.toJSONString(), UserInfo.class));
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals(View.GONE, profile.findViewById(R.id.user_info_real_name_tip).getVisibility());
        profile.findViewById(R.id.item_container_real_name).performClick();
        Intent showIntent = next(profile, RealNameAndIDCardShow.class);
        assertNotNull(showIntent);

        RealNameAndIDCardShow show = Robolectric.buildActivity(RealNameAndIDCardShow.class, showIntent).setup().get();
        assertEquals("李四", ((TextView) show.findViewById(R.id.desp_name)).getText().toString());
        // The show screen puts the certificate type label before the masked number.
        assertEquals("身份证：" + StringUtils.maskCertCode(ID_NUMBER),
                ((TextView) show.findViewById(R.id.desp_cert)).getText().toString());

        // The idcard view opens the form filled with the stored name and type.
        show.findViewById(R.id.idcard).performClick();
        Intent formIntent = next(show, SaveRealNameAndIDCard.class);
        assertNotNull(formIntent);
        SaveRealNameAndIDCard form = Robolectric.buildActivity(SaveRealNameAndIDCard.class, formIntent).setup().get();
        assertEquals("李四", ((EditText) form.findViewById(R.id.user_name_real_input)).getText().toString());
        assertEquals("身份证", ((TextView) form.findViewById(R.id.cert_type)).getText().toString());
        // choosing the type again enables saving; the same values send nothing and close the form
        pickType(form, 0);
        assertTrue(form.findViewById(R.id.save_action).isEnabled());
        form.findViewById(R.id.save_action).performClick();
        // The toast and finishing are asserted without waiting.
        assertEquals("保存成功", lastToast());
        assertTrue(form.isFinishing());
    }
}
