package com.fenbetec.mtrmobile.carbonInfo.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.carbon.CarbonUtils
import app.carbon.binding.BaseCarbonListBinding
import app.carbon2.CarbonHistoryViewModel
import app.carbon3.CarbonRewardAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonCollectResponse
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.donutchartview.view.ImplementsAlphaChart
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@ImplementsAlphaChart
class RewardActivity : baseActivity() {

    lateinit var binding: BaseCarbonListBinding
    private var adapter: CarbonRewardAdapter? = null
    private var viewModel: CarbonHistoryViewModel? = null
    private var rewardMsg: String? = null

    private fun handleQueryResult(self: RewardActivity, response: CarbonQueryResponse?) {
        self.viewModel!!.applyQueryResponse(response)
        self.showHistoricalMonths(response)
    }

    /**
     * The collect response itself is not used; the view model is only told that a collect
     * happened.
     */
    private fun handleCollectResponse(self: RewardActivity, response: CarbonCollectResponse?) {
        self.viewModel!!.refresh()
    }

    private fun showHistoricalMonths(response: CarbonQueryResponse?) {
        try {
            // If rewardMsg or the adapter is null, the throw is caught. The header and the collect
            // status update are then both skipped.
            adapter!!.header = rewardMsg!!
            CarbonUtils.updateCollectStatus(this, response?.getHistoricalmonths())
        } catch (e: Exception) {
            // Failures while showing the header or history are ignored
        }
    }

    private fun onBackClick(self: RewardActivity, v: View) {
        self.onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun dpToPx(dp: Float): Float {
        // Adds 0.5 but keeps the Float, so no rounding takes place. For example, density 3 and 100
        // dp give 300.5.
        return (resources.displayMetrics.density * dp) + 0.5f
    }

    fun initBinding() {
        // The field is null on every new activity instance, so init runs on each creation. That
        // includes re-creation, when the provider returns the retained model.
        if (this.viewModel == null) {
            this.viewModel = ViewModelProviders.of(this).get(CarbonHistoryViewModel::class.java)
            this.viewModel!!.init(this)
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_reward)
        this.binding.setViewModel(this.viewModel)
        this.binding.setLifecycleOwner(this)
        this.viewModel!!.getHistoryLive().observe(this) { response -> handleQueryResult(this, response) }
        this.viewModel!!.getCollectLive().observe(this) { response -> handleCollectResponse(this, response) }
        this.binding.carbonHeader.title.setText(getString(R.string.carbon_reward_name))
        this.adapter = CarbonRewardAdapter(this)
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        this.binding.recyclerView.setAdapter(this.adapter)
        // Sizes items to 560/1392 of the screen width. For example, 392 dp × 560 / 1392 ≈ 157.7
        // dp, which at density 2.75 gives ≈ 434.2 px.
        this.adapter!!.setDensity(dpToPx(((resources.configuration.screenWidthDp * 560.0f) / 1392.0f)))
        this.adapter!!.setCallback(this.viewModel)
        // Observers deliver only once the activity is started, after onCreate returns. So
        // rewardMsg is already set when showHistoricalMonths reads it.
        this.rewardMsg = intent.extras?.getString("rewardMsg")
        this.viewModel!!.setAdapter(this.adapter)
        this.viewModel!!.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setListener()
    }

    fun setListener() {
        val icon = this.binding.carbonHeader.icon
        if (icon != null) {
            icon.setOnClickListener { v -> onBackClick(this, v) }
        }
    }
}
