/*
 * Completes a suspended PointsMultiplier fetch from a callback: entries of a CampaignResponse on
 * success, the exception otherwise.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.PointsMultiplier
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 點數倍增
class ResponseListCallback(
    private val continuation: CancellableContinuation<List<PointsMultiplier>?>
) : Function2<CampaignResponse?, Exception?, Unit> {
    override fun invoke(response: CampaignResponse?, exception: Exception?) {
        if (exception == null) {
            // Null response yields null, not an empty list; invoke at most once, since a
            // continuation cannot resume twice.
            continuation.resume(response?.entries)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
