/*
 * Lets the user pick a station and returns its id to the caller as "RESULT_STATION_ID" with
 * RESULT_OK. The title comes from the "title" extra, and an info icon opens the HR line info
 * popup. MapInfoController is built over the search field, the station and result lists, the
 * placeholder, no-result and loading views, the sort widget and the nearby filter, and it reports
 * back through two callbacks. Tapping an HR station returns its id immediately. A search result
 * only records its id in selectedStationId, which is returned when the nearby filter root is
 * tapped.
 */
package com.fenbetec.mtrmobile.v3.ui.setting

import android.content.Intent
import android.util.Size
import android.view.View
import app.cyrania.LineInfoPopup
import app.ui.filter.SearchListBindingBase
import com.cp.mtrapi.`object`.HRStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import actionbar.ActionBarItemBuilder

class StationSelectionActivity : BasicActivity<SearchListBindingBase>() {

    companion object {
    }

    private lateinit var stationSheet: MapInfoController
    /**
     * Stays null until the search callback delivers an id; it is read only by onConfirmClicked.
     */
    private var selectedStationId: String? = null

    override fun onInit(binding: SearchListBindingBase) {
        val title = intent.getStringExtra("title")
        binding.actionBar.setTitle(title)

        binding.actionBar.addIconView(
            ActionBarItemBuilder(R.drawable.v3_tab_bar_btn_info).apply {
                setOnClick { showInfoDialog() }
                // Forces the info icon to a 20 dp square, converted to pixels for this screen's
                // density.
                setSize(
                    Size(
                        ScreenUtils.dpToPx(this@StationSelectionActivity, 20),
                        ScreenUtils.dpToPx(this@StationSelectionActivity, 20),
                    ),
                )
                setContentDescription(getString(R.string.v3_line_info_vi))
            },
        )

        // Create station sheet controller
        stationSheet = MapInfoController
            .Builder(this)
            .apply {
                setSearchEditText(binding.searchInput.searchInput)
                setHrRecyclerView(binding.stationList)
                setRecyclerView(binding.searchResult.resultList)
                setPlaceholderView(binding.searchResult.root)
                setNoResultView(binding.searchResult.noResultView)
                setLoadingView(binding.searchResult.progressView)
                setLifecycleOwner(lifecycleOwner)
                setTransportButton(binding.sortWidget)
                setPoiLocationCallback(binding.nearbyFilter)
                setAllowSearch(true)
                setHrStationSelected { station -> onStationPicked(station) }
                // Only the station id is kept; the callback's second argument is ignored.
                setSearchCallback { stationId, _ -> selectedStationId = stationId }
                setTransportModeIndex(ScreenUtils.dpToPx(this@StationSelectionActivity, 10))
            }
            .build()

        // The nearby filter's root view doubles as the confirm button for a station chosen through
        // search.
        binding.nearbyFilter.root.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.v3_activity_station_selection

    override fun initViewModel() {}

    private fun onStationPicked(station: HRStation) {
        returnStationId(station.stationId)
    }

    private fun onConfirmClicked(view: View) {
        // If no search result has been recorded or the id is empty, nothing is returned and the
        // screen stays open, but the click is still tracked.
        selectedStationId?.takeIf { it.isNotEmpty() }?.let { stationId ->
            returnStationId(stationId)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun returnStationId(stationId: String) {
        // Both selection paths end here, so the caller always receives the id under the same extra
        // key, and the activity finishes right after.
        Intent()
            .apply { putExtra("RESULT_STATION_ID", stationId) }
            .also {
                setResult(RESULT_OK, it)
                finish()
            }
    }

    private fun showInfoDialog() {
        LineInfoPopup(this, LineInfoPopup.DisplayMode.HR).show()
    }
}
