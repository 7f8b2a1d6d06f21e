package com.bratetra.udid.model;

import android.os.Build;

/**
 * The device fingerprint the key gatherer collects: Android id, device id, serial number,
 * subscriber id, MAC and IP address. toString joins them as one JSON object, the text that is
 * encrypted into a new key when none is stored. osName and version name the system in the black
 * box.
 */
public class DeviceInfo2 {

    public static final String osName = "Android";
    public static final String version = Build.VERSION.RELEASE;

    public String androidId;
    public String deviceId;
    public String serialNumber;
    public String subscriberId;
    public String macAddress;
    public String ipAddress;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"androidId\":\"").append(androidId);
        sb.append("\",\"deviceId\":\"").append(deviceId);
        sb.append("\",\"serialNumber\":\"").append(serialNumber);
        sb.append("\",\"subscriberId\":\"").append(subscriberId);
        sb.append("\",\"macAddress\":\"").append(macAddress);
        sb.append("\",\"ipAddress\":\"").append(ipAddress);
        sb.append("\"}");
        return sb.toString();
    }
}
