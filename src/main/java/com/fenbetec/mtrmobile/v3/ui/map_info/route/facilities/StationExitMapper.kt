/*
 * Works out which accessibility (AJ) entries serve each exit of a station, and which exits stay
 * usable during an outage. getStationExits reads the station's AJ disability rows from the
 * database and keeps those whose texts name exits. It inverts them into an exit-to-AJ-key map and
 * keeps only exits that match a PoiManager exit. getNewsExitMap builds a similar map from the
 * outage report's broken exits and facility types. getAlternativeExits subtracts the second map
 * from the first, exit by exit, and logs the result.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.text.TextUtils

import app.outage.OutageXmlHandler

import com.cp.mtr.dao.Disability
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.PoiManager
import com.fenbetec.mtrmobile.tools.SortableDistanceItem
import com.fenbetec.mtrmobile.v3.utils.AppLogger

import utilV2.StringUtils

class StationExitMapper {
    companion object {
        // Exit disability have special format.
        private fun isExitDisability(aj: Disability): Boolean {
            val disabilityTextEn = aj.disability_AJTextEn ?: ""
            val disabilityTextZh = aj.disability_AJTextZh ?: ""

            if (TextUtils.isEmpty(disabilityTextZh) || TextUtils.isEmpty(disabilityTextEn)) {
                return false
            }

            if (""".*(出口)$""".toRegex().matches(disabilityTextZh)) {
                // Example: Exit A & B & C
                if ("""^(Exit).*""".toRegex().matches(disabilityTextEn)) {
                    val disabilityTextEnStrings = disabilityTextEn.split("""[ ,&]""".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The regex above also lets "Exits A" and "ExitA" through; this token check
                    // accepts the first and rejects the second.
                    if (disabilityTextEnStrings[0] == "Exit" || disabilityTextEnStrings[0] == "Exits") {
                        var validExit = true
                        for (i in 1 until disabilityTextEnStrings.size) {
                            val s = disabilityTextEnStrings[i]
                            if (s.isNotEmpty()) {
                                val isAlphabetOrExitAlphabet = """[A-Z]{1}[0-9]?""".toRegex().matches(s)
                                if (!isAlphabetOrExitAlphabet) {
                                    validExit = false
                                }
                            }
                        }
                        return validExit
                    }
                }
            }
            return false
        }

        /**
         * Keeps rows whose key starts with "AJ" and whose value is "Y"; stationId is passed to the
         * database query as given.
         */
        private fun getAjDisabilities(stationId: String?): List<Disability> {
            val ajList = mutableListOf<Disability>()
            val context = MTRMobileApplication.getInstance()
            val mtrDbController = AppUtils.getMtrDbController(context)
            val stationDisability = mtrDbController.stationDisability(stationId)

            for (disability in stationDisability) {
                val key = disability.disability_Key
                if (key.startsWith("AJ") && disability.disability_Value == "Y") {
                    ajList.add(disability)
                }
            }

            return ajList
        }

        /**
         * Inverts the AJ rows. After StringUtils.removeNonAscii, each whitespace-separated token
         * of the Chinese text becomes an exit key that lists every AJ key naming it. Example: AJ1
         * naming A and B, plus AJ2 naming B, gives A→[AJ1] and B→[AJ1, AJ2].
         */
        private fun buildExitAjMap(ajList: List<Disability>): MutableMap<String, MutableList<String>> {
            val exitAjMap = mutableMapOf<String, MutableList<String>>()
            for (it in ajList) {
                if (isExitDisability(it)) {
                    val zhVersion = it.disability_AJTextZh
                    val simplifiedZhAj = StringUtils.removeNonAscii(zhVersion)
                    val zhVersionStrings = simplifiedZhAj.split("""[ \s]+""".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (exit in zhVersionStrings) {
                        val ajs = exitAjMap.getOrPut(exit) { mutableListOf() }
                        ajs.add(it.disability_Key)
                    }
                }
            }
            return exitAjMap
        }

        @JvmStatic
        fun getAlternativeExits(bfNews: OutageXmlHandler.OutageReport?, stationId: String?): Map<String, List<String>> {
            val newsExitAjMap = getNewsExitMap(bfNews, stationId)
            val stationExitAjMap = getStationExits(stationId)
            val alternativeExit = mutableMapOf<String, List<String>>()
            for (it in stationExitAjMap) {
                val stationStations = stationExitAjMap[it.key]
                val newsStations = newsExitAjMap[it.key]

                // By default alternative exits = station exits, then apply filters.
                val alternativeStation = mutableListOf<String>()
                if (stationStations != null) {
                    alternativeStation.addAll(stationStations)
                }
                // Remove disabled stations.
                if (newsStations != null) {
                    if (newsStations.isNotEmpty()) {
                        for (newsStation in newsStations) {
                            // remove drops only the first equal entry, so a key listed twice for
                            // one exit needs two matches to disappear.
                            alternativeStation.remove(newsStation)
                        }
                    }
                }

                // Filter empty exit list
                if (alternativeStation.isNotEmpty()) {
                    alternativeExit.put(it.key, alternativeStation)
                }
            }

            // Logging.
            alternativeExit.forEach { (exit, stations) ->
                AppLogger.ticketLogger.log("alternativeExit: $exit")
                stations.forEach { station ->
                    AppLogger.ticketLogger.log("alternativeExit aj: $station")
                }
            }

            return alternativeExit
        }

        /**
         * Returns an empty map for an empty station id, a missing report or a station with no
         * PoiManager exits. Null exits and types become empty strings, and exits with empty names
         * are dropped at the end.
         */
        fun getNewsExitMap(bfNews: OutageXmlHandler.OutageReport?, stationId: String?): Map<String, List<String>> {
            if (stationId.isNullOrEmpty()) {
                return emptyMap()
            }
            if (bfNews == null) {
                return emptyMap()
            }

            @Suppress("UNCHECKED_CAST")
            val pndExitsBySortKeys = PoiManager.getInstance().getExitsByStationId(stationId) as List<SortableDistanceItem>?
            if (pndExitsBySortKeys.isNullOrEmpty()) {
                return emptyMap()
            }

            // Broken exits filter.
            val exits = bfNews.getBrokenExits(stationId)
            val types = bfNews.getBrokenFacilityTypes(stationId)
            val exitAjMap = mutableMapOf<String, MutableList<String>>()
            for (iBroken in exits.indices) {
                val brokenExit = exits[iBroken] ?: ""
                // Repeated exits share one list. Exits [A, A, B] with types [T1, T2] give A→[T1,
                // T2] and B→[], since there is no third type.
                val ajMap = exitAjMap.getOrPut(brokenExit) { mutableListOf() }
                // Pair each exit with the facility type at the same index.
                if (iBroken < types.size) {
                    ajMap.add(types[iBroken] ?: "")
                }
            }
            val filteredExitAjMap = mutableMapOf<String, List<String>>()

            // Broken exits must be a subset of pnd exits.
            exitAjMap.forEach { (exit, ajs) ->
                if (exit.isNotEmpty()) {
                    // The exit text is compiled as a regex and must match a whole sort value, so
                    // "A" keeps exit A but not A1.
                    val stationExitInNews = pndExitsBySortKeys.any { it.sortValue.matches(exit.toRegex()) }
                    if (stationExitInNews) {
                        filteredExitAjMap[exit] = ajs
                    }
                }
            }
            return filteredExitAjMap
        }

        /**
         * Returns an empty map for an empty station id, or when PoiManager lists no exits for it,
         * before the database is queried.
         */
        fun getStationExits(stationId: String?): Map<String, List<String>> {
            if (stationId.isNullOrEmpty()) {
                return emptyMap()
            }
            @Suppress("UNCHECKED_CAST")
            val pndExitsBySortKeys = PoiManager.getInstance().getExitsByStationId(stationId) as List<SortableDistanceItem>?
            if (pndExitsBySortKeys.isNullOrEmpty()) {
                return emptyMap()
            }

            val ajList = getAjDisabilities(stationId)

            // Logging.
            ajList.forEach {
                AppLogger.ticketLogger.log("ajList aj: ${it.disability_AJTextZh}")
            }

            // Creating exit list by given exit Ajs.
            val exitAjMap = buildExitAjMap(ajList)

            // Apply filter.
            val filteredExitAjMap = mutableMapOf<String, List<String>>()

            // Filter exit keys, must belong to pnd exit keys.
            exitAjMap.forEach { (exit, ajs) ->
                val stationExitInNews = pndExitsBySortKeys.any { it.sortValue.matches(exit.toRegex()) }
                // Uses the same full-match regex test as getNewsExitMap; AJ exits with no matching
                // PoiManager exit are dropped.
                if (stationExitInNews) {
                    filteredExitAjMap[exit] = ajs
                }
            }

            // Logging.
            filteredExitAjMap.forEach { (exit, ajs) ->
                AppLogger.ticketLogger.log("stationExit: $exit")
                ajs.forEach { aj ->
                    AppLogger.ticketLogger.log("stationExit aj: $aj")
                }
            }

            return filteredExitAjMap
        }
    }
}
