/*
 * Holds the device OAID that every request sends; the value stays empty until SystemInfoUtils
 * obtains it.
 */
package com.galravex.lib.oaid;

public class OAIDConstants {
    public static String OAID = "";
}
