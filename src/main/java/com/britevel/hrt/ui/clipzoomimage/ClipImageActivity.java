/*
 * Lets the user crop an image. The path in the "path" extra is loaded into the clip layout. The
 * title's right button clips the visible area, writes it compressed into the app image directory
 * and returns that file's path as the "path" result extra with RESULT_OK. The back button, or a
 * failed write, finishes with no result set. A permission result for code 9002 reloads the image
 * when write storage is granted and finishes otherwise.
 */
package com.britevel.hrt.ui.clipzoomimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.ui.clipzoomimage.view.ClipImageLayout;
import com.britevel.hrt.ui.imagefactory.PhotoUtils;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;

public class ClipImageActivity extends Activity implements View.OnClickListener {
    private ClipImageLayout mClipImageLayout;

    private static final int REQUEST_PERMISSION_WRITE_CODE = 9002;

    /**
     * Source image path from the launching intent. It is reused to reload the layout after a grant
     * and to name the output file.
     */
    String mPath = null;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left_back:{
                finish();}
                break;
            case R.id.tv_title_right: {
                Bitmap bitmap = mClipImageLayout.clip();

                    String path = AppPaths.getImageDir();
                    // The output goes in the app image directory, named from the source path
                    // through FileUtils.getFileName.
                    String compressPath = path + FileUtils.getFileName(mPath);
                    Bitmap saved =  PhotoUtils.compressImage(bitmap, compressPath);
                    // Only the written file is passed back, so the bitmap is released before
                    // finishing; a file that could not be written is not passed back.
                    bitmap.recycle();
                    if (saved == null) {
                        finish();
                        break;
                    }
                    Logger.debugHrtLog("compressImage =" + compressPath);
                    Intent intent=new Intent();
                    // The result uses the same "path" key the activity was started with.
                    intent.putExtra("path", compressPath);
                    setResult(RESULT_OK,intent);
                    finish();
            }
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hrt_activity_clip_image);
        mPath = getIntent().getStringExtra("path");
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        mClipImageLayout.setImagePath(mPath);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_WRITE_CODE:
                // Only the first permission and result are checked; a grant reloads the image from
                // mPath, and anything else closes the screen.
                if (permissions[0]
                        .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mClipImageLayout.setImagePath(mPath);
                }
                else {
                    finish();
                }
                break;
        }
    }
}
