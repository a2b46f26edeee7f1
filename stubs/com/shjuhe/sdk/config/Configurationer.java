/*
 * Stand-in for the aggregation SDK's configuration (another maker's SDK, not served): only what
 * the launcher calls. The channel comes from the system property "sdkchannel", empty when unset.
 */
package com.shjuhe.sdk.config;

public class Configurationer {
    private static final Configurationer INSTANCE = new Configurationer();

    public static Configurationer getInstance() {
        return INSTANCE;
    }

    public String getSdkchannel() {
        return System.getProperty("sdkchannel", "");
    }
}
