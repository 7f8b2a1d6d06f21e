/*
 * Exercises the wallet identity check against the stub server. IdentGalleryActivity queries the
 * account status and opens either NewRealAuthActivity or RealAuthActivity; those collect photos
 * and upload them, and ResultActivity shows the tip. freshAccount resets the shared wallet seed
 * before every test, so one test's switches and stored results do not reach the next. Each outside
 * screen is played by a helper: it takes the intent the activity started, writes a file where that
 * intent asks, and delivers a result through receiveResult. The tests then poll for a dialog or
 * the next started activity and read the stored account back for the sid.
 */
package com.renlavik.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.stub.server.MiscActions;
import com.dalvavex.szt.activity.pic.PictureActivity;
import com.dalvavex.szt.bean.EntityBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The wallet's identity check: the intro pages with the account status query, the ID card photos uploaded by
 * RealAuthActivity and the liveness variant NewRealAuthActivity, each ending on ResultActivity.
 */
public class RealAuthTest extends AppTestBase {

    /**
     * The key freshAccount seeds under accounts; "S-NONE" in the timeout test is never seeded.
     */
    private static final String SID = "S1001";

    private JSONObject account;

    @Before
    public void freshAccount() {
        // The seed is changed while holding the lock on the state object, the same lock the
        // liveness test takes before its own seed changes.
        JSONObject wallet = server.getState().seed.getJSONObject("misc").getJSONObject("wallet");
        synchronized (server.getState()) {
            wallet.put("isStart", "N");
            wallet.put("liveIdentifyCount", "3");
            // A new ordered object replaces any account earlier tests left under SID;
            // realNameStatus starts at "0", which the uploads raise to "1" (photos) or "2"
            // (liveness).
            account = new JSONObject(true);
            account.put("bindFlag", "1");
            account.put("batchCstFlag", "N");
            account.put("photoCount", "0");
            account.put("realNameStatus", "0");
            wallet.getJSONObject("accounts").put(SID, account);
        }
    }

    private static Intent withSid(Class<? extends Activity> screen, String sid) {
        Intent intent = new Intent(context(), screen);
        intent.putExtra("sid", sid);
        return intent;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null for a missing or dismissed dialog, so callers polling with waitFor simply try
        // again.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // the latest dialog may be the loading dialog, which has no message text
        TextView text = (TextView) dialog.findViewById(R.id.messageText);
        return text == null ? null : text.getText().toString();
    }

