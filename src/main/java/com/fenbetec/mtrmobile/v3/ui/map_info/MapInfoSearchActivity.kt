/*
 * Turns launch intent extras into a configured MapInfoSearchFragment, placed in a single
 * container. onInit decodes the search target, map provider, search text and mode flags.
 * addSearchFragment then copies them onto the fragment and adds source labels to its arguments.
 * When a home or office bookmark result returns, the activity shows a toast and asks the same
 * fragment, found again by its tag, to refresh its bookmarks.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import app.binding8.FrameContainerBinding
import app.map.RouteManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.ToastUtils

class MapInfoSearchActivity : BasicActivity<FrameContainerBinding>() {

    /**
     * Passed to the fragment as its alighting-reminder mode; only this class can assign it.
     */
    var fromSearch: Boolean = false
        private set
    override fun getContentLayoutId(): Int = R.layout.v3_activity_mapinfo

    override fun onInit(binding: FrameContainerBinding) {
        var target = SearchViewModel.SearchTarget.None
        var map: RouteManager.MapProvider = RouteManager.MapProvider.MTR
        // With the extra present, isFrom chooses the From or To target. Without it the target
        // stays None and isFrom keeps false.
        if (intent.hasExtra("isFrom")) {
            isFrom = intent.getBooleanExtra("isFrom", true)
            target = if (isFrom) {
                SearchViewModel.SearchTarget.From
            } else SearchViewModel.SearchTarget.To
        }

        // Only the exact strings "LR" and "GoogleMaps" change the provider. Any other value, or no
        // extra at all, keeps MTR.
        if (intent.hasExtra("mapType")) {
            val mapType= intent.getStringExtra("mapType")
            if(mapType == "LR") {
                map = RouteManager.MapProvider.LR
            }else if(mapType == "GoogleMaps") {
                map = RouteManager.MapProvider.GoogleMaps
            }
        }

        // If the key is present but holds null, the !! assertion throws.
        var searchText = if (intent.hasExtra("searchText")) {
            intent.getStringExtra("searchText")!!
        } else ""

        var isFromMain = true

        if (intent.hasExtra("isFromMain")) {
            isFromMain = intent.getBooleanExtra("isFromMain", true)
        }

        var isFromBookMarks: SearchViewModel.SearchTarget = target

        // Any value other than "BookMarksHome", null included, selects BookMarksOffice.
        if (intent.hasExtra("isFromBookMarks")) {
            val bks = intent.getStringExtra("isFromBookMarks")
            isFromBookMarks = if(bks == "BookMarksHome")
                SearchViewModel.SearchTarget.BookMarksHome
            else SearchViewModel.SearchTarget.BookMarksOffice
        }
        var isFromRouteDetail = false

        if (intent.hasExtra("isFromRouteDetail")) {
            isFromRouteDetail = intent.getBooleanExtra("isFromRouteDetail", false)
        }

        // When the bookmark extra was given, its target replaces the From/To target. Otherwise the
        // From/To target (or None) is passed on.
        addSearchFragment(if(isFromBookMarks == target) target else isFromBookMarks , searchText, fromSearch, isFromMain, map, isFromRouteDetail)
    }

    override fun initViewModel() {

    }

    /**
     * Written in onInit before addSearchFragment reads it, so that order must stay.
     */
    private var isFrom = false

    private fun addSearchFragment(searchTarget: SearchViewModel.SearchTarget, searchText: String,isAlightReminder:Boolean,isMain:Boolean,map:RouteManager.MapProvider,isFromRouteDetail: Boolean) {
        val fragment = MapInfoSearchFragment.newInstance(searchTarget, searchText)
        fragment.alightingReminderMode = isAlightReminder
        fragment.tripPlannerMode = isMain
        // Bookmark mode is derived from the target, not from a separate extra.
        fragment.bookmarkMode = searchTarget == SearchViewModel.SearchTarget.BookMarksHome || searchTarget == SearchViewModel.SearchTarget.BookMarksOffice
        fragment.returnResult = isFromRouteDetail
        fragment.isFrom = isFrom
        // The existing arguments are reused so that whatever newInstance stored, such as the
        // target and search text, survives alongside the source labels added below.
        val args = fragment.arguments ?: Bundle()
        // Each provider maps to one main source label, while the secondary source is always the
        // POI label.
        if( RouteManager.MapProvider.MTR == map ) {
            args.putString("mainSource", mtrSource)
        }else if( RouteManager.MapProvider.LR == map ) {
            args.putString("mainSource", lightRailSource)
        }else if( RouteManager.MapProvider.GoogleMaps == map ) {
            args.putString("mainSource", googleMapsSource)
        }

        args.putString("secondarySource", poiSource)
        fragment.arguments = args

        // The simple class name is used as the tag so that onActivityResult can look the fragment
        // up again.
        supportFragmentManager.beginTransaction().add(R.id.v3_activity_mapinfo_container, fragment, MapInfoSearchFragment::class.java.simpleName).commit()
    }

    private val mtrSource = "TrainTripPlanner"
    private val lightRailSource = "LightRailPlanner"
    private val googleMapsSource = "MapPointToPointPlanner"
    private val poiSource = "ListSortByStation-POI"

    /**
     * Every touch reaches KeyboardUtils first and is then dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        KeyboardUtils.handleTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    private val requestCode = 10020
    companion object {
        /**
         * Exposed as static fields for callers that start bookmark screens and expect these codes
         * back.
         */
        @JvmField
        var REQUEST_CODE_HOME = 100020
        @JvmField
        var REQUEST_CODE_OFFICE = 100021
    }

    override fun onActivityResult(rCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(rCode, resultCode, data)
        // Any successful result whose code is not REQUEST_CODE_HOME is announced as an office
        // bookmark. For example, 100021 and any other code both show the office toast.
        if (resultCode == RESULT_OK) {
            if (rCode == REQUEST_CODE_HOME) {
                ToastUtils.showToast(this, getString(R.string.v3_set_was_home))
            } else {
                ToastUtils.showToast(this, getString(R.string.v3_set_was_office))
            }
            val fragment = supportFragmentManager.findFragmentByTag(MapInfoSearchFragment::class.java.simpleName)

            // The null and type check skips the refresh if the tagged fragment is gone or is of
            // another type.
            if (fragment != null && fragment is MapInfoSearchFragment) {
                fragment.refreshBookmarks()
            }
        }

    }
}
