package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Keeps each LifecycleObserver together with its lifecycle.
 */
private class LifecycleObserverHolder(val lifecycle: Lifecycle, val observer: LifecycleObserver)
