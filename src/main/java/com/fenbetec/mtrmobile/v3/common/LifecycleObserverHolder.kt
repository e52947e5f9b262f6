package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.q_2

/**
 * Keeps each q_2 observer together with its lifecycle.
 */
private class LifecycleObserverHolder(val lifecycle: Lifecycle, val observer: q_2)
