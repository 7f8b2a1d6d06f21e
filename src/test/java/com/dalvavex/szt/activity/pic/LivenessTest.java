package com.dalvavex.szt.activity.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;
import com.dalvavex.szt.bean.EntityBean;
import com.dalvavex.szt.instance.BodyCheckFlowInstance;
import com.dalvavex.szt.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Liveness: AuthActivity runs the body check on the liveness library (a stand-in that finds no face and fails the
 * check), hands the outcome to the upload thread and returns it under "entitiy"; PictureActivity passes it on.
 * Both screens embed CameraViewActivity through LocalActivityManager in onResume, which Robolectric cannot host, so
 * they are created only and the library's messages are sent to AuthActivity's handler as the library sends them.
 */
public class LivenessTest extends AppTestBase {

    @Test
    public void theCheckRunsOnTheLibraryAndReturnsItsOutcome() {
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class).create().start();
        AuthActivity activity = controller.get();
        // onResume's part after the camera view: the library gets the screen's handler and starts
        BodyCheckFlowInstance flow = BodyCheckFlowInstance.getInstance();
        assertNotNull("onCreate sets the library up", flow);
        flow.setHandler(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                activity.OnMsg(msg);
            }
        });
        flow.Init();

        assertTrue("the check ends and the screen closes", waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EntityBean entity = (EntityBean) shadowOf(activity).getResultIntent().getSerializableExtra("entitiy");
        assertNotNull(entity);
        assertFalse("no face: the check failed", entity.isBodyCheckSussess());
        assertEquals("", entity.getStrDataPhotoBase64());
        assertNotNull("the task got a guid", entity.getStrTaskGuid());
        // the library's hint was shown before it gave up
        assertEquals(activity.getString(R.string.hint_msg_nobody),
                ((TextView) activity.findViewById(R.id.hint_msg)).getText().toString());
    }

    @Test
    public void thePictureScreenPassesTheOutcomeOnAndCloses() {
        Intent start = new Intent(context(), PictureActivity.class);
        start.putExtra(PictureActivity.PHOTO_SAVE_PATH, context().getFilesDir() + "/Pictures/selfImg.JPG");
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class, start).create().get();
        EntityBean entity = new EntityBean();
        entity.setBodyCheckSussess(true);
        entity.setStrDataPhotoBase64("REFUQQ==");
        Intent data = new Intent();
        data.putExtra("entitiy", entity);
        // the body check (request 10003, started by Next) answers
        activity.onActivityResult(10003, Activity.RESULT_OK, data);

        assertTrue(activity.isFinishing());
        EntityBean passed = (EntityBean) shadowOf(activity).getResultIntent().getSerializableExtra("entitiy");
        assertTrue(passed.isBodyCheckSussess());
        assertEquals("REFUQQ==", passed.getStrDataPhotoBase64());
    }

    @Test
    public void textCopyKeepsAFileLongerThanOneBuffer() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1500; i++) {
            text.append("第").append(i).append("行\n");
        }
        File in = File.createTempFile("text", ".txt");
        File out = File.createTempFile("copy", ".txt");
        Files.write(in.toPath(), text.toString().getBytes("GBK"));
        assertTrue(FileUtil.copyFile(in, out, "GBK", "UTF-8"));
        assertEquals(text.toString(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
