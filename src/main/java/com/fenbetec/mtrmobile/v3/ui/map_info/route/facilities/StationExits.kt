/*
 * Works out which exits of a station still offer their accessibility ("AJ") facilities when an
 * outage report marks some as broken. buildStationExitMap maps exit names, taken from the
 * station's AJ records in the local database, to AJ keys. It keeps only names that match one of
 * the station's exits from PoiManager. buildExitMap builds the same kind of map from the outage
 * report's broken exits. getAlternativeExits subtracts the outage map from the station map exit by
 * exit and logs the result.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.text.TextUtils

import lorvelia.OutageXmlHandler.OutageReport

import com.cp.mtr.dao.Disability
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.PoiManager
import com.fenbetec.mtrmobile.tools.SortableDistanceItem
import com.fenbetec.mtrmobile.v3.utils.MtrLog

import utilV2.AppUtils

abstract class StationExits {
    companion object {

        /**
         * Accepts a record only if its Chinese text ends with 出口 and its English text starts with
         * "Exit". The English is split on space, comma and ampersand; the first token must be Exit
         * or Exits, and each other non-empty token one capital letter plus at most one digit. E.g.
         * "Exits A, B1 & C" passes, but "Exit AB" does not.
         */
        private fun isExitDisability(disability: Disability): Boolean {
            val enName = disability.disability_AJTextEn
            val zhName = disability.disability_AJTextZh

            if (TextUtils.isEmpty(zhName) || TextUtils.isEmpty(enName)) return false
            if (Regex(".*(出口)\$").matches(zhName).not()) {
                return false
            }

            if (Regex("^(Exit).*").matches(enName).not()) {
                return false
            }

            val targetNames: Array<String> = enName.split(Regex("[ ,&]")).dropLastWhile { it.isEmpty() }.toTypedArray()

            return (targetNames[0] == "Exit" || targetNames[0] == "Exits") &&
                    run {
                        for (i in 1 until targetNames.size) {
                            val name = targetNames[i]
                            if (name.isNotEmpty() && name.matches(Regex("[A-Z]{1}[0-9]?")).not()) {
                                return@run false
                            }
                        }
                        true
                    }
        }

        /**
         * Each whitespace-separated token of the stripped Chinese text becomes a key. A record
         * naming several exits adds its AJ key under each of them, and records sharing an exit
         * append to the same list.
         */
        private fun groupByExitKey(list: List<Disability>): Map<String, List<String>> {
            val keyMap: MutableMap<String, MutableList<String>> = mutableMapOf()
            for (k in list) {
                if (isExitDisability(k)) {


                    // The !! throws if stripNonAlphanumeric returns null.
                    val exitNames: Array<String> =  AppUtils.stripNonAlphanumeric(k.disability_AJTextZh)!!.split(
                        Regex("[ \\s]+")).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (exitName in exitNames) {
                        val ajKeys = keyMap.getOrPut(exitName) { mutableListOf() }
                        ajKeys.add(k.disability_Key)
                    }
                }
            }
            return keyMap
        }

        /**
         * Keeps only records whose key starts with "AJ" and whose value is "Y".
         */
        private fun getExitDisabilities(poiId: String): List<Disability> {
            val allDisabilities = MtrUtils.getDbController(MTRMobileApplication.getInstance())
                    .stationDisability(poiId).filter {
                        val disabilityKey = it.disability_Key
                        disabilityKey.startsWith("AJ") && it.disability_Value == "Y"
                    }
            return allDisabilities
        }

        private fun getStationExitMap(stationId: String,
                                      exitList: List<SortableDistanceItem>,
                                      disabilityList: List<Disability>): Map<String, List<String>> {


            // Each exit key is then used as a regex that must match an exit's whole sortValue.
            // Keys matching none of the station's exits are dropped.
            val exitMap = groupByExitKey(disabilityList)

            val mappedDisabilityMap = mutableMapOf<String, List<String>>()
            exitMap.forEach { exitEntry ->
                val ajList = exitEntry.value
                exitList.forEach {

                    if (it.sortValue.matches(Regex(exitEntry.key))) {
                        mappedDisabilityMap[exitEntry.key] = ajList
                        return@forEach
                    }
                }
            }
            return mappedDisabilityMap
        }


        @JvmStatic
        fun getAlternativeExits(outageReport: OutageReport?, poiId: String?): Map<String, List<String>> {
            val outageMap = buildExitMap(outageReport, poiId)
            val stationMap = buildStationExitMap(poiId)

            val alternativeExitMap: MutableMap<String, List<String>> = mutableMapOf()
            for (stationEntry in stationMap) {
                val ajList = stationMap[stationEntry.key]
                val outageAjList = outageMap[stationEntry.key]

                val exitList = mutableListOf<String>()
                if (ajList != null) exitList.addAll(ajList)
                if (outageAjList != null && outageAjList.isNotEmpty())
                    for (aj in outageAjList)
                        exitList.remove(aj)
                if (exitList.isNotEmpty())
                    alternativeExitMap[stationEntry.key] = exitList
            }
            for (r in alternativeExitMap) {
                MtrLog.log("alternativeExit: ${r.key}")
                for (ajText in r.value) {
                    MtrLog.log("alternativeExit aj: $ajText")
                }
            }
            return alternativeExitMap
        }

        fun buildExitMap(outageReport: OutageReport?, poiId: String?): Map<String, List<String>> {

            // A null or empty poiId or a null report gives an empty map.
            if (poiId.isNullOrEmpty() || outageReport == null)
                return mapOf()

            @Suppress("UNCHECKED_CAST")
            val exitList = PoiManager.getInstance().getExitsByStationId(poiId) as List<SortableDistanceItem>?
            if (exitList == null || exitList.isEmpty()) return mapOf()

            // The broken-exit list and the facility-type list are read as parallel lists and
            // paired by index.
            val exitAjList = outageReport.getBrokenExits(poiId)
            val exitAjCodeList = outageReport.getFacilityTypesByStation(poiId)

            val outageMap: MutableMap<String, MutableList<String>> = mutableMapOf()
            for (i in exitAjList.indices) {
                // A null exit entry becomes the key "". An exit with no type at the same index
                // still gets a key, with an empty list.
                val exitKey = exitAjList[i] as String? ?: ""
                val ajList = outageMap.getOrPut(exitKey) { mutableListOf() }
                if (i < exitAjCodeList.size) {
                    val aj = exitAjCodeList[i] as String? ?: ""
                    ajList.add(aj)
                }
            }


            val mappedOutageMap = mutableMapOf<String, List<String>>()

            outageMap.forEach{ex ->
                exitList.forEach {ei ->
                    if (ex.key.isNotEmpty()) {
                        if (ei.sortValue.matches(Regex(ex.key))) {
                            mappedOutageMap[ex.key] = ex.value
                        }
                    }
                }
            }
            return mappedOutageMap
        }

        fun buildStationExitMap(poiId: String?): Map<String, List<String>> {

            // Empty or null poiId, or a station without known exits, gives an empty map.
            if (poiId.isNullOrEmpty()) return mapOf()

            @Suppress("UNCHECKED_CAST")
            val exitList = PoiManager.getInstance().getExitsByStationId(poiId) as List<SortableDistanceItem>?
            if (exitList == null || exitList.isEmpty()) return mapOf()

            val ajList = getExitDisabilities(poiId)
            for (aj in ajList) {
                MtrLog.log("ajList aj: ${aj.disability_AJTextZh}")
            }
            val stationExitMap = getStationExitMap(poiId, exitList,  ajList)

            for (r in stationExitMap) {
                MtrLog.log("stationExit: ${r.key}")
                for (ajText in r.value) {
                    MtrLog.log("stationExit aj: $ajText")
                }
            }

            return stationExitMap
        }
    }
}
