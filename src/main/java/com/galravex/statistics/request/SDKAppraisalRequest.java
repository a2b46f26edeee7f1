package com.galravex.statistics.request;

import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest;

/**
 * Authenticates the app with the SDK server, which answers an STS token.
 */
public class SDKAppraisalRequest extends AbsBaseRequest {
    @Override
    protected String getPath() {
        return "/sdk/appraisal";
    }
}
