/*
 * Static helpers used across the app's screens, built on ToolBaseUtils. The central path starts at
 * lintToActivityWithParam or linkto. A link string is matched against Enums.LinkToType prefixes,
 * and getLinkToString cuts out the text after the prefix. The matching screen is then started
 * either directly or through a shared Intent launched once at the end, after which a click record
 * is written through HrtDBHelper. The other methods wrap single Intents for named screens, compare
 * prices, hide the soft keyboard, check runtime permissions, and place a phone call after a
 * confirmation dialog.
 */
package com.britevel.hrt.utils;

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
import android.widget.EditText;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.aftersale.ApplyRefundDetailActivity;
import com.britevel.hrt.activity.businessHome.BusinessHomeActivity;
import com.britevel.hrt.activity.channel.BrandActivity;
import com.britevel.hrt.activity.channel.ChannelPointActivity;
import com.britevel.hrt.activity.channel.CrcMadeActivity;
import com.britevel.hrt.activity.channel.FamilyLifeActivity;
import com.britevel.hrt.activity.channel.HealthActivity;
import com.britevel.hrt.activity.channel.VIPInterestActivity;
import com.britevel.hrt.activity.channel.VIPInterestDetailActivity;
import com.britevel.hrt.activity.city.CityChoiceActivity;
import com.britevel.hrt.activity.coupon.CouponActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.LogisticsTraceActivity;
import com.britevel.hrt.activity.order.OrderDetailActivity;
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
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.sdk.ui.ConfirmDialog;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

public class ToolUtils extends ToolBaseUtils {
	/**
	 * Returns true when the market price text is non-empty, is not the no-price marker, and parses
	 * to more than price; e.g. "12.5" against "10" gives true, "10" against "10" gives false. Once
	 * mekprice passes the first two checks, both strings go through Double.parseDouble, so price
	 * must then be numeric too.
	 */
	public static boolean showMarketPrice(String mekprice,String price)
	{
		if(!TextUtils.isEmpty(mekprice)&&!mekprice.contains("暂无价格")&&Double.parseDouble(mekprice)>Double.parseDouble(price))
		{
			return true;
		}
		return false;
	}

	/**
	 * A null advert or context makes this a no-op; otherwise the advert title becomes both the web
	 * page title and the logged click name in linkto.
	 */
	public static void lintToActivityWithParam(Context mContext,AdverBean adverBean, String pageName)
	{
		if(adverBean==null||mContext==null)
		{
			return ;
		}
		String linkTo = adverBean.getLinkTo();
		HrtLogUtils.w("linkTo =" + linkTo);
		linkto(mContext,linkTo,adverBean.getTitle(),pageName);
	}

