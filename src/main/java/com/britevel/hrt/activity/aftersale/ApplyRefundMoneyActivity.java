/*
 * Drives the form for a refund request on one order item. initView reads the order and goods from
 * the launching Intent, picks a refund type from the order status, fills the goods summary and
 * asks for the refund reasons. Photo evidence goes through permission checks, a camera-or-gallery
 * popup, onActivityResult and compressAndUpload; update then puts each returned file id into the
 * first free of three slots. On submit, onClick copies the form into buySRec, checks it and sends
 * it. update handles the reason, upload and commit replies, and the fields photoCount, the hasXPic
 * flags and compressImgPath carry state between these steps.
 */
package com.britevel.hrt.activity.aftersale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.ImageUtils;
import com.britevel.hrt.helper.PhotoCapturer;
import com.britevel.hrt.helper.PhotoStorage;
import com.britevel.hrt.picker.OnItemSelectedListener;
import com.britevel.hrt.picker.WheelPickerPopup;
import com.britevel.hrt.response.aftersale.CommitRefundResponse;
import com.britevel.hrt.response.aftersale.GetRefundReasonResponse;
import com.britevel.hrt.response.aftersale.UploadImageResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.ui2.RadioPopupWindow;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class ApplyRefundMoneyActivity extends HrtBaseActivity implements View.OnClickListener, OnItemSelectedListener {

    /**
     * Log tag used when the pending photo file is saved and restored.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * 申请售后 布局 标题
     */
    private TextView mTitle;

    /**
     * Goods summary views, filled once in initView from goodsInfo and the Intent extras.
     */
    private SimpleDraweeView mDvGoodsImage;
    private TextView mTvShopName;
    private TextView mTvGoodsName;
    private TextView mTvGoodsSpec;
    private TextView mTvPrice;
    private TextView mTvGoodsQuantity;
    private TextView mTvRefundType;

    /**
     * 展示退款货物的信息
     */
    private GoodsInfo goodsInfo;

    /**
     * 查询该订单信息
     */
    private String orId;

    /**
     * 店铺ID
     */
    private String shopId;
    /**
     * 店铺名字
     */
    private String shopName;
    /**
     * 退款原因
     */
    private String refundReason;
    /**
     * 评论内容
     */
    private String buyerMemo;
    /**
     * 证据ID
     */
    private String evidenceIds;
    /**
     * 最大退款金额
     */
    private double maxRefundAmount;
    /**
     * 选择退款方式布局
     */
    private RadioGroup mRgRefundType;
    /**
     * initView checks one of these from refundType; later changes go to the RefundWayCheckListener
     * registered on the group.
     */
    private RadioButton mRbRefundGoods;
    private RadioButton mRbRefundOnly;
    /**
     * 选择退款原因布局
     */
    private WheelPickerPopup rfReasonPop;

    /**
     * 输入退款金额的布局
     */
    private RelativeLayout mRlRefundPrice;
    /**
     * Shows maxRefundAmount as "(最多¥…)"; set in initView and written again on each submit that
     * passes the first checks.
     */
    private TextView mTvMaxRefound;
    private EditText mEtRefundPrice;
    /**
     * The buyer's remark, read as buyerMemo on submit; its length is watched by MaxLengthWatcher.
     */
    EditText mTvRefundRemark;
    /**
     * Holds the chosen reason; on submit its text is the reason, and the text "请选择" counts as no
     * choice.
     */
    private TextView mTvSelectReason;
    /**
     * Hint shown until a reason is picked; onSelectWhichOne hides it and shows mTvSelectReason.
     */
    private TextView mTvReasonHint;

    CharSequence remarkText;
    int remarkSelectionStart;
    int remarkSelectionEnd;

    /**
     * Three evidence slots. Each layout is shown when an upload fills it, and a tap on it removes
     * that photo.
     */
    private RelativeLayout mRlRefundPhoto1;
    private RelativeLayout mRlRefundPhoto2;
    private RelativeLayout mRlRefundPhoto3;
    /**
     * Show the compressed image that was uploaded into the matching slot.
     */
    private ImageView mIvRefundPhoto1;
    private ImageView mIvRefundPhoto2;
    private ImageView mIvRefundPhoto3;
    /**
     * 相机的使用
     */
    private final static int REQUEST_CODE_CAMERA = 0x1111;
    /**
     * The preview result returns the confirmed image path; the gallery result returns a content
     * Uri. onActivityResult tells them apart by these codes.
     */
    private final static int REQUEST_CODE_COMPRESSED = 7666;
    private final static int REQUEST_CODE_PIC = 7766;
    /**
     * Created on demand by openCamera or onRestoreInstanceState; onActivityResult reads its photo
     * file when a result arrives with REQUEST_CODE_CAMERA.
     */
    private PhotoCapturer photoCapturer;
    /**
     * Last photo file saved or restored across recreation of the activity.
     */
    private File restorePhotoFile;

    /**
     * Path of the most recent compressed image. On a successful upload, update decodes whatever
     * path is here at that moment.
     */
    private String compressImgPath;
    /**
     * 选择照片方式的弹窗
     */
    private RadioPopupWindow photoActionSheet;
    int remarkMaxLength = 100;
    /**
     * Slot flags. A successful upload fills the first slot whose flag is false, trying 1, 2, 3 in
     * order. If slot 1 is removed while 2 and 3 are filled, the next upload goes into slot 1.
     */
    private boolean hasFirstPic = false;
    private boolean hasSecondPic = false;
    private boolean hasThirdPic = false;
    /**
     * File ids returned by the upload for each slot; null once the slot is removed. Joined into
     * evidenceIds on submit.
     */
    private String evidenceId1;
    private String evidenceId2;
    private String evidenceId3;
    /**
     * Shows "(n/3张)" and is updated whenever photoCount changes.
     */
    private TextView tv_photo_count;
    /**
     * Number of filled slots. Uploads go up by one and taps on a slot go down by one; at 3, photo
     * selection is refused, and a return-and-refund submit needs at least 1.
     */
    private int photoCount = 0;
    /**
     * 商品id
     */
    private String gId;
    /**
     * 订单项id
     */
    private String oiId;
    /**
     * 货品id
     */
    private String pdtId;

    /**
     * 提交退款等信息
     */
    private Map<String, String> buySRec = new HashMap<String, String>();

    /**
     * 退款金额
     */
    private String price;
    /**
     * 是否收到货
     */
    String isReceiveGoods;
    /**
     * 退货退款为2，仅退款为1
     */
    private String refundType;
    /**
     * 运费
     */
    private String freightPrice;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 通过请求服务器来更新数据
     * 退款原因
     */
    private List<String> refundReasonData = new ArrayList<String>();

    /**
     * 0为普通商品，1为积分商品
     */
    private int purchuseType = 0;

    /**
     * Asks for the reasons that match the current isReceiveGoods and refundType, but only while
     * mManager is non-null; the reply arrives in update. Tapping the reason row calls it again, so
     * the popup can open before the fresh list arrives.
     */
    final void loadDatas() {
        if (mManager != null) {
            ApiRequests.getRefundReason(this, isReceiveGoods, refundType, this);
        }
    }

    /**
     * Only sets the layout; view lookups and data loading happen in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_refund);
    }

    /**
     * Binds the views and listeners, reads the Intent extras, picks the refund type, fills the
     * goods summary and finally requests the reasons.
     */
    @Override
    protected void initView() {
        mTitle = (TextView) findViewById(R.id.target_title);
        mTitle.setText(R.string.title_activity_apply_refund);
        // custom_this is shown and also registered below; onClick finishes the activity when it is
        // tapped.
        findViewById(R.id.custom_this).setVisibility(View.VISIBLE);
        mTvSelectReason = (TextView) findViewById(R.id.tv_addr_address);
        mTvReasonHint = (TextView) findViewById(R.id.tv_addr_phone);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsInfo_name);
        mTvGoodsSpec = (TextView) findViewById(R.id.tv_goodsInfo_spec);
        mTvPrice = (TextView) findViewById(R.id.tv_goodsInfo_price);
        mTvGoodsQuantity = (TextView) findViewById(R.id.tv_goodsInfo_quantity);
        mTvRefundType = (TextView) findViewById(R.id.tv_refund_type);
        tv_photo_count = (TextView) findViewById(R.id.tv_photo_count);
        mDvGoodsImage = (SimpleDraweeView) findViewById(R.id.iv_goodsInfo_img);
        mTvMaxRefound = (TextView) findViewById(R.id.tv_max_refound);
        mRlRefundPrice = (RelativeLayout) findViewById(R.id.rl_refund_price);
        mEtRefundPrice = (EditText) findViewById(R.id.et_refund_price);
        mTvRefundRemark = (EditText) findViewById(R.id.tv_refund_reamrk);

        mRlRefundPhoto1 = (RelativeLayout) findViewById(R.id.rl_refund_photo1);
        mRlRefundPhoto2 = (RelativeLayout) findViewById(R.id.rl_refund_photo2);
        mRlRefundPhoto3 = (RelativeLayout) findViewById(R.id.rl_refund_photo3);
        mRlRefundPhoto1.setOnClickListener(this);
        mRlRefundPhoto2.setOnClickListener(this);
        mRlRefundPhoto3.setOnClickListener(this);

        mIvRefundPhoto1 = (ImageView) findViewById(R.id.iv_refund_photo1);
        mIvRefundPhoto2 = (ImageView) findViewById(R.id.iv_refund_photo2);
        mIvRefundPhoto3 = (ImageView) findViewById(R.id.iv_refund_photo3);

        mRgRefundType = (RadioGroup) findViewById(R.id.rg_refund_type);
        mRbRefundGoods = (RadioButton) findViewById(R.id.rb_refund_goods);
        mRbRefundOnly = (RadioButton) findViewById(R.id.rb_refund_only);
        mRgRefundType.setOnCheckedChangeListener(new RefundWayCheckListener(this));

        /**
         * 设置退款金额小数点输入
         */
        mEtRefundPrice.addTextChangedListener(new DecimalLimitWatcher(this));
        //为评论设置添加 字数 监听器
        mTvRefundRemark.addTextChangedListener(new MaxLengthWatcher(this));
        findViewById(R.id.custom_this).setOnClickListener(this);
        /**
         * 提交申请
         */
        findViewById(R.id.target_submit).setOnClickListener(this);
        findViewById(R.id.rl_select_photo).setOnClickListener(this);
        findViewById(R.id.rl_select_reason).setOnClickListener(this);

        //从订单中获取商品所在店铺等信息
        if (getIntent() != null) {
            // Every extra is optional here; missing ones stay null, and submit later rejects a
            // missing shopId, shopName, oId, gId or pdtId.
            goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("go_apply_refund");
            orderStatus = getIntent().getStringExtra("orderStatus");
            orderId = getIntent().getStringExtra("oId");
            freightPrice = getIntent().getStringExtra("costfreightPrice");
            orId = getIntent().getStringExtra("orId");
            shopName = getIntent().getStringExtra("shopName");
            shopId = getIntent().getStringExtra("shopId");
            refundAgain = getIntent().getStringExtra("refundAgain");
        }

        //订单未发货时为仅退款，其余状态为退货退款
        if (!TextUtils.isEmpty(orderStatus) ) {
            if ("WAIT_SELLER_SEND_GOODS".equals(orderStatus) || "WAIT_SEND_GOODS".equals(orderStatus) ||
                    "WAIT_SELLER_PREPARE_GOODS".equals(orderStatus) || "WAIT_BUYER_TAKE_DELIVERY".equals(orderStatus)) {
                refundType = "1";
            } else {
                refundType = "2";
            }
        } else {
            if(!TextUtils.isEmpty(refundAgain)) { //再次申请
                refundType = refundAgain;
            }
        }

        //设置默认的退货退款方式 1为退款不退货,2为退货退款
        if ("1".equals(refundType)) {//仅退款
            isReceiveGoods = "0";
            mRbRefundGoods.setChecked(false);
            mRbRefundOnly.setChecked(true);
        } else { //退货退款
            isReceiveGoods = "1";
            mRbRefundGoods.setChecked(true);
            mRbRefundOnly.setChecked(false);
        }


        //显示商品信息
        if (goodsInfo != null) {
            gId = goodsInfo.getGId();
            pdtId = goodsInfo.getPdtId();
            oiId = goodsInfo.getOiId();
            purchuseType = goodsInfo.getPurchaseType();
            mTvShopName.setText(shopName);
            mTvGoodsName.setText(goodsInfo.getGName());
            mTvGoodsSpec.setText(goodsInfo.getSpecName());
            mTvGoodsQuantity.setText("x" + goodsInfo.getNum());
            goodsInfo.getSalePrice();
            String points =  goodsInfo.getPoint() + "积分";
            String salePrice = "¥" + goodsInfo.getSalePrice();
            // Points goods show the points instead of a price and hide the amount row; isPointCglg
            // then forces the submitted amount to "0.00". Any other purchase type leaves the price
            // text unset.
            if (purchuseType == 0) {// 普通商品
                isPointCglg = false;
                mTvPrice.setText(salePrice);
            } else if (1 == purchuseType) {//积分商品
                isPointCglg = true;
                mTvPrice.setText(points);
                mRlRefundPrice.setVisibility(View.GONE);
            }
            // The label is left unset if refundType is neither "1" nor "2", for example null.
            if ("2".equals(refundType)) {
                mTvRefundType.setText("退货退款");
            } else if ("1".equals(refundType)) {
                mTvRefundType.setText("仅退款");
            }

            String tradePrice = goodsInfo.getTradePrice();
            // An empty trade price gives 0.0. For example, "12.5" becomes 12.5 and is shown as
            // "(最多¥12.5)". A text that cannot be parsed throws NumberFormatException, and nothing
            // in initView catches it.
            maxRefundAmount = Double.parseDouble(TextUtils.isEmpty(tradePrice) ? "0.00" : tradePrice);
            mTvMaxRefound.setText("(最多¥" + maxRefundAmount + ")");
            if (mManager != null) {
                // The goods picture loads only while mManager is non-null.
                ApiRequests.displayImage(goodsInfo.getGPic(), mDvGoodsImage);
            }
        }
        // 退款原因--添加数据
        loadDatas();
    }

    @Override
    public void onClick(View v) {
        // Every branch runs inside this try; an exception is logged and gives no toast.
        try {
            switch (v.getId()) {
                case R.id.custom_this:
                case R.id.target_back:
                    finish();
                    break;
                case R.id.rl_select_reason:
                    // Asks for the reasons again on each tap, while the popup is built only once
                    // around the shared refundReasonData list.
                    loadDatas();
                    if (null == rfReasonPop) {
                        rfReasonPop = new WheelPickerPopup(this, refundReasonData, this);
                    }
                    rfReasonPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.rl_select_photo:
                    // Three is the limit because there are only three evidence slots.
                    if (photoCount == 3) {
                        ToastUtils.showToastTextIfContext(this, "最多可上传三张图片！");
                    } else {
                        //判断是否拥有的权限，如果有，点击选择图片按钮

                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Both branches request the permission the same way, whether or
                                // not a rationale should be shown.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                                } else {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                                }
                            } else {
                                showPermissionTip("请先开启手机存储权限!");
                            }
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10002);
                                } else {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10002);
                                }
                            } else {
                                showPermissionTip("请先开启手机存储权限!");
                            }
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10000);
                                } else {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10000);
                                }
                            } else {
                                showPermissionTip("请先开启照相机权限!");
                            }
                        } else {
                            // The action sheet is built once, with the take-photo and
                            // pick-from-gallery buttons wired to their listener classes.
                            // clearSelection resets it before each showing.
                            if (null == photoActionSheet) {
                                photoActionSheet = new RadioPopupWindow(this);
                                photoActionSheet.setButtons(getString(R.string.action_photo),
                                        new ApplyRefundMoneyClickListener(this),
                                        getString(R.string.action_pick),
                                        new ApplyRefundMoneyActionListener(this));
                            }
                            photoActionSheet.clearSelection();
                            photoActionSheet.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    break;
                case R.id.rl_refund_photo1:
                    // Removing a photo hides the slot and clears its flag and id, so the next
                    // upload can refill it. The bitmap stays in the hidden ImageView until it is
                    // replaced.
                    mRlRefundPhoto1.setVisibility(View.GONE);
                    hasFirstPic = false;
                    evidenceId1 = null;
                    photoCount--;
                    tv_photo_count.setText("(" + photoCount + "/3张)");
                    break;

                case R.id.rl_refund_photo2:
                    mRlRefundPhoto2.setVisibility(View.GONE);
                    hasSecondPic = false;
                    evidenceId2 = null;
                    photoCount--;
                    tv_photo_count.setText("(" + photoCount + "/3张)");
                    break;
                case R.id.rl_refund_photo3:
                    mRlRefundPhoto3.setVisibility(View.GONE);
                    hasThirdPic = false;
                    evidenceId3 = null;
                    photoCount--;
                    tv_photo_count.setText("(" + photoCount + "/3张)");
                    break;
                case R.id.target_submit:
                    // Submit: read the form, build the evidence list, fill buySRec, then check the
                    // fields in order before sending.
                    refundReason = mTvSelectReason.getText().toString();
                    buyerMemo = mTvRefundRemark.getText().toString();
                    price = mEtRefundPrice.getText().toString();
                    // Points goods always submit an amount of "0.00", whatever the hidden field
                    // holds.
                    if(isPointCglg) {
                        price = "0.00";
                    }
                    // Each non-empty id is followed by a comma, in slot order. For example, ids
                    // "a" and "c" with slot 2 empty give "a,c,", and no photos give "".
                    StringBuffer bufferedString = new StringBuffer();
                    if (!TextUtils.isEmpty(evidenceId1)) {
                        bufferedString.append(evidenceId1);
                        bufferedString.append(",");
                    }
                    if (!TextUtils.isEmpty(evidenceId2)) {
                        bufferedString.append(evidenceId2);
                        bufferedString.append(",");
                    }
                    if (!TextUtils.isEmpty(evidenceId3)) {
                        bufferedString.append(evidenceId3);
                        bufferedString.append(",");
                    }
                    if(TextUtils.isEmpty(bufferedString.toString())) {
                        evidenceIds = "";
                    } else {
                        evidenceIds = bufferedString.toString();
                    }

                    // buySRec is filled before the checks, so a rejected submit still overwrites
                    // the map.
                    buySRec.put("evidenceId", evidenceIds);
                    buySRec.put("gId", gId);
                    buySRec.put("pdtId", pdtId);
                    buySRec.put("isReceiveGoods", isReceiveGoods);
                    buySRec.put("orBuyerMemo", buyerMemo);
                    buySRec.put("orMoney", price);
                    buySRec.put("orReason", refundReason);
                    buySRec.put("orRefundType", refundType);
                    buySRec.put("orderId", orderId);
                    buySRec.put("orId", orId);
                    buySRec.put("shopId", shopId);
                    buySRec.put("oiId", oiId);
                    // The checks run in this order: reason, amount present, amount not above the
                    // maximum, order data complete, evidence for return-and-refund. Only the first
                    // failure is shown.
                    if (TextUtils.isEmpty(refundReason) || "请选择".equals(refundReason)) {
                        ToastUtils.showToastTextIfContext(this, "请选择售后原因！");
                    } else if (TextUtils.isEmpty(price)) {
                        ToastUtils.showToastTextIfContext(this, "请输入退款金额！");
                    } else {
                        // Writes the maximum label again, in case it was changed.
                        mTvMaxRefound.setText("(最多¥" + maxRefundAmount + ")");
                        // Text that cannot be parsed throws NumberFormatException here; the outer
                        // catch logs it. An amount equal to the maximum, such as 12.5 against
                        // 12.5, passes.
                        double mprice = Double.parseDouble(TextUtils.isEmpty(price) ? "0.00" : price);
                        if (mprice > maxRefundAmount) {
                            ToastUtils.showToastTextIfContext(this, "退款金额不能超过" + maxRefundAmount + "元");
                        } else if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopName) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(gId) ||
                                TextUtils.isEmpty(pdtId)) {
                            ToastUtils.showToastTextIfContext(this, "订单信息不完整，请返回重试");
                        } else {
                            //退货退款必须上传凭证
                            if ("2".equals(refundType)) {
                                if (photoCount == 0) {
                                    ToastUtils.showToastTextIfContext(this, "请上传凭证");
                                    return;
                                }
                            }
                            // The commit result comes back in update as a CommitRefundResponse.
                            if (mManager != null) {
                                ApiRequests.commitRefund(this, buySRec, this);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("ApplyRefundMoney onClick", e.getMessage());
        }
    }

    /**
     * 使用相机拍摄
     */
    final void openCamera() {
        if (null == photoCapturer) {
            photoCapturer = new PhotoCapturer(this, PhotoStorage.getInstance());
        }
        photoCapturer.takePhoto();
    }


    /**
     * Compresses the image at dec and stores the new path in compressImgPath, which update reads
     * once the upload succeeds. It then uploads the compressed file under its own file name. Any
     * exception from these steps shows the upload failure toast.
     */
    private void compressAndUpload(String dec) {
        try {
            compressImgPath = ImageUtils.compressImage(dec);
            Logger.debugWithTag("compressImgPath:>>>>", compressImgPath);
            String fileName = ImageUtils.getFileName(compressImgPath);
            /**
             * 上传图片
             */
            ApiRequests.uploadImage(this, compressImgPath, fileName, this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCloseToastText(this, "图片上传失败！");
        }

    }

    /**
     * 打开应用的系统设置详情页
     */
    static void openAppDetailsSettings(ApplyRefundMoneyActivity activity, String packageName) {
        // From GINGERBREAD on, this opens the app-details settings screen through a "package:"
        // Uri. Older releases, FROYO and below, open the settings class directly and pass the
        // package name as an extra. The two branches cover every API level. FLAG_ACTIVITY_NEW_TASK
        // is added before starting.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        activity.startActivity(intent);
    }

    /**
     * Shows a dialog the user cannot cancel; the confirm action is handled by
     * ApplyRefundMoneyDialogListener.
     */
    private void showPermissionTip(String tipText) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog_style);
        confirmDialog.setContentText(tipText);
        confirmDialog.setConfirmCallback(new ApplyRefundMoneyDialogListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * 从相册选择图片
     */
    static void pickImageFromGallery(ApplyRefundMoneyActivity activity) {
        // Opens a picker for external images; the chosen Uri comes back in onActivityResult as
        // REQUEST_CODE_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this,"已获得存储权限，请重试");
            } else {
                ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this, "不允许存储写权限，无法上传凭证");
            }
        } else if (requestCode == 10002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this,"已获得存储权限，请重试");
            } else {
                ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this, "不允许存储读权限，无法上传凭证");
            }
        } else if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this, "不允许相机权限，无法拍照");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result reads the file from photoCapturer. On OK the file goes to
        // PhotoPreviewActivity, whose reply comes back as REQUEST_CODE_COMPRESSED. On any other
        // result an existing file is deleted.
        if (requestCode == REQUEST_CODE_CAMERA) {
            File photo = photoCapturer.getPhotoFile();
            if (null != photo) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(this, PhotoPreviewActivity.class);
                    if (null != photo) {
                        // 图片文件路径
                        intent.putExtra("extra_photo", photo);
                    }
                    startActivityForResult(intent, REQUEST_CODE_COMPRESSED);
                } else if (photo.exists()) {
                    // 取消拍照，删除图片
                    photo.delete();
                }
            }
        } else if (requestCode == REQUEST_CODE_COMPRESSED) {
            // The preview screen returns the confirmed image under "path", which is then
            // compressed and uploaded.
            if (resultCode == Activity.RESULT_OK) {
                //上传确认后的图片
                String path = data.getStringExtra("path");
                compressAndUpload(path);
                Logger.debugWithTag("success ", path);
            }
        } else if (requestCode == REQUEST_CODE_PIC && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = ImageUtils.getPathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                compressAndUpload(path);
            } else {
                ToastUtils.showToastTextIfContext(this, "图片没找到");
            }
        }
    }

    /**
     * True for points goods, set in initView; on submit it replaces the entered amount with
     * "0.00".
     */
    private boolean isPointCglg = false;

    /**
     * The "refundAgain" extra. When non-empty it marks a repeat application: it gives refundType
     * when orderStatus is empty, and on success an extra event is posted.
     */
    private String refundAgain;

    @Override
    public void update(Observable2 observable, BaseResponse2 response2) {
        super.update(observable, response2);
        if (response2 != null) {
            if (response2 instanceof CommitRefundResponse) {
                CommitRefundResponse commitRefundResponse = (CommitRefundResponse) response2;
                // A successful submit always posts EVENT_APPLY_REFUND_SUCC. A repeat application also posts
                // EVENT_APPLY_REFUND_AGAIN_SUCC. The activity then closes.
                if (commitRefundResponse != null && commitRefundResponse.isSuccess()) {//成功
                    ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this, "您的售后申请已提交");
                    //申请退货退款后需要刷新订单列表
                    EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_APPLY_REFUND_SUCC));
                    //再次申请时还需要刷新退货退款列表
                    if(!TextUtils.isEmpty(refundAgain)){
                        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_APPLY_REFUND_AGAIN_SUCC));
                    }
                    finish();
                } else { //失败
                    //返回的错误信息
                    ToastUtils.showCloseToastText(ApplyRefundMoneyActivity.this, commitRefundResponse.getMsg());
                }
            }
            else if (response2 instanceof GetRefundReasonResponse) {
                GetRefundReasonResponse mReasonResponse = (GetRefundReasonResponse) response2;
                if (!mReasonResponse.isSuccess()) {//失败
                    ToastUtils.showToastTextIfContext(ApplyRefundMoneyActivity.this, mReasonResponse.getMsg());
                } else {//成功
                    // A missing or empty reason list leaves the previous reasons in place.
                    if (mReasonResponse.getData() == null || mReasonResponse.getData().getReasonList().size() <= 0) {
                        return;
                    }
                    // The list is cleared and refilled in place, so the popup keeps the same
                    // instance; null entries are skipped.
                    if (refundReasonData.size() > 0) {
                        refundReasonData.clear();
                    }
                    for (int i = 0; i < mReasonResponse.getData().getReasonList().size(); i++) {
                        if (mReasonResponse.getData().getReasonList().get(i) != null) {
                            refundReasonData.add(mReasonResponse.getData().getReasonList().get(i).getOrtName());
                        }
                    }
                }
            }
            else if (response2 instanceof UploadImageResponse) {
                UploadImageResponse uploadImageResponse = (UploadImageResponse) response2;
                if (uploadImageResponse != null) {
                    // An upload counts as done only with state "SUCCESS" and a non-empty file id.
                    if ("SUCCESS".equals(uploadImageResponse.getState()) && !TextUtils.isEmpty(uploadImageResponse.getFileId())) {
                        //压缩后的图片路径
                        String imgPath = compressImgPath;
                        String evidenceid = uploadImageResponse.getFileId();
                        // The photo goes into the first empty slot, in order 1, 2, 3, and
                        // decodeFile reads the compressed image at full size.
                        if (!hasFirstPic) {
                            mRlRefundPhoto1.setVisibility(View.VISIBLE);
                            Bitmap bp = BitmapFactory.decodeFile(imgPath);
                            mIvRefundPhoto1.setImageBitmap(bp);
                            evidenceId1 = evidenceid;
                            hasFirstPic = true;
                            photoCount++;
                            tv_photo_count.setText("(" + photoCount + "/3张)");
                        } else if (!hasSecondPic) {
                            mRlRefundPhoto2.setVisibility(View.VISIBLE);
                            Bitmap bp = BitmapFactory.decodeFile(imgPath);
                            mIvRefundPhoto2.setImageBitmap(bp);

                            evidenceId2 = evidenceid;

                            hasSecondPic = true;
                            photoCount++;
                            tv_photo_count.setText("(" + photoCount + "/3张)");
                        } else if (!hasThirdPic) {
                            mRlRefundPhoto3.setVisibility(View.VISIBLE);
                            Bitmap bp = BitmapFactory.decodeFile(imgPath);
                            mIvRefundPhoto3.setImageBitmap(bp);

                            evidenceId3 = evidenceid;

                            hasThirdPic = true;
                            photoCount++;
                            tv_photo_count.setText("(" + photoCount + "/3张)");
                        }

                        ToastUtils.showToastTextIfContext(this, "图片上传成功！");
                    } else {
                        ToastUtils.showCloseToastText(this, "图片上传失败！");
                    }
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(this, getString(R.string.toast_error));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != photoCapturer) {
            restorePhotoFile = photoCapturer.getPhotoFile();
            Logger.infoWithTag(tag, "onSaveInstanceState , mRestorePhotoFile: " + restorePhotoFile);
            if (restorePhotoFile != null) {
                outState.putSerializable("extra_restore_photo", restorePhotoFile);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved file is restored into photoCapturer, which is created here when missing.
        File savedFile = (File) savedInstanceState.getSerializable("extra_restore_photo");
        if (null == photoCapturer && savedFile != null) {
            photoCapturer = new PhotoCapturer(this, PhotoStorage.getInstance());
        }
        if (null != photoCapturer) {
            restorePhotoFile = savedFile;
            Logger.infoWithTag(tag, "onRestoreInstanceState , mRestorePhotoFile: " + restorePhotoFile);
            photoCapturer.setPhotoFile(restorePhotoFile);
        }
    }

    /**
     * 选择问题
     */
    @Override
    public void onSelectWhichOne(String what) {
        mTvReasonHint.setVisibility(View.GONE);
        mTvSelectReason.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(what)) {
            mTvSelectReason.setText("请选择");
        } else {
            mTvSelectReason.setText(what);
        }
    }
}
