/*
 * Lets the user find a station and call its contact number. buildStationMap loads the line contact
 * lists and maps each station id to its number, and that map is shared by every callback wired
 * into the MapInfoController built from the layout's search box, lists and status views. A search
 * result stores selectedStationId and shows its number in stationInfo; tapping stationInfo
 * afterwards offers to call that number. Picking a station from the HR list offers the call
 * directly. Every call goes through a confirm dialog, and only when a number exists.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cp.mtrapi.`object`.HRStation
import com.fenbetec.mtrmobile.ContactInfo.control.LineContactLists
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.cyrania.CallPhoneDialog
import app.contactus.ContactUsStationTabBinding

class StationTabFragment : BasicFragment<ContactUsStationTabBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_contact_us_station_tab

    override fun initViewModel() {}

    private var stationPicker: MapInfoController? = null
    /**
     * Set by the search callback and read when the station info view is tapped; while it is null
     * or empty, a tap only records click tracking.
     */
    private var selectedStationId: String? = null

    override fun onInit(binding: ContactUsStationTabBinding) {
        val stationMap = buildStationMap()
        binding.stationInfo.setEditable(false)
        binding.stationInfo.root.setOnClickListener { onStationViewClick(this, binding, stationMap, it) }
        // Every setter must run before build() below, which produces the controller kept in
        // stationPicker.
        val mapInfo = MapInfoController.Builder(requireActivity())
        mapInfo.setSearchEditText(binding.searchBar.searchInput)
        mapInfo.setHrRecyclerView(binding.hrStationRecyclerView)
        mapInfo.setRecyclerView(binding.resultPanel.resultList)
        mapInfo.setPlaceholderView(binding.resultPanel.root)
        mapInfo.setNoResultView(binding.resultPanel.noResultView)
        mapInfo.setLoadingView(binding.resultPanel.progressView)
        mapInfo.setLifecycleOwner(lifecycleOwner)
        mapInfo.setTransportButton(binding.transportSelector)
        mapInfo.setPoiLocationCallback(binding.stationInfo)
        mapInfo.setHrStationSelected { station -> onStationSelected(stationMap, this, station) }
        mapInfo.setSearchCallback { query, isExactMatch -> onStationPicked(this, stationMap, binding, query, isExactMatch) }
        // The map built with nullable keys and values is handed over unchecked as a map of
        // non-null strings.
        @Suppress("UNCHECKED_CAST")
        mapInfo.setFilterMap(stationMap as MutableMap<String, String>)
        mapInfo.setTransportModeIndex(ScreenUtils.fragmentDpToPx(this, 10))
        stationPicker = mapInfo.build()
        // Tapping the progress view only records click tracking.
        binding.resultPanel.progressView.setOnClickListener { onCallClick(it) }
    }

    private fun buildStationMap(): MutableMap<String?, String?> {
        // Contacts must be loaded before selectLineArrays reads them; the language setting decides
        // which set of lines is returned.
        LineContactLists.loadContacts(requireActivity())
        val lines = LineContactLists.selectLineArrays(MtrUtils.isEnglish())
        val map = mutableMapOf<String?, String?>()
        // All lines are flattened into one map, so a station id listed on several lines keeps the
        // number from the last line read.
        lines.forEach { stations ->
            stations.forEach { st ->
                map[st.stationId] = st.contactNumber
            }
        }

        return map
    }

    private fun callStation(stationNumber: String?, stationName: String?) {
        val ctx = context ?: return
        // A null or empty number shows no dialog.
        if (!stationNumber.isNullOrEmpty()) {
            val msg = ctx.getString(R.string.Label_Call) + " " + stationName + "?";
            CallPhoneDialog(ctx, msg, stationNumber, { callNumber(ctx, stationNumber) }).showDialog();
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is turned back on for the search input each time the fragment resumes.
        binding.searchBar.searchInput.isFocusable = true;
    }

    companion object {

        private fun callNumber(ctx: Context, stationNumber: String?) {
            CommonHelper.callPhoneNumber((ctx as FragmentActivity), stationNumber)
        }

        private fun onStationSelected(stationMap: MutableMap<String?, String?>, fragment: StationTabFragment, station: HRStation) {
            val stationName = station.stationName
            // An id that is missing from the map gives null, and callStation then does nothing.
            val stationNumber = stationMap[station.stationId]
            fragment.callStation(stationNumber, stationName)
        }

        private fun onStationPicked(fragment: StationTabFragment, stationMap: MutableMap<String?, String?>, binding: ContactUsStationTabBinding, stationCode: String?, selected: Boolean) {
            // The id is stored even when it has no number, so a later tap on the info view passes
            // null on to callStation.
            fragment.selectedStationId = stationCode
            val stationNumber = stationMap[stationCode]
            // A missing number is shown as an em dash.
            binding.stationInfo.setPhoneNumber(if (stationNumber.isNullOrEmpty()) "\u2014" else stationNumber)
        }

        private fun onCallClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onStationViewClick(fragment: StationTabFragment, binding: ContactUsStationTabBinding, stationMap: MutableMap<String?, String?>, view: View) {
            val stationId = fragment.selectedStationId
            // The click is tracked on both paths; a call is offered only when a station has been
            // picked from search.
            if (!stationId.isNullOrEmpty()) {
                // The name shown in the info view is used in the dialog message.
                val stationName = binding.stationInfo.stationName
                val stationNumber = stationMap[stationId]
                fragment.callStation(stationNumber, stationName)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
