/*
 * Lets the user pick a station and returns its id to the calling activity as the RESULT_STATION_ID
 * extra with RESULT_OK. onInit wires the views into a MapInfoController, then loads recommended
 * stations and shows a banner ad. Tapping a station in the horizontal list or a recommended
 * station returns its id at once. A search selection is only stored in selectedStationId, and it
 * is returned when the nearby filter view is clicked. Every return path goes through
 * returnStationId, which also finishes the activity.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import ads.BannerAdManager
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NewsFeedSelectedStationActivity: BasicActivity<HomeFilterBinding>() {

    private var listController: MapInfoController? = null

    /**
     * Holds the last station chosen through the search callback. It is null when nothing is
     * selected or the selection was cleared.
     */
    private var selectedStationId : String? = null

    /**
     * Both values are passed to the banner ad manager in handleGoogleAd and are set just before
     * the banner is requested.
     */
    private val screenCategory = MutableLiveData<String>()
    private val screenName = MutableLiveData<String>()

    override fun getContentLayoutId(): Int = R.layout.v3_activity_newsfeed_selected_station

    override fun initViewModel() {
    }

    override fun onInit(binding: HomeFilterBinding) {

        listController = MapInfoController.Builder(this).apply {
            setSearchEditText(binding.searchInput.searchInput)
            setHrRecyclerView(binding.stationRv)
            setRecyclerView(binding.searchResult.resultList)
            setPlaceholderView(binding.searchResult.root)
            setNoResultView(binding.searchResult.noResultView)
            setLoadingView(binding.searchResult.progressView)
            setLifecycleOwner(lifecycleOwner)
            setTransportButton(binding.sortWidget)
            setPoiLocationCallback(binding.nearbyFilter)
            setHrStationSelected {
                returnStationId(it.stationId)
            }
            setSearchCallback{stationId, selected ->
                setSelectedStationId(stationId, selected)
            }

            setTransportModeIndex(ScreenUtils.dpToPx(this@NewsFeedSelectedStationActivity,10))
        }.build()

        // The nearby filter root acts as the confirm control: clicking it returns the stored
        // search selection, if there is one.
        binding.nearbyFilter.root.setOnClickListener {

            this.onConfirmClick(it)
        }
        loadSuggestedStations()
        handleGoogleAd()
    }


    /**
     * Each non-null touch goes to KeyboardUtils.handleTouch before normal dispatch. A null event
     * skips that step.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            KeyboardUtils.handleTouch(this, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun loadSuggestedStations() {

        // Runs in lifecycleScope, so the fetch is cancelled when the activity is destroyed. A null
        // or empty result leaves the list without an adapter and the filter not expanded.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val stations = CmsRepository.fetchRecommendedStations() as List<RecommendList.SuggestedStation>?
            if (!stations.isNullOrEmpty()) {
                binding.setFilterExpanded(true)
                val adapter = RecommendedStationAdapter(this@NewsFeedSelectedStationActivity)
                adapter.setNewData(stations)
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.data[position].run {
                        // Taps on entries with no station or an empty station id are ignored.
                        if (station != null && !station.stationId.isNullOrEmpty()) {
                            returnStationId(station.stationId)
                        }
                    }
                }
                binding.resultList.layoutManager =
                    LinearLayoutManager(this@NewsFeedSelectedStationActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.resultList.adapter = adapter
            }
        }
    }

    /**
     * Selecting replaces the stored id. Deselecting clears it only when the id is null or matches
     * the stored one. For example, with A stored, deselecting B keeps A, while deselecting A
     * clears it.
     */
    private fun setSelectedStationId(stationId: String?, selected: Boolean) {
        if (selected) {
            this.selectedStationId = stationId
        } else if (stationId == null || this.selectedStationId == stationId) {
            this.selectedStationId = null
        }
    }

    private fun onConfirmClick(view: View) {
        // When no search selection exists, nothing is returned, but the click is still tracked.
        if (!selectedStationId.isNullOrEmpty()) {
            returnStationId(selectedStationId!!)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Hands the chosen station back to the caller and closes this screen
    private fun returnStationId(stationId: String) {
        val intent = Intent()
        intent.putExtra("RESULT_STATION_ID", stationId)
        setResult(Activity.RESULT_OK, intent)
        // setResult comes before finish so that the caller receives the id.
        finish()
    }

    private fun handleGoogleAd(){
        screenCategory.value = "Home"
        screenName.value = "Newsfeed Select Station"
        BannerAdManager(this).showDefaultBanner(
            binding.adsContainer,
            AdSize.LARGE_BANNER,
            BannerAdManager.ttpMtrStationListBanner,
            screenCategory,
            screenName)
       }
    companion object
}
