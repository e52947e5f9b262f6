/*
 * Lists the stations that have facility records of the kind requested with "3", in one of two
 * groupings: by line in an expandable list, or in a flat list. The flat list groups English names
 * by first letter and other names by a stroke label. onInit loads the station base data and the
 * facility records, builds both groupings, and picks the starting mode from the saved sort
 * methods. It then attaches the adapters and wires the listeners. The sort panel switches which
 * list is visible, and tapping a row opens V3FacilitiesDetailPage with that row's tag as the
 * station ID.
 */
package com.fenbetec.mtrmobile.v3.ui.facilities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.ListView

import androidx.lifecycle.ViewModelProvider

import app.databinding4.StationListBinding
import app.station.StationInfoViewModel
import facilities.stations.StationAlphabetAdapter
import facilities.stations.StationLineExpandableAdapter

import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.V3FacilitiesDetailPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import facilities.StationFacilityDao

import java.io.UnsupportedEncodingException
import java.util.Collections

import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker
import utilV2.AppLogger

class V3ServicePointStationListActivity : BasicActivity<StationListBinding>() {

    companion object {
        /**
         * Used as both the tag and the message when a stroke-label lookup throws
         * UnsupportedEncodingException.
         */
        private val logTag: String? = V3ServicePointStationListActivity::class.java.simpleName
    }

    private lateinit var viewModel: StationInfoViewModel
    /**
     * Facility records loaded in onInit; their station IDs decide which stations appear in either
     * grouping, and the sort listeners read it, so it must be assigned before any tap arrives.
     */
    private lateinit var searchResult: List<StationFacilitiesInfo>
    /**
     * Nullable, but both group builders dereference it with !!, so a null response from the
     * repository makes them throw.
     */
    private var stationsResponse: HRStationsResponse? = null
    /**
     * Each Pair is (header, stations). In English the header is a first character; otherwise it is
     * a stroke label with a leading space.
     */
    private lateinit var a2zGroups: MutableList<Pair<String, List<HRStation>>>
    private lateinit var lineGroups: MutableList<Pair<String, List<HRStation>>>
    private lateinit var expandableListView: ExpandableListView
    private lateinit var listView: ListView
    /**
     * Current mode. onInit overrides this default with ByA2Z or a saved choice when there are
     * results, and the sort listeners compare against it to ignore taps on the mode already shown.
     */
    private var sortMode: SortMode = SortMode.ByLine


    enum class SortMode {
        ByLine,
        ByA2Z
    }

