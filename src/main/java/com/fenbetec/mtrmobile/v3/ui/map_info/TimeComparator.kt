/*
 * Orders light rail route entries by their displayed arrival time. It takes the English or Chinese
 * time text according to the current language. The fragment's parseLeadingIntFor turns that text
 * into a number, and the comparator compares those numbers in ascending order.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse
import java.util.Comparator

class TimeComparator(private val fragment : MapInfoFragment) : Comparator<LSNextTrainLRApiResponse.LightRailRouteData> {
    override fun compare(a: LSNextTrainLRApiResponse.LightRailRouteData, b: LSNextTrainLRApiResponse.LightRailRouteData): Int {
        // Both entries are read under the same language check, so they are always compared on the
        // same field.
        val raTime = if (LanguageManager.isEnglish()) a.time_en else a.time_ch
        val rbTime = if (LanguageManager.isEnglish()) b.time_en else b.time_ch

        // Missing times fall back to "9999"
        return compareValues(
            fragment.parseLeadingIntFor(raTime ?: "9999"),
            fragment.parseLeadingIntFor(rbTime ?: "9999")
        )
    }
}
