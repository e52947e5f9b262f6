/*
 * Turns MTRAPI route and schedule requests, which report through LiveData, into suspending calls.
 * Each public function starts a request, then lets observeResource wait for the first non-loading
 * Resource. observeResource removes the observer and passes either data or an exception to a
 * callback, which resumes the caller's continuation. fetchRoutes throws errors to its caller.
 * fetchNextTrains and fetchSchedule turn any error into a null result.
 */
package com.fenbetec.mtrmobile.v3.backendservice.ttp

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.cp.mtrapi.MTRAPI
import com.cp.mtrapi.response.HRRoutesResponse
import com.cp.mtrapi.vo.Resource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.fenbetec.mtrmobile.v3.utils.runOnMainThread
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRLineScheduleInfo
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRSchedulesByStationResponse

class TtpRepository {
    companion object {
        /**
         * Returns the routes response between the two station ids, or throws the exception that
         * observeResource reported.
         */
        suspend fun fetchRoutes(oStationId: String, dStationId: String): HRRoutesResponse? =
            suspendCancellableCoroutine { cont ->
                val data =
                    MTRAPI.getInstance().getHRRoutes(oStationId, dStationId)
                observeResource(data, cont) { data, exception ->
                    if (exception == null) {
                        cont.resume(data)
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            }

        /**
         * Failures resume with null here. A null result can therefore mean a failed request or a
         * response whose nextTrains is null.
         */
        suspend fun fetchNextTrains(sta: String): List<HRLineScheduleInfo>? =
            suspendCancellableCoroutine { cont ->
                val data = MTRAPI.getInstance().getHRSchedulesByStation(sta)
                observeResource(data, cont) { data, exception ->
                    if (exception == null) {
                        cont.resume(data?.nextTrains)
                    } else {
                        cont.resume(null)
                    }
                }
            }

        /**
         * Issues the same request as fetchNextTrains but returns the whole response. Errors also
         * become null.
         */
        suspend fun fetchSchedule(sta: String): HRSchedulesByStationResponse? =
            suspendCancellableCoroutine { cont ->
                val data = MTRAPI.getInstance().getHRSchedulesByStation(sta)
                observeResource(data, cont) { data, exception ->
                    if (exception == null) {
                        cont.resume(data)
                    } else {
                        cont.resume(null)
                    }
                }
            }

        // Waits for the first non-loading resource, stops observing and reports it once. The
        // observer is also removed when cont is cancelled.
        private fun <T> observeResource(
            data: LiveData<Resource<T>>,
            cont: CancellableContinuation<*>,
            block: (T?, Exception?) -> Unit
        ) {
            // An object expression so that this refers to the registered observer when removing
            // it.
            val observer = object : Observer<Resource<T>> {
                override fun onChanged(resourceT: Resource<T>) {
                    resourceT?.let {
                        if (it.status != Resource.Status.LOADING) {
                            // Removed before calling block, so each continuation is resumed at
                            // most once.
                            data.removeObserver(this)
                            when {
                                // Unlike the coupon flow, SUCCESS alone is enough, and it passes
                                // data even when that data is null.
                                it.status == Resource.Status.SUCCESS -> block.invoke(it.data, null)
                                it.exception != null -> block.invoke(null, it.exception)
                                else -> block.invoke(null, IllegalStateException(it.message))
                            }
                        }
                    }
                }
            }
            data.observeForever(observer)
            // Cancellation can arrive off the main thread, so the removal is posted back to it.
            // Without this, the observer would keep the cancelled caller reachable.
            cont.invokeOnCancellation {
                runOnMainThread { data.removeObserver(observer) }
            }
        }
    }

}
