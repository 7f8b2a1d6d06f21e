/*
 * Runs named commands from the wallet web page. Each command either opens a native screen or
 * publishes a tab-bar event on EventBus2, and the page's JavaScript callback is then answered.
 * handleAction reads args through parseArgs and acts on the action. For most actions it replies at
 * once through reply. For contact selection it instead registers a ContactReply, which replies
 * later when the contact screen publishes its event. Every reply is posted to the WebView's UI
 * thread.
 */
package com.renlavik.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.megvii.idcardlib.ScanActivity;
import com.renlavik.activitys.BaseSelectContactActivity;
import com.renlavik.activitys.IdentGalleryActivity;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.base.analytics.EventSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包页面通过ExecJsBridge.exec(action, args, callback)调用的本地命令。
 * args为json对象字符串；给了callback时，结果以 callback("结果") 回传页面。
 */
public final class JsCommands {

	/** 实名认证：打开认证引导页，参数 {"sid": 会话id} */
	static final String ACTION_REAL_NAME_AUTH = "realNameAuth";
	/** 扫描身份证：打开ScanActivity，参数 {"sid": 会话id} */
	static final String ACTION_ID_CARD_SCAN = "idCardScan";
	/** 从通讯录选联系人，选中后回传联系人json */
	static final String ACTION_SELECT_CONTACT = "selectContact";
	/** 隐藏主界面的tab栏 */
	static final String ACTION_HIDE_TAB_BAR = "hideTabBar";
	/** 显示主界面的tab栏 */
	static final String ACTION_SHOW_TAB_BAR = "showTabBar";

	/** BaseSelectContactActivity选中联系人后发布的事件 */
	static final String EVENT_SELECT_CONTACT = "select_contact_action";
	/** MainActivity监听的tab栏事件，"tabhide"隐藏，其他值显示 */
	static final String EVENT_TAB = "tab_action";

	private JsCommands() {
	}

	/** js传来的null经JSON转换后是字符串"null"，同样视为空 */
	public static boolean isNullOrEmpty(String value) {
		return TextUtils.isEmpty(value) || "null".equals(value);
	}

	/**
	 * 执行页面发来的命令，返回同步结果（未知命令返回空串）
	 */
	public static String handleAction(Activity activity, WebView webView, String action, String args, String callback) {
		if (activity == null || isNullOrEmpty(action)) {
			return "";
		}
		String result = "";
		if (ACTION_REAL_NAME_AUTH.equals(action) || ACTION_ID_CARD_SCAN.equals(action)) {
			Intent intent = new Intent(activity, ACTION_REAL_NAME_AUTH.equals(action) ? IdentGalleryActivity.class : ScanActivity.class);
			// Malformed args give an empty object, and its optString returns "", so no sid extra
			// is added and the screen starts without one.
			String sid = parseArgs(args).optString("sid");
			if (!isNullOrEmpty(sid)) {
				intent.putExtra("sid", sid);
			}
			activity.startActivity(intent);
		} else if (ACTION_SELECT_CONTACT.equals(action)) {
			// 只保留本次调用的回调
			EventBus2.getInstance().removeListeners(EVENT_SELECT_CONTACT);
			// The old listeners are removed even when no callback is given, so an earlier page
			// callback never receives this selection.
			if (!isNullOrEmpty(callback)) {
				EventBus2.getInstance().addListener(EVENT_SELECT_CONTACT, new ContactReply(webView, callback));
			}
			activity.startActivity(new Intent(activity, BaseSelectContactActivity.class));
			// 结果稍后由ContactReply回传
			return result;
		} else if (ACTION_HIDE_TAB_BAR.equals(action)) {
			EventBus2.getInstance().publish(EVENT_TAB, "tabhide");
		} else if (ACTION_SHOW_TAB_BAR.equals(action)) {
			EventBus2.getInstance().publish(EVENT_TAB, "tabshow");
		} else {
			// Unknown actions get no callback call at all; known actions other than selectContact
			// get one with an empty result.
			return result;
		}
		// For the auth, scan and tab actions result is still "", so the page's callback runs as
		// callback("").
		reply(webView, callback, result);
		return result;
	}

	/**
	 * Returns an empty JSONObject rather than null for empty, "null" or unparsable args, so
	 * callers can call optString on the result directly.
	 */
	private static JSONObject parseArgs(String args) {
		if (!isNullOrEmpty(args)) {
			try {
				return new JSONObject(args);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONObject();
	}

	/** 在界面线程调用页面的回调函数 */
	static void reply(final WebView webView, String callback, String result) {
		if (webView == null || isNullOrEmpty(callback)) {
			return;
		}
		// JSONObject.quote wraps the result in double quotes and escapes it, so a result a"b is
		// sent as callback("a\"b"); a null result is sent as an empty string.
		final String script = "javascript:" + callback + "(" + JSONObject.quote(result == null ? "" : result) + ")";
		// loadUrl has to run on the WebView's UI thread, so the script is posted rather than
		// loaded on the calling thread.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(script);
			}
		});
	}

	/** 把选中的联系人（SessionInfo的json）回传页面 */
	static final class ContactReply extends EventSubscriber {
		final WebView webView;
		final String callback;

		ContactReply(WebView webView, String callback) {
			this.webView = webView;
			this.callback = callback;
		}

		@Override
		public void onEvent(Object data) {
			// Sends the event payload's toString, or an empty string when the data is null.
			reply(webView, callback, data == null ? "" : data.toString());
		}
	}
}
