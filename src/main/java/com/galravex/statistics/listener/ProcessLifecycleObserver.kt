/*
 * Routes lifecycle callbacks to three actions held in fields. Any of these actions can be swapped
 * out after the observer is registered.
 */
package com.galravex.statistics.listener

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

/**
 * Runs the injected actions on the process lifecycle's events: create, foreground, background.
 */
class ProcessLifecycleObserver : LifecycleEventObserverForApp {
    /**
     * The actions default to no-ops, so events that arrive before inject do nothing.
     */
    private var onCreate: () -> Unit = { }
    private var onForeground: () -> Unit = { }
    private var onBackground: () -> Unit = { }

    fun inject(onCreate: () -> Unit, onForeground: () -> Unit, onBackground: () -> Unit) {
        this.onCreate = onCreate
        this.onForeground = onForeground
        this.onBackground = onBackground
    }

    /**
     * Only create, start and stop run an action; resume, pause and destroy are ignored. When a
     * registry jumps several states at once, each step in between is still dispatched, so stop
     * runs even on the way to destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onForeground()
            Lifecycle.Event.ON_STOP -> onBackground()
            else -> { }
        }
    }
}
