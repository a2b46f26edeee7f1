package com.galravex.lib.authentication;

/**
 * A third-party channel's service.
 */
public interface TripartiteModuleInterface {
}
