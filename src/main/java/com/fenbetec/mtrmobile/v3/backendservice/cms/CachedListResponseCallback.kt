/*
 * Turns a station-list callback into a coroutine result, passing the Outage entries to CMSService
 * before resuming.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Outage
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 回調函數，成功時先把條目交給 CMSService，再傳回協程
class CachedListResponseCallback(
    private val continuation: CancellableContinuation<List<Outage>?>
) : Function2<StationListResponse?, Exception?, Unit> {
    override fun invoke(response: StationListResponse?, exception: Exception?) {
        if (exception == null) {
            // Store runs first, so it has finished when the coroutine continues; a null response
            // gives null to both calls.
            CMSService.runStoreOutages(response?.entries)
            continuation.resume(response?.entries)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
