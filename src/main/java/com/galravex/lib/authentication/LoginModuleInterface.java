package com.galravex.lib.authentication;

import android.app.Activity;

/**
 * The login service that the game hands to the SDK.
 */
public interface LoginModuleInterface {
    void onResume(Activity activity);

    void onPause();
}
