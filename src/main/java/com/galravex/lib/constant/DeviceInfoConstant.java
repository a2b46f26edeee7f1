/*
 * Fills one shared, insertion-ordered map with the device's brand, model, Android release, Android
 * ID and package name. AbsBaseRequest merges this map into the parameters of each request it
 * sends.
 */
package com.galravex.lib.constant;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceInfoConstant {
    /**
     * The device fields that every request sends.
     */
    public static final Map<String, String> DEVICE_INFO = new LinkedHashMap<>();

    /**
     * Each call overwrites the same five keys, so calling it again only refreshes their values.
     */
    public static void initDeviceInfo(Context context) {
        DEVICE_INFO.put("device_brand", Build.BRAND);
        DEVICE_INFO.put("device_model", Build.MODEL);
        DEVICE_INFO.put("os_version", Build.VERSION.RELEASE);
        DEVICE_INFO.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        DEVICE_INFO.put("package_name", context.getPackageName());
    }
}
