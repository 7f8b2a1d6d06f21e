/*
 * Shows the signed-in user's profile (avatar, nickname, member level, gender, birthdate and
 * real-name status) from the UserInfo held by HrtApplication, and lets the user edit those fields
 * through popups and child screens. Edits go into the local userInfo copy first. saveUserInfo
 * sends that copy with ApiRequests.modifyUser, and update() then either stores it in
 * HrtApplication and redraws, or reloads the stored copy when the server refuses it. An avatar
 * change first checks the storage permissions, then takes a photo from the camera or the gallery,
 * crops it with PhotoUtils and uploads it; the returned URL is saved through the same modifyUser
 * path. Request codes link the steps: 77666 for gallery, REQUEST_CODE_CAMERA, REQUEST_CODE_CROP,
 * 40001 for nickname, and 100001 to 100003 for permissions.
 */
package com.britevel.hrt.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.address.AddressListActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.ImageUtils;
import com.britevel.hrt.helper.PermissionUtils;
import com.britevel.hrt.helper.PhotoCapturer;
import com.britevel.hrt.helper.PhotoStorage;
import com.britevel.hrt.picker.DatePickerPopup;
import com.britevel.hrt.picker.OnDateSetListener;
import com.britevel.hrt.response.login.AvataruUploadResponse;
import com.britevel.hrt.response.login.ModifyUserResponse;
import com.britevel.hrt.ui.imagefactory.PhotoUtils;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.RadioPopupWindow;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

public class PersonalInfoActivity extends HrtBaseActivity implements View.OnClickListener, OnDateSetListener {

    private final String tag = this.getClass().getSimpleName();

    private TextView titleText;
    private TextView birthdateText;
    private TextView nicknameText;
    private TextView memberLevelText;
    TextView genderText;

    private TextView certHintText;
    private TextView realNameText;
    /**
     * Copied from userInfo in showUserInfo. Only when both are non-empty does the user count as
     * certified.
     */
    private String memberName;
    private String certCode;

    private SimpleDraweeView avatarView;

    /**
     * onCreate replaces this with HrtApplication.getUserInfo(). Every local edit (nickname,
     * birthdate, avatar URL) is written here before it is sent to the server.
     */
    UserInfo userInfo = new UserInfo();

    /**
     * Both popups are built on their first tap and reused after that.
     */
    private RadioPopupWindow genderPopup;
    private RadioPopupWindow avatarPopup;

    private DatePickerPopup datePicker;

    /**
     * Stays null until openCamera runs. onActivityResult relies on it to find the captured file.
     */
    private PhotoCapturer cameraHelper;

    /**
     * Set by showUserInfo. When the real-name row is tapped, it picks between the read-only
     * display screen and the entry screen.
     */
    private boolean certified = false;

    @Override
    public void busEvent(EventMessage message) {
        super.busEvent(message);

        // EVENT_EDIT_IDCARD_SUCC closes this screen. Other events only reach the base handler.
        switch (message.getParams()) {
            case HrtEvent.EVENT_EDIT_IDCARD_SUCC:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.hrt_head_title);
        titleText.setText(R.string.user_info_title);

        findViewById(R.id.hrt_head_left).setVisibility(View.VISIBLE);
        findViewById(R.id.hrt_head_left).setOnClickListener(this);

        birthdateText = (TextView) findViewById(R.id.user_info_birthdate);
        genderText = (TextView) findViewById(R.id.user_info_gender);
        nicknameText = (TextView) findViewById(R.id.user_info_nickname);
        avatarView = (SimpleDraweeView) findViewById(R.id.user_info_avatar);
        memberLevelText = (TextView) findViewById(R.id.user_info_member_level);

        certHintText = (TextView) findViewById(R.id.user_info_real_name_tip);
        realNameText = (TextView) findViewById(R.id.user_info_real_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hrt_personal_info);

        // This can be null. In that case showUserInfo draws nothing, and the member-level and
        // gender clicks do nothing because they check for null.
        userInfo = HrtApplication.getUserInfo();

        showUserInfo(userInfo);

        // curYear and maxYear both come from the current time. For a current year Y, the picker
        // spans Y-100 to Y and starts in Y.
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(System.currentTimeMillis());
        int maxYear = calendar.get(Calendar.YEAR);
        int minYear = maxYear - 100;

        // The picker opens on a fixed default date, not on the stored birthdate.
        long birthDate = CommonUtils.parseToMillis("1990-01-01", "yyyy-MM-dd");
        datePicker = new DatePickerPopup(this, birthDate, maxYear, minYear, curYear);
        datePicker.setOnDateSetListener(this);
    }

