/*
 * Shows a bottom sheet telling the member how many more points a reward needs, with a choice to
 * jump to point conversion or to close. onInit hands the extras to LSRewardsDialogViewModel and
 * finishes at once if init rejects them. Otherwise it fills the labels, wires the clicks and shows
 * the sheet through ActivityScrimController. Every exit path sets RESULT_CANCELED.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController
import app.format.NewsFeedUtils
import app.deeplink.DeepLinkHandler
import utilV2.AppUtils

/**
 * V3 Bottom Sheet: Not Enough Points Dialog for Redemption.
 *
 * Wrapped in: [ActivityScrimController].
 * Data Source: [LSRewardsDialogViewModel] via Bundle extras.
 * Key Events/Functions: onInit -> initUI, onConversionClicked -> Navigates to TelneRa.
 */

class V3RewardPointNotEnoughDialogActivity : BasicActivity<RewardPointNotEnoughBinding>() {

    /**
     * Set in initViewModel. onInit reads it first, so initViewModel must have run before onInit.
     */
    private lateinit var viewModel: LSRewardsDialogViewModel
    private var scrim: View? = null
    private var bottomHelper: ActivityScrimController? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_redeem_not_enough_point_dialog
    }

    override fun onDestroy() {
        AppUtils.getInstance().dismissDialog()
        super.onDestroy()
    }

    override fun isDefaultTransition(): Boolean {
        return false
    }

    override fun onInit(binding: RewardPointNotEnoughBinding) {

        if (!viewModel.init(intent.extras)) {
            finish()
            return
        }

        initUI()
        setListener()

        // initUI must run first because it looks up scrim, which would otherwise be passed here as
        // null.
        bottomHelper = ActivityScrimController(
            this,
            scrim,
            findViewById(R.id.rootLayout),
            false
        )
        bottomHelper!!.show()
    }

    override fun handleBackPressed(): Boolean {
        // The cancelled result is set only when the dismiss callback fires.
        bottomHelper!!.dismiss { onBackRequested() }
        return true
    }

    override fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LSRewardsDialogViewModel::class.java)

    }

    private fun onBackRequested() {
        setResult(RESULT_CANCELED)
    }

    private fun onConversionClicked(view: View) {
        DeepLinkHandler.getInstance().goToMenu(
            this,
            ShortcutMenuManager.MenuItemType.V3_EARN_POINT_POINT_CONVERSION
        )
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onCloseClicked(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun initUI() {
        this.scrim = findViewById<View>(R.id.scrim)
        // A balance of exactly "0.0" is treated as "0". A null member leaves memberBalance null.
        val memberBalance = if (LsSessionManager.getMember()?.totalPointBalance
            == "0.0"
        ) "0" else LsSessionManager.getMember()?.totalPointBalance

        // For example, a point_required of 500 and a balance that NewsFeedUtils.parseLeadingInt
        // reads as 120 give 380 points still needed.
        val pointNeed = viewModel.campaignReward.point_required.toInt() - NewsFeedUtils.parseLeadingInt(
            memberBalance
        )

        binding.labelThree.text =
            viewModel.campaignReward.getPointOnlyRequiredLabel()
        // A null or "0" balance shows "0" directly, and any other value goes through formatNumber.
        binding.labelFour.text = if (("0" == memberBalance) || memberBalance == null) "0" else
            NewsFeedUtils.formatNumber(memberBalance)
        binding.labelTwo.text = String.format(
            getString(R.string.v3_redemption_not_enough_point_desc),
           NewsFeedUtils.formatNumber(
                pointNeed.toString()
            )
        )
    }

    private fun setListener() {
        // The conversion button opens the point conversion menu through DeepLinkHandler, then
        // cancels and finishes.
        binding.leftWrapper.setOnClickListener { v ->
            onConversionClicked(v)
        }
        binding.iconView.setOnClickListener { v ->
            onCloseClicked(v)
        }
    }

    companion object
}
