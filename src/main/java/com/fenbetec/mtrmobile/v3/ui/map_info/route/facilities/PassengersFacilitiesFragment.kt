/*
 * Shows a station's barrier-free facilities as a sectioned list, loaded from a local database and
 * annotated with live outage data. The fragment reads the station ID from its host activity,
 * fetches that station's disability records and groups the ones marked "Y" into up to four
 * sections (AJ, VJ, HJ, MJ) by matching them against the facility-type table. A private
 * BaseAdapter flattens the sections into one list, with a header row before each section. When it
 * is built, it reads the cached outage report once and marks facilities or exits reported as
 * broken. The fragment shows an OK-only dialog when nothing matches, and always loads a banner ad
 * below the list.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.cp.mtr.dao.Disability
import com.cp.mtr.dao.Disability_Type
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ads.BannerAdManager
import app.binding8.BaseLorveLiaBinding
import lorvelia.OutageFetcher
import lorvelia.OutageXmlHandler
import utilV2.AppUtils
import Util.StaticTool
import java.util.Locale

/**
 * The layout is the facilities fragment layout, while the binding type is BaseLorveLiaBinding;
 * onInit must run before loadContent, because both the station ID and hrStations are set there.
 */
class PassengersFacilitiesFragment : BasicFragment<BaseLorveLiaBinding>() {

    companion object {
        private const val BARRIER_FREE_MARGIN_KEY = "key_LorveLia_top_bar_margin"
        private const val STATION_ID_KEY = "key_Facility_stationId"
    }

    private var stationId: String? = null
    private var hrStations: HRStationsResponse? = null
    private var adapter: FacilityAdapter? = null
    private var disabilityTypes: Array<Disability_Type>? = null
    /**
     * Passed as LiveData to the banner manager, which gets the page and search titles through
     * them.
     */
    private val lorveLiaTitle = MutableLiveData<String>()
    private val searchResultTitle = MutableLiveData<String>()

    override fun getContentLayoutId() = R.layout.fragment_passengers_facilities

    override fun initViewModel() {}

    override fun onInit(binding: BaseLorveLiaBinding) {
        // The cast throws if the host is not a FacilitiesDetailActivity, so this fragment can only
        // live in that activity.
        stationId = (requireActivity() as FacilitiesDetailActivity).stationId
        hrStations = Repository.getStationBaseInfo().hrStationsResponse
        loadContent()
    }

    fun loadContent() {
        loadDisabilities()
        showBanner()
    }

