/*
 * Turns app actions into screen launches and bookkeeping. It builds Intents for the detail, shop,
 * order, web and settings screens, and handleLink routes encoded link strings to the matching
 * screen. Clicks and events are stored as OperationLogInfo rows through the HrtDatabaseHelper
 * obtained from the application instance. Login writes the token, phone and member id to AppConfig
 * and preferences, then notifies CommonService and EventBus subscribers. A phone call goes through
 * a confirmation dialog whose callback calls back into makeCall, which checks the CALL_PHONE
 * permission first.
 */
package com.britevel.hrt.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.aftersale.ApplyRefundDetailActivity;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.channel.OtherChannelActivity;
import com.britevel.hrt.activity.channel.VIPInterestActivity;
import com.britevel.hrt.activity.channel.VIPInterestDetailActivity;
import com.britevel.hrt.activity.city.CityChoiceActivity;
import com.britevel.hrt.activity.coupon.CouponActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.LogisticsTraceActivity;
import com.britevel.hrt.activity.order.OrderDetailActivity;
import com.britevel.hrt.activity.personal.PersonalInfoActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.search.SearchResultActivity;
import com.britevel.hrt.activity.setting.SettingActivity;
import com.britevel.hrt.activity.shop.ShopDetailActivity;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.shop.ShopInfoBean;
import com.britevel.hrt.config.HrCategory;
import com.britevel.hrt.config.LinkType;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers; it extends CommonUtils, from which getCurrentDateTime and the
 * unqualified parseToMillis used below come.
 */
public final class AppNavigator extends CommonUtils {
    public static int getColumnWidth(Context context, int designPx) {
        // designPx / 3 is integer division, so 1 or 2 gives 0 dp and 7 gives 2 dp.
        return DensityUtil.dp2px(context, designPx / 3);
    }

    /**
     * For cash, a price that parses above zero is returned after ￥ with two decimals, so "12.5"
     * gives ￥12.50, and non-numeric text makes Double.valueOf throw NumberFormatException. For
     * points, the count is followed by 积分, including 0. An empty or non-positive price, a negative
     * point count or another type gives an empty string, and type must not be null.
     */
    public static String formatPrice(AdverBean item, String type) {
        // At least one integer digit and exactly two decimals, so 0.5 prints as 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
        String price = "";
        if (type.equals(PaymentType.CASH.value)) {
            if (!TextUtils.isEmpty(item.getPrice())) {
                Double priceValues = Double.valueOf(item.getPrice());
                if (priceValues > 0)
                    price = "￥" + decimalFormat.format(priceValues);
            }
        } else if (type.equals(PaymentType.POINT.value)) {
            if (item.getPdtSalePoint() >= 0) {
                price = item.getPdtSalePoint() + "积分";
            }
        }
        return price;
    }

    public static void openCoupon(Activity ctx) {
        CouponActivity.launch(ctx);
    }

    /**
     * The keyboard is hidden while the calling activity still has focus, and MainActivity is
     * started on a cleared task. The calling activity is finished last, after the credentials are
     * stored and the notifications sent.
     */
    public static void loginUser(Activity context, String token, String phone, String memberId) {
        hideKeyboard(context);
        startMainActivity(context);
        // The token is kept both in AppConfig.loginToken and in the "token" preference.
        AppConfig.loginToken = token;
        AppConfig.phone = phone;
        new PrefsHelper(context).putString("token", token);
        new PrefsHelper(context).putString("phone", phone);
        new PrefsHelper(context).putString("memberId", memberId);
        // Command 108 and EVENT_LOGIN_SUCCESSS are sent only after the preferences are written.
        Intent intent = new Intent(HrtApplication.getInstance(), CommonService.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 108);
        context.startService(intent);
        HrtEvent event = new HrtEvent(HrtEvent.EVENT_LOGIN_SUCCESSS);
        EventBus.getDefault().post(event);
        context.finish();
    }


    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * Does nothing when either argument is null; otherwise the advert's link and title go to
     * handleLink, which also logs the click under pageName.
     */
    public static void openAdvert(Context context, AdverBean information, String pageName,String paymentType) {
        if (information != null
                && context != null) {
            String linkTo = information.getLinkTo();
            Logger.debugHrtLog("linkTo =" + linkTo);
            handleLink(context, linkTo, information.getTitle(), pageName,paymentType);
        }
    }


