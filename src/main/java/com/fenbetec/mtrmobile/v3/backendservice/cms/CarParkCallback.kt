/*
 * Completes a suspended car park request: on success it first runs syncMallCarparkInfo on the
 * response, then resumes the coroutine with the response entry; on error it resumes with that
 * exception.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CarParkCallback(private val continuation: CancellableContinuation<MTRMallCarpark?>) :
    (LSCMSMTRMallCarParkResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LSCMSMTRMallCarParkResponse?, error: Exception?) {
        
        if (error == null) {
            
            // Runs before resume, so the sync has finished by the time the caller continues; it is
            // skipped when the response is null.
            response?.syncMallCarparkInfo()
            
            // resume
            
            continuation.resume(response?.entry)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
