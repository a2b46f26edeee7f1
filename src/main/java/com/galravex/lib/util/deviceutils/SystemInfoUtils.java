package com.galravex.lib.util.deviceutils;

import android.content.Context;
import android.util.Log;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.oaid.OAIDConstants;
import com.galravex.lib.util.GMConfigureUtil;

import oaid.OAIDService;

public class SystemInfoUtils {
    /**
     * Asks the vendors' OAID service for this device's OAID, with the certificate asset and
     * after loading the native library named; either may be null.
     */
    public static void OAIDInit(Context context, String certAssetName, String libraryName) {
        if (libraryName != null) {
            try {
                System.loadLibrary(libraryName);
            } catch (UnsatisfiedLinkError e) {
                Log.e(SDKConstant.SDK_TAG, "OAIDInit: 无法加载 " + libraryName);
                return;
            }
        }
        String certificate = certAssetName == null ? null : GMConfigureUtil.getAssetsString(context, certAssetName);
        OAIDConstants.OAID = OAIDService.getOAID(certificate);
    }
}
