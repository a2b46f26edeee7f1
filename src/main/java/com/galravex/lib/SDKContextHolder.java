/*
 * Keeps two static contexts: the application context taken from whatever context is passed in, and
 * an SDK context stored exactly as given.
 */
package com.galravex.lib;

import android.content.Context;

public class SDKContextHolder {
    private static Context applicationContext;
    private static Context sdkContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setSDKContext(Context context) {
        sdkContext = context;
    }
}
