package com.britevel.hrt.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.britevel.sdk.util.ToastUtils;

import java.io.File;

/**
 * Opens the camera to take one picture into a file from PhotoStorage. The result comes back to
 * the activity under REQUEST_CODE_CAMERA (0x1111); getPhotoFile then names the file written.
 */
public final class PhotoCapturer {

    public static final int REQUEST_CODE_CAMERA = 0x1111;

    private final Activity activity;

    private final PhotoStorage storage;

    private File photoFile;

    public PhotoCapturer(Activity activity, PhotoStorage storage) {
        this.activity = activity;
        this.storage = storage;
    }

    /**
     * Picks a new file and starts the camera on it, handing the camera app the file's content
     * address from the app's FileProvider with leave to write it. Without a camera app a toast
     * says so and nothing is started.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = storage.newPhotoFile();
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            photoFile = null;
            ToastUtils.showToastTextIfContext(activity, "没有可用的相机");
        }
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * Restores the pending file after the activity was recreated.
     */
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }
}
