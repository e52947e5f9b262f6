/*
 * Resumes a suspended coroutine with the rewardMaster of a reward master response, or throws the
 * callback's error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class RewardMasterContinuation(private val continuation: CancellableContinuation<RewardMaster?>) :
    Lambda<Unit>(2), Function2<LSCMSRewardMasterResponse?, Exception?, Unit> {
    override fun invoke(response: LSCMSRewardMasterResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null, as does a response whose rewardMaster is null.
            continuation.resume(response?.rewardMaster)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
