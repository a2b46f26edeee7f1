/*
 * Each concrete request supplies only a path. sendPostJsonRequest adds the common fields and the
 * sign, then serializes the body on the calling thread. It hands the POST and the parsing to
 * HttpRequestHelper's background thread, and the result comes back through that class's
 * main-thread handler. HttpRequestHelper.init must run before the first send, because the executor
 * and the handler exist only after it.
 */
package com.galravex.lib.network.urlhttp.helper;

import android.util.Log;

import com.galravex.lib.constant.DeviceInfoConstant;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.net.bean.ResponseBean;
import com.galravex.lib.oaid.OAIDConstants;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST to the SDK server: the request's own map plus the common parameters, signed with the
 * app key. The answer reaches the callback on the main thread.
 */
public abstract class AbsBaseRequest {
    private static final Gson GSON = new Gson();
    /**
     * The callback is read twice: once when sending, for the answer type, and once on the main
     * thread, for delivery. A callback set between the two therefore receives an answer parsed for
     * the earlier type.
     */
    private CallBack<?> callBack;

    // The path under HttpConstant.BASE_URL.
    protected abstract String getPath();

    public void setCallBack(CallBack<?> callBack) {
        this.callBack = callBack;
    }

    public void sendPostRequest() {
        sendPostJsonRequest(new LinkedHashMap<String, Object>());
    }

    public void sendPostJsonRequest(Map<String, Object> map) {
        // The copy leaves the caller's map untouched. A caller key that has the same name as a
        // common field is overwritten by that field.
        Map<String, Object> params = new LinkedHashMap<>(map);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("app_id", SDKConstant.SDK_APP_ID);
        params.put("channel_id", SDKConstant.SDK_CHANNEL);
        params.put("oaid", OAIDConstants.OAID);
        params.putAll(DeviceInfoConstant.DEVICE_INFO);
        params.put("time", time);
        // The server repeats this to check the key, which is itself never sent. For example, app
        // id 1001, time 42 and key k give the MD5 of the string 100142k, written as hex.
        params.put("sign", md5(SDKConstant.SDK_APP_ID + time + SDKConstant.SDK_APP_KEY));
        final String url = HttpConstant.BASE_URL + getPath();
        final String body = GSON.toJson(params);
        // The callback's type argument tells which ResponseBean to read the answer into.
        final Type type = callBack == null ? ResponseBean.class
                : ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        log(url + " <- " + body);
        HttpRequestHelper.executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseBean<?> answer;
                // Connection, HTTP and JSON failures all become code -1 with the exception's text,
                // so they reach onRequestDefeat just like a refusal does.
                try {
                    String text = HttpRequestHelper.postJson(url, body);
                    log(url + " -> " + text);
                    answer = GSON.fromJson(text, type);
                } catch (Exception e) {
                    answer = new ResponseBean<>(-1, e.toString());
                }
                // Gson gives null for an empty body, and that case also becomes code -1.
                final ResponseBean<?> result = answer != null ? answer : new ResponseBean<>(-1, "empty answer");
                HttpRequestHelper.mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // Without a callback the request is still sent; only the delivery is
                        // skipped.
                        if (callBack == null) {
                            return;
                        }
                        if (result.getCode() == HttpConstant.SUCCESS_CODE) {
                            ((CallBack<Object>) callBack).onRequestSuccess(result);
                        } else {
                            callBack.onRequestDefeat(result);
                        }
                    }
                });
            }
        });
    }

    private static void log(String message) {
        if (SDKConstant.IS_LOG) {
            Log.d(SDKConstant.SDK_TAG, message);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest that starts below 0x10 still gives 32 hex
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // onRequestSuccess for a success code, onRequestDefeat otherwise, a network failure included.
    public abstract static class CallBack<T> {
        public abstract void onRequestSuccess(T data);

        public abstract void onRequestDefeat(ResponseBean<?> data);
    }
}