    /**
     * Collects the distinct first characters of the localized names, sorts them, and gathers each
     * character's stations sorted by HRStationComparator. In English these become the groups
     * directly; otherwise they are kept in stationsTC and regrouped by stroke label.
     */
    private fun buildAlphabetGroups() {
        a2zGroups = ArrayList()
        val firstLetters: MutableList<String> = ArrayList()
        val stationInfos: MutableList<StationFacilitiesInfo> = ArrayList()
        for (s in searchResult) {
            // Records without a station ID, and names that are null or empty, are skipped, so
            // substring(0, 1) always has a character to take.
            if (s.getSTATION_ID() == null || s.getSTATION_ID().isEmpty()) continue
            val name: String? = stationsResponse!!.getStationNameByStationID(
                AppUtils.isEnglish(),
                s.getSTATION_ID()
            )
            if (name == null || name.isEmpty()) continue
            // Plain string equality is used later, so "abc" and "Abc" would give separate groups
            // "a" and "A".
            val firstLetter = name.substring(0, 1)
            if (!firstLetters.contains(firstLetter)) firstLetters.add(firstLetter)
        }
        Collections.sort(firstLetters, MtrUtils.StringComparator())
        val stationsTC: MutableList<MutableList<HRStation>> = ArrayList()
        for (firstLetter in firstLetters) {
            val sub: MutableList<HRStation> = ArrayList()
            for (s in searchResult) {
                if (s.getSTATION_ID() == null || s.getSTATION_ID().isEmpty()) continue
                val name: String? = stationsResponse!!.getStationNameByStationID(
                    AppUtils.isEnglish(),
                    s.getSTATION_ID()
                )
                if (name == null || name.isEmpty()) continue
                // A record is dropped when its localized name equals the name of a station already
                // in this group, so two records resolving to the same name add one station.
                if (name.substring(0, 1) == firstLetter) {
                    var skip = false
                    for (item in sub) {
                        if (stationsResponse!!.getStationNameByStationID(
                                AppUtils.isEnglish(),
                                s.getSTATION_ID()
                            ) == item.name
                        ) {
                            skip = true
                            break
                        }
                    }
                    if (skip) continue
                    // getStation's result is added without a null check.
                    sub.add(stationsResponse!!.getStation(s.getSTATION_ID()))
                }
            }
            Collections.sort(
                sub,
                MtrUtils.HRStationComparator(AppUtils.isEnglish())
            )
            // English groups are added in sorted-letter order. For other languages, the per-letter
            // lists feed the stroke regrouping below.
            if (AppUtils.isEnglish()) {
                a2zGroups.add(Pair(firstLetter, sub))
            } else {
                stationsTC.add(sub)
            }
        }
        // Labels come from the first character of nameTC through getBig5LevelOf and
        // getStrokeLabel, prefixed with a space. The list keeps first-seen order while walking
        // stationsTC in letter order and is not sorted again.
        if (!AppUtils.isEnglish()) {
            val stroke: MutableList<String> = ArrayList()
            for (i in stationsTC.indices) {
                for (j in stationsTC[i].indices) {
                    var skip = false
                    // The label is recomputed for every comparison. If a lookup throws, it is
                    // logged, the comparison counts as no match, and the add below throws and logs
                    // again, so that station contributes no label.
                    for (label in stroke) {
                        try {
                            if (" " + AppUtils.getStrokeLabel(
                                    AppUtils.getBig5LevelOf(
                                        stationsTC[i][j].nameTC.substring(
                                            0,
                                            1
                                        )
                                    ), applicationContext
                                ) == label
                            ) {
                                skip = true
                                break
                            }
                        } catch (e: UnsupportedEncodingException) {
                            AppLogger.logException(logTag, logTag, e)
                        }
                    }
                    if (skip) continue
                    try {
                        stroke.add(
                            " " + AppUtils.getStrokeLabel(
                                AppUtils.getBig5LevelOf(
                                    stationsTC[i][j].nameTC.substring(
                                        0,
                                        1
                                    )
                                ), applicationContext
                            )
                        )
                    } catch (e: UnsupportedEncodingException) {
                        AppLogger.logException(logTag, logTag, e)
                    }
                }
            }
            // For each label, every station in stationsTC is checked, and those with the same
            // label are collected in stationsTC order. A station whose label lookup failed lands
            // in no group.
            for (i in stroke.indices) {
                val sub: MutableList<HRStation> = ArrayList()
                for (j in stationsTC.indices) {
                    for (k in stationsTC[j].indices) {
                        try {
                            if (" " + AppUtils.getStrokeLabel(
                                    AppUtils.getBig5LevelOf(
                                        stationsTC[j][k].nameTC.substring(
                                            0,
                                            1
                                        )
                                    ), applicationContext
                                ) == stroke[i]
                            ) {
                                sub.add(stationsTC[j][k])
                            }
                        } catch (e: UnsupportedEncodingException) {
                            AppLogger.logException(logTag, logTag, e)
                        }
                    }
                }
                a2zGroups.add(Pair(stroke[i], sub))
            }
        }
    }

    /**
     * Walks the lines in the response's order and each line's station IDs in order. It adds the
     * station once per record in searchResult with that ID, so a station served by several lines
     * appears under each of them.
     */
    private fun buildLineGroups() {
        lineGroups = ArrayList()
        for (line in stationsResponse!!.getLines()) {
            val stations: MutableList<HRStation> = ArrayList()
            for (stationId in line.getStationIDs()) {
                for (s in searchResult) {
                    if (s.getSTATION_ID() == stationId) {
                        stations.add(stationsResponse!!.getStation(stationId))
                    }
                }
            }
            // Lines with no matching station are left out, so the expandable list never shows an
            // empty group.
            if (!stations.isEmpty()) {
                lineGroups.add(Pair(line.getAlias(), stations))
            }
        }
    }

