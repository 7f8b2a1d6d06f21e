/*
 * Robolectric tests of the refund and return form `ApplyRefundMoneyActivity`, which is opened with
 * the Intent captured from the order detail's after-sale button. The flow runs from the reason
 * wheel and the goods-received radio buttons, through amount and remark input limits, to the order
 * of the submit checks. For the return case it also covers evidence photos taken by the camera and
 * confirmed in PhotoPreviewActivity. Each submit is checked against the last entry of the server
 * seed's "refunds" array. Uploaded photos are checked through the seed's "refundImages" object.
 */
package com.britevel.hrt.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderDetailActivity;
import com.britevel.hrt.activity.order.OrderTesting;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.picker.ListWheelAdapter;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Applying for a refund or return from an order's goods row: reason from the wheel, goods-received choice, amount
 * and remark rules, evidence photos from the camera through the preview, upload and submit to the stand-in.
 */
@Config(qualifiers = "h3000dp")
public class ApplyRefundMoneyActivityTest extends AppTestBase {

    /** Finished order of the seed, inside the after-sale window: Rice 5kg 39.90 and 2 x Green tea 3.50. */
    static final String FINISHED = "2024022500004";
    /** Paid, not yet shipped: a refund without return. */
    static final String TO_SEND = "2024031800002";

