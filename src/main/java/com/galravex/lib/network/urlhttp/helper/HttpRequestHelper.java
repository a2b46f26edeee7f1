/*
 * Owns the single background thread and the main-thread handler that AbsBaseRequest relies on, and
 * performs the blocking POST itself. Because the executor has one thread, requests run one at a
 * time in the order they were submitted.
 */
package com.galravex.lib.network.urlhttp.helper;

import android.os.Handler;
import android.os.Looper;

import com.galravex.lib.util.GMConfigureUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's requests on a thread of its own and hands the answers back to the main thread.
 */
public class HttpRequestHelper {
    static ExecutorService executor;
    static Handler mainHandler;

    public static void init() {
        // Repeated calls keep the first executor and handler.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Throws IOException when the connection fails. When reading the body, HttpURLConnection also
     * throws for HTTP statuses of 400 and above, and AbsBaseRequest turns that into code -1.
     */
    static String postJson(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return GMConfigureUtil.readText(in);
        } finally {
            connection.disconnect();
        }
    }
}