    /**
     * 显示用户信息
     *
     * @param info 用户信息类
     */
    private void showUserInfo(UserInfo info) {
        if (info != null) {
            if (!StringUtils.isEmpty(info.getAvatarUrl())) {
                try {
                    // The stored avatar URL is URL-encoded. UTF-8 is always supported, so the
                    // catch is there only because the signature declares the exception.
                    String url = URLDecoder.decode(info.getAvatarUrl(), "UTF-8");
                    avatarView.setImageURI(url);
                    Logger.debugHrtLog("url = " + url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Level 1 and any level below 1 get the same first label, level 2 gets the middle
            // label, and level 3 or higher gets the top label. For example, levels 0 and 1 both
            // show the first label, and level 5 shows the top one.
            if (info.getMemberLevel() == 1) {
                memberLevelText.setText("畅享会员");

            } else if (info.getMemberLevel() == 2) {
                memberLevelText.setText("优享会员");
            } else if (info.getMemberLevel() >= 3) {
                memberLevelText.setText("尊享会员");
            } else {
                memberLevelText.setText("畅享会员");
            }

            // Empty values leave the view's current text as it is instead of clearing it.
            if (!StringUtils.isEmpty(info.getNickname())) {
                nicknameText.setText(info.getNickname());
            }

            if (!StringUtils.isEmpty(info.getBirthdate())) {
                birthdateText.setText(info.getBirthdate());
            }
            if (!StringUtils.isEmpty(info.getGender())) {
                // Gender "0" is male and "1" is female. Any other non-empty value leaves the text
                // unchanged.
                if (info.getGender().equals("0")) {
                    genderText.setText(R.string.gender_male);
                } else if (info.getGender().equals("1")) {
                    genderText.setText(R.string.gender_female);
                }
            }

            memberName = info.getMemberName();
            certCode = info.getCertCode();
            // The row text is the name followed by the masked ID in parentheses, for example name
            // + "(" + maskCertCode(code) + ")". When either part is missing, only the prompt is
            // shown.
            if (!TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(certCode)) {
                certified = true;
                realNameText.setVisibility(View.VISIBLE);
                certHintText.setVisibility(View.GONE);

                String realName = memberName + "(" + StringUtils.maskCertCode(certCode) + ")";
                realNameText.setText(realName);
            } else {
                certified = false;
                realNameText.setVisibility(View.GONE);
                certHintText.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.hrt_head_left:
            case R.id.hrt_head_left_icon:
                finish();
                break;
            case R.id.item_container_avatar:
                // Write access is checked before read access. Each missing permission triggers a
                // single request and then returns, so the avatar popup opens only on a later tap
                // once both are held. The grant toast asks the user to retry for this reason.
                boolean hasWriteExternalStoragePermission = PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean hasReadExternalStoragePermission = PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!hasWriteExternalStoragePermission) {
                    // Below Android M no runtime request can be made, so a tip is shown instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        }
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100001);
                    } else {
                        PermissionUtils.showPermissionTip(this, "请先开启存储权限!");
                    }
                    return;
                }
                if (!hasReadExternalStoragePermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        }
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 100002);
                    } else {
                        PermissionUtils.showPermissionTip(this, "请先开启存储权限!");
                    }
                    return;
                }
                if (avatarPopup == null) {
                    avatarPopup = new RadioPopupWindow(this);

                    avatarPopup.setButtons(getString(R.string.avatar_camera), new CameraPermissionListener(this),
                            getString(R.string.avatar_cancel), new PersonalInfoActionListener(this));
                }

