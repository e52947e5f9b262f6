package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfoWithFacilitiesType
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import ads.BannerAdManager

import facilities.StationFacilityDao

import app.binding8.ScrollContentBinding

import utilV2.AppUtils
import utilV2.AnalyticsTracker

/**
 * Shows the facility list for the station of the host activity. The host must be a
 * FacilitiesDetailActivity, or the casts below throw ClassCastException.
 */
class StationFacilitiesFragment : BasicFragment<ScrollContentBinding>() {

    private var facilityTypes: MutableList<StationFacilitiesInfoWithFacilitiesType>? = null
    private var stationsResponse: HRStationsResponse? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_station_facilities

    override fun initViewModel() {
    }

    override fun onInit(binding: ScrollContentBinding) {
        // The facility lookup uses the base line code, while the analytics call below passes the
        // unconverted station code.
        val stationCode = LineCodeUtil.toBaseLineCode((requireActivity() as FacilitiesDetailActivity).stationId)
        facilityTypes = StationFacilityDao.getInstance().getStationFacilities(requireContext(), stationCode)
        stationsResponse = (requireActivity() as FacilitiesDetailActivity).hrStationsResponse
        // Without a stations response, no cells are built and the no-record dialog is not shown;
        // ads and analytics still run.
        if (stationsResponse != null) {
            populateFacilities()
        }
        setupHeader()

        AnalyticsTracker.trackStationFacilitiesDetailPage((requireActivity() as FacilitiesDetailActivity).stationId)
    }

    private fun setupHeader() {
        GoogleAdHelper.AdRequestBuilder(requireActivity()).apply {
            setCellContainer(binding.topLayout)
            setDoublerContainer(binding.middleLayout)
            setCellAdUnitId(BannerAdManager.sfFacilitiesAvailableCellAdAlt)
            setDoublerAdUnitId(BannerAdManager.sfFacilitiesAvailableBannerAlt)
            setVideoAdUnitId(BannerAdManager.sfFacilitiesAvailableVideoCellAdAlt)
            setAnalyticsScreen("Station Facilities")
            setAnalyticsSource("Content - Facilities Available")
            setAdListener(getFullScreenHelper())
        }.load()
    }

    /**
     * Returns true only when a cell was added; null entries and entries without a type name are
     * skipped.
     */
    private fun addFacilityTypeView(facilityType: StationFacilitiesInfoWithFacilitiesType?): Boolean {
        if (facilityType != null) {
            if (facilityType.hasFacilitiesTypeName()) {
                binding.bottomLayout.addView(createFacilityCell(facilityType))
                return true
            }
        }
        return false
    }

    private fun populateFacilities() {
        // Stays true when the list is null, empty, or none of its entries has a type name, which
        // triggers the no-record dialog.
        var hasNoRecord = true
        val facilityTypes = this.facilityTypes

        if (facilityTypes != null && facilityTypes.isNotEmpty()) {

            for (facilityType in facilityTypes) {
                if (addFacilityTypeView(facilityType)) {
                    hasNoRecord = false
                }
            }

            // Spacer after the cells; setMargins takes pixels, so the 45 top margin is not
            // density-scaled.
            var content = RelativeLayout(requireActivity())
            val contentImgParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            contentImgParams.setMargins(0, 45, 0, 0)
            contentImgParams.gravity = Gravity.CENTER
            binding.bottomLayout.addView(content, contentImgParams)

            content = RelativeLayout(requireContext())
            val contentBottomParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            contentBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.bottomLayout.addView(content, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        if (hasNoRecord) {
            val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
            alertDialog.setMessage(getString(R.string.Msg_No_Record))
            // The neutral button only reports the click; the dialog's default button handling
            // dismisses it.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK)) { dialog, which ->
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            alertDialog.show()
        }
    }

    private fun createFacilityCell(facility: StationFacilitiesInfoWithFacilitiesType): View {
        // With a null parent, the root's layout_* attributes are dropped and addView applies its
        // own defaults.
        val facilityCell: View = layoutInflater.inflate(R.layout.facilities_detail_page_cell, null)

        val ivFacilityType = facilityCell.findViewById<View>(R.id.iv_Facility_Type) as ImageView
        val tvFacilityTypeName = facilityCell.findViewById<View>(R.id.tv_Facility_TypeName) as TextView
        val ivTick = facilityCell.findViewById<View>(R.id.iv_Tick) as ImageView
        val tvRemark3Text = facilityCell.findViewById<View>(R.id.tv_Facility_Remark3_Text) as TextView

        val facilityType = facility.stationFacilitiesType
        if (facilityType != null) {
            tvFacilityTypeName.text = facilityType.facilityTypeName

            if (!TextUtils.isEmpty(facilityType.getSTATION_FACILITY_ICON())) {
                // The icon is stored as Base64. Base64.decode throws IllegalArgumentException on
                // malformed input, and decodeByteArray returns null for bytes that are not an
                // image, which leaves the view empty.
                val decodedString = Base64.decode(facilityType.getSTATION_FACILITY_ICON(), Base64.DEFAULT)
                ivFacilityType.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size))
            }

            // The tick shows only when the URL text is empty. A URL shows the detail button
            // instead, and any other text shows as a remark.
            ivTick.visibility = View.GONE

            if (!TextUtils.isEmpty(facility.getURLText())) {
                // Turns the two-character sequence backslash-n into a real line break, so
                // "Lift\nExit A" shows on two lines.
                val facilityText = facility.getURLText().replace("\\n", System.getProperty("line.separator"))

                if (!TextUtils.isEmpty(facilityText)) {
                    ivTick.visibility = View.GONE

                    if (AppUtils.isUrl(facilityText)) {
                        bindDetailLink(facilityCell, facilityText)
                        tvRemark3Text.visibility = View.GONE
                    } else {
                        tvRemark3Text.visibility = View.VISIBLE
                        tvRemark3Text.text = facilityText
                    }
                } else {
                    ivTick.visibility = View.VISIBLE
                    tvRemark3Text.visibility = View.GONE
                }
            } else {
                ivTick.visibility = View.VISIBLE
                tvRemark3Text.visibility = View.GONE
            }
        }
        return facilityCell
    }

    private fun bindDetailLink(facilityCell: View, facilityText: String?) {
        // Re-checks the URL so this stays correct when called from elsewhere.
        if (facilityText != null && AppUtils.isUrl(facilityText)) {
            bindDetailButton(facilityCell, R.id.detailBtn, facilityText)
        }
    }

    private fun bindDetailButton(facilityCell: View, detailBtnId: Int, facilityText: String) {

        val detailBtn = facilityCell.findViewById<View>(detailBtnId) as Button
        detailBtn.visibility = View.VISIBLE

        detailBtn.setOnClickListener {
            openWebBrowser(facilityText)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Opens the in-app browser by class name, passing the URL under "key_webURL". The new-task
     * flag lets the intent start outside the current task.
     */
    private fun openWebBrowser(url: String) {
        val intent = Intent().apply {
            setClassName(requireContext(), InAppWebBrowser::class.java.name)
            putExtras(Bundle().apply {
                putString("key_webURL", url)
            })
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Marks this page as current while visible; onPause clears it.
        AnalyticsTracker.getInstance().currentPage = "station_facilities"
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.getInstance().currentPage = ""
    }

    companion object
}
