/*
 * Resumes a suspended coroutine with the entry of a station response, or throws the callback's
 * error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import app.promotion.LoyaltyHomePage

internal class StationEntryContinuation(private val continuation: CancellableContinuation<LoyaltyHomePage?>) :
    Lambda<Unit>(2), Function2<StationResponse?, Exception?, Unit> {
    override fun invoke(response: StationResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null.
            continuation.resume(response?.entry)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
