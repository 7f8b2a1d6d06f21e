package com.renlavik.base.analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.app.res.ResourceString;

/**
 * common utils. this is binding with {@code com.app.res.ResourceLayout}
 */
public final class DialogUtils {

	/**
	 * 语义化定义获取字符串
	 * 
	 * @param context 上下文
	 * @param resourceId 字符串资源
	 * @return 字符串，资源为0或获取失败时为null
	 */
	private static String getStringSafely(Context context, int resourceId) {
		String result = null;
		// Id 0 is never looked up and gives null. Lookup failures also give null, so 0 means "no
		// text".
		if (0 != resourceId) {
			try {
				result = context.getString(resourceId);
			} catch (Exception e) {
				// 资源获取失败时返回null
			}
		}
		return result;
	}
	
	/** 
	 * 显示只有一个按钮的对话框
	 * 
	 * @param context 上下文
	 * @param messageResId 对话框消息体
	 */
	public static void showDialog(Activity context, int messageResId) {
		// Cancelable, with no callback, the shared title and the confirm text.
		showDialog(context, messageResId, true, null);
	}

	/**
	 * 显示只有一个按钮的对话框。消息体为String类型
	 * 
	 * @param context 上下文
	 * @param message 消息
	 */
	public static void showDialog(Activity context, String message) {
		showDialog(context, message, true, null);
	}

	/** 
	 * 显示只有一个按钮的对话框
	 * 
	 * @param context 上下文
	 * @param titleResId 标题
	 * @param messageResId 消息体
	 * @param cancelable 是否可取消
	 * @param positiveButtonResId 确认按钮文字
	 * @param callBack 按钮回调
	 */
	public static void showDialog(Context context, int titleResId, int messageResId,
			boolean cancelable, int positiveButtonResId,
			DialogInterface.OnClickListener callBack) {
		
		String title = getStringSafely(context, titleResId);
		String message = getStringSafely(context, messageResId);
		String positiveButton = getStringSafely(context, positiveButtonResId);
		// Id 0 always gives null, so this overload never shows a cancel button.
		String negativeButton = getStringSafely(context, 0);
		showDialog(context, title, message, cancelable, positiveButton, callBack, negativeButton, null);
	}

	/**
	 * 显示只有一个按钮的对话框
	 * 
	 * @param context 上下文
	 * @param messageResId 消息体
	 * @param cancelable 是否可取消
	 * @param callBack 确认回调
	 */
	public static void showDialog(Context context, int messageResId,
			boolean cancelable, DialogInterface.OnClickListener callBack) {
		// Uses the shared dialog title and confirm strings.
		showDialog(context, ResourceString.dialogTitle, messageResId, cancelable, ResourceString.dialogConfirm, callBack);
	}

	/**
	 * 显示带有确认和取消按钮的对话框
	 * 
	 * @param context 上下文
	 * @param title 标题
	 * @param message 消息
	 * @param cancelable 是否可取消
	 * @param positiveButton 确认按钮文字
	 * @param positiveCallBack 确认回调
	 * @param negativeButton 取消按钮文字
	 * @param negativeCallBack 取消回调
	 */
	public static void showDialog(Context context, String title,
                                  String message, boolean cancelable, String positiveButton,
                                  DialogInterface.OnClickListener positiveCallBack, String negativeButton,
                                  DialogInterface.OnClickListener negativeCallBack) {

		// Posting to the main looper lets any thread call this. The dialog appears after this
		// returns, not during the call.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new ShowDialogTask(context, title, message, cancelable,
				positiveButton, positiveCallBack, negativeButton,
				negativeCallBack));
	}

	/**
	 * 显示只有一个按钮的对话框
	 * 
	 * @param context 上下文
	 * @param message 消息
	 * @param cancelable 是否可取消
	 * @param callBack 确认回调
	 */
	public static void showDialog(Context context, String message,
			boolean cancelable, DialogInterface.OnClickListener callBack) {

		String title = getStringSafely(context, ResourceString.dialogTitle);
		String positiveButton = getStringSafely(context, ResourceString.dialogConfirm);
		// A null cancel text hides the cancel button, leaving only the confirm button.
		String negativeButton = null;
		showDialog(context, title, message, cancelable, positiveButton, callBack, negativeButton, null);
	}
	
	/** 当前正在显示的对话框*/
	static Dialog currentDialog;
}
