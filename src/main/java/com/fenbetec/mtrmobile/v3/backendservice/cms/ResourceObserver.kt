/*
 * Waits on a ResourceLiveData2 for a final Resource2 and completes a coroutine with it. onChanged
 * ignores emissions that carry neither data nor error, then detaches itself and resumes with the
 * data on SUCCESS or throws the error.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ResourceObserver<T>(
    private val resourceLiveData: ResourceLiveData2<*>,
    private val continuation: CancellableContinuation<T>
) : Observer<Resource2<T?>> {
    
    override fun onChanged(t: Resource2<T?>) {
        
        // Keep observing until the resource carries data or an error
        val result: T? = t.data
        if (result == null && t.error == null) return
        
        @Suppress("UNCHECKED_CAST")
        (resourceLiveData as ResourceLiveData2<T?>).removeObserver(this)
        
        // Data under any status other than SUCCESS is treated as a failure.
        if (t.status == Resource2.Status.SUCCESS && result != null) {
            
            continuation.resume(result)
            
        } else {
            
            val error = t.error
            
            if (error == null) {
                
                // With no error object, the errorMessage is wrapped in an IllegalStateException so
                // the caller still gets an exception.
                continuation.resumeWithException(IllegalStateException(t.errorMessage))
                
            } else {
                
                continuation.resumeWithException(error)
                
            }
            
        }
        
    }
    
}
