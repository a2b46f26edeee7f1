package com.galravex.lib.authentication;

/**
 * The payment service that the game hands to the SDK.
 */
public interface PayModuleInterface {
}
