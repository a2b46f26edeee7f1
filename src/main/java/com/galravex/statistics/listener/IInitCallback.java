package com.galravex.statistics.listener;

/**
 * Told how SDKConfigure.init ended.
 */
public interface IInitCallback {
    void initSuccess();

    void initError();
}
