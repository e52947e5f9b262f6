package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RuleBasedBannerCallback(private val continuation: CancellableContinuation<Any?>) :
    (MTRRuleBasedBannerResponse?, Exception?) -> Unit {
    
    override fun invoke(response: MTRRuleBasedBannerResponse?, error: Exception?) {
        
        if (error == null) {
            
            // The entries reach the caller as Any?; a missing response resolves to null rather
            // than an empty result.
            val result = response?.entries
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
