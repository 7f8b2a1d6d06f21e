/*
 * Reads /proc/cpuinfo by running cat in a child process and copies four fields from its "key:
 * value" lines into a map. getCpuInfo is static and needs no instance; the singleton only carries
 * a value field. Any exception is swallowed, so the caller gets whatever was collected before the
 * failure, possibly an empty map.
 */
package com.renlavik.base.analytics;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取设备CPU基本信息
 */
public final class CpuInfo {
	
	private String value;
	
	private static CpuInfo instance = new CpuInfo();
	
	private CpuInfo() {}
	
	public static CpuInfo getInstance() {
		return instance;
	}
	
	/** 获取cpu信息*/
	public static Map<String, String> getCpuInfo() {
		Map<String, String> results = new HashMap<String, String>();
		String text = null;
		Process process = null;
		try {
			String[] cmd = new String[] { "/system/bin/cat", "/proc/cpuinfo" };
	        ProcessBuilder newBuilder = new ProcessBuilder(cmd);
	        process = newBuilder.start();
	        InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				// Each chunk is decoded with the default charset and appended; text stays null if
				// nothing is read.
				text = (text == null ? "" : text) + new String(buffer, 0, length);
			}
			in.close();
			if (text != null && text.length() > 0) {
				// Keys match case-insensitively, and a later line overwrites an earlier one:
				// "processor : 0" then "processor : 3" leaves cpuType as "3".
				String[] lines = text.split("\n");
				for (int i = 0; i < lines.length; i++) {
					String key, val;
					// Only the text between the first and second colon becomes the value, so
					// "a:b:c" yields "b".
					String[] data = lines[i].split(":");
					if (data.length != 0) {
						key = data[0].trim();
						if (key.length() == 0) {
							continue;
						}
						val = "";
						if (data.length > 1) {
							val = data[1].trim();
						}
						if (key.equalsIgnoreCase("Processor")) {
							results.put("cpuType", val);
						}
						if (key.equalsIgnoreCase("BogoMips")) {
							results.put("cpuSpeed", val);
						}
						if (key.equalsIgnoreCase("Hardware")) {
							results.put("cpuHardware", val);
						}
						if (key.equalsIgnoreCase("Serial")) {
							results.put("cpuSerial", val);
						}
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// Runs on success and failure alike, so the child process is always destroyed once
			// started.
			if (process != null) {
				process.destroy();
			}
		}
		return results;
	}

	public String getValue() {
		return value;
	}
	
	
}