    /** Takes one photo the way TakePictureActivity hands it back: a file at the save path and RESULT_OK. */
    private static void takePhoto(RealAuthActivity activity, int button) throws IOException {
        // The camera intent's savePath is where the file is written; the eight-byte file is what
        // the test supplies, and the result intent carries nothing.
        activity.findViewById(button).performClick();
        Intent camera = nextStarted(activity);
        assertEquals(TakePictureActivity.class.getName(), camera.getComponent().getClassName());
        String path = camera.getStringExtra("savePath");
        FileOutputStream out = new FileOutputStream(path);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6});
        out.close();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void theIntroQueriesTheAccountAndOpensTheLivenessCheckWhenSwitchedOn() {
        // Set before the screen is built, so the status query made during setup already answers
        // with liveness on and a count of 2.
        synchronized (server.getState()) {
            server.getState().seed.getJSONObject("misc").getJSONObject("wallet").put("isStart", "Y");
            server.getState().seed.getJSONObject("misc").getJSONObject("wallet").put("liveIdentifyCount", "2");
        }
        IdentGalleryActivity activity = Robolectric.buildActivity(IdentGalleryActivity.class,
                withSid(IdentGalleryActivity.class, SID)).setup().get();
        // The status arrives asynchronously, hence the poll; liveIdentifyFlag ends up as the
        // seed's isStart value.
        assertTrue("status answered", waitFor(() -> "Y".equals(activity.liveIdentifyFlag)));
        assertEquals("2", activity.liveIdentifyCount);

        // the second intro page: a tap in the middle band starts the check
        activity.viewPager.setCurrentItem(1);
        View pager = activity.viewPager;
        // Laying out the pager at 480 by 1000 gives the touch points real coordinates; y = 530 of
        // 1000 lies just below the middle, and a down and an up 50 ms apart at the same point make
        // one tap.
        pager.layout(0, 0, 480, 1000);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 530, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 530, 0));

        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(NewRealAuthActivity.class.getName(), next.getComponent().getClassName());
        // The count from the status answer, "2", is forwarded as a string extra together with the
        // sid.
        assertEquals("2", next.getStringExtra("liveIdentifyCount"));
        assertEquals(SID, next.getStringExtra("sid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutLivenessTheIntroOpensThePhotoCheck() {
        IdentGalleryActivity activity = Robolectric.buildActivity(IdentGalleryActivity.class,
                withSid(IdentGalleryActivity.class, SID)).setup().get();
        // With freshAccount's defaults the answer is flag "N" and count "3".
        assertTrue(waitFor(() -> "N".equals(activity.liveIdentifyFlag) && "3".equals(activity.liveIdentifyCount)));
        // Called directly instead of by a tap, to check which screen is opened when liveness is
        // off.
        IdentGalleryActivity.openRealAuth(activity);
        assertEquals(RealAuthActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void anUnknownSessionIsToldItTimedOut() {
        // No account exists for this sid, so the status query ends in the session timeout dialog
        // and the flag stays "N".
        IdentGalleryActivity activity = Robolectric.buildActivity(IdentGalleryActivity.class,
                withSid(IdentGalleryActivity.class, "S-NONE")).setup().get();
        String expected = activity.getString(R.string.common_session_timeout);
        assertTrue("session timeout dialog", waitFor(() -> expected.equals(dialogText())));
        assertEquals("N", activity.liveIdentifyFlag);
    }

    @Test
    public void theIdCardPhotosAreUploadedAndTheResultShown() throws IOException {
        RealAuthActivity activity = Robolectric.buildActivity(RealAuthActivity.class,
                withSid(RealAuthActivity.class, SID)).setup().get();
        // Submit stays off until all three photos exist; the assertion at 306 shows that two are
        // not enough.
        View submit = activity.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());

        takePhoto(activity, R.id.front_photo_button);
        takePhoto(activity, R.id.back_photo_button);
        assertFalse("two photos are not enough", submit.isEnabled());
        takePhoto(activity, R.id.selfie_button);
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.front_photo).getVisibility());

        submit.performClick();
        // peekNextStartedActivity leaves the intent in place, so nextStarted at 316 can still take
        // it once the result screen has been started.
        assertTrue("result screen", waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && ResultActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent result = nextStarted(activity);
        assertEquals(activity.getString(R.string.ident_real_auth_success), result.getStringExtra("tip"));
        assertEquals("go_to_wallet_page", result.getStringExtra("jump_to"));

        JSONObject stored = MiscActions.walletAccount(server.getState(), SID);
        assertEquals("1", stored.getString("realNameStatus"));
        // The server stores each photo under its file name, such as upSide.JPG for the front side.
        assertEquals("upSide.JPG", stored.getJSONObject("photos").getString("upSide"));
        assertEquals("selfImg.JPG", stored.getJSONObject("photos").getString("selfImg"));

        // The same result intent is fed to ResultActivity to check that the tip it carries is the
        // text shown.
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(result.getStringExtra("tip"), ((TextView) shown.findViewById(R.id.result_tip)).getText().toString());
    }

    @Test
    public void aCancelledPhotoIsDroppedAndKeepsSubmitOff() throws IOException {
        RealAuthActivity activity = Robolectric.buildActivity(RealAuthActivity.class,
                withSid(RealAuthActivity.class, SID)).setup().get();
        takePhoto(activity, R.id.front_photo_button);
        takePhoto(activity, R.id.back_photo_button);
        activity.findViewById(R.id.selfie_button).performClick();
        Intent camera = nextStarted(activity);
        // An empty file sits at the save path when the camera reports RESULT_CANCELED with no
        // data; the assertions expect the activity to delete it and keep the preview hidden.
        new FileOutputStream(camera.getStringExtra("savePath")).close();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);

        assertFalse(new File(activity.selfiePhotoPath).exists());
        assertFalse(activity.findViewById(R.id.submit_button).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.selfie_photo).getVisibility());
    }

    /** The liveness screen: the selfie goes through PictureActivity; its entity decides the upload. */
    private NewRealAuthActivity livenessWithIdPhotos(String failLimit) throws IOException {
        Intent intent = withSid(NewRealAuthActivity.class, SID);
        // The fail limit travels as the liveIdentifyCount extra: "3" in the passing tests and "1"
        // in the failing one.
        intent.putExtra("liveIdentifyCount", failLimit);
        NewRealAuthActivity activity = Robolectric.buildActivity(NewRealAuthActivity.class, intent).setup().get();
        takePhoto(activity, R.id.front_photo_button);
        takePhoto(activity, R.id.back_photo_button);
        activity.findViewById(R.id.selfie_button).performClick();
        // With liveness the selfie button opens PictureActivity, which reads its target from
        // "photo_path" rather than "savePath".
        Intent picture = nextStarted(activity);
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // PictureActivity keeps the accepted selfie at the path it was given
        FileOutputStream out = new FileOutputStream(picture.getStringExtra("photo_path"));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});
        out.close();
        return activity;
    }

    private static void livenessResult(NewRealAuthActivity activity, boolean passed, String data) {
        EntityBean entity = new EntityBean();
        entity.setBodyCheckSussess(passed);
        entity.setStrDataPhotoBase64(data);
        Intent result = new Intent();
        result.putExtra("entitiy", entity);
        // Robolectric matches the result to the earlier request by comparing intents with
        // filterEquals, which ignores extras, so a bare intent for PictureActivity finds the
        // request started with photo_path.
        shadowOf(activity).receiveResult(new Intent(activity, PictureActivity.class), Activity.RESULT_OK, result);
    }

    @Test
    public void aPassedLivenessCheckUploadsItsDataForFaceRecognition() throws IOException {
        NewRealAuthActivity activity = livenessWithIdPhotos("3");
        livenessResult(activity, true, "TElWRURBVEE=");
        View submit = activity.findViewById(R.id.submit_button);
        assertTrue(submit.isEnabled());
        submit.performClick();

        assertTrue("result screen", waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && ResultActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals(activity.getString(R.string.ident_live_auth_success), nextStarted(activity).getStringExtra("tip"));
        JSONObject stored = MiscActions.walletAccount(server.getState(), SID);
        // Status "2" marks the liveness upload, and liveData is exactly the string the entity
        // carried.
        assertEquals("2", stored.getString("realNameStatus"));
        assertEquals("TElWRURBVEE=", stored.getString("liveData"));
    }

    @Test
    public void aFailedLivenessCheckWarnsAndFallsBackToThePhotoUpload() throws IOException {
        // The check fails once with null data while the limit is "1", and the test expects the
        // warning dialog next.
        NewRealAuthActivity activity = livenessWithIdPhotos("1");
        livenessResult(activity, false, null);

        String expected = activity.getString(R.string.liveness_detection_failed);
        assertTrue("warning dialog", waitFor(() -> expected.equals(dialogText())));
        // Pressing the positive button switches uploadAction to the photo upload endpoint, so the
        // following submit sends only the photos.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(com.renlavik.net.ApiEndpoint.KEY_UPLOAD_REAL_NAME_AUTH.toString(), activity.uploadAction);
        activity.findViewById(R.id.submit_button).performClick();

        assertTrue("result screen", waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && ResultActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        JSONObject stored = MiscActions.walletAccount(server.getState(), SID);
        assertEquals("photos only, no liveness data", "1", stored.getString("realNameStatus"));
        // The result matches the photo path: status "1" and no liveData key.
        assertFalse(stored.containsKey("liveData"));
    }

    @Test
    public void emptyLivenessDataIsRefusedAndTheCheckStartsAgain() throws IOException {
        NewRealAuthActivity activity = livenessWithIdPhotos("3");
        // The entity reports a pass but carries empty data, so submit is enabled and the refusal
        // comes from the server.
        livenessResult(activity, true, "");
        activity.findViewById(R.id.submit_button).performClick();

        assertTrue("server's message shown", waitFor(() -> "活体检测数据无效，请重新认证".equals(dialogText())));
        // On the server's refusal the pass flag and the submit button are reset, so the check must
        // run again, and the status stays "0".
        assertFalse(activity.bodyCheckPassed);
        assertFalse(activity.findViewById(R.id.submit_button).isEnabled());
        assertEquals("0", MiscActions.walletAccount(server.getState(), SID).getString("realNameStatus"));
    }
}
