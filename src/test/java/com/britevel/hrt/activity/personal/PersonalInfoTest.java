/*
 * Drives the profile screens under Robolectric against the stub server held by AppTestBase. Each
 * test adds a fresh member with known profile fields, logs it in and caches its profile, then
 * opens the screen the way the navigator does and acts on its rows, popups and child activities.
 * Results are checked on both sides: the member record in the server state, read under the state's
 * lock, and the app's cached UserInfo and shown texts, polled with waitFor where saving finishes
 * later. Child activities such as the nickname editor and the cropper are built from the intents
 * the screen started, and their results are handed back with receiveResult.
 */
package com.britevel.hrt.activity.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.picker.DatePickerPopup;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.clipzoomimage.ClipImageActivity;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Calendar;

/** Personal information: gender, birthday, nickname and avatar, saved to the stand-in and shown again. */
public class PersonalInfoTest extends AppTestBase {

    /** The app as the splash screen leaves it: the stand-in's start config applied. */
    @Before
    public void configLoaded() {
        // Screens read their options from ServerConfig, so each test starts with the server's
        // start config parsed into it.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
    }

    /**
     * Static, so each test in this class that calls newMember gets a new mobile number.
     */
    private static int members = 0;

    /** A new member of the stand-in, logged in, whose profile the member tab has cached (as it does on opening). */
    static JSONObject newMemberWithProfile(String prefix, int number) {
        JSONObject member;
        // The new member is created and filled while holding the state's lock, the same lock
        // field() takes for reads.
        synchronized (server.getState()) {
            // The number is zero-padded to four digits after the prefix: prefix "1350000" with
            // number 3 gives "13500000003".
            member = server.getState().addMember(String.format(prefix + "%04d", number));
            member.put("nickname", "老昵称");
            member.put("gender", "0");
            member.put("birthdate", "1991-02-03");
            member.put("memberLevel", "2");
        }
        saveLogin(member.getString("mobile"));
        // The server record is round-tripped through JSON into a UserInfo, so the cache holds the
        // same nickname, gender, birthdate and level as the server.
        HrtApplication.saveUserInfo(JSON.parseObject(member.toJSONString(), UserInfo.class));
        return member;
    }

    /**
     * RealNameTest calls the same helper with prefix "1340000" and its own counter, so the two
     * classes never produce the same mobile number.
     */
    private static JSONObject newMember() {
        return newMemberWithProfile("1350000", ++members);
    }

    /**
     * Reads take the state's lock because members are written under it.
     */
    private static String field(JSONObject member, String key) {
        synchronized (server.getState()) {
            return member.getString(key);
        }
    }

    /** The profile screen as the member tab opens it. */
    private static PersonalInfoActivity openProfile() {
        // A plain Activity acts as the caller so the intent AppNavigator starts can be taken from
        // its shadow instead of launched; the profile is then built from that intent, so any
        // extras it carries reach the screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openPersonalInfo(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps the last PopupWindow shown anywhere in the application; callers rely
        // on the click just before having opened the popup they want.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the option with the given text in the shown radio popup. */
    private static void choose(String option) {
        // The popup has two radio options; only a visible one whose text matches is clicked, and a
        // missing label fails with an AssertionError naming it.
        View content = latestPopup().getContentView();
        for (int id : new int[]{ViewIds.firstRadio, ViewIds.secondRadio}) {
            RadioButton button = (RadioButton) content.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && option.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static String lastToast() {
        // Gives "" rather than null when there is no toast, no custom view or no toastText view,
        // so callers compare with equals directly; a toast without its own view also reads as "".
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        TextView text = (TextView) toast.getView().findViewById(ViewIds.toastText);
        return text == null ? "" : text.getText().toString();
    }

    private static File pictureFile(String name) throws IOException {
        File file = new File(context().getCacheDir(), name);
        // A 64 by 48 single-colour PNG in the cache dir; the file name matters, since the gallery
        // test expects the uploaded URL to end with it.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void showsTheCachedProfile() {
        newMember();
        PersonalInfoActivity screen = openProfile();
        assertEquals("老昵称", text(screen, R.id.user_info_nickname));
        // Gender "0" and member level "2" set in newMemberWithProfile are shown as these labels.
        assertEquals("男", text(screen, R.id.user_info_gender));
        assertEquals("1991-02-03", text(screen, R.id.user_info_birthdate));
        assertEquals("优享会员", text(screen, R.id.user_info_member_level));
        // not certified yet
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_info_real_name_tip).getVisibility());
    }

    @Test
    public void genderIsSavedAndShown() {
        final JSONObject member = newMember();
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_gender).performClick();
        choose("女");
        // Saving finishes later, so the test polls the server record first (the second option
        // stores gender "1"), then the cached UserInfo, and only then reads the label.
        assertTrue(waitFor(() -> "1".equals(field(member, "gender"))));
        assertTrue(waitFor(() -> "1".equals(HrtApplication.getUserInfo().getGender())));
        assertEquals("女", text(screen, R.id.user_info_gender));
        // the other fields are kept
        assertEquals("老昵称", field(member, "nickname"));
        assertEquals("1991-02-03", field(member, "birthdate"));
    }

