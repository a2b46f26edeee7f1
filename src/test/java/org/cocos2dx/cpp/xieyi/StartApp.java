/*
 * Launches the app's launcher activity under Robolectric and lets 100 ms of main-looper time pass.
 * It then prints the agreement dialog's text if one is showing, the class of any activity started
 * next, and the process lifecycle's current state.
 */
package org.cocos2dx.cpp.xieyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app in Robolectric as a launcher does and prints what shows. Not a test: run it
 * with mvn -q test -Dtest=StartApp -Dsdkchannel=CHANNEL
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The manifest's provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Resolves the launcher the way a home screen would, from the package's launch intent.
        Activity launcher = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.shengtu.twltcs"));
        // This covers the delay before the game starts, so a direct launch has already requested
        // its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next != null) {
            // open also builds the started activity, so its onCreate runs before its class name is
            // printed.
            System.out.println("Started: " + open(next).getClass().getName());
        }
        System.out.println("Process lifecycle: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    /**
     * Loads the intent's component by class name and runs it through create, start and resume with
     * the intent attached.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
