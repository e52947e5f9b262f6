/*
 * Shows one station's facilities as a vertical list of cells, each with a type name, an icon
 * decoded from Base64 text and an optional remark. onInit loads the station list and the station
 * id from the launching intent, sets the title, and fetches the station's facilities. It then
 * calls initUI, which builds the rows, logs the page view and sets accessibility descriptions.
 * When no row can be built, a dialog is shown whose OK button closes the activity.
 */
package com.fenbetec.mtrmobile.v3.ui.profile.viewModel

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfoWithFacilitiesType
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.analytics2.AnalyticsEvent
import app.databinding4.FacilityDetailsBinding
import facilities.StationFacilityDao

import utilV2.AccessibilityUtils
import utilV2.AppUtils

class V3FacilitiesDetailPage : BasicActivity<FacilityDetailsBinding>() {

    private lateinit var detailsContainer: LinearLayout
    private var stationId: String? = null
    private var facilityTypes: List<StationFacilitiesInfoWithFacilitiesType>? = null
    private var stationsResponse: HRStationsResponse? = null

    private val pageTag = "FacilitiesDetailPage"

    override fun getContentLayoutId(): Int = R.layout.v3_facilities_detail_page

    override fun initViewModel() {}

    override fun onInit(binding: FacilityDetailsBinding) {

        binding.lifecycleOwner = this
        stationsResponse = Repository.getStationBaseInfo().hrStationsResponse
        // The intent must carry extras, since the !! throws otherwise. A missing station id only
        // leaves the title and the facility list unset.
        stationId = intent.extras!!.getString("key_Facility_stationId")
        detailsContainer = findViewById<LinearLayout>(R.id.ll_Facilities_Details)

        // Both the id and the station list are needed. If either is null, facilityTypes stays null
        // and populateFacilities shows the no-record dialog.
        if (stationId != null && stationsResponse != null) {
            val station = stationsResponse!!.getStation(stationId)
            if (station != null) {
                binding.appBar.titleTextView.text = station.name
            }
            facilityTypes =
                StationFacilityDao.getInstance()
                    .getStationFacilities(this@V3FacilitiesDetailPage, stationId) as List<StationFacilitiesInfoWithFacilitiesType>?
        }

        // Runs after the title is set, because setUpContentDescription builds the title's
        // description from its current text.
        initUI()
    }

    private fun initUI() {
        populateFacilities()
        logPageView()
        setUpContentDescription()
    }

    private fun setUpContentDescription() {
        AccessibilityUtils.setContentDescription(
            binding.appBar.backButton,
            getString(R.string.back_button_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this@V3FacilitiesDetailPage
        )

        AccessibilityUtils.setContentDescription(
            binding.appBar.titleTextView,
            String.format(
                getString(R.string.talkback_station_detail_title_include_station), binding.appBar.titleTextView.text.toString()
            ),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this@V3FacilitiesDetailPage
        )

        AccessibilityUtils.setContentDescription(
            binding.facilityTitle,
            getString(R.string.v3_facilities_title),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this@V3FacilitiesDetailPage
        )
    }

    private fun populateFacilities() {
        // Stays true until at least one facility row has been added
        var isEmpty = true
        if (facilityTypes != null && !facilityTypes!!.isEmpty()) {
            for (info in facilityTypes!!) {
                if (addFacilityType(info)) {
                    isEmpty = false
                }
            }
        }

        // Covers a null list, an empty list, and a list whose entries were all skipped by
        // addFacilityType.
        if (isEmpty) {
            val dialog = AlertDialog.Builder(this).create()
            dialog.setMessage(getString(R.string.Msg_No_Record))
            // The single neutral button finishes the activity, so a station with no usable
            // facilities closes the page instead of showing an empty list.
            dialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                getString(R.string.Button_OK)
            ) { dialog, which ->
                this@V3FacilitiesDetailPage.finish()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            dialog.show()
        }
    }

    private fun addFacilityType(facilityInfo: StationFacilitiesInfoWithFacilitiesType?): Boolean {
        // Entries that are null or lack a facility type name add no row and do not clear isEmpty.
        if (facilityInfo == null || !facilityInfo.hasFacilitiesTypeName()) {
            return false
        }

        detailsContainer.addView(createFacilityView(facilityInfo))
        return true
    }

    private fun createFacilityView(facilityInfo: StationFacilitiesInfoWithFacilitiesType): View? {
        val convertView =
            layoutInflater.inflate(R.layout.v3_facilities_detail_page_cell, null)

        val ivType = convertView.findViewById<ImageView>(R.id.iv_Facility_Type)
        val tvTypeName = convertView.findViewById<TextView>(R.id.tv_Facility_TypeName)

        val type = facilityInfo.stationFacilitiesType
        // When the type is null, the inflated cell is returned unfilled, keeping the cell layout's
        // own content.
        if (type != null) {
            tvTypeName.text = type.facilityTypeName
            if (!TextUtils.isEmpty(type.getSTATION_FACILITY_ICON())) {
                // The icon field holds Base64 text. The decoded bytes are passed to BitmapFactory
                // and the resulting bitmap is shown as the type icon.
                val imageBytes: ByteArray = Base64.decode(type.getSTATION_FACILITY_ICON(), 0)
                ivType.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
            }

            val tvURLText =
                convertView.findViewById<TextView>(R.id.tv_Facility_Remark_Text)
            if (!TextUtils.isEmpty(facilityInfo.getURLText())) {
                // Turns literal backslash-n sequences in the stored text into real line
                // separators, so "Lift\nExit A" displays as two lines.
                val urlText = facilityInfo.getURLText().replace(
                    "\\n", System.getProperty("line.separator"), false
                )

                if (!TextUtils.isEmpty(urlText)) {
                    // Remark text that AppUtils.isUrl accepts is hidden, so only non-URL text is
                    // displayed. Empty or missing text also hides the view.
                    if (AppUtils.isUrl(urlText)) {
                        tvURLText.visibility = View.GONE
                    } else {
                        tvURLText.visibility = View.VISIBLE
                        tvURLText.text = urlText
                    }
                } else {
                    tvURLText.visibility = View.GONE
                }
            } else {
                tvURLText.visibility = View.GONE
            }
        }

        return convertView
    }

    private fun logPageView() {
        val properties = HockeyAppLogManager.getInstance().buildProperties()
        // "logPoint" defaults to "onSelectedStation" and "facilityType" defaults to an empty
        // string when the intent lacks them. The station name is added only when the station list
        // was loaded.
        properties.put("logPoint", intent.extras!!.getString("logPoint", "onSelectedStation"))
        if (stationsResponse != null) {
            properties.put(
                "station", stationsResponse!!.getStationNameByStationID(true, stationId)
            )
        }
        properties.put("facilityType", intent.extras!!.getString("facilityType", ""))
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_FACILITIES)
    }

    companion object
}