	/**
	 * The first matching prefix in the if/else chain wins, so prefix order matters if one prefix
	 * begins another. An empty link opens nothing and logs nothing, and a "#" payload returns
	 * before any screen or log. The good branch logs and returns by itself. Every other branch,
	 * including an unmatched prefix, falls through to the shared launch and click log.
	 */
	public static void linkto(Context mContext,String linkTo,String title ,String pageName)
	{
		// Branches that need only a plain Intent fill this. It is started once after the chain, so
		// branches that start their own screen must leave it null to avoid a second launch.
		Intent intent = null;
		if (!TextUtils.isEmpty(linkTo)) {
			// Template and list links open nothing here but still reach the click log below.
			if (linkTo.startsWith(Enums.LinkToType.HRT_DATATEMPLET.value)||linkTo.startsWith(Enums.LinkToType.HRT_LIST.value)) {
			} else if (linkTo.startsWith(Enums.LinkToType.HRT_GOOD.value)) {
				String goodId = getLinkToString(linkTo,
						Enums.LinkToType.HRT_GOOD.value);
				// The equals test catches any payload equal to "#", not just the same string
				// instance.
				if(goodId=="#"||"#".equals(goodId))
				{
					return;
				}
				goProductDetail(mContext, goodId);
				// This branch writes its own click record and then returns, so the shared log
				// below is skipped and the click is stored once.
				OperationLogInfo operationLogInfo = new OperationLogInfo();
				operationLogInfo.setTime(ToolBaseUtils.formatDateTime());
				operationLogInfo.setType("click");
				operationLogInfo.setPageName(pageName);
				operationLogInfo.setClickName(title);
				operationLogInfo.setDesc(linkTo);
				HrtLogUtils.w("OperationLogInfo = "+operationLogInfo.toString());
				((HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(operationLogInfo);

				// getLinkToString runs a second time here only to log the extracted id.
				HrtLogUtils.w("getLinkToString(linkTo, Enums.LinkToType.HRT_GOOD.value) ="+getLinkToString(linkTo, Enums.LinkToType.HRT_GOOD.value));
				return;
			} else if (linkTo.startsWith(Enums.LinkToType.HRT_URL.value)) {
				String url = getLinkToString(linkTo,
						Enums.LinkToType.HRT_URL.value);
				if(url=="#"||"#".equals(url))
				{
					return;
				}
				if(!TextUtils.isEmpty(url)&&!url.startsWith("http://")&&!url.startsWith("https://")) {
					url = "http://" + url;
				}
				CommonWebActivity.start(mContext, url, title);
			} else if (linkTo.startsWith(Enums.LinkToType.HRT_CHANNEL.value)) {
				// Channel ids "1" to "4" become indices 0 to 3 for the fixed channel screens. Any
				// other id keeps -1 and opens BrandActivity with the raw id, e.g. "7" opens the
				// brand screen for "7".
				int mDefaultValue = -1;
				String id = getLinkToString(linkTo, Enums.LinkToType.HRT_CHANNEL.value);
				HrtLogUtils.w("id = "+id);
				if(id=="#"||"#".equals(id))
				{
					return;
				}
				// getLinkToString never returns null, so this string switch cannot throw; an empty
				// id falls to the default brand case.
				switch (id) {
					case "1":
						mDefaultValue = 0;
						break;
					case "2":
						mDefaultValue = 1;
						break;
					case "3":
						mDefaultValue = 2;
						break;
					case "4":
						mDefaultValue = 3;
						break;
				}
				switch (mDefaultValue) {
					case 0:
						CrcMadeActivity.actionStart(mContext);
						break;
					case 1:
						ChannelPointActivity.actionStart(mContext);
						break;
					case 2:
						FamilyLifeActivity.actionStart(mContext);
						break;
					case 3:
						HealthActivity.actionStart(mContext);
						break;
					default:
						BrandActivity.actionStart(mContext,id);
				}

			} else if (linkTo.startsWith(Enums.LinkToType.HRT_BUSINESS_HOME.value)) {
				String url = getLinkToString(linkTo, Enums.LinkToType.HRT_BUSINESS_HOME.value);
				if(url=="#"||"#".equals(url))
				{
					return;
				}
				HrtLogUtils.d("url = "+url);
				int mDefaultValue = -1;
				// Only "E_HOME" and "ZXQY" are recognised. Any other payload keeps -1 and opens
				// nothing, yet the click is still logged below.
				switch (url) {
					case "E_HOME":
						mDefaultValue = 0;
						break;
					case "ZXQY":
						mDefaultValue = 1;
						break;
				}
				switch (mDefaultValue){
					case 0:
						// started below together with the other intents
						intent = new Intent(mContext,
								BusinessHomeActivity.class);
						break;
					case 1:
						// Started directly, so intent stays null and the shared launch below does
						// not fire again.
						mContext.startActivity(new Intent(mContext,
								VIPInterestActivity.class));
						break;
				}
			} else if(linkTo.startsWith(Enums.LinkToType.HRT_ZXQY.value)){
				String id = getLinkToString(linkTo, Enums.LinkToType.HRT_ZXQY.value);
				if(id=="#"||"#".equals(id))
				{
					return;
				}
				HrtLogUtils.d("id = " + id);
				// The switch has only a default case, so every payload opens the detail screen,
				// with the id sent as both extras.
				switch (id){
					default:
						intent = new Intent(mContext,
								VIPInterestDetailActivity.class);
						intent.putExtra("lseaId", id);
						intent.putExtra("lseaName", id);
				}
			} else if (linkTo.startsWith(Enums.LinkToType.HRT_SHOP.value)) {
				String id = getLinkToString(linkTo,
						Enums.LinkToType.HRT_SHOP.value);
				if(id=="#"||"#".equals(id))
				{
					return;
				}
				HrtLogUtils.d("Shop id = " + id);
				if (!TextUtils.isEmpty(id)) {
					gotoShopMain(mContext, id);
				}
			} else if(linkTo.startsWith(Enums.LinkToType.HRT_SEARCH.value)){
				String name = getLinkToString(linkTo,
						Enums.LinkToType.HRT_SEARCH.value);
				if(name=="#"||"#".equals(name))
				{
					return;
				}
				HrtLogUtils.d("SEARCH id = " + name);
				if (!TextUtils.isEmpty(name)) {
					intent = new Intent(mContext,
							SearchResultActivity.class);
					intent.putExtra("searchName", name);
				}
			}
			// A null intent here means the branch opened its own screen or had nothing to open,
			// e.g. a search link with an empty name.
			if(intent!=null) {
				mContext.startActivity(intent);
			}

			// Reached for every non-empty link except good links and "#" payloads.
			OperationLogInfo operationLogInfo = new OperationLogInfo();
			operationLogInfo.setTime(ToolBaseUtils.formatDateTime());
			operationLogInfo.setType("click");
			operationLogInfo.setPageName(pageName);
			operationLogInfo.setClickName(title);
			operationLogInfo.setDesc(linkTo);
			HrtLogUtils.w("OperationLogInfo = "+operationLogInfo.toString());
			((HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(operationLogInfo);
		}

	}
	/**
	 * Returns the text after the last occurrence of mHeader, or "" when it does not occur. With
	 * header "H:" and link "H:abc" the result is "abc". With "H:aH:b" it is "b", because the cut
	 * uses lastIndexOf while the presence test uses indexOf.
	 */
	private static String getLinkToString(String mSplit, String mHeader) {
		String mId = "";
		int mHeadIndex = mSplit.indexOf(mHeader);
		if (mHeadIndex != -1) {
			mId = mSplit.substring(mSplit.lastIndexOf(mHeader)
					+ mHeader.length()) ;
		}
		return mId;
	}


	/**
	 * 计算产品图片间距
     */
	public static int margin(Context mContext, int designPx) {
		// designPx is divided by 3 in integer arithmetic before the dp conversion, so 10 becomes 3
		// dp and anything under 3 becomes 0.
		return DisplayUtil.dip2px(mContext, designPx / 3);
	}

	/**
	 * 判断是否登录
	 * @return boolean是否登录
     */
	public static boolean isLogin() {
		// Login state is judged only by whether the application's stored id is non-empty.
		boolean islogin = false;
		if (!StringUtils.isEmpty(HrtApplication.getmId())) {
			islogin = true;
		}
		return islogin;
	}

	/**
	 * 回退到首页tab
	 */
	public static void goToMain(Context mContext) {
		Intent intent = new Intent(mContext, MainActivity.class);
		// NEW_TASK with CLEAR_TASK discards the current task, leaving MainActivity as the only
		// screen on the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 回退到首页 自带首页标签
	 */
	public static void goHome(Context mContext) {
		Intent intent = new Intent(mContext, MainActivity.class);
		// Unlike goToMain, no task flags are set, so the existing back stack is kept.
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
		mContext.startActivity(intent);
	}
	public static void goCrcCard(Activity mContext)
	{
		CouponActivity.launch(mContext);
	}

	/**
	 * 跳转登录页面
	 */
	public static void gotoLogin(Context mContext) {
		Intent intent = new Intent(mContext, LoginMainPageActivity.class);
		mContext.startActivity(intent);
	}

	public static void gotoSettings(Context mContext) {
		Intent intent = new Intent(mContext, SettingActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转城市选择页面
	 * @param mContext
     */
	public static void goCityChoice(Context mContext) {
		Intent citychoice = new Intent(mContext, CityChoiceActivity.class);
		mContext.startActivity(citychoice);
	}

	/**
	 * 跳转店铺首页
	 */
	public static void gotoShopMain(Context mContext, String shopid)
	{
		// A null or empty shop id opens nothing.
		if(!TextUtils.isEmpty(shopid)){
			Intent gotodetail = new Intent(mContext, ShopMainActivity.class);
			gotodetail.putExtra("go_shop_main", shopid);
			mContext.startActivity(gotodetail);
		}
	}
	public static void gotoShopDetail(Context mContext,ShopInfoBean mShopInfoBean, String shopid) {
		// A null bean opens nothing. The shop id travels as its own extra next to the serialized
		// bean, so the two values are not tied together.
		if (mShopInfoBean != null) {
			Intent gotodetail = new Intent(mContext, ShopDetailActivity.class);
			Bundle bundle = new Bundle();
			// 将ShopInfo对象存入到Intent中
			bundle.putSerializable("go_shop_detail", mShopInfoBean);
			gotodetail.putExtras(bundle);
				gotodetail.putExtra("shopId",shopid);
			mContext.startActivity(gotodetail);
		}
	}
	/**
	 * 跳转商品详情页
	 * @param mContext
	 * @param productid
     */
	public static void goProductDetail(Context mContext, String productid) {
		Intent intent = new Intent(mContext, ProductDetailActivity.class);
		// No emptiness check is made here, unlike gotoShopMain, so the id is passed on exactly as
		// received.
		intent.putExtra("go_product_detail", productid);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转订单详情页
	 * @param mContext
	 * @param oid
     */
	public static void goOrderDetail(Context mContext, String oid) {
		Intent intent = new Intent(mContext, OrderDetailActivity.class);
		intent.putExtra("go_order_detail", oid);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转售后申请
	 * @param mContext
	 * @param oid
     */
	public static void goRefundDetail(Context mContext, String oid) {
		Intent intent = new Intent(mContext, ApplyRefundDetailActivity.class);
		intent.putExtra("go_refund_detail", oid);
		mContext.startActivity(intent);
	}

	/**
	 * 查看物流详情
	 * @param mContext
	 * @param oid
     */
	public static void goOrderTraces(Context mContext, String oid , String imgurl) {
		Intent intent = new Intent(mContext, LogisticsTraceActivity.class);
		intent.putExtra("query_order_traces_oid",oid);
		intent.putExtra("query_order_traces_imageurl", imgurl);
		mContext.startActivity(intent);
	}

	/**
	 * 关闭键盘
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		// Unlike hideKeyboard, nothing is null-checked here, so both arguments and the input
		// method service must be present.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * hide keyboard .
	 * @param activity activity
     */
	public static void hideKeyboard(Activity activity) {
		// hide keyboard
		if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
			// The guards above ensure a focused view with a window token exists; any exception
			// from the service call is printed and swallowed.
			try {
				InputMethodManager manager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager == null) {
					return;
				}
				// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
				manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static boolean isPermissionAllowed(Context context, String permission) {
		// True only for PERMISSION_GRANTED; any other result gives false.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * 拨打电话
     * @param mobile
     * @param mActivity
     */
	public static void showCall(final  String mobile,final Activity mActivity) {
		// Submit hands off to makeCall, which may still only request the permission; cancel does
		// nothing. setCancelable(false) below is set on the dialog.
		ConfirmDialog.DialogCallback cacheCallback = new ConfirmDialog.DialogCallback() {
			@Override
			public void submit() {
				makeCall(mobile, mActivity);
			}
			@Override
			public void cancel() {
			}
		};
		ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, R.style.dialog);
		confirmDialog.setText("拨打电话\n" + mobile);
		confirmDialog.setLeftBtn(mActivity.getResources().getString(R.string.dialog_cancel));
		confirmDialog.setRigthBtn(mActivity.getResources().getString(R.string.dialog_confirm));
		confirmDialog.setCallback(cacheCallback);
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	/**
	 *
	 * @param mobile
	 * @param mActivity activity
     */
	public static void  makeCall(String mobile,Activity mActivity)
	{
		// An empty number skips the call but still reaches the log line at the end.
		if(!StringUtils.isEmpty(mobile)){

			// Without CALL_PHONE the method returns without calling. On API 23 and up it first
			// requests the permission with request code 111, so the caller must call again after
			// the grant. Below API 23 it returns silently.
			if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				//申请权限
				if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					mActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
				}
				return;
			} else {
				// ACTION_CALL dials at once without a dialer step, which is why the grant is
				// checked before it.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mobile));
				mActivity.startActivity(intent);
			}
		}
		HrtLogUtils.w("makeCall="+mobile);
	}

}
