/*
 * Holds the state of one instant-win chance screen: the selected campaign, its fetched detail and
 * sales, the draw result, and LiveData flags that drive the button and status views.
 * loadInstantWinDetail fetches the detail and then calls updateStatus. updateStatus picks one of
 * three UI modes from the chance status and reward type. drawInstantWin patches the detail's IDs
 * and then posts the draw response. Both network calls show loading first and hide it in the
 * completion callback they pass to launchSafely.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class InstantWinViewModel(private val app: Application) : BaseViewModel() {

    val campaign = MutableLiveData<InstantWinCampaign>()
    val detail = MutableLiveData<InstWinDetailResponse>()
    val sales = MutableLiveData<List<Sale>>()
    val drawResponse = MutableLiveData<InstWinDrawResponse>()

    /**
     * Set only after a draw whose response has rewardType 3 and a non-empty rewardID; otherwise it
     * keeps its earlier value.
     */
    var rewardMaster: RewardMaster? = null

    val detailLoaded = MutableLiveData(false)
    val drawEnabled = MutableLiveData(false)
    val buttonText = MutableLiveData("")
    val statusVisible = MutableLiveData(false)
    val unavailable = MutableLiveData(false)
    val statusText = MutableLiveData("")
    val resultShown = MutableLiveData(false)

    /**
     * Only showDrawReady and showChanceResult change this; showUnavailable leaves it as it was.
     */
    var state: ReviewState = ReviewState.DrawState
            private set

    private fun showDrawReady() {
        state = ReviewState.DrawState
        resultShown.value = false
        drawEnabled.value = true
        buttonText.value = MTRMobileApplication.getInstance()
            .getLocalizedString(R.string.v3_instantwin_on_draw_btn_name)
        unavailable.value = false
        statusVisible.value = false
    }

    /**
     * Leaves state, buttonText and resultShown untouched, so they keep whatever the previous mode
     * set.
     */
    fun showUnavailable() {
        unavailable.value = true
        drawEnabled.value = false
        statusVisible.value = false
    }

    fun showChanceResult(chanceStatus: Int, rewardType: Int) {
        unavailable.value = false
        statusVisible.value = true
        // A chanceStatus of 2 gets the status_2_3 text; any other value, for example 3, gets
        // status_3.
        statusText.value = if (chanceStatus == 2)
            MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.instant_win_status_2_3)
        else
            MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.instant_win_status_3)
        resultShown.value = true
        drawEnabled.value = true
        // Worked case: chanceStatus 3 with rewardType 1 gives the status_3 text, PointsReviewState
        // and the review-points button label. rewardType 3 would give RewardReviewState and the
        // review-reward label instead.
        if (rewardType == 3) {
            state = ReviewState.RewardReviewState
            buttonText.value = MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.v3_instantwin_review_reward_btn_name)
        } else {
            state = ReviewState.PointsReviewState
            buttonText.value = MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.v3_instantwin_review_points_btn_name)
        }
    }

    /**
     * Without a detail, the screen is marked not loaded and all other flags are left unchanged.
     */
    private fun updateStatus() {
        val d = detail.value
        if (d == null) {
            detailLoaded.value = false
            return
        }
        detailLoaded.value = true
        val rewardType = d.rewardType
        val status = d.instWinChanceStatus
        when (status) {
            1 -> showDrawReady()
            else -> {
                // For any chanceStatus other than 1, rewardType 4 takes priority over the result
                // display and shows the unavailable mode.
                if (rewardType == 4) {
                    showUnavailable()
                } else {
                    showChanceResult(status, rewardType)
                }
            }
        }
    }

    fun selectCampaign(instantWin: InstantWinCampaign) {
        campaign.value = instantWin
        val chanceId = getChanceId()
        // The status is recomputed here only when the campaign has no chance ID, using whatever
        // detail is already held. If no detail is held yet, updateStatus just sets detailLoaded to
        // false.
        if (chanceId.isNullOrEmpty()) {
            updateStatus()
        }
    }

    private fun onDrawComplete() {
        hideLoading()
    }

    private fun handleDrawError(it: Throwable) {
        handleError(it)
    }

    private fun onDetailComplete() {
        hideLoading()
    }

    private fun handleDetailError(it: Throwable) {
        handleError(it)
    }

    /**
     * Returns null when no campaign is selected or the selected campaign carries no instantWin.
     */
    fun getChanceId(): String? = campaign.value?.instantWin?.memInstWinChanceID

    fun drawInstantWin(instantWinChangeId: String) {
        showLoading()

        CoroutineUtils.launchSafely(mainScope, { onDrawComplete() }, { handleDrawError(it) }, {
            val response = CrmWalletService.drawInstantWin(instantWinChangeId)
            if (response != null) {
                // The held detail is patched in place and detail is not re-posted, so observers of
                // detail are not notified. IDs that already have a value are never overwritten.
                val d = detail.value
                if (d != null) {
                    if (d.memRewardID.isNullOrEmpty()) {
                        d.memRewardID = response.memRewardID
                    }
                    if (d.trxID.isNullOrEmpty()) {
                        d.trxID = response.trxID
                    }
                }
                if (response.rewardType == 3) {
                    val rewardID = response.rewardID
                    if (!rewardID.isNullOrEmpty()) {
                        // rewardMaster is assigned before drawResponse is posted, so an observer
                        // reacting to drawResponse can already read it.
                        rewardMaster = CmsRepository.fetchStationAnnouncement(rewardID) as RewardMaster?
                    }
                }
            }
            // Posted even when the response is null.
            drawResponse.value = response
        })
    }

    fun loadInstantWinDetail(instantWinChangeId: String) {
        showLoading()
        CoroutineUtils.launchSafely(mainScope, { onDetailComplete() }, { handleDetailError(it) }, {
            val response = CrmWalletService.getInstantWinDetail(instantWinChangeId)
            // sales is taken from the same response and becomes null when the response is null.
            // updateStatus then runs against the new detail.
            detail.value = response
            sales.value = response?.sales
            updateStatus()
        })
    }
}
