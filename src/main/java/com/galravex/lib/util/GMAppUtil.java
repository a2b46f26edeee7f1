/*
 * Reads the app's user-visible label from its application info through the package manager.
 */
package com.galravex.lib.util;

import android.content.Context;

public class GMAppUtil {
    /**
     * The app's label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
