/*
 * Wraps callback-style CRM and CMS requests as suspend functions. Each one suspends with
 * suspendCancellableCoroutine, starts a request, and observes the returned LiveData forever. On
 * the first non-loading status it removes the observer and either resumes with data or throws.
 * Most calls go through observeResult, which hands the unwrapping and error choice to
 * ResponseInvokeObserver; getWalletSummary, logout and getMemberSetting observe inline instead.
 * getMemReward and getInstantWinList chain further requests that share one continuation.
 * getWalletCouponState combines wallet data with DigitalCouponRepository lookups and returns null
 * at the first missing piece.
 */
package com.fenbetec.mtrmobile.v3.backendservice.crm

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinListResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberLogoutResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import com.fenbetec.mtrmobile.v3.backendservice.digitalcoupon.DigitalCouponRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class CrmWalletService() {
    companion object {
        /**
         * Suspends until the wallet detail request reaches a final status. The value is the inner
         * data of the CRM response as unwrapped by ResponseInvokeObserver, and a failure is thrown
         * to the caller.
         */
        suspend fun getWalletDetail(id: String): LSCRMGetWalletDetailResponse? {
            return suspendCancellableCoroutine { continuation ->
                var walletDetail = CrmApi.getInstance().getWalletDetail(id)
                observeResult(walletDetail) { response: LSCRMGetWalletDetailResponse?, error: Exception? ->
                    if (error == null) {
                        continuation.resume(response)
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }

        }

        /**
         * Unlike the other calls, the whole it.data is cast to the encrypted wrapper type rather
         * than unwrapping an LSCRMResponse first; the suppression covers that generic cast.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun getWalletSummary(): com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse>? {
            return suspendCancellableCoroutine { continuation ->
                var walletSummary = CrmApi.getInstance().getMemberHeaderSummary()

                walletSummary.observeForever(object: Observer<Resource2<Any?>> {
                    override fun onChanged(it: Resource2<Any?>) {
                        // LOADING emissions are skipped so that the continuation is resumed once,
                        // on the first final status.
                        if (it.status == Resource2.Status.LOADING) {
                            return
                        }
                        // The observer is removed before resuming so that a later emission cannot
                        // resume the same continuation a second time, which would throw
                        // IllegalStateException.
                        walletSummary.removeObserver(this)

                        if (it.status == Resource2.Status.SUCCESS) {
                            continuation.resume(it.data as com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse>?)
                        } else {
                            // Any status other than SUCCESS or LOADING lands here; if no exception
                            // is attached, a RuntimeException built from errorMessage is thrown
                            // instead.
                            continuation.resumeWithException(it.error ?: RuntimeException(it.errorMessage))
                        }
                    }

                })
            }
        }

        /**
         * Starts the page walk at page 1 and resumes with the first reward whose memRewardID
         * matches, or null when the search ends without a match.
         */
        suspend fun getMemReward(memRewardID: String): LSCRMGetWalletResponse.MemReward? {
            return suspendCancellableCoroutine { continuation ->
                loadMemReward(1, memRewardID, continuation)
            }
        }

        /**
         * Each call requests one page and registers a new observer; the same continuation is
         * passed down, and whichever page ends the search resumes it. An error on any page fails
         * the whole search.
         */
        private fun loadMemReward(page: Int, memRewardID: String, continuation: CancellableContinuation<LSCRMGetWalletResponse.MemReward?>) {
            val list = CrmApi.getInstance().getWalletPage(page)
            observeResult(list) { response: LSCRMGetWalletResponse?, error: Exception? ->
                if (error == null) {
                    val rewardList = response?.memRewardList
                    // A missing or empty list ends the search with null, on any page.
                    if (rewardList.isNullOrEmpty()) {
                        continuation.resume(null)
                        return@observeResult
                    }
                    // A null entry never matches, because the safe call yields null; if an ID
                    // appears twice, the first one wins.
                    val foundMemReward = rewardList.firstOrNull { it?.memRewardID == memRewardID }
                    if (foundMemReward != null) {
                        continuation.resume(foundMemReward)
                        return@observeResult
                    }
                    // A page with fewer than 100 rewards is the last one
                    if (rewardList.size < 100) {
                        continuation.resume(null)
                    } else {
                        // Example: page 1 holds exactly 100 rewards with no match, so page 2 is
                        // requested; if page 2 holds 40 rewards with no match, the search resumes
                        // with null.
                        loadMemReward(page + 1, memRewardID, continuation)
                    }
                } else {
                    continuation.resumeWithException(error)
                }
            }
        }

        /**
         * Returns null if the wallet has no dcCampaignID, the detail has no dcCouponCode, no view
         * coupon exists for the campaign, or that view holds no coupon with the code. The campaign
         * is fetched only after the coupon is found and is passed on without a check here; reward
         * is only copied into the state.
         */
        suspend fun getWalletCouponState(walletDetail: LSCRMGetWalletDetailResponse, reward: CampaignReward, wallet: LSCRMGetWalletResponse.MemReward): LSRewardsWalletViewModel.WalletViewCouponState? {
            val dcCampaignID = wallet.dcCampaignID
            if (dcCampaignID.isNullOrEmpty()) {
                return null
            }
            val dcCouponCode = walletDetail.dcCouponCode
            if (dcCouponCode.isNullOrEmpty()) {
                return null
            }
            val viewCoupon = DigitalCouponRepository.fetchViewCoupon(dcCampaignID)
            if (viewCoupon == null) {
                return null
            }
            val foundCoupon = viewCoupon.getCoupon(dcCouponCode)?: return null
            val foundCampaign = DigitalCouponRepository.fetchCampaign(dcCampaignID)
            return LSRewardsWalletViewModel.WalletViewCouponState(wallet, reward, foundCoupon, foundCampaign, walletDetail.redeemLocID)
        }

        suspend fun getInstantWinDetail(id: String): InstWinDetailResponse? {
            return suspendCancellableCoroutine { continuation ->
                var walletDetail = CrmApi.getInstance().getInstWinChanceDetail(id)
                observeResult(walletDetail) { response: InstWinDetailResponse?, error: Exception? ->
                    if (error == null) {
                        continuation.resume(response)
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }

        }

        suspend fun drawInstantWin(id: String): InstWinDrawResponse? {
            return suspendCancellableCoroutine { continuation ->
                var instWinDraw = CrmApi.getInstance().drawInstantWin(id)
                observeResult(instWinDraw) { response: InstWinDrawResponse?, error: Exception? ->
                    if (error == null) {
                        continuation.resume(response)
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }

        /**
         * status is both the request filter and a value copied onto every built item.
         */
        suspend fun getInstantWinList(status: Int): List<InstantWinCampaign>? {
            return suspendCancellableCoroutine { continuation ->
                var instantWinList = CrmApi.getInstance().getInstWinChanceList(status)
                observeResult(instantWinList) { response: InstWinListResponse?, error: Exception? ->
                    if (error == null) {
                        val memInstWinChanceList = response?.memInstWinChanceList
                        if (memInstWinChanceList.isNullOrEmpty()) {
                            // An empty or missing chance list resumes with an empty list and skips
                            // the CMS request.
                            continuation.resume(emptyList())
                        } else {
                            val instantWinCampaignList = mutableListOf<InstantWinCampaign>()
                            // The set keeps each campaign ID once, so CMS gets one ID even when
                            // several chances share a campaign.
                            val instantWinCampaignIDs = mutableSetOf<String>()
                            for (instantWin in memInstWinChanceList) {
                                instantWinCampaignIDs.add(instantWin.instWinCampaignID)
                                val instantWinCampaign = InstantWinCampaign()
                                instantWinCampaign.instantWin = instantWin
                                instantWinCampaign.status = status
                                // This equals status == 1, so isActive is true only for status 1.
                                instantWinCampaign.isActive = !(status != 1)
                                instantWinCampaignList.add(instantWinCampaign)
                            }
                            // The continuation is not resumed here; loadCampaigns resumes it after
                            // CMS answers.
                            loadCampaigns(instantWinCampaignIDs, instantWinCampaignList, continuation)
                        }
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }

        /**
         * Fills iCampaign on the list items by matching campaign_id. Every item sharing an ID gets
         * the same entry, and a later duplicate entry overwrites an earlier one. Unmatched items
         * keep their previous iCampaign. A null response or empty entries resumes with the list
         * unchanged. A CMS error fails the whole call, even though the CRM list loaded.
         */
        private fun loadCampaigns(instantWinCampaignIDs: Set<String>, instantWinCampaignList: MutableList<InstantWinCampaign>, continuation: CancellableContinuation<List<InstantWinCampaign>>) {
            val campaigns = CmsApi.getInstance().getCampaigns(instantWinCampaignIDs)
            observeOnce(campaigns) { response: LSCMSCampaignResponse?, error: Exception? ->
                if (error == null) {

                    if (response == null) {
                        continuation.resume(instantWinCampaignList)
                        return@observeOnce
                    }
                    val items = response.entries
                    if (items.isNullOrEmpty()) {
                        continuation.resume(instantWinCampaignList)
                        return@observeOnce
                    }
                    for (instantWinCampaign in items) {
                        for (item in instantWinCampaignList) {
                            if (item.instantWin.instWinCampaignID == instantWinCampaign.campaign_id) {
                                item.iCampaign = instantWinCampaign
                            }
                        }
                    }
                    continuation.resume(instantWinCampaignList)
                } else {
                    continuation.resumeWithException(error)
                }
            }
        }

        /**
         * T is fixed by the parameter types of the caller's lambda. The cast to T happens inside
         * ResponseInvokeObserver, which removes itself after the first final status.
         */
        private fun <T> observeResult(liveData: TokenResultLiveData<Any?>, callback: (T?, Exception?) -> Unit) {
            liveData.observeForever(
                ResponseInvokeObserver(
                    liveData,
                    callback
                )
            )
        }

        /**
         * Unwraps the inner data of the LSCRMResponse as ResponseInvokeObserver does. On failure
         * without an exception it uses errorMessage only, not displayMessage.
         */
        suspend fun logout(): LSCRMMemberLogoutResponse? {
            return suspendCancellableCoroutine { continuation ->
                var logoutRes = CrmApi.getInstance().logoutMember()

                logoutRes.observeForever(object: Observer<Resource2<Any?>> {
                    override fun onChanged(it: Resource2<Any?>) {
                        if (it.status == Resource2.Status.LOADING) {
                            return
                        }
                        logoutRes.removeObserver(this)

                        if (it.status == Resource2.Status.SUCCESS) {
                            continuation.resume((it.data as LSCRMResponse<*>?)?.data as LSCRMMemberLogoutResponse?)
                        } else {
                            continuation.resumeWithException(it.error ?: RuntimeException(it.errorMessage))
                        }
                    }

                })
            }
        }

        /**
         * Calls setPreferredMall with id and returns the inner response data cast to
         * LSCRMMemberSettingResponse.
         */
        suspend fun getMemberSetting(id: String): LSCRMMemberSettingResponse? {
            return suspendCancellableCoroutine { continuation ->
                var field = CrmApi.getInstance().setPreferredMall(id)

                field.observeForever(object: Observer<Resource<Any?>> {
                    override fun onChanged(it: Resource<Any?>) {
                        if (it.status == Resource2.Status.LOADING) {
                            return
                        }
                        field.removeObserver(this)

                        if (it.status == Resource2.Status.SUCCESS) {
                            continuation.resume((it.data as LSCRMResponse<*>?)?.data as LSCRMMemberSettingResponse?)
                        } else {
                            // On failure the error is picked in order: the attached exception,
                            // then the displayMessage of the CRM response body if present, then
                            // errorMessage.
                            val it2 = it.error
                            if (it2 == null) {
                                val it3 = it.data as LSCRMResponse<*>?
                                if (it3 != null) {
                                    continuation.resumeWithException(IllegalStateException(it3?.displayMessage))
                                    // Returning here stops the fallback below from resuming the
                                    // continuation a second time.
                                    return
                                }
                                continuation.resumeWithException(IllegalStateException(it.errorMessage))
                                return
                            }
                            continuation.resumeWithException(it2)
                        }
                    }
                })
            }
        }
    }
}
