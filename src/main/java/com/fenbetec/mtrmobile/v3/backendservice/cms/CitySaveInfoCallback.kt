/*
 * Resumes a suspended coroutine with the entries of a CitySaveInfoResponse, or with the error
 * given; the continuation is typed Any?, so callers must cast the result themselves.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CitySaveInfoCallback(private val continuation: CancellableContinuation<Any?>) :
    (CitySaveInfoResponse?, Exception?) -> Unit {
    
    override fun invoke(response: CitySaveInfoResponse?, error: Exception?) {
        
        if (error == null) {
            
            // Null when the response is null.
            val result = response?.entries
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
