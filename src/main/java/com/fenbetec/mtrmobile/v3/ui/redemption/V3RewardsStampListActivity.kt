/*
 * Hosts V3RewardsStampListFragment and keeps the stamp card program ID from the launch intent,
 * which other code can read or clear through the public methods. A rating check is scheduled
 * shortly after the fragment is added.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.content.Intent
import android.text.TextUtils
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.rate.view.LSInAppRatingDialog
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.utils.runOnUiThreadDelayed
import app.binding.rewards.RewardStampListBinding

class V3RewardsStampListActivity : BasicActivity<RewardStampListBinding>() {

    private var stampCardProgramId: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_reward_stamp
    }

    override fun initViewModel() {
        // No ViewModel needed
    }

    override fun onInit(binding: RewardStampListBinding) {
        val stampFragment = V3RewardsStampListFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_stamp_list, stampFragment, "stampCardPage")
            .commit()
        readProgramId(intent)
        
        // Runs 200 ms later on the UI thread, after the fragment transaction has been committed.
        runOnUiThreadDelayed({
            showRatingDialog()
        }, 200L)
    }

    private fun showRatingDialog() {
        LSInAppRatingDialog.checkPreShowRating(this)
    }

    private fun readProgramId(intent: Intent?) {
        // An absent or empty extra leaves the previous value in place.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("stampCardProgramID"))) {
            stampCardProgramId = intent.getStringExtra("stampCardProgramID")
        }
    }

    fun clearProgramId() {
        stampCardProgramId = ""
    }

    fun getProgramId(): String {
        // A null ID and a cleared ID both read as an empty string.
        return stampCardProgramId ?: ""
    }
}
