/*
 * Runs the carbon footprint landing screen on a CarbonSummaryViewModel and sends its three buttons
 * to the game, the challenge list and the terms. LiveData from the view model flows back through
 * bindCarbonInfo and bindQueryResponse into the view model's apply methods. The click handlers
 * read the latest info from that LiveData and pass parts of it to the next screen as intent
 * extras.
 */
package com.fenbetec.mtrmobile.carbonInfo.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.carbon.CarbonUtils
import app.carbon.binding.CarbonDetailLayoutBinding
import app.carbon2.CarbonSummaryViewModel
import app.carbon4.RewardErrorDialogs
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.donutchartview.view.ImplementsAlphaChart
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

@ImplementsAlphaChart
class CarbonInfoActivity : baseActivity() {

    lateinit var binding: CarbonDetailLayoutBinding
    private var viewModel: CarbonSummaryViewModel? = null
    private var campaignAvailable = false

    private fun bindCarbonInfo(self: CarbonInfoActivity, info: CarbonInfo?) {
        // The flag is copied only when both the info and its campaign value are non-null. A null
        // info or a missing flag keeps the previous value, which starts as false.
        if (info != null && info.isIs_campaign_available() != null) {
            self.campaignAvailable = info.isIs_campaign_available()
        }
        self.viewModel!!.applyCarbonInfo(info)
    }

    private fun bindQueryResponse(self: CarbonInfoActivity, response: CarbonQueryResponse?) {
        self.viewModel!!.applyQueryResponse(response)
    }

    private fun onBackClick(self: CarbonInfoActivity, v: View) {
        self.onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onStartGameClick(self: CarbonInfoActivity, v: View) {
        val intent: Intent
        if (AuthSession.getInstance().isLoggedIn) {
            // The first-in flag records 1 for a logged-in start and 0 when the user is sent to
            // registration instead.
            CarbonUtils.setFirstInCarbon(self, 1)
            AnalyticsTracker.trackCarbonStartGame()
            HockeyAppLogManager.getInstance().trackCarbonFootprint("StartGameButton", "LandingPage")
            intent = Intent(self, CarbonFootPrintActivity::class.java)
            // The whole current info goes under "carbonInfo". It is null if no info has arrived
            // yet.
            intent.putExtra("carbonInfo", self.viewModel!!.getInfoLive().value as Parcelable?)
            self.startActivity(Intent(intent))
            self.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        } else {
            CarbonUtils.setFirstInCarbon(self, 0)
            DeepLinkHandler.getInstance().openRegistration(self)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onChallengeClick(self: CarbonInfoActivity, v: View) {
        AnalyticsTracker.trackCarbonFootprintChallenge()
        HockeyAppLogManager.getInstance().trackCarbonFootprint("SeeChallengeButton", "LandingPage")
        val intent = Intent(self, ChallengeActivity::class.java)
        val value = self.viewModel!!.getInfoLive().value
        // ChallengeActivity reads this same key. When no info has loaded, the extra is null and
        // that screen falls back to its generic level texts.
        intent.putExtra("mtr_points_per_level", value?.getMtr_points_per_level())
        self.startActivity(Intent(intent))
        self.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onTermsClick(self: CarbonInfoActivity, v: View) {
        // Until info loads, an empty string is passed as the terms text.
        CarbonUtils.openTermsAndConditions(self, self.viewModel?.getInfoLive()?.value?.getTerms_and_conditions() ?: "")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun initBinding() {
        // The view model is only assigned when absent. The provider also returns the same instance
        // after a configuration change.
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(CarbonSummaryViewModel::class.java)
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_carbon_info)
        this.binding.setViewModel(this.viewModel)
        this.binding.setLifecycleOwner(this)
        // Observers are attached before init so the first results reach bindCarbonInfo and
        // bindQueryResponse.
        this.viewModel!!.getInfoLive().observe(this) { info -> bindCarbonInfo(this, info) }
        this.viewModel!!.getQueryLive().observe(this) { response -> bindQueryResponse(this, response) }
        // Without a network only the error dialog is shown and init is never called, so this
        // screen instance requests no data.
        if (!MtrUtils.isNetworkAvailable(this)) {
            RewardErrorDialogs.showGenericError(this)
        } else {
            this.viewModel!!.init(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must run first because setListener reads the lateinit binding.
        initBinding()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a changed accessibility setting takes effect on
        // return. The three buttons are enabled or disabled together.
        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            this.binding.secondaryButton.setEnabled(false)
            this.binding.primaryButton.setEnabled(false)
            this.binding.footerText.setEnabled(false)
        } else {
            this.binding.secondaryButton.setEnabled(true)
            this.binding.primaryButton.setEnabled(true)
            this.binding.footerText.setEnabled(true)
        }
    }

    fun setListener() {
        // If headerInclude is null, the back icon gets no listener.
        val icon = this.binding.headerInclude?.icon
        if (icon != null) {
            icon.setOnClickListener { v -> onBackClick(this, v) }
        }
        AccessibilityUtils.applyAccessibility(this.binding.secondaryButton, true)
        AccessibilityUtils.applyAccessibility(this.binding.primaryButton, true)
        AccessibilityUtils.applyAccessibility(this.binding.footerText, true)
        this.binding.secondaryButton.setOnClickListener { v -> onStartGameClick(this, v) }
        this.binding.primaryButton.setOnClickListener { v -> onChallengeClick(this, v) }
        this.binding.footerText.setOnClickListener { v -> onTermsClick(self = this, v) }
    }
}
