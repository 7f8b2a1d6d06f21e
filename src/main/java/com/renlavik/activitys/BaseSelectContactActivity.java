/*
 * Launches the system contact picker as soon as it is created, then reads the picked contact's
 * display name and phone numbers, turning each number into a bare 11-digit mobile and keeping
 * those that match. A contact with fewer than two usable numbers is published on the event bus as
 * "select_contact_action" and the activity finishes. With two or more numbers, a list dialog is
 * shown and ContactListAdapter, ContactItemClickListener and ContactDismissListener take over. A
 * rejected name shows a warning dialog and nothing is published.
 */
package com.renlavik.activitys;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ListView;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.model.SessionInfo;
import com.renlavik.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BaseSelectContactActivity extends BaseActivity {
	/**
	 * Overwritten for each phone row, so it ends up holding the last raw number read, whether or
	 * not that number was kept.
	 */
	private String rawPhone;
	SessionInfo contactInfo;
	List<Object> results = new ArrayList<Object>();
	AlertDialog dialog;

	/**
	 * Reads only the first row of the picked URI. Returns null when the query gives no cursor or
	 * the name is rejected; otherwise the name goes into userId, every valid mobile is added to
	 * sets, and the token ends up as the last valid one.
	 */
	private SessionInfo readContact(Intent data) {
		SessionInfo contactCache = new SessionInfo();
		Uri uri = data.getData();
		ContentResolver resolver = getContentResolver();
		/**
		 * 获取手机通讯录中联系人基本信息
		 */
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				contactCache.setUserId(name);
				/**
				 * 手机
				 */
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
						null,
						null);
				while (phones.moveToNext()) {
					String phoneNumber = phones.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// The name checks run inside the phone loop, so a contact with no phone rows
					// skips them and comes back with just its name.
					if (name.length() == 0 || name.equals(phoneNumber)) {
						phones.close();
						showInvalidNameDialog();
						return null;
					}
					if (!CommonUtils.isValidName(name)) {
						phones.close();
						showInvalidNameDialog();
						return null;
					}
					// strip dial prefixes and separators, keep only valid mobile numbers
					String mobile;
					// Example: "+86 138-0013-8000" loses its spaces, matches none of the prefixes
					// because it starts with "+", then drops "+86" and the dashes to give
					// "13800138000", which passes. "0086 13800138000" has its "0086" prefix
					// stripped instead.
					if (phoneNumber != null && phoneNumber.length() >= 7) {
						String digits = phoneNumber.replace(" ", "");
						// Each prefix is checked once, in this order, so one number can lose
						// several of them; "986..." loses the "9" and then the "86".
						if (digits.startsWith("9")) {
							digits = digits.substring(1);
						}
						if (digits.startsWith("86")) {
							digits = digits.substring(2);
						}
						if (digits.startsWith("086")) {
							digits = digits.substring(3);
						}
						if (digits.startsWith("0086")) {
							digits = digits.substring(4);
						}
						if (digits.startsWith("17951")) {
							digits = digits.substring(5);
						}
						mobile = digits.replace("+86", "").replace("-", "").replace("+", "").replace("(", "")
								.replace(")", "").replace("\uff08", "").replace("\uff09", "");
						// Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18; any other
						// result drops the number.
						if (!Pattern.compile("^((13\\d{9}$)|(14\\d{9}$)|(15\\d{9}$)|(17\\d{9}$)|(18\\d{9}$))")
								.matcher(mobile).matches()) {
							mobile = null;
						}
					} else {
						mobile = null;
					}
					rawPhone = phoneNumber;
					if (mobile != null) {
						contactCache.sets.add(mobile);
						contactCache.setToken(mobile);
					}
				}
				/**
				 * 关闭游标
				 */
				if (phones != null) {
					phones.close();
				}
			}
		} catch (NullPointerException ex) {
			// return what has been read so far
		} finally {
			// Runs in finally, so the contact cursor is closed on the early invalid-name returns
			// as well.
			cursor.close();
		}
		return contactCache;
	}

	private void showInvalidNameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("姓名无效，请编辑姓名重新提交\n姓名正确格式：需包含中文或英文");
		builder.setPositiveButton("知道了", null);
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Published on every result, before the cancel check.
		EventBus2.getInstance().publish("web_no_refresh", null);
		// On cancel, finish is only requested and the switch still runs; case 2 then does nothing
		// because resultCode is not RESULT_OK.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
		switch (requestCode) {
			case 2:
				if (resultCode == RESULT_OK && data != null) {
					try {
						results.clear();
						contactInfo = this.readContact(data);
						// Null means the name was rejected or there was no cursor; breaking here
						// leaves the activity open behind the warning dialog.
						if (contactInfo == null) {
							break;
						}
						if (contactInfo != null && contactInfo.sets != null
								&& contactInfo.sets.size() >= 2) {
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setTitle("请选择有效的电话号码");
							ListView view = new ListView(this);
							DisplayMetrics metrics = getResources().getDisplayMetrics();
							ContactListAdapter adapter = new ContactListAdapter(this, metrics);
							view.setAdapter(adapter);
							view.setDivider(new ColorDrawable(Color.BLACK));
							view.setCacheColorHint(Color.TRANSPARENT);
							view.setDividerHeight((int)TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
							builder.setView(view);
							dialog = builder.create();
							dialog.show();
							dialog.setOnDismissListener(new ContactDismissListener(this));
							ContactItemClickListener listener = new ContactItemClickListener(
									this, contactInfo);
							view.setOnItemClickListener(listener);
						} else {
							// Reached with zero or one valid mobile; the SessionInfo is published
							// even when sets is empty.
							EventBus2.getInstance().publish("select_contact_action",
									contactInfo);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Request code 2 is the case onActivityResult handles. If the Contacts pick intent
			// throws, the phone-number picker is tried with the same code.
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 2);
		} catch (Exception e) {
			try {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