    /**
     * The whole bean travels as a Serializable extra and the id as a separate string; a null bean
     * opens nothing.
     */
    public static void openShopDetail(Context context, ShopInfoBean shopInfoBean, String shopId) {
        if (shopInfoBean != null) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("go_shop_detail", shopInfoBean);
            intent.putExtras(bundle);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        }
    }

    public static void openShopMain(Context context, String shopId) {
        if (!TextUtils.isEmpty(shopId)) {
            Intent intent = new Intent(context, ShopMainActivity.class);
            intent.putExtra("go_shop_main", shopId);
            context.startActivity(intent);
        }
    }

    /**
     * When called from handleLink, purchaseType is 0 for cash and 1 for points; other numbers pass
     * through unchanged.
     */
    public static void openProductDetail(Context context, String productId, int purchaseType) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("go_product_detail", productId);
        intent.putExtra("go_product_purcharse_type", purchaseType);
        context.startActivity(intent);
    }

    public static void openLogisticsTrace(Context context, String orderNo, String productUrl) {
        Intent intent = new Intent(context, LogisticsTraceActivity.class);
        intent.putExtra("query_order_traces_oid", orderNo);
        intent.putExtra("query_order_traces_imageurl", productUrl);
        context.startActivity(intent);
    }

    /**
     * Opens the page a link points to and records the click.
     */
    public static void handleLink(Context context, String link, String linkTitle, String pageName, String paymentType) {
        // An empty or null link does nothing and logs nothing. Prefixes are tested in the order
        // written, so the first prefix that matches wins. A link matching no prefix opens nothing
        // but is still logged.
        if (!TextUtils.isEmpty(link)) {
            // Only type, page name and description get filled in here, unlike logEventWithDesc,
            // which also sets the time and an identifier.
            OperationLogInfo operationLogInfo = new OperationLogInfo();
            operationLogInfo.setType("click");
            // Branches that build an Intent leave it here to be started at the end; branches that
            // start their screen directly leave it null.
            Intent intent = null;
            if (link.startsWith(LinkType.HRT_DATATEMPLET.value)
                    || link.startsWith(LinkType.HRT_LIST.value)) {
                // these link types open nothing; only the click is recorded
            } else if (link.startsWith(LinkType.HRT_GOOD.value)) {
                // The text after the prefix is the product id; "#" means no target and returns
                // before the click is logged.
                String productId = getLinkToString(link, LinkType.HRT_GOOD.value);
                if (productId == "#" || "#".equals(productId)) {
                    return;
                }
                // For example, the CASH value gives 0, the POINT value gives 1, "2" gives 2, and
                // null or empty gives 0; any other non-numeric text makes Integer.valueOf throw
                // NumberFormatException.
                int purchaseType = 0;
                if (!TextUtils.isEmpty(paymentType)) {
                    if (paymentType.equals(PaymentType.CASH.value)) {
                        purchaseType = 0;
                    } else if (paymentType.equals(PaymentType.POINT.value)) {
                        purchaseType = 1;
                    } else {
                        purchaseType = Integer.valueOf(paymentType);
                    }
                }
                openProductDetail(context, productId, purchaseType);
                Logger.debugHrtLog("getLinkToString(linkTo, Enums.LinkToType.HRT_GOOD.value) =" + getLinkToString(link, LinkType.HRT_GOOD.value));
                // Returns before the logging at the end, so product clicks are not recorded by
                // this method.
                return;
            } else if (link.startsWith(LinkType.HRT_URL.value)) {
                String linkUrl = getLinkToString(link, LinkType.HRT_URL.value);
                // Empty text and "#" both return without logging.
                if (TextUtils.isEmpty(linkUrl) || linkUrl == "#" || "#".equals(linkUrl)) {
                    return;
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
                        linkUrl = "http://" + linkUrl;
                    }
                }
                CommonWebActivity.start(context, linkUrl, linkTitle);
            } else if (link.startsWith(LinkType.HRT_CHANNEL.value)) {
                String channelUrl = "";
                // The link title is compared exactly with three localized channel names. A title
                // in another language matches none and falls through to the id after the prefix.
                if (!TextUtils.isEmpty(linkTitle)) {
                    if (linkTitle.equals(context.getString(R.string.hr_channel_multiple_points)))
                        channelUrl = HrCategory.HR_MULTIPLE_POINTS.value;
                    else if (linkTitle.equals(context.getString(R.string.hr_channel_best_brand)))
                        channelUrl = HrCategory.HR_BEST_BRAND.value;
                    else if (linkTitle.equals(context.getString(R.string.hr_channel_health_care_center)))
                        channelUrl = HrCategory.HR_HEALTH_CARE_CENTER.value;
                }
                if (!TextUtils.isEmpty(channelUrl)) {
                    intent = new Intent(context, ChannelActivity.class);
                    // EXTRA_INFO1 picks the channel page by index 0, 1 or 2 in this order, and
                    // EXTRA_INFO2 carries the category value itself.
                    if (channelUrl.equals(HrCategory.HR_MULTIPLE_POINTS.value))
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
                    else if (channelUrl.equals(HrCategory.HR_BEST_BRAND.value))
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
                    else if (channelUrl.equals(HrCategory.HR_HEALTH_CARE_CENTER.value))
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 2);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO2", channelUrl);
                } else {
                    // Without a known title, the text after the prefix is the channel id. "#"
                    // returns unlogged, and an empty id opens nothing but is still logged.
                    String id = getLinkToString(link, LinkType.HRT_CHANNEL.value);
                    Logger.debugHrtLog("id = " + id);
                    if (id == "#" || "#".equals(id)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(id)) {
                        OtherChannelActivity.start(context, id);
                    }
                }
            } else if (link.startsWith(LinkType.HRT_BUSINESS_HOME.value)) {
                String id = getLinkToString(link, LinkType.HRT_BUSINESS_HOME.value);
                if (id == "#" || "#".equals(id)) {
                    return;
                }
                Logger.debug("url = " + id);
                // A switch on a String compares with equals and is case-sensitive; an id matching
                // no case opens nothing, but the click is still logged.
                switch (id) {
                    case "E_HOME": {
                        intent = new Intent(context, MainActivity.class);
                        // Index 1 here, while goHome passes 0.
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
                    }
                    break;
                    case "CATEGORY": {
                        intent = new Intent(context, ChannelActivity.class);
                        // Index 3, with "-1" as the category value.
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
                        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "-1");
                    }
                    break;
                    case "ZXQY": {//jumpVipInterestActivity
                        // Started directly, which leaves intent null for the final check.
                        context.startActivity(new Intent(context, VIPInterestActivity.class));
                    }
                    break;
                }
            } else if (link.startsWith(LinkType.HRT_ZXQY.value)) {
                String id = getLinkToString(link, LinkType.HRT_ZXQY.value);
                if (id == "#" || "#".equals(id)) {
                    return;
                }
                Logger.debug("id = " + id);
                // With only a default label, any id other than "#", even an empty one, opens
                // VIPInterestDetailActivity, and the same id serves as both lseaId and lseaName.
                switch (id) {
                    default:
                        intent = new Intent(context, VIPInterestDetailActivity.class);
                        intent.putExtra("lseaId", id);
                        intent.putExtra("lseaName", id);
                }
            } else if (link.startsWith(LinkType.HRT_SHOP.value)) {
                String id = getLinkToString(link, LinkType.HRT_SHOP.value);
                if (id == "#" || "#".equals(id)) {
                    return;
                }
                Logger.debug("Shop id = " + id);
                if (!TextUtils.isEmpty(id)) {
                    openShopMain(context, id);
                }
            } else if (link.startsWith(LinkType.HRT_SEARCH.value)) {
                String id = getLinkToString(link, LinkType.HRT_SEARCH.value);
                if (id == "#" || "#".equals(id)) {
                    return;
                }
                Logger.debug("SEARCH id = " + id);
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(context, SearchResultActivity.class);
                    // The text after the prefix becomes the search keyword.
                    intent.putExtra("searchName", id);
                }
            }
            if (intent != null) {
                context.startActivity(intent);
            }
            // Reached by every branch except the early returns, so the record stores the full link
            // as its description under pageName.
            operationLogInfo.setPageName(pageName);
            operationLogInfo.setDesc(link);
            saveOperationLog(operationLogInfo);
        }
    }

    /**
     * Stores the caller-built record as it is, without adding a time or an identifier.
     */
    public static void saveOperationLog(OperationLogInfo operationLogInfo) {
        Logger.debugHrtLog("OperationLogInfo = " + operationLogInfo.toString());
        HrtDatabaseHelper databaseHelper = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance);
        databaseHelper.saveOperationLog(operationLogInfo);
    }

    /**
     * Asks for confirmation before calling the given number.
     */
    public static void showCallDialog(String phoneNumber, Activity activity) {
        // OK reaches makeCall through this listener; cancel does nothing.
        CallConfirmListener listener = new CallConfirmListener(phoneNumber, activity);
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.My_Dialog_Fragment);
        dialog.setContentText("拨打电话" + "\n" + phoneNumber);
        dialog.setOkText(activity.getResources().getString(R.string.common_ok));
        dialog.setCancelText(activity.getResources().getString(R.string.common_cancel));
        dialog.setConfirmCallback(listener);
        // The back key and touches outside cannot close the dialog, so one of the two buttons must
        // be pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void logEvent(String type, String name) {
        // With a null desc, the description stays unset, because logEventWithDesc treats null as
        // empty.
        logEventWithDesc(type, name, null);
    }

    public static void logEventWithDesc(String type, String name, String desc) {
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setTime(CommonUtils.getCurrentDateTime());
        operationLogInfo.setType(type);
        operationLogInfo.setPageName(name);
        // A fresh random UUID gives two otherwise identical records different identifiers.
        operationLogInfo.setIdentifier(UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(desc)) {
            operationLogInfo.setDesc(desc);
        }
        Logger.debugHrtLog("OperationLogInfo = " + operationLogInfo.toString());
        HrtDatabaseHelper databaseHelper = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance);
        databaseHelper.saveOperationLog(operationLogInfo);
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view; with no focused view the call is skipped.
        // Any exception is printed and swallowed.
        if (activity != null && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void goHome(Context context) {
        // The click is logged before MainActivity opens with index 0.
        logEvent("click", "home");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("go_order_detail", orderNo);
        context.startActivity(intent);
    }

    /**
     * An empty number only logs. Without CALL_PHONE, API 23 and up requests it with code 111, and
     * the result goes to the activity's onRequestPermissionsResult. On every version a missing
     * permission returns without calling, so the call must be started again after the grant.
     */
    public static void makeCall(String phoneNumber, Activity activity) {
        if (!StringUtils.isEmpty(phoneNumber)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
                return;
            }
            // ACTION_CALL places the call at once, without the dialer's own confirm step;
            // showCallDialog supplies a confirmation before this point.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
        // Reached only for an empty number or after the call was started; the permission path
        // returns first.
        Logger.debugHrtLog("makeCall=" + phoneNumber);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginMainPageActivity.class);
        context.startActivity(intent);
    }

    public static void openRefundDetail(Context context, String orderNo) {
        Intent applyRefundDetailIntent = new Intent(context, ApplyRefundDetailActivity.class);
        applyRefundDetailIntent.putExtra("go_refund_detail", orderNo);
        context.startActivity(applyRefundDetailIntent);
    }

    // Returns what follows the last occurrence of firstString, or "" if it does not occur.
    private static String getLinkToString(String fullString, String firstString) {
        if (fullString.indexOf(firstString) != -1) {
            int first = fullString.lastIndexOf(firstString);
            // Example: with prefix P and link "P12", first is 0 and the result is "12"; with
            // "P1P2" the result is "2".
            return fullString.substring(first + firstString.length());
        }
        return "";
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static boolean checkPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission, or one the manifest does not
        // declare, gives false.
        boolean granted =
                ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    public static void openCityChoice(Context context) {
        Intent intent = new Intent(context, CityChoiceActivity.class);
        context.startActivity(intent);
    }

    public static void openPersonalInfo(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a web page in CommonWebActivity with no title.
     */
    public static void openUrl(Context context, String url) {
        CommonWebActivity.start(context, url, null);
    }

    /**
     * The log record with a description, as logEventWithDesc.
     */
    public static void logEvent(String type, String name, String desc) {
        logEventWithDesc(type, name, desc);
    }

    /**
     * True while the offline folder holds no file yet, so the pages bundled in the assets still
     * have to be unpacked before a local page can open.
     */
    public static boolean shouldUnpackResources(Context context) {
        ArrayList<String> files = new ArrayList<>();
        // Files in every subfolder are counted, so a folder tree holding only empty folders still
        // counts as empty.
        FileUtils.listFilesRecursively(files, AppPaths.getOfflineDir());
        return files.isEmpty();
    }

    /**
     * Whole days from startDate to endDate (both yyyy-MM-dd, time of day ignored), negative when
     * endDate is earlier. A date that is missing or not in that form counts as the epoch.
     */
    public static int getDateDistance(String startDate, String endDate) {
        long start = TextUtils.isEmpty(startDate) ? 0 : parseToMillis(startDate.trim(), "yyyy-MM-dd");
        long end = TextUtils.isEmpty(endDate) ? 0 : parseToMillis(endDate.trim(), "yyyy-MM-dd");
        // Dividing by 86,400,000 ms and rounding absorbs a daylight-saving hour: a 23-hour gap
        // gives 0.96, which rounds to 1 day, and 259,200,000 ms gives 3.
        return (int) Math.round((end - start) / (24.0 * 60 * 60 * 1000));
    }
}
