package com.fenbetec.mtrmobile.v3.ui.welraria

import android.content.Intent
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import app.welraria.WelraRiaSearchBindingBase

/**
 * Activity for selecting a station to filter shops.
 */
class WelraRiaSelectStationActivity : BasicActivity<WelraRiaSearchBindingBase>() {

    private lateinit var selectHelper: MapInfoController
    /**
     * Holds the latest query text. It stays null until the user types.
     */
    private var searchText: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_station_shop_select_station
    }

    override fun initViewModel() {
        // No ViewModel needed for this simple selection screen
    }

    override fun onInit(binding: WelraRiaSearchBindingBase) {
        // Reuse MapInfoController for station selection
        val builder = MapInfoController.Builder(this).apply {
            setSearchEditText(binding.nearbyBinding.searchInput)
            setHrRecyclerView(binding.stationList)
            setRecyclerView(binding.sortBinding.resultList)
            setPlaceholderView(binding.sortBinding.root)
            setNoResultView(binding.sortBinding.noResultView)
            setLoadingView(binding.sortBinding.progressView)
            setLifecycleOwner(lifecycleOwner)

            setTransportButton(binding.searchResultBinding)
            setPoiLocationCallback(binding.searchInputBinding)
            setHrStationSelected { station ->
                // Return the selected station ID
                returnStationResult(station.stationId)
            }
            // Track search query changes
            setSearchCallback { queryText, _ ->
                searchText = queryText
            }
            setTransportModeIndex(ScreenUtils.dpToPx(this@WelraRiaSelectStationActivity, 10))

            // Enable "All HR" button to allow returning to "All Stations" view
            setShowAll(true)
            // Listen for the "All HR" click event
            setAllHrStationListener {
                // An empty id tells the home page to reset to "All Stations".
                returnStationResult("")
            }
        }

        selectHelper = builder.build()
        // Typed text is returned as a station id only when it is non-empty. The home page ignores
        // ids that getStation cannot resolve.
        binding.searchInputBinding.root.setOnClickListener {
            if (!searchText.isNullOrEmpty()) {
                returnStationResult(searchText!!)
            }
        }
    }

    /**
     * Returns the selected station ID to the parent activity.
     */
    private fun returnStationResult(stationId: String) {
        val resultIntent = Intent().apply {
            putExtra(RESULT_STATION_ID, stationId)
        }
        // The result must be set before finish so the caller receives it.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * Shared with the home page's KEY_RESULT_STATION_ID; both values must stay identical.
         */
        const val RESULT_STATION_ID = "RESULT_STATION_ID"
    }
}