    private fun loadDisabilities() {
        var disabilities: Array<Disability>? = null
        // Either value being null skips the query, so disabilities stays null and the no-record
        // dialog is shown.
        if (stationId != null && hrStations != null) {
            disabilities = MtrUtils.getDbController(requireContext()).stationDisability(stationId)
            // Retry with an alternative station ID when no records are found
            if (disabilities == null || disabilities.isEmpty()) {
                // Only these three IDs are remapped, and stationId is overwritten in place, so the
                // adapter and the outage lookups below use the replacement ID.
                if (stationId == "44") stationId = "39"
                if (stationId == "45") stationId = "40"
                if (stationId == "46") stationId = "42"
                disabilities = MtrUtils.getDbController(requireContext()).stationDisability(stationId)
            }
        }
        // Set only when at least one record passes both the category match and the "Y" value
        // check, and not merely when records exist.
        var hasFacilities = false
        if (disabilities != null && disabilities.isNotEmpty()) {
            // Must be assigned before the loop, since matchesDisabilityType reads this field
            // rather than taking it as an argument.
            disabilityTypes = MtrUtils.getDbController(requireContext()).stationDisability_Type()
            val sections = mutableListOf<Pair<String, MutableList<Disability>>>()
            // The order of this list fixes the order of the sections on screen; a category with no
            // matching records gets no section, so no empty header is drawn.
            val categories = mutableListOf("AJ", "VJ", "HJ", "MJ")
            for (i in categories.indices) {
                val disabilityList = mutableListOf<Disability>()
                for (disability in disabilities) {
                    // A record can join more than one section if the type table lists its key
                    // under several categories, and the value check ignores case.
                    if (matchesDisabilityType(categories[i], disability.disability_Key) && disability.disability_Value.uppercase(Locale.getDefault()) == "Y") {
                        disabilityList.add(disability)
                        hasFacilities = true
                    }
                }
                if (disabilityList.isNotEmpty()) {
                    sections.add(Pair(categories[i], disabilityList))
                }
            }
            // The adapter is built even when no section has rows, but it is attached to the list
            // only if some facility matched.
            adapter = FacilityAdapter(sections, stationId!!, requireContext(), disabilityTypes!!, ::onClickOutOfService)
            if (hasFacilities) {
                binding.lvLorveLiaDetail.adapter = adapter
            }
        }
        // Covers three cases: a missing station, no database rows even after the remap, and rows
        // that are all filtered out.
        if (!hasFacilities) {
            val dialog = AlertDialog.Builder(requireContext()).create()
            dialog.setMessage(getString(R.string.Msg_No_Record))
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK)) { di, which ->
                SensorsDataAutoTrackHelper.trackDialog(di, which)
            }
            // Not cancelable, so the neutral OK button is the only way to close the dialog.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Forwards the tapped facility key as the name argument of openNewsPage, but only if the host
     * is a FacilitiesDetailActivity.
     */
    private fun onClickOutOfService(name: String) {
        val activity = requireActivity()
        if (activity is FacilitiesDetailActivity) {
            activity.openNewsPage(true, name)
        }
    }