    /**
     * Any value other than ByLine, including null, shows the flat list. The sortMode field is not
     * changed here; callers set it first.
     */
    private fun applySortMode(mode: SortMode?) {
        if (mode == SortMode.ByLine) {
            binding.sortLabel.text = getString(R.string.v3_filter_line)
            listView.visibility = View.GONE
            expandableListView.visibility = View.VISIBLE
            binding.sortLineTick.visibility = View.VISIBLE
            binding.sortAlphabetTick.visibility = View.GONE
        } else {
            binding.sortLabel.text = getString(R.string.v3_filter_alpha)
            listView.visibility = View.VISIBLE
            expandableListView.visibility = View.GONE
            binding.sortLineTick.visibility = View.GONE
            binding.sortAlphabetTick.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        binding.sortLabel.setOnClickListener(View.OnClickListener { v ->
            if (binding.sortFilterLayout.visibility == View.VISIBLE) {
                binding.sortFilterLayout.visibility = View.GONE
            } else {
                binding.sortFilterLayout.visibility = View.VISIBLE
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        binding.rootLayout.setOnClickListener(View.OnClickListener { v ->
            binding.sortFilterLayout.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        binding.sortAlphabetLayout.setOnClickListener(View.OnClickListener { v ->
            if (searchResult.isNotEmpty() && sortMode === SortMode.ByLine) {
                sortMode = SortMode.ByA2Z
                applySortMode(SortMode.ByA2Z)
                setUpContentDescription()
                AppUtils.saveSortMethod(this, MtrUtils.SortMethod.kAlphabetic)
            }
            binding.sortFilterLayout.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        binding.sortLineLayout.setOnClickListener(View.OnClickListener { v ->
            if (searchResult.isNotEmpty() && sortMode === SortMode.ByA2Z) {
                sortMode = SortMode.ByLine
                applySortMode(SortMode.ByLine)
                setUpContentDescription()
                AppUtils.saveSortMethod(this, MtrUtils.SortMethod.kLine)
            }
            binding.sortFilterLayout.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // The row's tag is cast to String, so a non-String tag would throw ClassCastException.
        // Rows with a null or empty tag open nothing but are still tracked.
        expandableListView.setOnChildClickListener(ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (v.tag != null && !TextUtils.isEmpty(v.tag as String)) {
                AnalyticsTracker.trackStationFacilitiesDetail(
                    "" + v.tag,
                    "facility type"
                )
                val intent = Intent(applicationContext, V3FacilitiesDetailPage::class.java)
                val bundle = Bundle()
                bundle.putString("key_Facility_stationId", v.tag as String)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(
                parent,
                v,
                groupPosition,
                childPosition
            )
            // Returning false leaves the child click reported as not handled.
            false
        })
        // Same behaviour as the child listener above, for rows of the flat list.
        listView.setOnItemClickListener(AdapterView.OnItemClickListener { parent, v, position, id ->
            if (v.tag != null && !TextUtils.isEmpty(v.tag as String)) {
                AnalyticsTracker.trackStationFacilitiesDetail(
                    "" + v.tag,
                    "facility type"
                )
                val intent = Intent(applicationContext, V3FacilitiesDetailPage::class.java)
                val bundle = Bundle()
                bundle.putString("key_Facility_stationId", v.tag as String)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackListView(parent, v, position)
        })
    }

    /**
     * Called on init and after each mode switch, so the spoken text of the sort label follows the
     * current mode.
     */
    private fun setUpContentDescription() {
        // header bar
        AccessibilityUtils.setContentDescription(
            binding.appBar.titleTextView,
            binding.appBar.titleTextView.text.toString(),
            AccessibilityUtils.AccessibilityRole.HEADING,
            this
        )
        // sortMode is never null, so exactly one of these two branches sets the sort label's
        // description.
        if (sortMode === SortMode.ByLine) {
            AccessibilityUtils.setContentDescription(
                binding.sortLabel,
                getString(R.string.talkback_facility_station_list_sort_by_line),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this
            )
        } else if (sortMode === SortMode.ByA2Z) {
            AccessibilityUtils.setContentDescription(
                binding.sortLabel,
                getString(R.string.talkback_facility_station_list_sort_by_alphabetically),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this
            )
        }
        AccessibilityUtils.setContentDescription(
            binding.appBar.backButton,
            getString(R.string.back_button_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this
        )
    }

    /**
     * The order matters: both builders need stationsResponse and searchResult, and the adapters
     * need the built groups. setListener and setUpContentDescription run even with no results, so
     * the list views must already be assigned above them.
     */
    override fun onInit(binding: StationListBinding) {
        viewModel = ViewModelProvider(this).get(StationInfoViewModel::class.java)
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        binding.setLifecycleOwner(this)
        expandableListView = binding.elvFacilitiesStationList
        listView = binding.lvFacilitiesStationList
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse()
        // Unchecked cast; a null result or a non-List would throw here, before any grouping is
        // built.
        searchResult = StationFacilityDao.getInstance().getFacilityInfos(this, "3") as List<StationFacilitiesInfo>

        // With no results, no adapters are attached and applySortMode is not called, so list
        // visibility stays as the layout defines it.
        if (searchResult.isNotEmpty()) {
            buildAlphabetGroups()
            buildLineGroups()
            // ByA2Z is the fallback. The first saved entry equal to "kAlphabetic" or "kLine" wins,
            // and others are ignored; for example, ["x", "kLine", "kAlphabetic"] gives ByLine.
            sortMode = SortMode.ByA2Z
            val sortMethodList: MutableList<String?> = AppUtils.getSortMethods(this) as MutableList<String?>
            for (m in sortMethodList.indices) {
                if (sortMethodList[m] == "kAlphabetic") {
                    sortMode = SortMode.ByA2Z
                    break
                } else if (sortMethodList[m] == "kLine") {
                    sortMode = SortMode.ByLine
                    break
                }
            }
            // Both adapters are built up front, so switching modes only flips visibility without
            // rebuilding groups.
            listView.adapter = StationAlphabetAdapter(this, a2zGroups, stationsResponse)
            expandableListView.setAdapter(
                StationLineExpandableAdapter(
                    this,
                    lineGroups,
                    stationsResponse
                )
            )
            applySortMode(sortMode)
        }
        setListener()
        setUpContentDescription()
    }

    /**
     * Left empty; the view model is obtained in onInit instead.
     */
    override fun initViewModel() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_facilities_station_list
    }
}
