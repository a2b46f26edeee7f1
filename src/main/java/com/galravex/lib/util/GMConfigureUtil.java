/*
 * Provides text helpers for assets, streams and JSON. Assets and HTTP bodies are read whole as
 * UTF-8, and missing JSON keys come back empty.
 */
package com.galravex.lib.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GMConfigureUtil {
    // The asset's text, or null when it can't be read.
    public static String getAssetsString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the end of the stream in 4 KB chunks; the caller is responsible for closing
        // the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    // The key's text, empty when it is absent.
    public static String isSdkInfo(JSONObject sdkInfo, String key) {
        // Non-string values come back as their text, so the number 888 gives "888".
        return sdkInfo.optString(key);
    }
}