    /**
     * Compares both the category and the item code without regard to case, and returns false when
     * the type table is null or empty.
     */
    private fun matchesDisabilityType(category: String, key: String): Boolean {
        if (disabilityTypes != null && disabilityTypes!!.isNotEmpty()) {
            for (type in disabilityTypes!!) {
                if (category.uppercase(Locale.getDefault()) == type.category_Id.uppercase(Locale.getDefault()) &&
                    key.uppercase(Locale.getDefault()) == type.item_Code.uppercase(Locale.getDefault())
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun showBanner() {
        lorveLiaTitle.value = "Barrier Free"
        searchResultTitle.value = "Search Result - Station"
        // A new manager is created on each call, so calling loadContent again requests a fresh
        // banner into the same container.
        val bannerAdManager = BannerAdManager(requireContext())
        bannerAdManager.showDefaultBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, BannerAdManager.bfSelectedStationBanner, lorveLiaTitle, searchResultTitle)
    }

    // Each section is shown as a header row followed by its facility rows
    private class FacilityAdapter(
        private val items: List<Pair<String, MutableList<Disability>>>,
        private val stationId: String,
        private val context: Context,
        private val disabilityTypes: Array<Disability_Type>,
        private val clickListener: (String) -> Unit
    ) : BaseAdapter() {

        /**
         * These two lists are read in parallel: entry i of brokenExits belongs to the facility
         * type at entry i of brokenFacilityTypes.
         */
        private var brokenFacilityTypes = arrayListOf<String>()
        private var brokenExits = arrayListOf<String>()
        private var realTimeStatus = OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM
        /**
         * Captured once when the adapter is built, so outages that arrive later are not shown
         * until a new adapter is made.
         */
        private var statusManager: OutageXmlHandler.OutageReport? = OutageFetcher.cachedReport

        init {
            loadStatus()
        }

        /**
         * Returns null for header rows. For sections of sizes 2 and 3, positions 1–2 map to the
         * first list and 4–6 to the second, while positions 0 and 3 return null.
         */
        override fun getItem(position: Int): Disability? {
            var offset = 1
            for (item in items) {
                val range = offset until item.second.size + offset
                if (position in range) {
                    return item.second[position - offset]
                }
                offset += item.second.size + 1
            }
            return null
        }

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Each section adds its rows plus one header, so sizes 2 and 3 give a count of 7.
         */
        override fun getCount() = items.sumOf { it.second.size + 1 }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Header and item rows share one cell layout and only toggle visibility, so a recycled
            // view can be reused for either kind.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.barrier_free_detail_page_cell, parent, false)
            val disability = getItem(position)
            if (disability == null) {
                bindHeaderView(view, position)
            } else {
                bindItemView(view, disability, position)
            }
            return view
        }

        private fun bindHeaderView(view: View, position: Int) {
            view.findViewById<View>(R.id.ll_BF_Header).visibility = View.VISIBLE
            view.findViewById<View>(R.id.ll_BF_Data).visibility = View.GONE
            val iv = view.findViewById<ImageView>(R.id.iv_BF_Type)
            val tv = view.findViewById<TextView>(R.id.tv_BF_TypeName)
            // An unknown category, or index -1, leaves a recycled header with whatever icon and
            // text it showed before.
            val typeInfo = when (items.getOrNull(getSectionIndex(position))?.first) {
                "AJ" -> R.drawable.v3_barrier_icon1_select to R.string.v3_facility_type_for_sys_accessibility2
                "VJ" -> R.drawable.v3_barrier_icon2_select to R.string.v3_facility_type_for_VI2
                "HJ" -> R.drawable.v3_barrier_icon3_select to R.string.v3_facility_type_for_HI2
                "MJ" -> R.drawable.v3_barrier_icon4_select to R.string.v3_facility_type_for_MI2
                else -> null
            }
            if (typeInfo != null) {
                iv.setBackgroundResource(typeInfo.first)
                tv.setText(typeInfo.second)
            }
        }

        private fun bindItemView(view: View, disability: Disability, position: Int) {
            view.findViewById<View>(R.id.ll_BF_Header).visibility = View.GONE
            view.findViewById<View>(R.id.ll_BF_Data).visibility = View.VISIBLE
            val name = view.findViewById<TextView>(R.id.tv_Value_Name)
            val other = view.findViewById<TextView>(R.id.tv_Value_other)
            val othersView = view.findViewById<TextView>(R.id.tv_Value)
            val tick = view.findViewById<ImageView>(R.id.rl_Tick)
            val yellowLayout = view.findViewById<LinearLayout>(R.id.ll_BF_data_yellowZone)
            val outOfServiceText = view.findViewById<TextView>(R.id.tv_outofservice)
            val outOfServiceLay = view.findViewById<View>(R.id.tv_outofservice_fl)

            // A name such as "Lift (street)" is split into "Lift " and "(street)"; an unknown key
            // yields an empty name.
            val typeName = getFacilityName(disability.disability_Key)
            if (typeName.contains("(")) {
                name.text = typeName.substring(0, typeName.indexOf("("))
                other.visibility = View.VISIBLE
                other.text = typeName.substring(typeName.indexOf("("), typeName.length)
            } else {
                name.text = typeName
                other.visibility = View.GONE
                other.text = ""
            }

            // Cleared whenever an outage touches this facility, which then makes
            // bindOutOfServiceStatus show the out-of-service strip.
            var showTick = true
            val exitOnly = isExitOnly(disability)
            // AJ rows with both English and Chinese text show that text in place of a tick; all
            // other rows show only a tick.
            if (items.getOrNull(getSectionIndex(position))?.first == "AJ" && !TextUtils.isEmpty(disability.disability_AJTextEn) && !TextUtils.isEmpty(disability.disability_AJTextZh)) {
                othersView.visibility = View.VISIBLE
                tick.visibility = View.GONE
                othersView.text = if (MtrUtils.isEnglish()) disability.disability_AJTextEn else disability.disability_AJTextZh
                for (facilityType in brokenFacilityTypes) {
                    // For these rows, a broken facility type hides the tick only if the station's
                    // live status is something other than NO_PROBLEM.
                    if (facilityType == disability.disability_Key && realTimeStatus != OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM) {
                        showTick = false
                    }
                }
                if (exitOnly) {
                    // Exit labels are taken from the Chinese text after StaticTool filtering and
                    // splitting on whitespace, so they must equal the brokenExits strings to be
                    // matched.
                    val parts = StaticTool.filterNonASCIcode(disability.disability_AJTextZh).split("[ \\s]+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (index in brokenExits.indices) {
                        // Only broken entries whose type matches this facility rebuild the text,
                        // and each matching entry rebuilds the same string.
                        if (brokenFacilityTypes[index] == disability.disability_Key && statusManager != null && brokenExits.isNotEmpty() &&
                            realTimeStatus != OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM) {
                            var outOfServiceExit = ""
                            for (i in parts.indices) {
                                var part = parts[i]
                                for (exitIndex in brokenExits.indices) {
                                    if (brokenExits[exitIndex] == parts[i] && brokenFacilityTypes[exitIndex] == disability.disability_Key) {
                                        part = String.format("<font color='red'>%s</font>", parts[i])
                                        showTick = false
                                    }
                                }
                                outOfServiceExit += part
                                // Joins with commas and puts "&" before the last label: parts A1,
                                // B, C give "A1, B & C", or "A1、B 和 C" in Chinese.
                                if (i < parts.size - 2) {
                                    outOfServiceExit += if (MtrUtils.isEnglish()) ", " else "、"
                                } else if (i < parts.size - 1) {
                                    outOfServiceExit += if (MtrUtils.isEnglish()) " & " else " 和 "
                                }
                            }
                            // English adds "Exit" or "Exits" at the front, depending on the number
                            // of parts, while Chinese adds 出口 at the end. For example, "Exits A1,
                            // B & C".
                            outOfServiceExit = if (MtrUtils.isEnglish()) {
                                (if (parts.size > 1) "Exits " else "Exit ") + outOfServiceExit
                            } else {
                                "$outOfServiceExit 出口"
                            }
                            // Parsed as HTML, so broken exits wrapped in red font tags appear in
                            // red.
                            othersView.text = Html.fromHtml(outOfServiceExit)
                        }
                    }
                }
            } else {
                othersView.visibility = View.GONE
                tick.visibility = View.VISIBLE
                for (facilityType in brokenFacilityTypes) {
                    if (facilityType == disability.disability_Key) {
                        tick.visibility = View.INVISIBLE
                        showTick = false
                    }
                }
            }
            bindOutOfServiceStatus(yellowLayout, outOfServiceText, outOfServiceLay, othersView, showTick, disability, tick)
        }

        /**
         * With showTick true, the strip is hidden. Otherwise it is shown and tapping it passes the
         * facility key to the fragment's callback.
         */
        private fun bindOutOfServiceStatus(yellowLayout: LinearLayout, outOfServiceText: TextView, outOfServiceLay: View, othersView: TextView, showTick: Boolean, disability: Disability, tick: ImageView) {
            if (showTick) {
                yellowLayout.setBackgroundColor(0)
                outOfServiceLay.visibility = View.GONE
            } else {
                // The report is dereferenced with !!, which is reached only when showTick is
                // false; that needs broken types, which come only from a non-null report.
                val indices = statusManager!!.findIndicesByStation(stationId)
                // Keeps the report entries for this station whose facility type equals this row's
                // key; the indices are cast to Int.
                val matchedIndices = indices.filter { statusManager!!.getFacilityTypeAt(it as Int) == disability.disability_Key }
                if (matchedIndices.isNotEmpty()) {
                    try {
                        // The names of all matching entries are joined with commas into one string
                        // for the message.
                        val hi = matchedIndices.joinToString(",") { statusManager!!.getFacilityName(it as Int) }
                        var stationName = ""
                        val response = CommonHelper.getHrStationsResponse()
                        if (response != null) {
                            stationName = response.getStationNameByStationID(CommonHelper.isHrStationEnabled(), stationId)
                        }
                        tick.visibility = View.GONE
                        // The same format string is used in both languages, but the argument order
                        // differs: facility then station in English, station then facility in
                        // Chinese.
                        outOfServiceText.text = if (LanguageManager.isEnglish()) {
                            String.format(context.getString(R.string.bf_detailpage_cell_outofservice2), hi, stationName)
                        } else {
                            String.format(context.getString(R.string.bf_detailpage_cell_outofservice2), stationName, hi)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val text: String
                    // A row that shows no text gets the generic no-exit message, and a row that
                    // shows text lists its broken exits.
                    if (othersView.visibility == View.GONE) {
                        text = context.getString(R.string.bf_detailpage_cell_outofservice_no_exit)
                    } else {
                        val exitList = arrayListOf<String>()
                        for (i in brokenExits.indices) {
                            if (brokenFacilityTypes[i] == disability.disability_Key) {
                                exitList.add(brokenExits[i])
                            }
                        }
                        // Collects every broken exit whose parallel facility type equals this key,
                        // then formats the names with AppUtils.
                        val formattedExits = AppUtils.formatExitNames(ArrayList(exitList))
                        text = String.format(context.getString(R.string.bf_detailpage_cell_outofservice), formattedExits)
                    }
                    outOfServiceText.text = text
                }
                outOfServiceLay.visibility = View.VISIBLE
                yellowLayout.setBackgroundColor(0)
                // Set anew on every bind, so a recycled row never keeps a listener for another
                // facility.
                outOfServiceLay.setOnClickListener { v ->
                    clickListener(disability.disability_Key)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }

        /**
         * Treats the header and its rows as one block. For sizes 2 and 3, positions 0–2 give 0,
         * 3–6 give 1, and anything beyond gives -1.
         */
        private fun getSectionIndex(position: Int): Int {
            var offset = 0
            for (i in items.indices) {
                val range = offset..offset + items[i].second.size
                if (position in range) {
                    return i
                }
                offset += items[i].second.size + 1
            }
            return -1
        }

        /**
         * Unlike matchesDisabilityType, this check is case-sensitive and ignores the category; the
         * first matching code wins.
         */
        private fun getFacilityName(key: String): String {
            for (type in disabilityTypes) {
                if (key == type.item_Code) {
                    return if (LanguageManager.isEnglish()) type.item_en else type.item_cn
                }
            }
            return ""
        }

        /**
         * True only if the Chinese text ends with 出口 and the English text starts with a first
         * token of exactly "Exit" or "Exits". For example, "Exits A, B" passes and "Exitway"
         * fails.
         */
        private fun isExitOnly(disability: Disability): Boolean {
            return !TextUtils.isEmpty(disability.disability_AJTextZh) && !TextUtils.isEmpty(disability.disability_AJTextEn) &&
                    Regex(".*(出口)$").matches(disability.disability_AJTextZh) &&
                    Regex("^(Exit).*").matches(disability.disability_AJTextEn) &&
                    (disability.disability_AJTextEn.split("[ ,&]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] == "Exit" ||
                            disability.disability_AJTextEn.split("[ ,&]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] == "Exits")
        }

        /**
         * When no cached report exists, the defaults are kept: NO_PROBLEM and empty lists. Every
         * row then shows a tick or its plain text.
         */
        private fun loadStatus() {
            statusManager?.let {
                realTimeStatus = it.getRealTimeStatusByStation(stationId)
                @Suppress("UNCHECKED_CAST")
                brokenExits = it.getBrokenExits(stationId) as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                brokenFacilityTypes = it.getFacilityTypesByStation(stationId) as ArrayList<String>
            }
        }
    }

}
