/*
 * Lists five carbon challenge levels with a tip for each, built from the points-per-level bean
 * that CarbonInfoActivity sends under "mtr_points_per_level". Each label is the shared level word
 * followed by its number. When the bean is present, each tip formats a level-specific string with
 * that level's points. When it is absent, each tip uses the matching fixed string ending in an
 * underscore. setupLevelViews needs the content view, so onCreate calls it after setContentView.
 */
package com.fenbetec.mtrmobile.carbonInfo.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChallengeActivity : baseActivity() {

    /**
     * Holds the bean read from the intent. It is null when no extras or no value were sent.
     */
    private var pointsPerLevel: CarbonInfo.MtrPointsPerLevelBean? = null

    private fun setupLevelViews() {
        ((findViewById<TextView>(R.id.appBarTitle) as TextView)!!).setText(getString(R.string.carbon_challenge_header))
        // This is null if the intent has no extras or lacks the key, which sends every tip below
        // to its fallback string.
        pointsPerLevel = intent.extras?.getParcelable<CarbonInfo.MtrPointsPerLevelBean>("mtr_points_per_level")
        (findViewById<TextView>(R.id.tv_level_1) as TextView)!!.setText(getString(R.string.carbon_level) + " 1")
        (findViewById<TextView>(R.id.tv_level_2) as TextView)!!.setText(getString(R.string.carbon_level) + " 2")
        (findViewById<TextView>(R.id.tv_level_3) as TextView)!!.setText(getString(R.string.carbon_level) + " 3")
        (findViewById<TextView>(R.id.tv_level_4) as TextView)!!.setText(getString(R.string.carbon_level) + " 4")
        (findViewById<TextView>(R.id.tv_level_5) as TextView)!!.setText(getString(R.string.carbon_level) + " 5")
        // The bean is copied to a local val so the non-null check lets it be used without !!.
        val mtrPointsPerLevelBean = pointsPerLevel
        if (mtrPointsPerLevelBean != null) {
            // For example, if level 1 were worth 100 points, 100 would be the single argument
            // substituted into the carbon_level_1_detail format.
            val str = getString(R.string.carbon_level_1_detail)
            (findViewById<TextView>(R.id.tv_level_1_tip) as TextView)!!.setText(String.format(str, *arrayOf<Any?>(mtrPointsPerLevelBean.getLevel_1())))
        } else {
            (findViewById<TextView>(R.id.tv_level_1_tip) as TextView)!!.setText(getString(R.string.carbon_level_1_detail_))
        }
        if (pointsPerLevel != null) {
            val str2 = getString(R.string.carbon_level_2_detail)
            (findViewById<TextView>(R.id.tv_level_2_tip) as TextView)!!.setText(String.format(str2, *arrayOf<Any?>(pointsPerLevel!!.getLevel_2())))
        } else {
            (findViewById<TextView>(R.id.tv_level_2_tip) as TextView)!!.setText(getString(R.string.carbon_level_2_detail_))
        }
        if (pointsPerLevel != null) {
            val str3 = getString(R.string.carbon_level_3_detail)
            (findViewById<TextView>(R.id.tv_level_3_tip) as TextView)!!.setText(String.format(str3, *arrayOf<Any?>(pointsPerLevel!!.getLevel_3())))
        } else {
            (findViewById<TextView>(R.id.tv_level_3_tip) as TextView)!!.setText(getString(R.string.carbon_level_3_detail_))
        }
        if (pointsPerLevel != null) {
            val str4 = getString(R.string.carbon_level_4_detail)
            (findViewById<TextView>(R.id.tv_level_4_tip) as TextView)!!.setText(String.format(str4, *arrayOf<Any?>(pointsPerLevel!!.getLevel_4())))
        } else {
            (findViewById<TextView>(R.id.tv_level_4_tip) as TextView)!!.setText(getString(R.string.carbon_level_4_detail_))
        }
        val mtrPointsPerLevelBean2 = pointsPerLevel
        if (mtrPointsPerLevelBean2 != null) {
            val levelTip = getString(R.string.carbon_level_5_detail)
            (findViewById<TextView>(R.id.tv_level_5_tip) as TextView)!!.setText(String.format(levelTip, *arrayOf<Any?>(mtrPointsPerLevelBean2.getLevel_5())))
            // Returns early so the fallback text below is set only when the bean is null.
            return
        }
        (findViewById<TextView>(R.id.tv_level_5_tip) as TextView)!!.setText(getString(R.string.carbon_level_5_detail_))
    }

    private fun onBackClick(self: ChallengeActivity, v: View) {
        self.onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setListener() {
        // If the btnBack view is missing, the screen has no back click handler.
        val backView = findViewById<ImageView>(R.id.btnBack)
        if (backView != null) {
            backView.setOnClickListener { v -> onBackClick(this, v) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge)
        setupLevelViews()
        setListener()
    }
}
