/*
 * Resumes a suspended coroutine with the rewardMaster of an LSCMSRewardMasterResponse, or throws
 * the given error into it; the result is typed Any?, so callers must cast it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RewardMasterCallback(private val continuation: CancellableContinuation<Any?>) :
    (LSCMSRewardMasterResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LSCMSRewardMasterResponse?, error: Exception?) {
        
        if (error == null) {
            
            // A null response yields null instead of an error.
            val result = response?.rewardMaster
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
