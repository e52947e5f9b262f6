/*
 * Shows the carbon terms text passed in the "tnc" intent extra under a fixed header title, with a
 * back icon that leaves the screen.
 */
package com.fenbetec.mtrmobile.carbonInfo.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.carbon.binding.BaseCarbonContentBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CarbonTAndCActivity : baseActivity() {

    lateinit var binding: BaseCarbonContentBinding

    private fun onBackClick(self: CarbonTAndCActivity, v: View) {
        self.onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun initBinding() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_carbon_t_and_c)
        // If carbonHeader is null, neither the back listener nor the title is set.
        val icon = this.binding.carbonHeader?.icon
        if (icon != null) {
            icon.setOnClickListener { v -> onBackClick(this, v) }
        }
        // The "tnc" value is shown in its toString form, so a non-string extra still displays.
        val text: String? = intent.extras?.get("tnc").toString()
        this.binding.contentText.setText(text)
        val title = this.binding.carbonHeader?.title
        if (title != null) {
            title.setText(getString(R.string.carbon_terms))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
    }
}
