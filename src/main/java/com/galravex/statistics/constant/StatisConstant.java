/*
 * Copies the statistics address and the token fields into its own statics at the moment init is
 * called.
 */
package com.galravex.statistics.constant;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.net.HttpConstant;

/**
 * Where the statistics go, and with which token; filled once authentication has succeeded.
 */
public class StatisConstant {
    public static String URL = "";
    public static String LOGSTORE = "";
    public static String ACCESS_KEY_ID = "";
    public static String ACCESS_KEY_SECRET = "";
    public static String SECURITY_TOKEN = "";

    /**
     * The copy is a snapshot, so init must run after authentication has filled SDKConstant and
     * HttpConstant. A later token is seen here only after init is called again.
     */
    public static void init() {
        URL = HttpConstant.statisticsUrl;
        LOGSTORE = SDKConstant.ALIYUN_LOGSTORE;
        ACCESS_KEY_ID = SDKConstant.ALIYUN_ACCESS_KEY_ID;
        ACCESS_KEY_SECRET = SDKConstant.ALIYUN_ACCESS_KEY_SECRET;
        SECURITY_TOKEN = SDKConstant.ALIYUN_SECURITY_TOKEN;
    }
}