                avatarPopup.clearSelection();
                avatarPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.item_container_nickname:
                // The nickname currently on screen, trimmed, is passed to the edit screen.
                SetNickActivity.launch(this, nicknameText.getText().toString().trim());
                break;
            case R.id.item_container_member_level:
                if (userInfo != null) {
                    // The level page URL carries the level and growth value as query parameters.
                    // For example, level 2 with growth 350 gives levelUrl + "?lv=2&value=350".
                    CommonWebActivity.start(this,
                            AppConfig.levelUrl + "?lv=" + userInfo.getMemberLevel() + "&value=" + userInfo.getGrowthValue(), "我的等级");
                }
                break;
            case R.id.item_container_gender:
                if (userInfo != null) {
                    if (genderPopup == null) {
                        genderPopup = new RadioPopupWindow(this);
                        genderPopup.setButtons(getString(R.string.gender_male), new MaleGenderListener(this),
                                getString(R.string.gender_female), new FemaleGenderListener(this));
                    }
                    genderPopup.clearSelection();
                    genderPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.item_container_birthday:
                // The chosen date comes back through onSetDate.
                datePicker.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.item_container_address:
                AddressListActivity.start(this, 10012);
                break;
            case R.id.item_container_real_name:
                // certified is whatever the last showUserInfo call set. Certified users see their
                // details, and everyone else goes to the entry screen.
                if (certified) {
                    RealNameAndIDCardShow.start(this, userInfo);
                } else {
                    SaveRealNameAndIDCard.launch(this, userInfo);
                }
                break;
            default:
                break;

        }
    }

    /**
     * The capturer is created lazily and kept. onActivityResult reads its photo file for request
     * PhotoCapturer.REQUEST_CODE_CAMERA.
     */
    final void openCamera() {
        // The capturer is created once per activity instance. Reusing it keeps getPhotoFile
        // pointing at the last photo taken.
        if (cameraHelper == null) {
            cameraHelper = new PhotoCapturer(PersonalInfoActivity.this, PhotoStorage.getInstance());
        }
        cameraHelper.takePhoto();
    }

    /**
     * Static helper that takes the activity as a parameter. Its result arrives in onActivityResult
     * with code 77666, where the content URI is turned into a file path and passed on to cropping.
     */
    static void openAlbum(PersonalInfoActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 77666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_CROP (cropped image) and 40001 (nickname) are handled here. Codes 77666
        // (gallery) and REQUEST_CODE_CAMERA (camera) are handled after the switch.
        switch (requestCode) {
            case PhotoUtils.REQUEST_CODE_CROP:
                if (resultCode == RESULT_OK && data != null) {
                    // The cropped file's path comes back in the "path" extra. The same path is
                    // given to getBitmapThumbnail as both arguments.
                    String path = data.getStringExtra("path");
                    PhotoUtils.getBitmapThumbnail(path, path, 40, 300);
                    Logger.debugHrtLog("INTENT_REQUEST_CODE_CROP =" + path);
                    // The upload runs only when there is a path and mManager is set. Its response
                    // arrives in update() as an AvataruUploadResponse.
                    if (!TextUtils.isEmpty(path) && mManager != null) {
                        ApiRequests.uploadAvatar(PersonalInfoActivity.this, HrtApplication.getToken(), path, this);
                    }
                }
                break;

            case 40001:
                // The nickname is changed only on screen and in the local userInfo; this branch
                // sends nothing to the server.
                if (resultCode == RESULT_OK) {
                    Bundle extra = data.getExtras();
                    if (extra != null) {
                        String nickname = extra.getString("com.britevel.hrt.EXTRA_INFO1");
                        nicknameText.setText(nickname);
                        userInfo.setNickname(nickname);
                    }
                }
                break;

            default:
                break;
        }

        // A picked gallery image and a captured photo both go to cropping. Only the crop result
        // (REQUEST_CODE_CROP) leads to an upload.
        if (requestCode == 77666) {
            if (resultCode == RESULT_OK && data != null) {
                String imagePath = ImageUtils.getPathFromUri(PersonalInfoActivity.this, data.getData());
                if (!TextUtils.isEmpty(imagePath)) {
                    PhotoUtils.cropPhoto(PersonalInfoActivity.this, imagePath);
                } else {
                    ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "图片没找到");
                }
            }
        } else if (requestCode == PhotoCapturer.REQUEST_CODE_CAMERA) {
            // The file is null if the camera was never opened in this activity instance, and then
            // the result is ignored.
            File file = cameraHelper != null ? cameraHelper.getPhotoFile() : null;
            if (file != null) {
                if (resultCode == RESULT_OK) {
                    if (file.exists()) {
                        PhotoUtils.cropPhoto(PersonalInfoActivity.this, file.getPath());
                    } else {
                        ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "图片没找到");
                    }
                } else {
                    // When the capture is cancelled or fails, any file that was already created is
                    // deleted so no empty photo is left behind.
                    if (file.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onSetDate(String date) {
        Logger.debugHrtLog("onSetDate= " + date);
        // The value is written and the refresh task run only when the date actually changes; a
        // stored null counts as a change. Picking the same date twice does nothing the second
        // time.
        if (userInfo.getBirthdate() == null || (!userInfo.getBirthdate().equals(date))) {
            userInfo.setBirthdate(date);
            runOnUiThread(new RefreshInfoTask(this));
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        try {
            Logger.debugHrtLog("update : ~");
            // A null response shows a generic data-error toast.
            if (data == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.error_data_error));
                return;
            }
            if (data instanceof AvataruUploadResponse) {

                AvataruUploadResponse response = (AvataruUploadResponse) data;
                if (data.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, "头像上传成功");
                    String url = response.getAvatarUrl();
                    // The server returns a relative path, which is appended directly to
                    // ServerConfig.imageUrl with no separator added.
                    String imageUrl = ServerConfig.imageUrl + url;

                    // modifyUser runs only when the full URL differs from the stored one, so
                    // uploading to the same URL saves nothing.
                    if (userInfo.getAvatarUrl() == null || (!userInfo.getAvatarUrl().equals(imageUrl))) {
                        userInfo.setAvatarUrl(imageUrl);
                        saveUserInfo();
                    }
                } else {
                    Logger.debugHrtLog("上传头像失败：" + data.getMsg());
                    ToastUtils.showToastTextIfContext(this, data.getMsg());
                }

            } else if (data instanceof ModifyUserResponse) {
                if (data.isSuccess()) {
                    // On success the local copy becomes the application's copy and the screen is
                    // redrawn from it.
                    HrtApplication.saveUserInfo(userInfo);
                    showUserInfo(userInfo);
                } else {
                    // On failure every unsaved local edit is thrown away by reloading the
                    // application's copy.
                    userInfo = HrtApplication.getUserInfo();

                    ToastUtils.showToastTextIfContext(this, data.getMsg());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveUserInfo() {

        // Without mManager the edit stays only in userInfo, and no response or message follows.
        if (mManager != null) {
            ApiRequests.modifyUser(this, userInfo, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only 100003 acts on a grant, by opening the camera. Grants for 100001 and 100002 just
        // ask the user to tap again, because onClick returned after making the request. An empty
        // grantResults array, as in an interrupted request, counts as a denial.
        if (requestCode == 100003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "不允许相机权限，无法拍照");
            }
        } else if (requestCode == 100001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "已获得存储权限，请重试");
            } else {
                ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "不允许获得存储权限，无法上传头像");
            }
        } else if (requestCode == 100002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "已获得存储权限，请重试");
            } else {
                ToastUtils.showToastTextIfContext(PersonalInfoActivity.this, "不允许获得存储权限，无法上传头像");
            }
        }
    }
}
