/*
 * Bridges a LoyaltyHomePageResponse callback into a coroutine, resuming the suspended caller with
 * the response entry on success or throwing the supplied error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.LoyaltyHomePage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class LoyaltyHomePageCallback(private val continuation: CancellableContinuation<LoyaltyHomePage?>) :
    (LoyaltyHomePageResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LoyaltyHomePageResponse?, error: Exception?) {
        
        // The error argument alone decides the branch; a null response with no error resumes with
        // null.
        if (error == null) {
            
            val result: LoyaltyHomePage? = response?.entry
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
