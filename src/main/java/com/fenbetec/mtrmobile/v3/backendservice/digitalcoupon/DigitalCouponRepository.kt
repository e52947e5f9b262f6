/*
 * Turns the digital coupon requests, which report through LiveData, into suspending calls that
 * return once or throw. Each public function starts a request on DigitalCouponService, then hands
 * the returned DigitalCouponRequestLiveData and its own continuation to observeResult.
 * observeResult waits for a non-loading Resource2 status and sorts it into either a response or an
 * exception. The calling function then resumes or fails its continuation. The observer is the only
 * link between the request and the suspended caller, so it must be removed either by the first
 * non-loading status or by cancellation.
 */
package com.fenbetec.mtrmobile.v3.backendservice.digitalcoupon

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponRequestLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.fenbetec.mtrmobile.v3.utils.runOnMainThread

class DigitalCouponRepository {

    companion object {
        /**
         * Returns only the campaign taken from the entitlement response. Any failure, including a
         * response whose isSuccess is not true, is thrown to the caller.
         */
        suspend fun fetchCampaign(campaignId: String): DigitalCouponCampaign? =
            suspendCancellableCoroutine { cont ->
                val result =
                    DigitalCouponService.getInstance().getEntitlement(campaignId)
                observeResult(result, cont) { data, exception ->
                    if (exception == null) {
                        // data is non-null whenever exception is null, but its campaign may still
                        // be null, and that null is returned as is.
                        cont.resume(data?.campaign)
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            }

        /**
         * Same flow as fetchCampaign, but the whole view-coupon response is returned instead of
         * one field.
         */
        suspend fun fetchViewCoupon(campaignId: String): LSDigitalCouponViewCouponResponse? =
            suspendCancellableCoroutine { cont ->
                val result =
                    DigitalCouponService.getInstance()
                        .viewCouponsByCampaign(campaignId)
                observeResult(result, cont) { data, exception ->
                    if (exception == null) {
                        cont.resume(data)
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            }

        // Waits for the first non-loading result, stops observing and reports it once. The
        // observer is also removed when cont is cancelled.
        private fun <T : LSDCResponse> observeResult(
            result: DigitalCouponRequestLiveData<T>,
            cont: CancellableContinuation<*>,
            block: (T?, Exception?) -> Unit
        ) {
            // An object expression rather than a lambda, so that this inside onChanged is the
            // registered observer and can be passed to removeObserver.
            val observer = object : Observer<Resource2<T>> {
                override fun onChanged(resourceT: Resource2<T>) {
                    resourceT?.let {
                        if (it.status != Resource2.Status.LOADING) {
                            // Removed before block runs, so a later emission cannot resume cont a
                            // second time, which the continuation would reject.
                            result.removeObserver(this)
                            val data = it.data
                            when {
                                // Success needs all three checks. For example, status SUCCESS with
                                // isSuccess false and no exception falls through to the data
                                // branch and becomes an IllegalStateException carrying
                                // data.message.
                                it.status == Resource2.Status.SUCCESS && data != null && data.isSuccess == true -> {
                                    block.invoke(data, null)
                                }
                                // A transport exception takes priority over any message in the
                                // body.
                                it.exception != null -> block.invoke(null, it.exception)
                                data != null -> block.invoke(
                                    null,
                                    IllegalStateException(data.message)
                                )
                                else -> block.invoke(
                                    null,
                                    IllegalStateException(it.errorMessage)
                                )
                            }
                        }
                    }
                }
            }
            // observeForever has no lifecycle owner, so only the non-loading branch or a cancelled
            // caller removes this observer. LiveData also requires this call to run on the main thread.
            result.observeForever(observer)
            // The cancellation handler can run on any thread, so the removal is posted to the main
            // thread.
            cont.invokeOnCancellation {
                runOnMainThread { result.removeObserver(observer) }
            }
        }
    }
}
