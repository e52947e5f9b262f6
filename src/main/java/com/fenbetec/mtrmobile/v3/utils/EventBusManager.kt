/*
 * Wraps the default EventBus as a single shared instance and ties each subscriber's registration
 * to a LifecycleOwner. getInstance creates the instance lazily. register subscribes once and
 * attaches an observer that unregisters the subscriber when the owner is destroyed. unregister
 * accepts subscribers that are not registered.
 */
package com.fenbetec.mtrmobile.v3.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

class EventBusManager private constructor() {
    private val eventBus: EventBus = EventBus.getDefault()

    fun post(event: Any) {
        eventBus.post(event)
    }

    fun register(lifecycleOwner: LifecycleOwner, subscriber: Any) {
        // Registration and the lifecycle observer are added only when isRegistered returns false, so
        // repeating register for the same subscriber adds no second observer.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)

            // 宿主销毁时自动注销
            val lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    unregister(subscriber)
                }
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun unregister(listener: Any) {
        // The isRegistered check makes a second unregister, such as a manual call followed by
        // onDestroy, do nothing.
        if (eventBus.isRegistered(listener)) {
            eventBus.unregister(listener)
        }
    }

    companion object {
        /**
         * Kotlin's lazy synchronizes by default, so concurrent first calls get the same instance.
         */
        private val instanceLazy: Lazy<EventBusManager> = lazy { EventBusManager() }

        private fun resolveInstance(): EventBusManager {
            return instanceLazy.value
        }

        @JvmStatic
        fun getInstance(): EventBusManager {
            return resolveInstance()
        }
    }
}
