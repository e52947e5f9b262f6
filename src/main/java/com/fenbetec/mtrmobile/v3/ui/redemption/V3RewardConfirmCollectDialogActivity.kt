/*
 * Shows a bottom sheet asking the member to confirm collecting a gift, named from the
 * CampaignReward parcelable in the extras. Both buttons set a result and then let
 * ActivityScrimController dismiss the sheet.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.view.View
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController
import utilV2.AppUtils

class V3RewardConfirmCollectDialogActivity : BasicActivity<GiftCollectSheetBinding>() {

    /**
     * Assigned in onInit after setListener has run. The click handlers only use it when clicked,
     * and by then it is set.
     */
    private lateinit var bottomActivityHelper: ActivityScrimController
    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_confirm_collect_dialog
    }

    override fun onDestroy() {
        AppUtils.getInstance().dismissDialog()
        super.onDestroy()
    }

    override fun isDefaultTransition(): Boolean {
        return false
    }

    override fun onInit(binding: GiftCollectSheetBinding) {
        if (intent.extras != null) {
            val bundle = intent.extras!!
            // The extra is keyed by the class's simple name. A missing reward leaves the name text
            // null.
            val campaignReward =
                bundle.getParcelable<CampaignReward>(CampaignReward::class.java.simpleName)
            binding.giftNameText.text = campaignReward?.rewardMaster?.name
        }
        setListener()
        bottomActivityHelper =
            ActivityScrimController(this, binding.scrim, findViewById(R.id.rootLayout))
        bottomActivityHelper.show()
    }

    override fun handleBackPressed(): Boolean {
        return true
    }

    override fun initViewModel() {
    }

    private fun setListener() {
        binding.collectIcon.setOnClickListener { v: View? ->
            setResult(RESULT_OK, intent)
            bottomActivityHelper.dismiss()
        }

        binding.closeButton.setOnClickListener { v: View? ->
            setResult(RESULT_CANCELED)
            bottomActivityHelper.dismiss()
        }
    }

    companion object
}
