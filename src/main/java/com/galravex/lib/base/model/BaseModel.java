/*
 * Abstract model that observes a lifecycle; the lifecycle library calls each subclass's onDestroy
 * when ON_DESTROY is dispatched.
 */
package com.galravex.lib.base.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public abstract class BaseModel implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected abstract void onDestroy();
}
