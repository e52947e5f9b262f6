/*
 * Completes a suspended request for a CampaignReward: invoked with the LSCMSCampaignRewardResponse
 * or an error, it resumes the coroutine with the response entry or throws the error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CampaignRewardCallback(private val continuation: CancellableContinuation<CampaignReward?>) :
    (LSCMSCampaignRewardResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LSCMSCampaignRewardResponse?, error: Exception?) {
        
        // A null response or entry with no error resumes with null, so callers must handle a
        // missing reward.
        if (error == null) {
            
            val result: CampaignReward? = response?.entry
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
