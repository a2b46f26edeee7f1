/*
 * Stand-in for the phone vendors' OAID service, a device feature that the host lacks. Given a
 * certificate it answers the OAID set in the system property "oaid", empty when unset; without
 * one it answers empty, as the service refuses.
 */
package oaid;

public class OAIDService {
    public static String getOAID(String certificate) {
        return certificate == null || certificate.isEmpty() ? "" : System.getProperty("oaid", "");
    }
}
