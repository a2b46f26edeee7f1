package com.galravex.lib;

public class GMSDKUtil {
    /**
     * True once the SDK server has authenticated the app.
     */
    public static boolean inited = false;
}
