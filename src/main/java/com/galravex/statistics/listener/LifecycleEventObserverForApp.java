/*
 * Lifecycle observer type whose implementers handle both the lifecycle owner and the event in one
 * onStateChanged method.
 */
package com.galravex.statistics.listener;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

public interface LifecycleEventObserverForApp extends LifecycleObserver {
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
