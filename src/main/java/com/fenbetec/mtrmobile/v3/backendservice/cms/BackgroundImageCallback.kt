/*
 * Turns a finished BackgroundImageResponse request into the result of a suspended coroutine,
 * resuming it with the image data or with the error passed in.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.BackgroundImage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class BackgroundImageCallback(private val continuation: CancellableContinuation<BackgroundImage?>) :
    (BackgroundImageResponse?, Exception?) -> Unit {

    override fun invoke(response: BackgroundImageResponse?, error: Exception?) {
        
        if (error == null) {
            
            // Null when the response, its entry or the entry's data is missing, and the caller
            // then receives null rather than an exception.
            val result: BackgroundImage? = response?.entry?.data

            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