    @Test
    public void birthdayIsPickedSavedAndShown() {
        final JSONObject member = newMember();
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_birthday).performClick();
        // The birthday row opens a DatePickerPopup, which is the latest popup at this point.
        DatePickerPopup picker = (DatePickerPopup) latestPopup();
        assertTrue(picker.isShowing());
        // Wheel indexes start at zero: year index 1995 minus the first year, month index 5 and day
        // index 14 give 1995-06-15, the date the asserts below expect.
        View content = picker.getContentView();
        // the year wheel runs from a hundred years ago to this year
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 100;
        ((WheelView) content.findViewById(R.id.id_year)).setCurrentItem(1995 - firstYear);
        ((WheelView) content.findViewById(R.id.id_month)).setCurrentItem(5);
        ((WheelView) content.findViewById(R.id.id_day)).setCurrentItem(14);
        // what the wheels do when they stop turning
        picker.updateSelectedDate();
        content.findViewById(R.id.ok_dialog).performClick();
        // The server record and label are polled; the cache is asserted without polling once the
        // label has changed.
        assertTrue(waitFor(() -> "1995-06-15".equals(field(member, "birthdate"))));
        assertTrue(waitFor(() -> "1995-06-15".equals(text(screen, R.id.user_info_birthdate))));
        assertEquals("1995-06-15", HrtApplication.getUserInfo().getBirthdate());
    }

    @Test
    public void nicknameIsEditedSavedAndShown() {
        final JSONObject member = newMember();
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_nickname).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The profile starts the nickname editor for a result with request code 40001.
        assertEquals(40001, started.requestCode);
        Intent intent = started.intent;
        // Built from the captured intent, the editor receives the current nickname and shows it in
        // its input.
        SetNickActivity nick = Robolectric.buildActivity(SetNickActivity.class, intent).setup().get();
        EditText input = (EditText) nick.findViewById(R.id.et_setNick_input);
        assertEquals("老昵称", input.getText().toString());
        input.setText("新的昵称");
        // The header's right view saves; the test waits until the editor finishes and then reads
        // the server record without polling.
        nick.findViewById(R.id.lay_right_header_view).performClick();
        assertTrue(waitFor(nick::isFinishing));
        assertEquals("新的昵称", field(member, "nickname"));
        // only the nickname was sent
        assertEquals("0", field(member, "gender"));
        assertEquals("1991-02-03", field(member, "birthdate"));

        // The two activities were built separately, so the editor's result is handed to the
        // profile by hand; after that the label shows the new nickname.
        Intent result = shadowOf(nick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, result);
        assertEquals("新的昵称", text(screen, R.id.user_info_nickname));
    }

    @Test
    public void nicknameLongerThanTwentyIsCut() {
        newMember();
        // Opens the editor directly, with the current nickname under the extra key it reads,
        // without going through the profile.
        Intent intent = new Intent(context(), SetNickActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", "老昵称");
        SetNickActivity nick = Robolectric.buildActivity(SetNickActivity.class, intent).setup().get();
        EditText input = (EditText) nick.findViewById(R.id.et_setNick_input);
        // Twenty characters fill the limit; with the cursor at the end, a twenty-first inserted
        // character is removed again by the editor, the text stays at twenty and the limit toast
        // is shown.
        input.setText("一二三四五六七八九十一二三四五六七八九十");
        input.setSelection(20);
        // one more character typed at the end
        input.getText().insert(20, "多");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", input.getText().toString());
        assertEquals("你输入的字符已经超出限制", lastToast());
    }

    @Test
    public void blankNicknameIsNotSent() {
        final JSONObject member = newMember();
        Intent intent = new Intent(context(), SetNickActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", "老昵称");
        SetNickActivity nick = Robolectric.buildActivity(SetNickActivity.class, intent).setup().get();
        ((EditText) nick.findViewById(R.id.et_setNick_input)).setText("   ");
        // A nickname of only spaces counts as blank: the editor shows a toast, and after
        // settle(500) it is still open with the server nickname unchanged.
        nick.findViewById(R.id.lay_right_header_view).performClick();
        assertEquals("请输入你的姓名", lastToast());
        settle(500);
        assertTrue(!nick.isFinishing());
        assertEquals("老昵称", field(member, "nickname"));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws IOException {
        final JSONObject member = newMember();
        // Storage permissions are granted first, so tapping the avatar row opens the source popup
        // instead of asking for them, unlike the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_avatar).performClick();
        choose("从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = pictureFile("gallery.png");
        // The picker's reply is given as a file Uri of the generated PNG; the screen then starts
        // the cropper with that file's path under the "path" extra.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.intent.getStringExtra("path"));

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        // The title's right view confirms the crop; the cropper finishes at once and returns the
        // path of a non-empty file.
        clip.findViewById(R.id.tv_title_right).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        assertTrue(new File(cropped.getStringExtra("path")).length() > 0);

        // Handing the crop back starts the upload; the server avatarUrl must contain "avatar/"
        // plus the memberId and end with the picked file's name, and the cache then holds the same
        // URL.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        // uploaded, then the profile points at the uploaded picture
        assertTrue(waitFor(() -> field(member, "avatarUrl").contains("avatar/" + member.getString("memberId") + "/")));
        assertTrue(field(member, "avatarUrl").endsWith("gallery.png"));
        assertTrue(waitFor(() -> field(member, "avatarUrl").equals(HrtApplication.getUserInfo().getAvatarUrl())));
    }

    @Test
    public void avatarFromTheCameraGoesToCropping() throws IOException {
        newMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_avatar).performClick();
        choose("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app gets a content address that it may write, not a file address
        assertEquals("content", output.getScheme());
        assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        byte[] picture = Files.readAllBytes(pictureFile("camera.png").toPath());
        // The picture is written through the content resolver into the output Uri, as a camera app
        // would, so the result below carries no data intent.
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }

        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The file at the cropper's path must hold exactly the bytes written to the content Uri.
        assertArrayEquals(picture, Files.readAllBytes(new File(crop.intent.getStringExtra("path")).toPath()));
    }

    @Test
    public void avatarWithoutStoragePermissionAsksForIt() {
        newMember();
        // Only write storage is denied; tapping the avatar row requests it with code 100001, and
        // the test answers with -1, PackageManager.PERMISSION_DENIED, to get the refusal toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity screen = openProfile();
        screen.findViewById(R.id.item_container_avatar).performClick();
        assertEquals(100001, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(100001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("不允许获得存储权限，无法上传头像", lastToast());
    }

}
