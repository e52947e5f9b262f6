/*
 * Converts a campaign response into a list of InstantWinCampaign wrappers and resumes a suspended
 * coroutine with it, or throws the callback's error into it. Each entry is marked and wrapped in
 * response order.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class InstantWinCampaignContinuation(private val continuation: CancellableContinuation<List<InstantWinCampaign>?>) :
    Lambda<Unit>(2), Function2<LSCMSCampaignResponse?, Exception?, Unit> {
    override fun invoke(response: LSCMSCampaignResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null, while a response with no entries resumes with an
            // empty list.
            if (response == null) {
                continuation.resume(null)
            } else {
                val results = ArrayList<InstantWinCampaign>()
                for (entry in response.entries) {
                    // This mutates the response's own entry object, so the flag is visible to
                    // anyone else holding that entry.
                    entry.fromCampaignList = true
                    val instantWinCampaign = InstantWinCampaign()
                    instantWinCampaign.onlyCampaign = true
                    instantWinCampaign.iCampaign = entry
                    // Order is kept: entries A and B give wrappers for A then B.
                    results.add(instantWinCampaign)
                }
                continuation.resume(results)
            }
        } else {
            continuation.resumeWithException(error)
        }
    }
}
