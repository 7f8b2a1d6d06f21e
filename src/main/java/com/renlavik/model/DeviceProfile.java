package com.renlavik.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.renlavik.base.analytics.CpuInfo;
import com.renlavik.base.analytics.DeviceUtils;
import com.renlavik.base.analytics.RootDetector;
import com.renlavik.base.result.Result2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Device snapshot filled by collectDeviceInfo; collected fields stay null until it runs, while the
 * fixed defaults below are always present.
 */
public final class DeviceProfile implements Result2 {
	public String simSerial;
	public String subscriberId;
	public String serialNo;
	public String deviceKey;
	public String deviceId;
	public String product;
	public String cpuType;
	public String cpuSpeed;
	public String cpuHardware;
	public String cpuSerial;
	public String cpuAbi;
	public String blueMac;
	public String totalStorage;
	public String totalMemory;
	public String hardware;
	public String host;
	public String tags;
	public String brand;
	public String appVersion;
	public String systemVersion;
	public String appChannel;
	public String roDevice;
	public String roModel;
	public String roName;
	public boolean isRoot;

	public String terminalType = "app";
	public String lang = "CN";
	public String subAppChannel = "default";
	public String activity = "default";
	public String productType = "loan";
	public String productName = "bbd_android";
	public String appType = "android";
	public String appName = "shengbei";

	/**
	 * Data partition size in bytes as block size times block count, e.g. 4096 * 1,000,000 =
	 * 4,096,000,000. Returns "" if StatFs throws.
	 */
	private static String readTotalStorage() {
		String res = "";
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long blockCount = stat.getBlockCount();
			res = String.valueOf(blockSize * blockCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Reads only the first line of /proc/meminfo and turns kB into bytes: "MemTotal: 3906584 kB"
	 * gives 3906584 * 1024 = 4000342016. Any read or parse error returns "0".
	 */
	private static String readTotalMemory() {
		long totalMemory = 0;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/proc/meminfo"), 8 * 1024);
			String curLine = br.readLine();
			String[] lineItems = curLine.split("\\s+");

			for (String s : lineItems) {
				Log.i(curLine, s + "\t");
			}

			// second column of the first line is MemTotal in kB
			totalMemory = Long.valueOf(lineItems[1]) * 1024;
		} catch (Exception e) {
			return String.valueOf(totalMemory);
		} finally {
			try {
				br.close();
			} catch (Exception e) {
			}
		}
		return String.valueOf(totalMemory);
	}

	/**
	 * Keeps only the three ro.product keys. Key matching ignores case, but map keys are stored in
	 * lower case, and a later line overwrites an earlier one. A read error returns an empty map.
	 */
	private static Map<String, String> readBuildProperties() {
		Map<String, String> configs = new HashMap<String, String>();
		String data = "";
		try {
			FileInputStream fis = new FileInputStream(new File(
					"/system/build.prop"));
			byte[] buffer = new byte[1024];
			int count;
			while ((count = fis.read(buffer)) != -1) {
				data += new String(buffer, 0, count);
			}
			fis.close();

			if (data != null && data.length() > 0) {
				String[] configStrings = data.split("\n");
				for (int i = 0; i < configStrings.length; ++i) {
					// Splits on every '=', so only the text between the first and second '=' is
					// kept: "a=b=c" stores "b".
					String[] tmpString = configStrings[i].split("=");
					if (tmpString.length == 0) {
						continue;
					}
					String key = tmpString[0].trim();
					if (key.length() == 0) {
						continue;
					}

					String value = "";
					if (tmpString.length > 1) {
						value = tmpString[1].trim();
					}
					if (key.equalsIgnoreCase("ro.product.device")) {
						configs.put("ro.product.device", value);
					}
					if (key.equalsIgnoreCase("ro.product.model")) {
						configs.put("ro.product.model", value);
					}
					if (key.equalsIgnoreCase("ro.product.name")) {
						configs.put("ro.product.name", value);
					}
				}
			}
		} catch (Exception e) {
		}
		return configs;
	}

	/**
	 * Call before toString, or the JSON carries nulls for the collected fields.
	 */
	public void collectDeviceInfo(Context context) {
		appVersion = "" + DeviceUtils.getVersionCode(context);

		systemVersion = DeviceUtils.getSystemVersion();
		appChannel = DeviceUtils.getChannel(context);
		simSerial = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimSerialNumber();
		subscriberId = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		// Serial falls back to the device id, then to the MAC. The placeholder text is stored only
		// when the final value is null; an empty MAC stays empty.
		String ser = Build.SERIAL;
		if (ser == null || ser.length() == 0) {
			ser = DeviceUtils.getDeviceId(context);
			if (ser == null || ser.length() == 0) {
				ser = DeviceUtils.getMacAddress(context);
			}
		}
		if (ser == null) {
			ser = "get seral fail";
		}
		serialNo = ser;

		String imei = DeviceUtils.getImei(context);
		String mac = DeviceUtils.getMacAddress(context);
		// Joins four identifiers with "^^", and a null part appears as the text "null", e.g.
		// "null^^...".
		String devKey = imei + "^^" + subscriberId + "^^" + serialNo + "^^"
				+ mac;
		deviceKey = devKey;
		deviceId = DeviceUtils.getDeviceId(context);
		product = Build.PRODUCT;

		Map<String, String> cpuInfo = CpuInfo.getCpuInfo();
		cpuType = cpuInfo.get("cpuType");
		cpuSpeed = cpuInfo.get("cpuSpeed");
		cpuHardware = cpuInfo.get("cpuHardware");
		cpuSerial = cpuInfo.get("cpuSerial");
		cpuAbi = Build.CPU_ABI;

		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		blueMac = bluetoothAdapter != null ? bluetoothAdapter.getAddress() : null;
		totalStorage = readTotalStorage();
		totalMemory = readTotalMemory();
		hardware = CpuInfo.getInstance().getValue();
		host = Build.HOST;
		tags = Build.TAGS;
		brand = Build.BRAND;

		// Lookups use the lower-case keys stored by readBuildProperties; an absent property gives
		// null.
		Map<String, String> buildProperties = readBuildProperties();
		roDevice = buildProperties.get("ro.product.device");
		roModel = buildProperties.get("ro.product.model");
		roName = buildProperties.get("ro.product.name");

		isRoot = RootDetector.rooted;
	}

	/**
	 * URL-encoded UTF-8 JSON of all fields, including the defaults; null if encoding throws.
	 */
	@Override
	public String toString() {
		String res = null;
		try {
			res = URLEncoder.encode(new Gson().toJson(this), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return res;
	}
}
