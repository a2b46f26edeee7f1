package com.galravex.statistics.bean;

// The data of the SDK server's answer to authentication.
public class SdkAppraisalBean {
    public StsToken stsToken;

    // A temporary token for writing to the statistics log store.
    public static class StsToken {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String logstore;
        public String project;
        public String endpoint;
    }
}
