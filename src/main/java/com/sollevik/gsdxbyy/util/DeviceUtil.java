/*
 * Wraps a context to read the device's ANDROID_ID secure setting; getInstance builds a fresh
 * wrapper on each call instead of sharing one.
 */
package com.sollevik.gsdxbyy.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    private Context context;

    private DeviceUtil(Context context) {
        this.context = context;
    }

    public static DeviceUtil getInstance(Context context) {
        return new DeviceUtil(context);
    }

    public String getAppId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
