/*
 * Drives a hand-made LifecycleRegistry, with the test itself as its owner, to check which events
 * reach BaseModel's onDestroy and ProcessLifecycleObserver's injected actions.
 */
package com.galravex.statistics.listener

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import com.galravex.lib.base.model.BaseModel
import org.junit.Assert.assertEquals
import org.junit.Test

class LifecycleTest : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private val calls = mutableListOf<String>()

    override fun getLifecycle(): Lifecycle = registry

    @Test
    fun baseModelIsDestroyedWithItsLifecycle() {
        registry.addObserver(object : BaseModel() {
            override fun onDestroy() {
                calls.add("destroy")
            }
        })
        // Resume and stop alone must not destroy the model; only ON_DESTROY does.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertEquals(listOf<String>(), calls)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertEquals(listOf("destroy"), calls)
    }

    @Test
    fun processObserverRunsTheInjectedActions() {
        val observer = ProcessLifecycleObserver()
        observer.inject({ calls.add("create") }, { calls.add("foreground") }, { calls.add("background") })
        registry.addObserver(observer)
        // Moving to resumed dispatches create, start and resume to the new observer. Destroying
        // then dispatches pause, stop and destroy, so exactly the three injected actions run, in
        // that order.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertEquals(listOf("create", "foreground", "background"), calls)
    }
}
