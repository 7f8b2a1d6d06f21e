/*
 * Shows one product's detail page inside its host activity and drives the network calls behind it.
 * onCreate reads the product id and purchase type from the arguments and requests the product
 * detail, and update branches on the class of each response it receives. The detail reply fills
 * the image wheel, name, price, shop and sale-state views and sets shopId, which the later spec,
 * store and location-driven store requests all read, so those requests carry a real shop only
 * after that reply. A spec reply rebuilds standardList, specMap and skusInfo and opens a
 * SkuSelectDialog over them, a store reply fills the nearest-store panel, and a limited-quantity
 * reply hands the chosen quantity and SKU to purchaseListener.
 */
package com.britevel.hrt.fragment.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.activity.product.SpecSelectedCallback;
import com.britevel.hrt.activity.product.StoreActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.LimitedProductInfo;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.ProductSpecItem;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.ProductStandardItem;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.hrt.response.product.GetProductStandardResponse;
import com.britevel.hrt.response.product.LimitedProductResponse;
import com.britevel.hrt.response.product.StoreResponse;
import com.britevel.hrt.sku.SelectionCallback;
import com.britevel.hrt.sku.SkuSelectDialog;
import com.britevel.hrt.ui.HrtProductName;
import com.britevel.hrt.ui.product.ImageWheelView;
import com.britevel.hrt.ui.product.snapscrollview.DragScrollView;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.location.LocationCallback;
import com.britevel.sdk.location.LocationInfo;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProductDetailFragment extends HrtBaseFragment implements View.OnClickListener, ImageWheelView.OnWheelClickListener, LocationCallback<Result> {
    /**
     * Shop id parsed from the detail reply; it stays 0 until then and is sent as a decimal string,
     * such as "0", with the spec and store requests.
     */
    int shopId;
    /**
     * Set from the type argument of requestStandard and passed to purchaseListener when a
     * limited-quantity reply allows the purchase.
     */
    int selectedIndex;
    /**
     * Chosen quantity, 1 by default; copied into skusInfo whenever a spec reply rebuilds it and
     * passed to purchaseListener.
     */
    public int selectNum;
    /**
     * Coordinates kept as strings; they are both empty when no position is known, and are sent
     * with every store request and to StoreActivity.
     */
    private String longitude, latitude;
    String productId;
    String isMutiSpec;
    public int purchaseType;
    /**
     * Shop contact number from the detail reply; when it is empty, tapping the contact entry shows
     * a toast instead of dialing.
     */
    private String kefuPhone;
    Context context;
    private String goodsDesc;
    /**
     * Inflated once and kept, so repeated onCreateView calls return the same view and the cached
     * child views below stay valid.
     */
    DragScrollView rootView;
    /**
     * Replaced by a new empty map on each spec reply and handed to the SkuSelectDialog, which
     * works on the same map instance that updateSpecLayout later reads.
     */
    HashMap<String, StandardValueBean> specMap;
    // UI
    private ImageWheelView imageWheel;
    private ImageView overseasIcon;
    private TextView cartView;
    private HrtProductName productNameView;
    private TextView priceView;
    private TextView tagView;
    private TextView originalPriceView;
    private TextView saleNumView;
    private TextView countdownView;
    private RelativeLayout specLayout;
    private SimpleDraweeView shopLogoView;
    private TextView shopNameView;
    private TextView shopDescView;
    /**
     * Built in the same order as the wheel entries, so the wheel position passed to
     * LookPicActivity points at the matching photo.
     */
    private ArrayList<PhotoBean> photoList = new ArrayList<>();
    /**
     * One entry per spec group, cleared and refilled on every spec reply before it is given to the
     * dialog.
     */
    private List<ProductStandardBean> standardList = new ArrayList<>();

    /**
     * Null until a successful detail reply with data arrives; the spec branch of update also
     * writes the chosen product id into it.
     */
    GetProductDetailResponse.DataBean productData;
    GetProductStandardResponse standardResponse;
    SkuSelectDialog specDialog;
    SpecSelectedCallback purchaseListener;

    /**
     * Set true when a spec reply has no spec groups; nothing here sets it back, so later spec
     * replies in this fragment keep it true.
     */
    boolean noSpec = false;
    /**
     * Given to every SkuSelectDialog this fragment creates.
     */
    private SelectionCallback specCallback = new SkuSelectListener(this);
    /**
     * Rebuilt from the first product entry of a spec reply; the limited-quantity branch reads its
     * product id, so it must be set before that reply arrives.
     */
    SkusInfoBean skusInfo;
    public LimitedProductInfo limitedInfo;

    /**
     * Stores the arguments under the same keys onCreate reads back, so the two key strings must
     * stay identical.
     */
    public static ProductDetailFragment newInstance(String productId, int purchaseType) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putInt("go_product_purcharse_type", purchaseType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts with the first spec index and a quantity of one before any reply has arrived.
     */
    public ProductDetailFragment() {
        selectedIndex = 0;
        // 初始化默认选择数量
        selectNum = 1;
    }

    /**
     * Removes dashes and then trims, so "010-1234 " becomes "0101234"; an empty result does
     * nothing.
     */
    private void callPhone(String phoneNum) {
        phoneNum = phoneNum.replace("-", "").trim();
        if (!StringUtils.isEmpty(phoneNum)) {
            // With the call permission already granted, ACTION_CALL dials at once without showing
            // the dialer.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
            } else {
                // On API 23 and later the permission is requested with request code 111, and the
                // call is not repeated here once it is granted; on older versions this branch does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 111);
                }
            }
        }
    }

    /**
     * Writes a non-zero purchaseType into productData before returning it, so callers see the
     * purchase mode the page was opened with rather than the one in the reply.
     */
    public final GetProductDetailResponse.DataBean getProductData() {
        if (purchaseType != 0) {
            productData.purcharseType = purchaseType;
        }
        return productData;
    }

    public final void setPurchaseListener(SpecSelectedCallback purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * 规格栏：把当前选中的规格值（specMap，与规格弹窗共用）写成"已选:值1,值2"，没有选中时不变。
     */
    final void updateSpecLayout() {
        // Leaves the label unchanged when the view is not built or nothing is selected; this also
        // guarantees at least one value was appended before the trailing comma is removed.
        if (rootView == null || specMap == null || specMap.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder("已选:");
        for (StandardValueBean valueBean : specMap.values()) {
            sb.append(valueBean.value).append(",");
        }
        // Drops the final comma, so values "红" and "L" give "已选:红,L"; their order follows HashMap
        // iteration, not the spec group order.
        sb.deleteCharAt(sb.length() - 1);
        ((TextView) rootView.findViewById(R.id.product_detail_chooseType_details2)).setText(sb.toString());
    }

    /**
     * When no location is available the coordinates are cleared and the store list is still
     * requested, just without a position.
     */
    @Override
    public final void onFailure(String exception, String msg) {
        latitude = "";
        longitude = "";
        ApiRequests.getStore(context, shopId + "", latitude, longitude, this);
    }

    /**
     * The type argument is remembered in selectedIndex; the reply comes back to update, whose spec
     * branch builds and shows the selection dialog.
     */
    public final void requestStandard(String productId, int type) {
        selectedIndex = type;
        ApiRequests.getProductStandard(context, shopId + "", productId, this);

    }

    @Override
    public final void onClick(View v) {
        // Each case logs a click event keyed by the product id before or after acting, except the
        // store entrance.
        switch (v.getId()) {
            case R.id.select_spec_layout:
                AppNavigator.logEventWithDesc("click", "good_" + productId, "spec");
                // Tapping the spec row always requests specs with type 0.
                requestStandard(productId, 0);
                break;
            case R.id.product_detail_service_entrance_kefu_view:
                if (!StringUtils.isEmpty(kefuPhone)) {
                    AppNavigator.makeCall(kefuPhone, getActivity());
                    AppNavigator.logEventWithDesc("click", "good_" + productId, "phone");
                } else {
                    ToastUtils.showToastTextIfContext(context, "暂无客服电话");
                }
                break;
            case R.id.product_detail_service_entrance_shop_view:
                // Opens the shop page for shopId, which is 0 if the detail reply has not set it
                // yet.
                AppNavigator.openShopMain(context, String.valueOf(shopId));
                AppNavigator.logEventWithDesc("click", "good_" + productId, "shopMain_" + shopId);
                break;
            case R.id.product_detail_store_entrance_view:
                // The store list screen gets the shop id and the same coordinate strings used for
                // the store request, which may be empty.
                final Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtra("SHOP_ID", shopId);
                intent.putExtra("LONGITUDE", longitude);
                intent.putExtra("LATITUDE", latitude);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the Bundle written by newInstance; the purchase type defaults to 0
        // when absent.
        productId = getArguments().getString("productId");
        this.purchaseType = getArguments().getInt("go_product_purcharse_type", 0);
        // The host activity is kept as context before the request so that later toasts and
        // requests can use it.
        context = getActivity();
        // The detail request is sent only when the inherited activity field and the host context
        // are both set.
        if (activity != null && context != null) {
            ApiRequests.getProductDetail(context, productId, this);
        }
        // Cached coordinates are read here; if either is empty both are reset to empty strings, so
        // the pair is always sent together.
        this.latitude = LocationStore.get("Latitude");
        this.longitude = LocationStore.get("Longitude");
        if (TextUtils.isEmpty(this.latitude) || TextUtils.isEmpty(this.longitude)) {
            this.latitude = "";
            this.longitude = "";
        }
        this.limitedInfo = new LimitedProductInfo();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and listeners set only on the first inflation; later calls reuse
        // them.
        if (rootView == null) {
            rootView = (DragScrollView) inflater.inflate(R.layout.fragment_product_detail, container, false);

            imageWheel = (ImageWheelView) rootView.findViewById(R.id.iwv_product_detail_wheel);

            LinearLayout.LayoutParams iwvParams = (LinearLayout.LayoutParams) imageWheel.getLayoutParams();
            // The wheel height is computed from the host context instead of being fixed by the
            // layout.
            iwvParams.height = AppNavigator.getColumnWidth(context, 1020);
            imageWheel.setLayoutParams(iwvParams);
            imageWheel.setOnWheelClickListener(this);

            overseasIcon = (ImageView) rootView.findViewById(R.id.overseas_tag);
            productNameView = (HrtProductName) rootView.findViewById(R.id.product_detail_name);
            countdownView = (TextView) rootView.findViewById(R.id.tv_countdown_product_detail);
            priceView = (TextView) rootView.findViewById(R.id.product_detail_price_view);
            tagView = (TextView) rootView.findViewById(R.id.select_spec_tqg_img);
            // 抢购
            originalPriceView = (TextView) rootView.findViewById(R.id.select_spec_original_price);
            saleNumView = (TextView) rootView.findViewById(R.id.product_detail_sale_count);
            specLayout = (RelativeLayout) rootView.findViewById(R.id.select_spec_layout);
            specLayout.setOnClickListener(this);
            cartView = (TextView) rootView.findViewById(R.id.shopping_cart_tv);
            shopLogoView = (SimpleDraweeView) rootView.findViewById(R.id.product_detail_service_entrance_shop_logo);
            shopNameView = (TextView) rootView.findViewById(R.id.product_detail_service_entrance_shop_name);
            shopDescView = (TextView) rootView.findViewById(R.id.product_detail_service_entrance_shop_desc);

            // The contact entry is forced visible and, like the shop and store entries, routed to
            // onClick.
            rootView.findViewById(R.id.product_detail_service_entrance_kefu_view).setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.product_detail_service_entrance_kefu_view).setOnClickListener(this);
            rootView.findViewById(R.id.product_detail_service_entrance_shop_view).setOnClickListener(this);

            // 卖家信息页
            rootView.findViewById(R.id.product_detail_store_entrance_view).setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * Location success turns the numeric coordinates into strings and requests the store list;
     * shopId is still 0 if this runs before the detail reply.
     */
    @Override
    public final void onSuccess(final Result result) {
        // Assumes the result carries a LocationInfo; any other data type makes this cast throw.
        LocationInfo data = (LocationInfo) result.getData();
        longitude = data.getLongitude() + "";
        latitude = data.getLatitude() + "";
        ApiRequests.getStore(context, shopId + "", latitude, longitude, this);
    }

    /**
     * Opens the full-screen viewer at the tapped position with the whole photo list.
     */
    @Override
    public final void onWheelClick(int pos, ImageWheelView.WheelInfo info) {
        final Intent toLookPicIntent = new Intent(context, LookPicActivity.class);
        toLookPicIntent.putExtra("image_list", photoList);
        toLookPicIntent.putExtra("current_img_position", pos);
        context.startActivity(toLookPicIntent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void update(Observable2 observable, BaseResponse2 response) {
        // The base class handles the response first; a null response means the request failed and
        // only the network error toast is shown.
        super.update(observable, response);
        if (response == null) {
            ToastUtils.showToastTextIfContext(context, getString(R.string.net_error_prompt));
        } else if (response instanceof GetProductDetailResponse) {
            GetProductDetailResponse detailResponse = (GetProductDetailResponse) response;
            if (detailResponse.isSuccess()) {
                productData = detailResponse.getData();
                if (productData != null) {
                    // The wheel is cleared before new images are added, while photoList is only
                    // appended to.
                    imageWheel.clear();
                    List<String> imgUrlList = productData.getImgUrlList();
                    if (imgUrlList != null && !imgUrlList.isEmpty()) {
                        String imgUrl;
                        for (int i = 0; i < imgUrlList.size(); i++) {
                            imgUrl = imgUrlList.get(i);
                            imageWheel.addWheel(new ImageWheelView.WheelInfo(imgUrl));
                            final PhotoBean photo = new PhotoBean();
                            photo.sourcePath = imgUrl;
                            photo.isNetResource = true;
                            photoList.add(photo);
                        }
                    }
                    // Both branches read the same description; only the visibility of the overseas
                    // icon depends on the flag being "1".
                    if (productData.getIsOverseas().equals("1")) {
                        goodsDesc = productData.getGoodsDesc();
                        overseasIcon.setVisibility(View.VISIBLE);
                    } else {
                        goodsDesc = productData.getGoodsDesc();
                        overseasIcon.setVisibility(View.GONE);
                    }
                    this.isMutiSpec = productData.getIsMutiSpec();
                    String ifseckilling = productData.getIsRushBuy();
                    // The rush-buy countdown row is shown only when the flag is exactly "1".
                    if (TextUtils.isEmpty(ifseckilling) || !ifseckilling.equals("1")) {
                        rootView.findViewById(R.id.product_rl_tv_count).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.product_rl_tv_count).setVisibility(View.VISIBLE);
                        countdownView.setText(productData.getTimeCountdown());
                    }
                    SpannableStringBuilder spec = new SpannableStringBuilder();
                    // Self-delivery option 1 shows the tag icon and swaps the host activity's
                    // bottom bar for the alternative buy view; these views belong to the activity
                    // layout, not this fragment.
                    if (productData.getSelfDeliveryOpt() == 1) {
                        overseasIcon.setVisibility(View.VISIBLE);
                        getActivity().findViewById(R.id.product_detail_buy_disable_diliver).setVisibility(View.VISIBLE);
                        getActivity().findViewById(R.id.bottom_loyout).setVisibility(View.GONE);
                    }

                    spec.append(goodsDesc);
                    // Maps purchaseType to the name flag: 0 is cash, 1 is points, and any other
                    // value keeps the cash default.
                    String type = PaymentType.CASH.value;
                    if (this.purchaseType == 0) {
                        type = PaymentType.CASH.value;
                    } else if (this.purchaseType == 1) {
                        type = PaymentType.POINT.value;
                    }
                    productNameView.setFlagName(productData.spMultiplePoint, goodsDesc, type);

                    // The condition holds exactly when purchaseType is 0: cash price first, then
                    // points, otherwise the price is hidden; for example salePrice "0" and score
                    // "200" give "200积分".
                    if ((productData.purcharseType == 0 && purchaseType == 0) || purchaseType == 0) {
                        String salePrice = productData.getSalePrice();
                        // A price string that is not a number makes parseDouble throw
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(salePrice) && Double.parseDouble(salePrice) > 0) {
                            priceView.setText("￥" + salePrice);
                        } else {
                            String score = productData.getScore();
                            if (!TextUtils.isEmpty(score) && Double.parseDouble(score) > 0) {
                                priceView.setText(score + "积分");
                            } else {
                                priceView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        String score = productData.getScore();
                        // Points are preferred here, and purchaseType 1 shows the score text even
                        // when it is not positive, so score "0" gives "0积分".
                        if ((!TextUtils.isEmpty(score) && Double.parseDouble(score) > 0) || purchaseType == 1) {
                            priceView.setText(score + "积分");
                        } else {
                            String salePrice = productData.getSalePrice();
                            if (!TextUtils.isEmpty(salePrice) && Double.parseDouble(salePrice) > 0) {
                                priceView.setText("￥" + salePrice);
                            } else {
                                priceView.setVisibility(View.GONE);
                            }
                        }
                    }

                    String orignalPrice = productData.getOrignalPrice();
                    // A non-empty original price is drawn struck through; an empty one hides its
                    // whole row.
                    if (!TextUtils.isEmpty(orignalPrice)) {
                        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPriceView.setText(String.format(getString(R.string.product_detail_original_price_fmt), orignalPrice));
                    } else {
                        rootView.findViewById(R.id.select_spec_original_price_layout).setVisibility(View.GONE);
                    }
                    saleNumView.setText(String.format(getString(R.string.product_detail_sale_count_fmt), productData.getSaleNum()));

                    // shopId changes only when the reply carries a shop with an id, and parseInt
                    // throws on an id that is not a decimal integer.
                    if (!(productData.getShopInfo() == null || productData.getShopInfo().getShopId() == null)) {
                        this.shopId = Integer.parseInt(productData.getShopInfo().getShopId());
                    }

                    if (!StringUtils.isEmpty(productData.getShopInfo().getShopLogoUrl())) {
                        ApiRequests.displayImage(productData.getShopInfo().getShopLogoUrl(), shopLogoView);
                    }
                    shopNameView.setText(productData.getShopInfo().getShopName());
                    shopDescView.setText(productData.getShopInfo().getShopDesc());

                    kefuPhone = productData.getShopInfo().getKefuMobile();

                    // Sale status "2" shows the status bar, greys the buy button with a fixed
                    // colour and turns off clicks on the cart, scene, menu and related host views.
                    String saleStatus = productData.getIsOnSale();
                    if (!TextUtils.isEmpty(saleStatus) && saleStatus.contentEquals("2")) {
                        getActivity().findViewById(R.id.bottom_status_layout).setVisibility(View.VISIBLE);
                        View buyNow = getActivity().findViewById(R.id.product_detail_buy_disable_diliver);
                        buyNow.setClickable(false);
                        buyNow.setBackgroundColor(Color.parseColor("#BABABA"));
                        getActivity().findViewById(R.id.product_detail_add_cart_view).setClickable(false);
                        getActivity().findViewById(R.id.product_detail_to_cart_view).setClickable(false);
                        getActivity().findViewById(R.id.product_detail_scene_view).setClickable(false);
                        getActivity().findViewById(R.id.product_detail_lamu).setClickable(false);
                        getActivity().findViewById(R.id.product_detail_menu).setClickable(false);
                        getActivity().findViewById(R.id.product_detail_buy_disable).setVisibility(View.VISIBLE);
                    }

                    // A flag of 0 hides the store entrance; any other value requests the store
                    // list with the shopId just parsed and the coordinates read in onCreate.
                    if (productData.getIsUsingStorelist() == 0) {
                        rootView.findViewById(R.id.product_detail_store_entrance_default_view).setVisibility(View.GONE);
                    } else {
                        ApiRequests.getStore(context, shopId + "", latitude, longitude, this);
                        rootView.findViewById(R.id.product_detail_store_entrance_default_view).setVisibility(View.VISIBLE);
                    }

                    // Virtual products get the same bottom-bar swap as self-delivery products.
                    if (productData.getIsVirtual() == 1) {
                        getActivity().findViewById(R.id.product_detail_buy_disable_diliver).setVisibility(View.VISIBLE);
                        getActivity().findViewById(R.id.bottom_loyout).setVisibility(View.GONE);
                    }

                    //营销
                    if (productData.promotionList != null && !productData.promotionList.isEmpty()) {
                        // Only the first promotion with rule type "odf" is shown; the loop stops
                        // there, so later matches are ignored.
                        for (GetProductDetailResponse.PromotionInfo promotionInfo : productData.promotionList) {
                            if (promotionInfo.ruleType.contentEquals("odf")) {
                                rootView.findViewById(R.id.tv_odf_product_detail).setVisibility(View.VISIBLE);
                                TextView odf = (TextView) rootView.findViewById(R.id.odf_text_product_detail);
                                odf.setText(promotionInfo.ruleName);
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtils.showToastTextIfContext(context, "数据解析失败");
                }
            } else {
                ToastUtils.showToastTextIfContext(context, detailResponse.getMsg());
            }
        } else if (response instanceof GetProductStandardResponse) {
            Logger.debugHrtLog("GetProductStandardResponse back!");
            // Kept in a field so the response stays reachable after this branch returns.
            standardResponse = (GetProductStandardResponse) response;
            if (standardResponse.isSuccess()) {
                // A new map rather than a cleared one, so a dialog built from an earlier reply
                // keeps its own selections.
                standardList.clear();
                specMap = new HashMap<>();
                // 商品规格
                for (ProductSpecItem item : standardResponse.data.goodsSpecList) {
                    ProductStandardBean standard = new ProductStandardBean();
                    standard.sku_name = item.gsName;
                    standard.skuValueList = new ArrayList<>();
                    if (item.specDetail != null && !item.specDetail.isEmpty()) {
                        for (ProductSpecItem.SpecDetailInfo detailInfo : item.specDetail) {
                            StandardValueBean valueBean = new StandardValueBean();
                            valueBean.key = detailInfo.gsdId + "";
                            valueBean.value = detailInfo.value;
                            valueBean.goodsID = detailInfo.goodsID;
                            valueBean.gsdId = detailInfo.gsdId;
                            valueBean.gsId = detailInfo.gsId;
                            valueBean.isDisable = false;
                            standard.skuValueList.add(valueBean);
                        }
                    }
                    standardList.add(standard);
                }
                // With no spec groups a single "规格" group with one "默认" value is added, keyed by
                // the first product's id; this needs productList to have at least one entry.
                if (standardResponse.data.goodsSpecList.isEmpty()) {// 无规格
                    ProductStandardBean standard = new ProductStandardBean();
                    standard.sku_name = "规格";

                    StandardValueBean valueBean = new StandardValueBean();
                    valueBean.key = standardResponse.data.productList.get(0).productID;
                    valueBean.value = "默认";

                    List<StandardValueBean> valueBeans = new ArrayList<>();
                    valueBeans.add(valueBean);
                    standard.skuValueList = valueBeans;
                    standardList.add(standard);
                    noSpec = true;
                }
                // selectedIndex is saved here and written back after the SKU block, so that block
                // leaves the caller's index in place.
                int refreshIndex = selectedIndex;

                // skusInfo is rebuilt only when the reply lists products; otherwise the previous
                // one, possibly null, is given to the dialog.
                if (!standardResponse.data.productList.isEmpty()) {
                    skusInfo = new SkusInfoBean();
                    final ProductStandardItem productStandardItem = standardResponse.data.productList.get(0);
                    if (!TextUtils.isEmpty(productStandardItem.tinyPictureUrl)) {
                        skusInfo.setPdtPicture(productStandardItem.tinyPictureUrl);
                    }
                    skusInfo.setPdtSalePrice(productStandardItem.salePrice);
                    // Available and total stock are stored separately on the SKU info.
                    final int stockAvailable = productStandardItem.stock;
                    skusInfo.setPdtStockAva(stockAvailable);
                    skusInfo.setPdtStockTotal(productStandardItem.totalStock);
                    skusInfo.setPdtId(productStandardItem.productID);
                    skusInfo.setSelectNum(selectNum);

                    // A purchase flag of 0 sets both limits to 0; otherwise both take the
                    // product's maxPurchaseNum. Any exception here is printed and the build
                    // carries on.
                    try {
                        if (productData.getIsPurchase() == 0) {
                            skusInfo.setMaxPurchaseNum(0);
                            skusInfo.setPdtPurchaseNum(0);
                        } else {
                            skusInfo.setMaxPurchaseNum(productStandardItem.maxPurchaseNum);
                            skusInfo.setPdtPurchaseNum(productStandardItem.maxPurchaseNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The detail data now points at the first product entry, the one the dialog
                    // starts from.
                    productData.setPdtId(productStandardItem.productID);

                    skusInfo.setPdtPoint(productStandardItem.pdtSalePoint + "");

                    // The reply's purchase type is used unless the page was opened with a non-zero
                    // override.
                    skusInfo.purcharseType = productData.purcharseType;
                    if (purchaseType != 0) {
                        skusInfo.purcharseType = purchaseType;
                    }
                }

                selectedIndex = refreshIndex;

                // Both branches create a fresh dialog from the current lists; the earlier dialog
                // object is only dropped, not dismissed here.
                if(specDialog != null){
                    specDialog = null;
                    specDialog = new SkuSelectDialog(context, skusInfo, specMap, standardList, specCallback, noSpec, purchaseType);
                }else{
                    specDialog = new SkuSelectDialog(context, skusInfo, specMap, standardList, specCallback, noSpec, purchaseType);
                }

                specDialog.show();

                // 修改dialog高度宽度
                WindowManager.LayoutParams params = specDialog.getWindow().getAttributes();
                params.width = HrtApplication.getDeviceWidth();
                params.height = 3*HrtApplication.getDeviceHeight() / 4;
                specDialog.getWindow().setAttributes(params);
            } else {
                ToastUtils.showToastTextIfContext(context, standardResponse.msg);
            }
        } else if (response instanceof StoreResponse) {
            final StoreResponse storeResponse = (StoreResponse) response;
            // Only the first store in the reply is shown, and the panel stays hidden when the
            // reply fails or has no store list.
            if (storeResponse.isSuccess() && storeResponse.data != null) {
                if (storeResponse.data.data != null) {
                    final StoreInfo.StoreItem store = storeResponse.data.data.get(0);
                    rootView.findViewById(R.id.product_detail_store_info_view).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.product_detail_store_name_view)).setText(store.storeName);
                    ((TextView) rootView.findViewById(R.id.product_detail_store_distance_view)).setText(store.distanceStr);
                    ((TextView) rootView
                            .findViewById(R.id.product_detail_store_address_view))
                            .setText((new StringBuffer()).append(store.storeAddressProvinceStr).append(store.storeAddressCityStr).append(store.storeAddressAreaStr).append(store.storeAddressDetail).toString());
                }

            }
        } else if (response instanceof LimitedProductResponse) {
            final LimitedProductResponse limitedResponse = (LimitedProductResponse) response;
            if (limitedResponse.isSuccess()) {
                // A remaining count of 0 or more counts as still available, so 0 passes and only a
                // negative count shows the server's message.
                int leftToChase = limitedResponse.data.surpluseNum; // 剩余量
                if (leftToChase >= 0) {
                    // 仍然可以抢
                    if (purchaseListener != null) {
                        skusInfo.getPdtPicture();
                        // Hands the chosen quantity, the product id from skusInfo, the shop and
                        // the spec index to the listener; this needs skusInfo from an earlier spec
                        // reply.
                        purchaseListener.onSpecSelected(selectNum, skusInfo.getPdtId(), shopId, selectedIndex);
                    }
                } else {
                    ToastUtils.showToastTextIfContext(context, limitedResponse.getMsg());
                }
            } else {
                ToastUtils.showToastTextIfContext(context, limitedResponse.getMsg());
            }
        }

    }
}
