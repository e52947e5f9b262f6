/*
 * Resumes a suspended coroutine with the data of the response's entry, or throws the callback's
 * error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import app.promotion.BackgroundImageConfig

internal class CmsEntryDataContinuation(private val continuation: CancellableContinuation<BackgroundImageConfig?>) :
    Lambda<Unit>(2), Function2<BackgroundImageConfigResponse?, Exception?, Unit> {
    override fun invoke(response: BackgroundImageConfigResponse?, error: Exception?) {
        if (error == null) {
            // A null response, a null entry and null data all resume with null.
            continuation.resume(response?.entry?.data)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
