/*
 * Shows one campaign passed in through the intent and, when its name text is tapped, fetches
 * earn-points data and may open earn-point onboarding. onInit needs the "EXTRA_CAMPAIGN" extra;
 * without it, a warning dialog finishes the screen and nothing is bound. loadEarnPoints shows a
 * loading indicator and launches a coroutine through CoroutineHelper. The indicator is hidden
 * either after the fetch returns or in onLoadError, so both paths clear it.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints
import com.fenbetec.mtrmobile.v3.basic.CoroutineHelper
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.AlertDialogs

/**
 * Campaign detail screen for instant win.
 * The action button opens earn-point onboarding when shopping offers are available.
 */
class InstantWinCampaignDetailActivity : BasicActivity<InstantWinCampaignBinding>() {

    // Braces keep the next line's `override` from being read as the companion's name.
    companion object {}

    override fun getContentLayoutId(): Int = R.layout.v3_instant_win_campaign_detail

    override fun onInit(binding: InstantWinCampaignBinding) {
        val item = intent.getParcelableExtra<ICampaign>("EXTRA_CAMPAIGN")
        // Returning here skips every binding step, so the listener and header font are set only
        // when a campaign exists.
        if (item == null) {
            showMissingCampaignError()
            return
        }
        binding.setCampaign(item)
        // Expanded is the inverse of the stock flag: a campaign with no instant-win stock opens
        // expanded, and one with stock opens collapsed.
        binding.setExpanded(!item.isHas_stock_for_instant_win)
        binding.nameText.setOnClickListener { view ->
            loadEarnPoints()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tncSection.title.setHeaderFollowSysFont(true)
    }

    override fun initViewModel() {
        //required implementation
    }

    private fun showMissingCampaignError() {
        AlertDialogs.showWarnDialog(this, getString(R.string.v3_no_exit_content_error), "") {
            finish()
        }
    }

    private fun loadEarnPoints() {
        showLoading()
        CoroutineHelper.launchSafely(this, onError = ::onLoadError) {
            val earnPoints: EarnPoints? = CmsRepository.fetchEarnPointsMain()
            hideLoading()
            // isNullOrEmpty covers a null response as well as a null or empty shopping list, so
            // navigation happens only when at least one shopping entry exists. Otherwise the
            // loading indicator is hidden and nothing else changes.
            if (!earnPoints?.shopping.isNullOrEmpty()) {
                V3EarnPointOnboardActivity.openMellaViaForm(this@InstantWinCampaignDetailActivity, "mtr_mall", CommonHelper.getCmsRepository())
            }
        }
    }

    /**
     * Only restores the UI; no message is shown for the failure.
     */
    private fun onLoadError(throwable: Throwable) {
        hideLoading()
    }
}
