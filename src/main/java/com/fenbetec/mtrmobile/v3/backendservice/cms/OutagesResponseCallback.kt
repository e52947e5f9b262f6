/*
 * Resumes a waiting coroutine with the NewsFeedGroup entries of an OutageListResponse, or throws
 * the reported exception into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.NewsFeedGroup
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 回調函數，將回應中的條目傳回協程
class OutagesResponseCallback(
    private val continuation: CancellableContinuation<List<NewsFeedGroup>?>
) : Function2<OutageListResponse?, Exception?, Unit> {
    override fun invoke(response: OutageListResponse?, exception: Exception?) {
        if (exception == null) {
            // A null response resumes with null; a second invocation would throw, as a
            // continuation resumes once.
            continuation.resume(response?.entries)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
