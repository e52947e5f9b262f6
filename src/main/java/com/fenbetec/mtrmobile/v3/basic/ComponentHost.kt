/*
 * Exposes the context and lifecycle owner that host a component.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface ComponentHost {
    val context3: Context
    val lifecycleOwner: LifecycleOwner
}
