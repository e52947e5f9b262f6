/*
 * Forwards an activity result's code and data to the callback last given to setCallback, then
 * clears it. Each callback therefore fires at most once, and a later result with no new callback
 * set is dropped.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

private class ActivityResultHandler : ActivityResultCallback<ActivityResult> {
    private var callback: ((resultCode: Int, intent: Intent?) -> Unit)? = null

    override fun onActivityResult(result: ActivityResult) {
        callback?.invoke(result.resultCode, result.data)
        callback = null
    }

    fun setCallback(callback: ((resultCode: Int, intent: Intent?) -> Unit)?) {
        this.callback = callback
    }
}
