package com.fenbetec.mtrmobile.v3.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Callback receiving the result code and data of a finished Activity.
 */
typealias OnActivityResult = (resultCode: Int, result: Intent?) -> Unit

/**
 * Relays an [ActivityResult] to the current [listener] once, then clears the listener.
 */
internal class ActivityResultRelay : ActivityResultCallback<ActivityResult> {
    var listener: OnActivityResult? = null

    /**
     * The listener is cleared even for a null result, so each listener fires at most once and must
     * be set again.
     */
    override fun onActivityResult(result: ActivityResult) {
        listener?.invoke(result.resultCode, result.data)
        listener = null
    }
}
