/*
 * Turns CRM and CMS requests that report through LiveData into suspend functions. Most functions
 * start a request, watch its LiveData until a state other than LOADING arrives, remove the
 * observer and then resume the coroutine with the data or an exception. observeResponse holds the
 * shared rule for turning a status into a result. getMemReward walks the wallet one page at a time
 * through findMemRewardPage. getInstWinList waits for a second, CMS campaign request in
 * fetchCampaigns before it resumes. getWalletViewCouponState does not use LiveData: it calls the
 * digital coupon fetcher directly and combines what comes back.
 */
package com.fenbetec.mtrmobile.v3.backendservice.crm

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberLogoutResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import com.fenbetec.mtrmobile.v3.backendservice.digitalcoupon.DigitalCouponRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CrmService {

    /**
     * Every entry point is a companion member, so callers need no instance, and the class keeps no
     * fields of its own between calls.
     */
    companion object {

        /**
         * Sends mallCode through updatePreferredMall and returns the member setting payload. On
         * failure it uses, in order, the resource's exception, then the response body's
         * displayMessage, then getErrorMessage.
         */
        suspend fun getMemberSetting(mallCode : String) : LSCRMMemberSettingResponse? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().updatePreferredMall(mallCode)
            liveData.observeForever(object : Observer<FlaggedResource<LSCRMResponse<LSCRMMemberSettingResponse>>> {
                override fun onChanged(rc: FlaggedResource<LSCRMResponse<LSCRMMemberSettingResponse>>) {
                    // LOADING emissions are skipped so the coroutine waits for the final state.
                    // The observer is removed before resuming so that later emissions cannot reach
                    // a continuation that has already resumed.
                    if(rc != null && rc.status != Resource2.Status.LOADING) {
                        liveData.removeObserver(this)
                        if(rc.status == Resource2.Status.SUCCESS) {
                            // Success can still resume with null when the wrapper or its inner
                            // data is missing; callers must treat null as "no data" rather than as
                            // an error.
                            cont.resumeWith(Result.success(rc.data?.data))
                        } else if(rc.exception != null) {
                            cont.resumeWith(Result.failure(rc.exception!!))
                        } else if(rc.data != null) {
                            cont.resumeWith(Result.failure(IllegalStateException(rc.data!!.displayMessage)))
                        } else {
                            cont.resumeWith(Result.failure(IllegalStateException(rc.getErrorMessage())))
                        }
                    }
                }
            })
        }

        /**
         * Same pattern as getMemberSetting, but a failure without an exception becomes a
         * RuntimeException built from getErrorMessage, and no response body is consulted.
         */
        suspend fun logout() : LSCRMMemberLogoutResponse? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().logout()
            liveData.observeForever(object : Observer<Resource2<LSCRMResponse<LSCRMMemberLogoutResponse>>> {
                override fun onChanged(rc: Resource2<LSCRMResponse<LSCRMMemberLogoutResponse>>) {
                    if(rc != null && rc.status != Resource2.Status.LOADING) {
                        liveData.removeObserver(this)
                        if(rc.status == Resource2.Status.SUCCESS) {
                            cont.resumeWith(Result.success(rc.data?.data))
                        } else if(rc.exception != null) {
                            cont.resumeWith(Result.failure(rc.exception!!))
                        } else {
                            cont.resumeWith(Result.failure(RuntimeException(rc.getErrorMessage())))
                        }
                    }
                }
            })
        }

        /**
         * Returns null at the first missing piece: a null or empty campaign ID, a null or empty
         * coupon code, no view coupon, or no coupon matching the code. For example, dcCampaignID
         * "" returns null before any fetch is made.
         */
        suspend fun getWalletViewCouponState(walletDetail: LSCRMGetWalletDetailResponse,
                                             campaignReward: CampaignReward?,
                                             memReward: LSCRMGetWalletResponse.MemReward)
            : LSRewardsWalletViewModel.WalletViewCouponState? {

            if(memReward.dcCampaignID == null || memReward.dcCampaignID.isEmpty()) {
                return null
            }

            if(walletDetail.dcCouponCode == null || walletDetail.dcCouponCode.isEmpty()) {
                return null
            }

            // Both fetches use the reward's dcCampaignID, while the wallet detail's coupon code
            // selects the one coupon inside that view.
            val viewCoupon = DigitalCouponRepository.fetcher.fetchViewCoupon(memReward.dcCampaignID)
                ?: return null

            val viewCouponItem = viewCoupon.getCoupon(walletDetail.dcCouponCode) ?: return null

            // The campaign result is passed on without a check, unlike the view coupon and its
            // item.
            val campaign = DigitalCouponRepository.fetcher.fetchCampaign(memReward.dcCampaignID)

            return LSRewardsWalletViewModel.WalletViewCouponState(
                memReward, campaignReward,
                viewCouponItem, campaign,
                walletDetail.redeemLocID
            )
        }

        /**
         * Unlike the other calls, this one resumes with the whole encrypted response wrapper
         * rather than its inner data field.
         */
        suspend fun getMemberHeader() : LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>? = suspendCancellableCoroutine {
                cont ->
            val liveData = CrmApi.getInstance().getMemberHeader()
            liveData.observeForever(object : Observer<Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>> {
                override fun onChanged(rc: Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>) {
                    if(rc != null && rc.status != Resource2.Status.LOADING) {
                        liveData.removeObserver(this)
                        if(rc.status == Resource2.Status.SUCCESS) {
                            cont.resumeWith(Result.success(rc.data))
                        } else if(rc.exception != null) {
                            cont.resumeWith(Result.failure(rc.exception!!))
                        } else {
                            cont.resumeWith(Result.failure(RuntimeException(rc.getErrorMessage())))
                        }
                    }
                }
            })
        }

        /**
         * observeResponse maps the status; a null exception counts as success even when the
         * response itself is null.
         */
        suspend fun getWalletDetail(memRewardId: String) : LSCRMGetWalletDetailResponse? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().getWalletDetail(memRewardId)
            observeResponse(liveData) {
                rsp, ex ->
                if(ex == null) {
                    cont.resumeWith(Result.success(rsp))
                } else {
                    cont.resumeWith(Result.failure(ex))
                }
            }
        }

        /**
         * The search starts at page 1. The continuation is handed to findMemRewardPage, which
         * resumes it once the reward is found, the last page is reached, or a request fails.
         */
        suspend fun getMemReward(memRewardId : String) : LSCRMGetWalletResponse.MemReward? = suspendCancellableCoroutine {
            cont ->
            findMemRewardPage(1, memRewardId, cont)
        }

        /**
         * Returns the draw result for the given chance ID, with failures mapped by
         * observeResponse.
         */
        suspend fun drawInstantWin(instantWinChangeId : String) : InstWinDrawResponse? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().drawInstantWin(instantWinChangeId)
            observeResponse(liveData) {
                rsp, ex ->
                if(ex == null) {
                    cont.resumeWith(Result.success(rsp))
                } else {
                    cont.resumeWith(Result.failure(ex))
                }
            }
        }

        /**
         * Same shape as drawInstantWin, but fetches the chance detail instead of drawing.
         */
        suspend fun getInstWinDetail(instantWinChangeId : String) : InstWinDetailResponse? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().getInstWinChanceDetail(instantWinChangeId)
            observeResponse(liveData) {
                rsp, ex ->
                if(ex == null) {
                    cont.resumeWith(Result.success(rsp))
                } else {
                    cont.resumeWith(Result.failure(ex))
                }
            }
        }
        /**
         * Wraps each returned chance in an InstantWinCampaign that is marked active only when
         * status is 1, then fills in campaign details. For example, status 1 with three chances
         * from two campaigns gives three active items and a set of two IDs.
         */
        suspend fun getInstWinList(status: Int) : List<InstantWinCampaign>? = suspendCancellableCoroutine {
            cont ->
            val liveData = CrmApi.getInstance().getInstWinChanceList(status)

            observeResponse(liveData) {
                rsp, ex ->
                if(ex == null && rsp != null &&
                    (rsp.memInstWinChanceList?.isNotEmpty() == true)) {
                    val instantWinList = mutableListOf<InstantWinCampaign>()
                    // A set, so chances that share a campaign ID cause that ID to be requested
                    // only once.
                    val instWinCampaignIDs = mutableSetOf<String>()
                    for(win in rsp.memInstWinChanceList) {
                        instWinCampaignIDs.add(win.instWinCampaignID)
                        val campaign = InstantWinCampaign()
                        campaign.instantWin = win
                        campaign.status = status
                        campaign.active = (status == 1)
                        instantWinList.add(campaign)
                    }
                    // The continuation is not resumed here; fetchCampaigns resumes it after the
                    // CMS answers.
                    fetchCampaigns(instWinCampaignIDs, instantWinList, cont)
                } else if(ex != null) {
                    cont.resumeWith(Result.failure(ex))
                } else {
                    // A successful response with a missing or empty chance list gives an empty
                    // list, not null.
                    cont.resumeWith(Result.success(listOf()))
                }
            }
        }
        /**
         * Attaches CMS campaign entries to the instant-win items whose campaign ID matches. Each
         * entry is compared with every item, so several items can share one entry, and an item
         * with no match keeps whatever iCampaign it already had.
         */
        private fun fetchCampaigns(instWinCampaignIDs : Set<String>,
                                   instantWinList : List<InstantWinCampaign>,
                                   cont :CancellableContinuation<List<InstantWinCampaign>?>) {
            val campaignLiveData = LifestyleCmsService.getInstance().getCampaigns(instWinCampaignIDs)
            // The callback receives the CMS response and an exception, one of which is expected to
            // be null.
            campaignLiveData.observeOnce {
                rsp, ex ->
                if(ex == null) {
                    if(rsp != null &&
                        rsp.entries?.isNotEmpty() == true
                    ) {
                        for(campaign in rsp.entries) {
                            for(instantWin in instantWinList) {
                                if(instantWin.instantWin.instWinCampaignID == campaign.campaign_id) {
                                    instantWin.iCampaign = campaign
                                }
                            }
                        }
                        // Resumes with the same list object that was passed in, now updated in
                        // place.
                        cont.resumeWith(Result.success(instantWinList))
                    } else {
                        // No entries is not an error: the items are returned without campaign
                        // details.
                        cont.resumeWith(Result.success(instantWinList))
                    }
                } else {
                    // A CMS error fails the whole call, even though the CRM chances were already
                    // loaded.
                    cont.resumeWith(Result.failure(ex))
                }
            }
        }

        /**
         * Shared status mapping for calls that return LSCRMResponse. The callback gets (data,
         * null) on success and (null, exception) otherwise. The exception is the resource's own if
         * present, else an IllegalStateException from the body's displayMessage, else one from
         * getErrorMessage.
         */
        private fun <T : LSCRMBaseResponse?> observeResponse(
            liveData: CrmSingleResponseLiveData<T>,
            callback: (data: T?, ex : Exception?) -> Unit
        ) {
            liveData.observeForever(object: Observer<Resource2<LSCRMResponse<T>>> {
                override fun onChanged(rc: Resource2<LSCRMResponse<T>>) {
                    if(rc != null && rc.status != Resource2.Status.LOADING) {
                        // Removing the observer first means the callback runs at most once for
                        // each observeResponse call.
                        liveData.removeObserver(this)
                        if(rc.status == Resource2.Status.SUCCESS) {
                            callback.invoke(rc.data?.data, null)
                        } else if(rc.exception != null) {
                            callback.invoke(null, rc.exception)
                        } else if(rc.data != null) {
                            callback.invoke(null, IllegalStateException(rc.data!!.displayMessage))
                        } else {
                            callback.invoke(null, IllegalStateException(rc.getErrorMessage()))
                        }
                    }
                }
            })
        }

        /**
         * Requests one wallet page and looks for memRewardID in it. The code treats 100 entries as
         * a full page: a full page without a match leads to a request for the next page. For
         * example, a reward on page 3 after two pages of 100 entries each takes three requests.
         */
        private fun findMemRewardPage(page : Int,
                                      memRewardID : String,
                                      cont : CancellableContinuation<LSCRMGetWalletResponse.MemReward?>) {
            val liveData = CrmApi.getInstance().getWalletPage(page)
            observeResponse(liveData) {
                rsp, ex ->
                if(ex == null) {
                    val memRewardList = rsp?.memRewardList
                    // A missing or empty page ends the search with null. This also happens when
                    // the previous page held exactly 100 entries and nothing follows.
                    if(memRewardList == null || memRewardList.isEmpty()) {
                        cont.resumeWith(Result.success(null))
                    } else {
                        // Entries in the list may be null; the safe call skips them instead of
                        // throwing.
                        val memReward = memRewardList.firstOrNull { it?.memRewardID == memRewardID }
                        if(memReward != null) {
                            cont.resumeWith(Result.success(memReward))
                        } else if(memRewardList.size < 100) {
                            // A page with fewer than 100 entries is the last one
                            cont.resumeWith(Result.success(null))
                        } else {
                            // The same continuation is passed along, so only the final page
                            // resumes the coroutine.
                            findMemRewardPage(page + 1, memRewardID, cont)
                        }
                    }
                } else {
                    // An error on any page fails the whole search, even if earlier pages loaded.
                    cont.resumeWith(Result.failure(ex))
                }
            }
        }
    }
}
