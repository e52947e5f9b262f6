/*
 * Forwards a response's entries to a plain callback, or passes null entries with the error; no
 * coroutine is involved.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.jvm.internal.Lambda
import app.promotion.Promotion

internal class CmsEntriesResultContinuation(private val callback: (entries: List<Promotion>?, error: Exception?) -> Unit) :
    Lambda<Unit>(2), Function2<CmsRewardResponse?, Exception?, Unit> {
    override fun invoke(response: CmsRewardResponse?, error: Exception?) {
        if (error == null) {
            callback(response?.entries, null)
        } else {
            // Entries are never sent alongside an error.
            callback(null, error)
        }
    }
}
