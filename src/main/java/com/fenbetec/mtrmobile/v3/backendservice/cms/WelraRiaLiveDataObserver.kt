package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class WelraRiaLiveDataObserver(
    private val liveData: ResourceMutableLiveData<List<WelraRia>>,
    private val continuation: CancellableContinuation<List<WelraRia>?>
) : Observer<Resource2<List<WelraRia>>> {
    override fun onChanged(it: Resource2<List<WelraRia>>) {
        // Ignore updates until data or an error arrives, then stop observing
        if (it?.data == null && it?.exception == null) return
        // Removed before resuming so a later emission cannot resume the same continuation twice,
        // which would throw.
        liveData.removeObserver(this)
        if (it.status == Resource2.Status.SUCCESS) {
            continuation.resume(it.data)
        } else {
            // A non-success update that has data or an error fails the caller with its exception, or one built
            // from errorMessage.
            continuation.resumeWithException(
                it.exception ?: IllegalStateException(
                    it.errorMessage
                )
            )
        }
    }
}
