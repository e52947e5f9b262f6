/*
 * Resumes a suspended coroutine with the reward entry from a campaign reward response, or throws
 * the callback's error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

/**
 * Lambda(2) declares an arity of two, matching the Function2 signature; the continuation should be
 * resumed once, since kotlinx rejects a second resume of an active continuation.
 */
internal class CampaignRewardContinuation(private val callback: CancellableContinuation<CampaignReward?>) :
    Lambda<Unit>(2), Function2<LSCMSCampaignRewardResponse?, Exception?, Unit> {
    override fun invoke(response: LSCMSCampaignRewardResponse?, error: Exception?) {
        if (error == null) {
            // A null response yields a null reward.
            callback.resume(response?.entry)
        } else {
            callback.resumeWithException(error)
        }
    }
}
