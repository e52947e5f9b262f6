/*
 * Resumes a suspended coroutine with the entries of a reward response, or throws the callback's
 * error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import app.promotion.RuleBasedBanner

internal class LinkEntriesContinuation(private val continuation: CancellableContinuation<List<RuleBasedBanner>?>) :
    Lambda<Unit>(2), Function2<RewardResponse?, Exception?, Unit> {
    override fun invoke(response: RewardResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null.
            continuation.resume(response?.entries)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