    /**
     * Storage and camera permissions are granted up front so the photo sheet leads straight to the
     * camera Intent.
     */
    @Before
    public void setUp() throws Exception {
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The Intent the order detail's "申请售后" button sends for the goods row at the position. */
    static Intent applyIntent(String orderId, int row) {
        // The form is never built from a hand-made Intent; the order detail is built, and its
        // button for the goods row sends the real one.
        Intent intent = new Intent(context(), OrderDetailActivity.class);
        intent.putExtra("go_order_detail", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // Waits until there are more than `row` buttons, so get(row) is in range once the order
        // has loaded.
        assertTrue(waitFor(() -> OrderTesting.buttons(root, "申请售后").size() > row));
        OrderTesting.buttons(root, "申请售后").get(row).performClick();
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyRefundMoneyActivity.class.getName(), apply.getComponent().getClassName());
        return apply;
    }

    static ApplyRefundMoneyActivity open(Intent intent) {
        return Robolectric.buildActivity(ApplyRefundMoneyActivity.class, intent).setup().get();
    }

    /** Opens the reason wheel once the reasons have come and confirms its first reason. */
    static String pickFirstReason(ApplyRefundMoneyActivity activity) {
        // Gives the reasons time to arrive before the wheel opens; opening it earlier would show
        // an empty list.
        settle(300);
        activity.findViewById(R.id.rl_select_reason).performClick();
        // The wheel is a PopupWindow, found as the application's latest popup; ok_picker confirms
        // the item it is on, here the first one.
        PopupWindow wheel = shadowOf((Application) context()).getLatestPopupWindow();
        assertNotNull(wheel);
        assertTrue(wheel.isShowing());
        wheel.getContentView().findViewById(R.id.ok_picker).performClick();
        // The confirmed reason is shown in tv_addr_address, which is how the caller learns which
        // reason was picked.
        return ((TextView) activity.findViewById(R.id.tv_addr_address)).getText().toString();
    }

    static JSONObject latestRefund() {
        // The last element is the newest refund, because a submit appends to the array.
        return server.getState().seed.getJSONArray("refunds").getJSONObject(server.getState().seed.getJSONArray("refunds").size() - 1);
    }

    @Test
    public void refundWithoutReturnIsStoredWithItsReasonAmountAndRemark() {
        ApplyRefundMoneyActivity activity = open(applyIntent(TO_SEND, 0));
        // not shipped yet: refund only, goods not received
        assertEquals("仅退款", ((TextView) activity.findViewById(R.id.tv_refund_type)).getText().toString());
        assertEquals("(最多¥21.0)", ((TextView) activity.findViewById(R.id.tv_max_refound)).getText().toString());
        String reason = pickFirstReason(activity);
        assertEquals("不想要了", reason);
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("10.5");
        ((EditText) activity.findViewById(R.id.tv_refund_reamrk)).setText("拍多了");
        // The count before the submit lets the test check that exactly one refund was added.
        int before = server.getState().seed.getJSONArray("refunds").size();
        activity.findViewById(R.id.target_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(before + 1, server.getState().seed.getJSONArray("refunds").size());
        JSONObject refund = latestRefund();
        assertEquals(TO_SEND, refund.getString("orderId"));
        // Refund only is stored as type "1" with goods not received ("0"); the return in the
        // camera test is stored as "2".
        assertEquals("1", refund.getString("orRefundType"));
        assertEquals("0", refund.getString("isReceiveGoods"));
        // The amount is stored with two decimals, so the typed 10.5 becomes "10.50".
        assertEquals("10.50", refund.getString("orMoney"));
        assertEquals("不想要了", refund.getString("orReason"));
        assertEquals("拍多了", refund.getString("orBuyerMemo"));
        assertEquals("WAIT_REFUND_AGREE", refund.getString("status"));
        assertEquals("您的售后申请已提交", OrderTesting.toast());
        // the goods row now points at the new after-sale record
        assertEquals(refund.getString("orId"), OrderTesting.serverOrder(server, TO_SEND).getJSONArray("items").getJSONObject(0).getString("orderRefundNo"));
    }

    /** The first reason the wheel of the popup offers. */
    static String firstWheelReason(PopupWindow wheel) {
        // Returns null while the wheel's adapter is empty, so waitFor keeps polling instead of
        // failing on index 0.
        WheelView view = (WheelView) wheel.getContentView().findViewById(R.id.id_wheel_picker);
        ListWheelAdapter adapter = (ListWheelAdapter) view.getViewAdapter();
        return adapter.getItemsCount() == 0 ? null : String.valueOf(adapter.getItemText(0));
    }

    @Test
    public void reasonsFollowTheGoodsReceivedChoice() {
        ApplyRefundMoneyActivity activity = open(applyIntent(FINISHED, 0));
        // a finished order starts as a return with the goods received
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_refund_goods)).isChecked());
        settle(300);
        activity.findViewById(R.id.rl_select_reason).performClick();
        PopupWindow wheel = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(waitFor(() -> "商品质量问题".equals(firstWheelReason(wheel))));
        wheel.dismiss();
        activity.findViewById(R.id.rb_refund_only).performClick();
        // The same popup's wheel is checked again: switching to refund only reloads the reasons
        // into it.
        assertTrue(waitFor(() -> "不想要了".equals(firstWheelReason(wheel))));
    }

    @Test
    public void submitChecksReasonAmountAndEvidence() {
        ApplyRefundMoneyActivity activity = open(applyIntent(FINISHED, 0));
        int before = server.getState().seed.getJSONArray("refunds").size();
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("10");
        // Submit checks, in order: a reason, a non-empty amount, an amount no higher than the
        // goods paid (39.9), and at least one photo for a return. Each step fixes one problem and
        // triggers the next message.
        activity.findViewById(R.id.target_submit).performClick();
        assertEquals("请选择售后原因！", OrderTesting.toast());
        pickFirstReason(activity);
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("");
        activity.findViewById(R.id.target_submit).performClick();
        assertEquals("请输入退款金额！", OrderTesting.toast());
        // more than the goods were paid for (39.90)
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("40");
        activity.findViewById(R.id.target_submit).performClick();
        assertEquals("退款金额不能超过39.9元", OrderTesting.toast());
        // a return needs at least one photo
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("39.9");
        activity.findViewById(R.id.target_submit).performClick();
        assertEquals("请上传凭证", OrderTesting.toast());
        settle(300);
        // Nothing reached the server and the form stays open after all four refusals.
        assertEquals(before, server.getState().seed.getJSONArray("refunds").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void amountKeepsTwoDecimalsAndRemarkAHundredCharacters() {
        ApplyRefundMoneyActivity activity = open(applyIntent(FINISHED, 0));
        EditText amount = (EditText) activity.findViewById(R.id.et_refund_price);
        amount.setText("12.3456");
        // Extra decimals are cut off rather than rounded: 12.3456 becomes 12.34, not 12.35.
        assertEquals("12.34", amount.getText().toString());
        EditText remark = (EditText) activity.findViewById(R.id.tv_refund_reamrk);
        StringBuilder hundred = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            hundred.append('字');
        }
        remark.setText(hundred);
        remark.setSelection(100);
        // Appending a 101st character is refused: the text stays at 100 characters and a toast
        // states the limit.
        remark.getText().append('多');
        assertEquals(100, remark.getText().length());
        assertEquals("最多可输入100字", OrderTesting.toast());
    }

    @Test
    public void cameraPhotoIsPreviewedUploadedAndSentAsEvidence() throws Exception {
        ApplyRefundMoneyActivity activity = open(applyIntent(FINISHED, 0));
        pickFirstReason(activity);
        // camera from the photo sheet
        activity.findViewById(R.id.rl_select_photo).performClick();
        PopupWindow sheet = shadowOf((Application) context()).getLatestPopupWindow();
        // The first option of the photo sheet starts the camera for a result.
        sheet.getContentView().findViewById(ViewIds.firstRadio).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the picture where it was asked to: a file in the app's image folder
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the last path segment of the output Uri, inside AppPaths.getImageDir.
        // The preview later returns this file's path.
        File photo = new File(AppPaths.getImageDir(), output.getLastPathSegment());
        OutputStream out = activity.getContentResolver().openOutputStream(output);
        // A small JPEG is written through the output Uri, standing for what a camera app would
        // save, before the result is delivered.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // A successful camera result makes the form start PhotoPreviewActivity for a result
        // instead of uploading at once.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // the preview confirms it
        Intent previewIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        // The preview's right button confirms the photo; the preview finishes and returns its path
        // under "path".
        preview.findViewById(R.id.btn_right).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(photo.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
        shadowOf(activity).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // uploaded to the stand-in, shown as the first of three
        JSONObject images = server.getState().seed.getJSONObject("refundImages");
        // The upload is asynchronous: the server records it under a new file id, which the form
        // later sends as evidence.
        assertTrue(waitFor(() -> images.size() == 1));
        String fileId = images.keySet().iterator().next();
        // The counter shows photos used out of three slots, and the first slot becomes visible.
        assertTrue(waitFor(() -> "(1/3张)".equals(((TextView) activity.findViewById(R.id.tv_photo_count)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_refund_photo1).getVisibility());
        // a return with its photo goes through
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("39.9");
        activity.findViewById(R.id.target_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JSONObject refund = latestRefund();
        assertEquals("2", refund.getString("orRefundType"));
        // The evidence array of the stored refund holds the uploaded file id.
        assertEquals(fileId, refund.getJSONArray("evidence").getString(0));
    }

    @Test
    public void removedPhotoIsNotSentAsEvidence() throws Exception {
        ApplyRefundMoneyActivity activity = open(applyIntent(TO_SEND, 0));
        pickFirstReason(activity);
        File photo = new File(context().getCacheDir(), "evidence.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the preview's confirmed photo is uploaded into the first slot, then tapped away
        activity.onActivityResult(7666, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        assertTrue(waitFor(() -> "(1/3张)".equals(((TextView) activity.findViewById(R.id.tv_photo_count)).getText().toString())));
        // Tapping a filled slot removes its photo and drops the counter back to zero.
        activity.findViewById(R.id.rl_refund_photo1).performClick();
        assertEquals("(0/3张)", ((TextView) activity.findViewById(R.id.tv_photo_count)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_refund_price)).setText("10");
        // This is a refund without return for an unshipped order, so the submit succeeds with no
        // photo, and the evidence list is empty.
        activity.findViewById(R.id.target_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertTrue(latestRefund().getJSONArray("evidence").isEmpty());
    }

    @Test
    public void cancelledCameraLeavesNoPhoto() throws Exception {
        ApplyRefundMoneyActivity activity = open(applyIntent(FINISHED, 0));
        activity.findViewById(R.id.rl_select_photo).performClick();
        shadowOf((Application) context()).getLatestPopupWindow().getContentView().findViewById(ViewIds.firstRadio).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(AppPaths.getImageDir(), output.getLastPathSegment());
        // Creates an empty file at the capture path, like a camera that was cancelled after
        // opening its output.
        activity.getContentResolver().openOutputStream(output).close();
        assertTrue(photo.exists());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // the half-written capture is deleted and nothing is previewed or uploaded
        assertFalse(photo.exists());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // Any started activity may be absent or something other than the preview; the test only
        // requires that the preview was not started.
        assertTrue(next == null || next.getComponent() == null
                || !PhotoPreviewActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_refund_photo1).getVisibility());
    }
}
