/*
 * Holds static settings shared by the network code. These are the server address to which
 * AbsBaseRequest appends each request's path, the code that marks a successful answer, the
 * statistics address that StatisConstant copies, and the per-game keys and privacy values.
 */
package com.galravex.lib.network.net;

public class HttpConstant {
    // The SDK server, without a trailing slash.
    public static String BASE_URL = "http://127.0.0.1:8080";
    /**
     * AbsBaseRequest compares the answer's code with this value. Any other code, including the -1
     * it builds for failures, goes to onRequestDefeat.
     */
    public static final int SUCCESS_CODE = 200;
    // The statistics log store, known after authentication.
    public static String statisticsUrl = "";
    public static boolean LAUNCH_MODEL = false;

    // Read from assets/sdk_info.txt by SDKConfigure.preInit.
    public static String SDK_PACK_NAME = "";
    public static String SDK_CHANNEL_ID = "";
    public static String SDK_APPID = "";
    public static String SDK_SHA1Key = "";
    public static String SDK_PROMOTE_ID = "";
    public static String SDK_GAME_ID = "";
    public static String SDK_JL_KEY = "";
    public static String SDK_JL_CHANNEL = "";
    public static String SDK_GDT_ID = "";
    public static String SDK_GDT_KEY = "";
    public static String SDK_KS_KEY = "";
    public static String SDK_KS_NAME = "";
    public static String SDK_KS_CHANNEL = "";
    public static String SDK_UM_KEY = "";
    public static String SDK_UM_CHANNEL = "";
    public static String SDK_TRIPARTITE = "";
    public static String SDK_USER_PRIVACY = "";
    public static String SDK_RESIGN_PRIVACY = "";
    public static String SDK_CHILDREN_PRIVACY = "";
    public static String SDK_SHARE_LIST = "";
    public static String SDK_READ_IMEI = "";
}
