/*
 * Completes a suspended request for rule-based banners, resuming the caller with the entries of an
 * MTRRuleBasedBannerResponse or throwing the error it was given.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.RuleBasedBanner
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RuleBasedBannerCallback(private val continuation: CancellableContinuation<List<RuleBasedBanner>?>) :
    (MTRRuleBasedBannerResponse?, Exception?) -> Unit {
    
    override fun invoke(response: MTRRuleBasedBannerResponse?, error: Exception?) {
        
        if (error == null) {
            
            // A missing response resolves to null rather than an empty result.
            val result = response?.entries
            
            // Entries are passed on as they arrive, with no filtering or sorting here.
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
