package com.galravex.statistics.request;

import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest;

/**
 * Tells the SDK server that the app has been activated on this device.
 */
public class SDKActivationRequest extends AbsBaseRequest {
    @Override
    protected String getPath() {
        return "/sdk/activation";
    }
}
