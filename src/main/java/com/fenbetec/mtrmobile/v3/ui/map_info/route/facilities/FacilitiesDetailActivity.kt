package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import lorvelia.OutageFetcher
import lorvelia.OutageXmlHandler
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaFacilityGMap
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import app.binding8.DetailBinding
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

/**
 * Shows one station's facilities in two tabs, passenger and station. It also listens for the
 * outage report, so the map button and the passenger tab can update when the report arrives.
 */
class FacilitiesDetailActivity : BasicActivity<DetailBinding>(), OutageFetcher.OutageListener {

    companion object {
        val stationIdKey = "key_Facility_stationId"
        val topBarMarginKey = "key_LorveLia_top_bar_margin"
    }

    private lateinit var passengersFragment: PassengersFacilitiesFragment
    private lateinit var stationFragment: StationFacilitiesFragment
    var stationId: String? = null
        private set
    var hrStationsResponse: HRStationsResponse? = null
        private set
    private var hasFacilityData = false
    private var topBarMargin: String? = null
    override fun initViewModel() {}

    override fun onInit(binding: DetailBinding) {
        loadStationData()
        AccessibilityUtils.applyAccessibility(binding.actionbarBinding.backButton,
            getString(R.string.talkback_in_app_tutorial_close_button),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this)
        AccessibilityUtils.applyAccessibility(binding.actionbarBinding.mapButton,
            getString(R.string.Label_Toolbar_GoogleMap2),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this)
        AccessibilityUtils.applyAccessibility(binding.actionbarBinding.specialNoticeButton,
            getString(R.string.Label_Special_Notice),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this)
        binding.actionbarBinding.mapButton.setBackgroundResource(R.drawable.v3_white_map_icon)
        binding.actionbarBinding.specialNoticeButton.setBackgroundResource(R.drawable.v3_barrier_icon)
        binding.bottomContainer.setOnClickListener { switchTab(true) }
        binding.topContainer.setOnClickListener { switchTab(false) }
        binding.actionbarBinding.specialNoticeButton.setOnClickListener { openNewsPage() }
        binding.actionbarBinding.mapButton.setOnClickListener {
            // hasFacilityData is set only in xmlReceive. When offline, loadStationData adds no
            // listener and only clears the cached report, so this button then shows the
            // not-available dialog.
            if (hasFacilityData) {
                val mainSearchIntent =
                    Intent(applicationContext, LorveLiaFacilityGMap::class.java)
                val mBundle = Bundle()
                mBundle.putString("key_LorveLia_stationId", stationId)
                mBundle.putString("key_LorveLia_top_bar_margin", "10")
                mainSearchIntent.putExtras(mBundle)
                mainSearchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainSearchIntent)
                overridePendingTransition(
                    R.anim.push_right_in,
                    R.anim.push_in_parent
                )
            } else {
                val builder: CommonDialog.Builder = CommonDialog.Builder(this)
                builder.setSubtitle(getString(R.string.Label_Station_Exit_Not_Available1))
                builder.setConfirmText(getString(R.string.Button_Confirm2))
                builder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.Action ->
                    dialog.dismiss()
                }
                val dialog = builder.build()
                dialog.show()
            }
        }
        binding.actionbarBinding.backButton.setOnClickListener { finish() }
        passengersFragment = PassengersFacilitiesFragment()
        stationFragment = StationFacilitiesFragment()
        // Both fragments are added once and from then on only hidden or shown, so each keeps its
        // state across tab switches. The station fragment starts hidden.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, stationFragment)
            .hide(stationFragment)
            .add(R.id.container, passengersFragment)
            .show(passengersFragment)
            .commit()
        // Applies the passenger-tab header colours and button visibility. Its transaction repeats
        // the show and hide above.
        switchTab(true)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_facilities_detail
    }

    /**
     * The map and special-notice buttons appear only on the station tab. Every switch to the
     * station tab is tracked, including a repeat tap on the tab already showing.
     */
    private fun switchTab(isPassenger: Boolean) {
        binding.actionbarBinding.mapButton.visibility =
            if (isPassenger) View.GONE else View.VISIBLE
        binding.actionbarBinding.specialNoticeButton.visibility =
            if (isPassenger) View.GONE else View.VISIBLE
        binding.leftImage.visibility = if (isPassenger) View.VISIBLE else View.GONE
        binding.rightImage.visibility = if (isPassenger) View.GONE else View.VISIBLE
        binding.subtitleText.setTextColor(getColor(if (isPassenger) R.color.v3_color_2D70AD else R.color.v3_color_6F8799))
        binding.titleText.setTextColor(getColor(if (isPassenger) R.color.v3_color_6F8799 else R.color.v3_color_2D70AD))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(if (isPassenger) stationFragment else passengersFragment)
        transaction.show(if (isPassenger) passengersFragment else stationFragment).commit()
        if (!isPassenger) AnalyticsTracker.trackLorveLiaDetailStation(stationId)
    }

    private fun loadStationData() {
        if (AppUtils.isNetworkAvailable(this)) {
            OutageFetcher.getInstance().addListener(this, this)
        } else {
            OutageFetcher.getInstance().clearCachedReport()
        }
        stationId = intent.getStringExtra(stationIdKey)
        topBarMargin = intent.getStringExtra(topBarMarginKey)
        hrStationsResponse = Repository.getStationBaseInfo().hrStationsResponse
        // The title keeps its layout default when the extra is missing, the base info is not
        // loaded, or the id matches no station.
        if (stationId != null && hrStationsResponse != null) {
            val station = hrStationsResponse!!.getStation(stationId)
            if (station != null) {
                binding.actionbarBinding.titleView.text = station.getName()
            }
        }
    }

    private fun hasFacilityInfo(): Boolean {
        val stationExits: List<StationExits> = StationExits.getStationExits(
            OutageFetcher.cachedReport,
            stationId
        )
        // True when the cached report lists at least one exit for this station.
        return !stationExits.isEmpty()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the exit animation applies to every finish, including the
        // back button.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out)
    }

    override fun xmlReceive(report: OutageXmlHandler.OutageReport?) {
        hasFacilityData = hasFacilityInfo()
        // The listener is registered in loadStationData at the start of onInit, before the
        // fragments are created at its end. A report delivered in between would find
        // passengersFragment unset, and isInitialized avoids the lateinit exception.
        if (::passengersFragment.isInitialized) {
            passengersFragment.loadContent()
        }
    }

    /**
     * The special-notice button calls this with the defaults, so no tab extra is added.
     */
    fun openNewsPage(isSpecialNoticesTabHandled: Boolean = false, locale: String? = null) {
        val outageReport: OutageXmlHandler.OutageReport? =
            OutageFetcher.cachedReport
        val outages = CmsRepository.outages
        val hasOutages = outages?.any { outageBean ->
                outageBean.getStation() != null && !TextUtils.isEmpty(outageBean.getStation()?.stationId)
            } ?: false
        // && binds tighter than ||. The news page opens when the report exists with a non-zero
        // facility count, or when any CMS outage names a station with a non-empty id, even if the
        // report is null.
        if (outageReport != null && outageReport.facilityCount != 0 || hasOutages) {
            val mainSearchIntent =
                Intent(applicationContext, LorveLiaRealTimeNewsPage::class.java)
            val mBundle = Bundle()
            mBundle.putString("key_LorveLia_stationId", stationId)
            mBundle.putBoolean("isFromFac", true)
            if (isSpecialNoticesTabHandled) {
                val filterType = LorveLiaRealTimeNewsPage.getFilterTypeForStation(stationId, locale)
                // When no filter type is found for the locale, the station's general filter type
                // is used.
                mBundle.putString("key_special_notice_tab", filterType ?: LorveLiaRealTimeNewsPage.getStationFilterType(stationId))

            }
            mainSearchIntent.putExtras(mBundle)
            mainSearchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainSearchIntent)
        } else {
            val builder: CommonDialog.Builder = CommonDialog.Builder(this)
            builder.setSubtitle(getString(R.string.Label_bf_detailpage_No_News))
            builder.setConfirmText(getString(R.string.Button_bf_detailpage_No_News_OK))
            builder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.Action ->
                dialog.dismiss()
            }
            val dialog = builder.build()
            dialog.show()
        }
    }
}
