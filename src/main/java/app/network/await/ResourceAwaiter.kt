/*
 * Wraps BadgeApi's completed-tier LiveData in a suspending call. An observer waits for the first
 * non-loading Resource2 and resumes the coroutine with its data or an exception. The observer is
 * removed when that result arrives, or on cancellation through a post to the main thread.
 */
package app.network.await

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import badge.api.BadgeApi
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class ResourceAwaiter {
    companion object {
        // Suspends until the observed resource leaves the loading state.
        suspend fun awaitResult(
            date: Date,
            id: String,
        ): Any? =
            suspendCancellableCoroutine<Any?> { continuation ->
                val liveData = BadgeApi.getInstance().getCompletedTierIds(date, id)
                // Only the first non-loading value resumes the continuation; removing the observer
                // first stops later emissions from resuming it a second time.
                val observer = object : Observer<Resource2<Any?>> {
                    override fun onChanged(t: Resource2<Any?>) {
                        if (t.status != Resource2.Status.LOADING) {
                            liveData.removeObserver(this)
                            if (t.status === Resource2.Status.SUCCESS) {
                                continuation.resume(t.data)
                            } else {
                                if (t.error != null) {
                                    continuation.resumeWithException(t.error!!)
                                } else {
                                    continuation.resumeWithException(RuntimeException(t.errorMessage))
                                }
                            }
                        }
                    }
                }
                // observeForever is not tied to a lifecycle and asserts the main thread, so
                // awaitResult must be called from the main thread.
                liveData.observeForever(observer)
                continuation.invokeOnCancellation {
                    // Cancellation handlers can run on any thread, while LiveData accepts
                    // removeObserver only on the main thread.
                    Handler(Looper.getMainLooper()).post { liveData.removeObserver(observer) }
                }
            }
    }
}
