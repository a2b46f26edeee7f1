package com.galravex.lib.network.net.bean;

/**
 * The SDK server's answer: a code, a message and the data.
 */
public class ResponseBean<T> {
    private int code;
    private String msg;
    private T data;

    public ResponseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
