package com.fenbetec.mtrmobile.v3.basic.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenbetec.mtrmobile.v3.basic.LifecycleEventBinder

/**
 * [HostActivity] that binds a [LifecycleEventBinder] and forwards its events
 * to [dispatchEvent].
 */
open class ComponentActivity : HostActivity() {

    /**
     * Set in onCreate. Calling sendEvent before then throws UninitializedPropertyAccessException.
     */
    private lateinit var eventProvider: LifecycleEventBinder

    protected open fun dispatchEvent(event: Any) {
        // Do nothing.
    }

    /**
     * Bind Event launcher
     *
     */
    private fun bindEventProvider() {
        this.eventProvider = LifecycleEventBinder.ofActivity(this).also {
            // Every event is passed to dispatchEvent, which does nothing unless a subclass
            // overrides it.
            it.observe {
                dispatchEvent(it)
            }
        }
    }

    /**
     * Finds a fragment by id in the support FragmentManager.
     */
    protected fun getFragment(id: Int): Fragment? {
        return supportFragmentManager.findFragmentById(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound after super.onCreate, so the host delegate already exists when events start.
        bindEventProvider()
    }

    /**
     * Push new event that will be dispatched to the Observer.
     *
     * @param newEvent New update event.
     */
    fun sendEvent(newEvent: Any) {
        eventProvider.send(newEvent)
    }

}
