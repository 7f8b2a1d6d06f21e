/*
 * Lets the user capture the front and back of an ID card in a separate scanning activity and keep
 * each image in a private app directory. It then uploads both images together with typed and
 * card-derived fields and device info. onCreate wires the buttons, resolves a persisted device
 * identifier and starts a background registration task with it. onActivityResult records which
 * side returned and hands the image bytes to a save task. Submit proceeds only once both files
 * exist on disk, and onDestroy deletes them.
 */
package com.megvii.idcardlib;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.net.ApiEndpoint;
import com.renlavik.net.HttpClient;
import com.renlavik.net.HttpMethod;
import com.megvii.idcardlib.util.SpHelper;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ScanActivity extends BaseActivity implements OnClickListener {
	Button submitButton = null;

	Handler handler = new ScanHandler(this);
	/**
	 * Both scan buttons use this one request code, so the returned "side" extra is what tells the
	 * two results apart.
	 */
	final int requestCode = 100;
	/**
	 * The card fields are read from this object as they stand at the moment submit is pressed.
	 */
	IdCardInfo cardInfo = new IdCardInfo(this);
	
	com.c.a.a.g listener = new ScanCallback(this);

	/**
	 * Each file stays null until an OK result arrives for its side. It is assigned before the save
	 * task runs, so the submit check also calls exists().
	 */
	File frontFile = null;
	File backFile = null;
	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Cancelled scans and results for other request codes leave both files untouched.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			
			// A missing "side" extra defaults to 0, so such a result is treated as the front. A
			// value of 1, or any other non-zero value, selects the back.
			int side = data.getIntExtra("side", 0);
			IDCardAttr.IDCardSide IDCardSide = side == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
			// The file names are fixed, so scanning the same side again overwrites the earlier
			// image.
			File file = side == 0 ? new File(getDir("idcard_imgs", Context.MODE_PRIVATE), "front.jpg") : new File(getDir("idcard_imgs", Context.MODE_PRIVATE), "back.jpg");
			if (side == 0) {
				this.frontFile = file;
			} else {
				this.backFile = file;
			}
			file.getParentFile().mkdirs();
			byte[] idcardImg = data.getByteArrayExtra("idcardImg");
			showProgress();
			new SaveImageTask(this, file, idcardImg).execute();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// This runs after super.onBackPressed, so the event is published while the activity is
		// already finishing, and it carries the launching intent's sid.
		Map<String, String> params = new HashMap<String, String>();
		params.put("url",  ApiEndpoint.KEY_CARD_INDEX.toString());
		params.put("sid", getIntent().getStringExtra("sid"));
		EventBus2.getInstance().publish("idcard_back_pressed_action", params);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id ==  R.id.scan_front) {
			Intent intent = new Intent(this,
					IDCardScanActivity.class);
			intent.putExtra("side", 0);
			intent.putExtra("isvertical", false);
			startActivityForResult(intent, requestCode);

		} else if (id ==  R.id.scan_back) {
			Intent intent = new Intent(this,
					IDCardScanActivity.class);
			intent.putExtra("side", 1);
			intent.putExtra("isvertical", false);
			startActivityForResult(intent, requestCode);
		} else if (id == R.id.submit) {
			// If either side is unassigned or not yet written to disk, the click does nothing.
			if(this.backFile!=null && this.frontFile!=null && backFile.exists() && frontFile.exists()){
				Map<String, String> params = getDeviceInfo();
				params.put("sid", getIntent().getStringExtra("sid"));
				
				EditText nameText = (EditText)findViewById(R.id.name_edit);
				params.put("name", nameText.getText().toString());
				params.put("ctfNo", cardInfo.ctfNo);
				params.put("address", cardInfo.address);
				params.put("issueAgency", cardInfo.issueAgency);
				params.put("expiryDate", cardInfo.expiryDate);
				params.put("nation", cardInfo.nation);
				
				Map<String, File> files = new HashMap<String, File>();
				// Each image is compressed before it is added, so the upload sends the compressed
				// file.
				if(frontFile!=null && frontFile.exists()){
					compressFileIfLarge(frontFile);
					files.put("idCardUpSide", frontFile);
				}
				if(backFile!=null && backFile.exists()){
					compressFileIfLarge(backFile);
					files.put("idCardDownSide", backFile);
				}
				
				// The callback receives the same endpoint, method, params and files as the request
				// itself.
				HttpClient.request(ApiEndpoint.KEY_ID_CARD_UPLOAD.toString(), HttpMethod.POST, params, files, 
						new UploadCallback(this, this, ApiEndpoint.KEY_ID_CARD_UPLOAD.toString(), HttpMethod.POST, params, files));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_scan);
		
		
		TextView barTitle = (TextView)findViewById(R.id.title_text); barTitle.setText(R.string.scan_title);
		findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.scan_front).setOnClickListener(this);
		findViewById(R.id.scan_back).setOnClickListener(this);
		submitButton = (Button)findViewById(R.id.submit);submitButton.setOnClickListener(this);
		
		// Device id fallback: phone number, then MAC address, then device id, then a random UUID
		SpHelper sp = new SpHelper(this);
		// A stored id is reused, so the fallback chain runs only when no id has been saved yet.
		String uuid = sp.get("key_uuid");
		if(uuid==null){
			TelephonyManager phoneMgr=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);       
			uuid = phoneMgr.getLine1Number();
			Log.w("ceshi", "uuid====" + uuid);
			if(uuid==null || uuid.trim().length()==0){
				uuid = ((WifiManager)getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
				// The platform reports this fixed placeholder when the real MAC is unavailable.
				if ("02:00:00:00:00:00".equals(uuid)) {
					uuid = null;
				}
				if(uuid!=null && uuid.length()>0){
					// Colons are stripped, so an address such as "aa:bb:cc:dd:ee:ff" becomes
					// "aabbccddeeff".
					uuid = uuid.replace(":", "");
				}
				if (uuid==null || uuid.trim().length()==0) {
					uuid = phoneMgr.getDeviceId();
					
					if(uuid==null || uuid.trim().length()==0){
						// A 36-character UUID string gives 36 bytes, which encode to 48 Base64
						// characters. With the DEFAULT flag, a trailing newline is also kept in
						// the stored id.
						uuid = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), android.util.Base64.DEFAULT);
					}
				}
			}
			// The id is saved so that later launches skip every lookup above.
			sp.put("key_uuid", uuid);
		}
		
		showProgress();
		// The registration task runs off the main thread with whichever id was chosen.
		new Thread(new DeviceRegisterTask(this, uuid)).start();
	}
	
	@Override
	protected void onDestroy() {
		// Both images are removed when the activity is destroyed, so scans do not persist across
		// sessions.
		if(frontFile!=null){
			frontFile.delete();
		}
		if(backFile!=null){
			backFile.delete();
		}
		super.onDestroy();
	}
}
