package com.renlavik.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * TakePictureActivity as RealAuthActivity starts it for the ID card front: the camera opens, the preview starts
 * when the surface appears, a capture is saved to the caller's path and shown, and "save" hands it back.
 */
@Config(shadows = TakePictureTest.PhotoCamera.class)
public class TakePictureTest extends AppTestBase {

    /** Robolectric's camera hands an empty picture to the JPEG callback; this one hands a real JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    @Test
    public void theIdCardFrontIsPhotographedSavedAndHandedBack() {
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent start = new Intent(context(), RealAuthActivity.class);
        start.putExtra("sid", "S1001");
        RealAuthActivity auth = Robolectric.buildActivity(RealAuthActivity.class, start).setup().get();
        auth.findViewById(R.id.front_photo_button).performClick();
        Intent camera = nextStarted(auth);
        String savePath = camera.getStringExtra("savePath");
        new File(savePath).delete();

        TakePictureActivity screen = Robolectric.buildActivity(TakePictureActivity.class, camera).setup().get();
        assertNotNull("the camera is open", screen.camera);
        // the preview surface appears
        screen.surfaceChanged(null, 0, 1920, 1080);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.captureControls).getVisibility());

        screen.findViewById(R.id.captureButton).performClick();
        assertTrue("the photo is saved and shown", waitFor(() ->
                screen.findViewById(R.id.confirmControls).getVisibility() == View.VISIBLE));
        assertNotNull(screen.thumbnailView.getDrawable());
        assertTrue(new File(savePath).length() > 0);

        screen.findViewById(R.id.saveButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(new File(savePath).length() > 0);

        shadowOf(auth).receiveResult(camera, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.front_photo).getVisibility());
    }
}
