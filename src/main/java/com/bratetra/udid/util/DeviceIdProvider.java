package com.bratetra.udid.util;

import android.os.Build;

import java.util.UUID;

/**
 * A device id that needs no permission: a name-based UUID of the build's board, brand, device,
 * hardware, maker, model and product, the same on every call on one device.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        String source = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        try {
            return UUID.nameUUIDFromBytes(source.getBytes("UTF-8")).toString();
        } catch (java.io.UnsupportedEncodingException e) {
            return UUID.nameUUIDFromBytes(source.getBytes()).toString();
        }
    }
}
