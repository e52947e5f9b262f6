/*
 * Turns a two-argument response and error callback into the result of a suspended coroutine: on
 * success it resumes the held continuation with the response's entries, otherwise it resumes it by
 * throwing the error.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.zalvelor.model.CitySaveInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class CampaignListContinuation(private val continuation: CancellableContinuation<List<CitySaveInfo>?>) :
    Lambda<Unit>(2), Function2<CampaignListResponse?, Exception?, Unit> {
    override fun invoke(response: CampaignListResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null, not with an empty list.
            continuation.resume(response?.entries)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
