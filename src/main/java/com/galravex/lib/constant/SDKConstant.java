package com.galravex.lib.constant;

public class SDKConstant {
    public static final String SDK_TAG = "GMSDK";
    // Turns on the logging of each request and answer.
    public static boolean IS_LOG = false;

    public static String SDK_APP_ID = "";
    public static String SDK_APP_KEY = "";
    public static String SDK_CHANNEL = "";

    // The STS token that authentication hands out for the statistics log store.
    public static String ALIYUN_ACCESS_KEY_ID = "";
    public static String ALIYUN_ACCESS_KEY_SECRET = "";
    public static String ALIYUN_SECURITY_TOKEN = "";
    public static String ALIYUN_LOGSTORE = "";
    public static String ALIYUN_PROJECT = "";
    public static String ALIYUN_ENDPOINT = "";
}
