package com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class InstantWinDetailViewModel(
    private val application: Application
) : EventViewModel() {

    val instantWinCampaign = MutableLiveData<InstantWinCampaign>()

    val detailResponse = MutableLiveData<InstWinDetailResponse>()
    val salesList = MutableLiveData<List<Sale>>()
    val drawResponse = MutableLiveData<InstWinDrawResponse>()

    /** Set after draw when the reward type is a reward. */
    var rewardMaster: RewardMaster? = null

    /** Whether the detail has been loaded. */
    val detailLoaded = MutableLiveData(false)
    /** Whether the action button is shown. */
    val actionVisible = MutableLiveData(false)
    /**
     * Label of the action button, always set together with state.
     */
    val actionText = MutableLiveData("")
    /** Whether the review block is shown. */
    val reviewVisible = MutableLiveData(false)
    /** Whether the no-chance hint is shown. */
    val rewardVisible = MutableLiveData(false)
    /** Status text shown in review block. */
    val statusText = MutableLiveData("")
    /** Whether the hint in the action area is shown. */
    val hintVisible = MutableLiveData(false)

    /**
     * State of the action button, recording which function it currently runs.
     */
    var state: InstantWinButtonState = InstantWinButtonState.DrawState
        /**
         * Only showDrawButton and showReviewState change it. showNoChanceState leaves the previous
         * value.
         */
        private set

    /**
     * Determine if the state is eligible for drawing, and show the corresponding hints and buttons based on the results
     */
    private fun updateState() {
        // With no detail, only detailLoaded is cleared. The other flags and texts keep their
        // previous values.
        val detail = detailResponse.value
        if (detail == null) {
            detailLoaded.value = false
            return
        }

        detailLoaded.value = true
        val rewardType = detail.rewardType
        val instWinChanceStatus = detail.instWinChanceStatus
        // Order matters: an open chance (status 1) wins over reward type 4, so a type-4 detail
        // with status 1 still shows the draw button.
        when {
            instWinChanceStatus == 1 -> {
                showDrawButton()
            }
            rewardType == 4 -> {
                showNoChanceState()
            }
            else -> {
                showReviewState(instWinChanceStatus, rewardType)
            }
        }
    }

    /**
     * Show draw button
     */
    private fun showDrawButton() {
        state = InstantWinButtonState.DrawState
        hintVisible.value = false
        actionVisible.value = true
        actionText.value = application.getString(R.string.v3_instantwin_on_draw_btn_name)
        rewardVisible.value = false
        reviewVisible.value = false
    }

    /**
     * Show review button group
     * @param status
     * @param rewardType
     */

    fun showReviewState(status: Int, rewardType: Int) {
        rewardVisible.value = false
        reviewVisible.value = true
        // Status 2 has its own text. Every other status that reaches here, including 3, uses the
        // status-3 text.
        statusText.value = if (status == 2) {
            application.getString(R.string.instant_win_status_2_3)
        } else {
            application.getString(R.string.instant_win_status_3)
        }
        hintVisible.value = true
        actionVisible.value = true
        // Reward type 3 leads to reward review. Any other type except 4, which updateState handles
        // earlier, leads to points review.
        if (rewardType == 3) {
            state = InstantWinButtonState.RewardReviewState
            actionText.value = application.getString(R.string.v3_instantwin_review_reward_btn_name)
        } else {
            state = InstantWinButtonState.PointsReviewState
            actionText.value = application.getString(R.string.v3_instantwin_review_points_btn_name)
        }
    }

    /**
     * Show no chance view
     */
    fun showNoChanceState() {
        // statusText, hintVisible and state are left unchanged.
        rewardVisible.value = true
        actionVisible.value = false
        reviewVisible.value = false
    }

    /**
     * Set instant win campaign, and update the state when it has no chance id
     * @param instantWin Instant win campaign data
     */
    fun setInstantWin(instantWin: InstantWinCampaign) {
        instantWinCampaign.value = instantWin
        val instWinChangeId = getInstWinChanceId()
        // Without a chance id, the state is evaluated now against whatever detail is already held.
        // With an id, it is evaluated once getInstantWinDetail has loaded the detail.
        if (instWinChangeId.isNullOrEmpty()) {
            updateState()
        }
    }

    /**
     * Get instant win chance id
     * @return Instant win chance id, or null if it doesn't exist
     */
    fun getInstWinChanceId(): String? {
        return instantWinCampaign.value?.instantWin?.memInstWinChanceID
    }

    /**
     * Get instant win detail
     */
    fun getInstantWinDetail(instantWinChangeId: String) {
        postShowLoading()
        viewModelScope.launchCatching(
            whenComplete = { postHideLoading() },
            errorHandler = { postError(it) }
        ) {
            val response = CrmService.getInstantWinDetail(instantWinChangeId)
            // A null response is stored too, so updateState then clears detailLoaded.
            detailResponse.value = response
            salesList.value = response?.sales
            updateState()
        }
    }

    /**
     * Draw instant win
     */
    fun drawInstantWin(instantWinChangeId: String) {
        postShowLoading()
        viewModelScope.launchCatching(
            whenComplete = { postHideLoading() },
            errorHandler = { postError(it) }
        ) {
            val response = CrmService.drawInstantWin(instantWinChangeId)
            if (response != null) {
                // Ids from the draw fill only fields the held detail lacks and never overwrite
                // existing ones. With no detail loaded, they are not stored.
                detailResponse.value?.let { detail ->
                    if (detail.memRewardID.isNullOrEmpty()) detail.memRewardID = response.memRewardID
                    if (detail.trxID.isNullOrEmpty()) detail.trxID = response.trxID
                }
            }
            // When the reward type is a reward, fetch its reward master
            if (response?.rewardType == 3) {
                val rewardId = response.rewardID
                if (!rewardId.isNullOrEmpty()) {
                    rewardMaster = CmsCache.fetchRewardMaster(rewardId)
                }
            }
            // A null response is posted as well.
            drawResponse.value = response
        }
    }
}
