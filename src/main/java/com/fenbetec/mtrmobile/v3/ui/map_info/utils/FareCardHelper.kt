/*
 * Gathers the fare helpers for a route screen: station-ID normalization, choosing and adding a
 * special fare card, fare-table cells with talkback text, and storage of special fares.
 * populateFareCard resolves a station code from the route and checks the first and last stations
 * with LineCodeUtil. It then adds a card or tip view and returns a FareShowType that callers can
 * pass to applyFareVisibility. Special fares come in through saveSpecialFares, which writes JSON
 * to the default SharedPreferences and to the in-memory cachedFares. findFaresForStations reads
 * them back lazily and picks the entry whose stationAlias matches the route. The
 * showSpecialFareCard flag starts true until loadSpecialFareConfig or disableSpecialFareCard
 * changes it, and it gates both the tip view and shouldShowSpecialCard.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding8.CellRouteFareBinding
import app.config.DataUpdateManager
import app.update.AppUpdateInfo
import com.google.gson.Gson
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaSpecFareResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.CyraNiaSpecAllFares
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CyraNiaSpecCardView
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CyraNiaSpecTipView
import utilV2.AccessibilityUtils
import utilV2.AppLogger
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Arrays

/**
 * Helpers for showing route fares and the special fare card.
 * Handles station-code resolution, fare title lookup, and card inflation.
 */
object FareCardHelper {

    /** Special fares, loaded from SharedPreferences on first use. */
    private var cachedFares: List<CyraNiaSpecAllFares>? = null

    /**
     * Always formats with one decimal place, using DecimalFormat's default half-even rounding: 105
     * becomes "105.0" and 60.25 becomes "60.2". Both special-fare paths use it.
     */
    private val priceFormat = DecimalFormat("0.0")

    /**
     * populateFareCard returns one of these values and applyFareVisibility consumes it; NORMAL is
     * the result whenever no special case applies.
     */
    enum class FareShowType {
        NORMAL,
        AEL_FARE_SOURCE_O,
        AEL_FARE_SOURCE_1,
        AWE_FARE_SOURCE_0
    }

    /**
     * Maps the IDs "39", "40" and "42" to "44", "45" and "46"; other IDs are returned unchanged.
     */
    fun mapLegacyStationId(id: String): String {
        // Only these three exact strings are changed, so "39" gives "44" while "390" is returned
        // as it is.
        return when (id) {
            "39" -> "44"
            "40" -> "45"
            "42" -> "46"
            else -> id
        }
    }

    /**
     * Applies visibility to the score view and price layout container based on the
     * current [FareShowType].
     */
    fun applyFareVisibility(
        scoreView: ViewGroup,
        priceLayout: ViewGroup,
        fareShowType: FareShowType
    ) {
        // Both of these types hide the score view and the price layout outright, whatever their
        // current state.
        when (fareShowType) {
            FareShowType.AEL_FARE_SOURCE_O, FareShowType.AWE_FARE_SOURCE_0 -> {
                scoreView.visibility = View.GONE
                priceLayout.visibility = View.GONE
            }
            FareShowType.AEL_FARE_SOURCE_1 -> {
                // Each view is only touched if its state would change. The padding reset happens
                // only in this branch, and no other branch restores the padding.
                if (scoreView.visibility == View.VISIBLE) scoreView.visibility = View.GONE
                if (priceLayout.visibility == View.GONE) priceLayout.visibility = View.VISIBLE
                priceLayout.setPadding(0, 0, 0, 0)
            }
            else -> {
                // Covers NORMAL. Only GONE is checked, so a view that is INVISIBLE stays
                // invisible.
                if (scoreView.visibility == View.GONE) scoreView.visibility = View.VISIBLE
                if (priceLayout.visibility == View.GONE) priceLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds the special fare card or tip view for the route to [specCardLl]
     * and returns how the fares should be shown.
     */
    fun populateFareCard(
        isHaveAEL: Boolean,
        specCardLl: ViewGroup,
        fareStr: String,
        stationArr: Array<String>?,
        itemIndex: Int,
        selectedIndex: Int,
        score: String,
        amount: String,
        isSelected: Boolean
    ): FareShowType {
        // Cleared first so that each call starts from an empty container, and repeated calls on
        // the same container do not stack views.
        specCardLl.removeAllViews()
        var fareShowType = FareShowType.NORMAL

        // A null or empty route returns NORMAL and leaves the container empty.
        if (stationArr.isNullOrEmpty()) return fareShowType

        val closeId = resolveStationCode(stationArr)
        // resolveStationCode gives "47" when none of "44", "45" or "46" is present. For example,
        // ["12","30"] resolves to "47", so the result is NORMAL and no card is added.
        if (closeId == "47") return fareShowType

        // Only the two endpoints are tested. With a one-element array, the same station is checked
        // twice.
        val containEnd47 = LineCodeUtil.isLine47(stationArr[0]) || LineCodeUtil.isLine47(stationArr[stationArr.size - 1])
        val containEndWestV = LineCodeUtil.isLine56(stationArr[0]) || LineCodeUtil.isLine56(stationArr[stationArr.size - 1])

        // Without isHaveAEL, the result stays NORMAL and nothing is added, whatever the endpoints
        // are.
        if (isHaveAEL) {
            if (itemIndex == 0) {
                // Only item 0 gets a full card. containEnd47 is checked first, so a route matching
                // both endpoint tests gets AEL_FARE_SOURCE_O. If neither test matches, the result
                // stays NORMAL.
                if (containEnd47) {
                    fareShowType = FareShowType.AEL_FARE_SOURCE_O
                    val layout = CyraNiaSpecCardView(specCardLl.context)
                    specCardLl.addView(layout)
                    layout.bindFare(fareStr, score, amount, isSelected)
                } else if (containEndWestV) {
                    // Spec Fare Card — populate table with the cached special fare
                    val listData = buildFareTableData(stationArr, fareStr, selectedIndex)
                    fareShowType = FareShowType.AWE_FARE_SOURCE_0
                    val layout = CyraNiaSpecCardView(specCardLl.context)
                    specCardLl.addView(layout)
                    // listData is a single row. Its normalFare is the special fare formatted by
                    // priceFormat, or fareStr unchanged when no cached entry matches the route's
                    // alias.
                    layout.bindFareTable(listData, score, amount, isSelected)
                }
            } else {
                // Every item after the first gets this type without any endpoint check. The tip
                // view is only added when the config flag is on.
                fareShowType = FareShowType.AEL_FARE_SOURCE_1
                if (showSpecialFareCard) {
                    specCardLl.addView(CyraNiaSpecTipView(specCardLl.context))
                }
            }
        }
        return fareShowType
    }

    /**
     * Maps the route's station IDs: IDs not in [stationIds] are converted with
     * [LineCodeUtil.toBaseLineCode], then, depending on [type], "42" becomes "46" (0),
     * "40" becomes "45" (1) or "39" becomes "44" (2).
     * @return the mapped array, or null when [stationIdArray] is null
     */
    fun remapStationIds(
        type: Int,
        stationIds: ArrayList<String>,
        stationIdArray: Array<String>?
    ): Array<String>? {
        // A null input gives null rather than an empty array.
        if (stationIdArray == null) return null

        var tempStationIdArray: ArrayList<String> = ArrayList<String>(stationIdArray.size)

        stationIdArray.forEach {
            // IDs present in stationIds are kept as they are. All other IDs pass through
            // toBaseLineCode first.
            tempStationIdArray.add(if (stationIds.contains(it)) it else LineCodeUtil.toBaseLineCode(it))
        }

        // Each type rewrites only one ID, and any type other than 0, 1 or 2 skips rewriting. For
        // example, type 0 with ["42","40"], both listed in stationIds, gives ["46","40"].
        when (type) {
            0 -> tempStationIdArray = tempStationIdArray.map { if (it == "42") "46" else it }.toCollection(ArrayList())
            1 -> tempStationIdArray = tempStationIdArray.map { if (it == "40") "45" else it }.toCollection(ArrayList())
            2 -> tempStationIdArray = tempStationIdArray.map { if (it == "39") "44" else it }.toCollection(ArrayList())
        }

        return tempStationIdArray.toTypedArray()
    }

    /**
     * Inflates a fare row cell with its label, fares and accessibility talkback descriptions.
     */
    fun inflateFareCell(
        context: Context,
        v3FareTableData: V3FareTableData,
        isEnable: Boolean,
        isLast: Boolean,
        isExpand: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<CellRouteFareBinding>(
            LayoutInflater.from(context),
            R.layout.cell_route_fare,
            null,
            false
        )

        // Expanded cells widen the label to 57% of the constraint width. Collapsed cells keep the
        // layout's own width.
        if (isExpand) {
            val params = binding.labelV.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.57f
            binding.labelV.layoutParams = params
        }

        binding.subtitle = v3FareTableData.label
        // The binding's isSelected receives isExpand, not any selection state of the row.
        binding.isSelected = isExpand
        // normalFare is bound as actionText and firstFare as title. After resolveFareTableData,
        // these hold the special fare and the original normal fare respectively.
        binding.actionText = v3FareTableData.normalFare
        binding.title = v3FareTableData.firstFare
        binding.isEnabled = isEnable
        // Only enabled cells get the 6dp values in the last two corner arguments.
        if (isEnable) {
            binding.shadowCard.setSpecialCorner(0, 0, MtrUtils.dpToPx(6), MtrUtils.dpToPx(6))
        }

        // The octV talkback pairs normalFare with the standard class label, and the cashV talkback
        // pairs firstFare with the first class label.
        setFareText(binding.octV, buildFareTalkback(binding.rowView.context, v3FareTableData.normalFare, v3FareTableData.label, true))
        setFareText(binding.cashV, buildFareTalkback(binding.rowView.context, v3FareTableData.firstFare, v3FareTableData.label, false))

        return binding.root
    }

    /**
     * Same as [inflateFareCell]; when isLast is set and isExpand is not, the card's
     * other corners are set as well.
     */
    fun inflateFareCellWithDivider(
        context: Context,
        v3FareTableData: V3FareTableData,
        isEnable: Boolean,
        isLast: Boolean,
        isExpand: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<CellRouteFareBinding>(
            LayoutInflater.from(context),
            R.layout.cell_route_fare,
            null,
            false
        )

        if (isExpand) {
            val params = binding.labelV.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.57f
            binding.labelV.layoutParams = params
        }

        binding.subtitle = v3FareTableData.label
        binding.isSelected = isExpand
        binding.actionText = v3FareTableData.normalFare
        binding.title = v3FareTableData.firstFare
        binding.isEnabled = isEnable

        if (isEnable) {
            binding.shadowCard.setSpecialCorner(0, 0, MtrUtils.dpToPx(6), MtrUtils.dpToPx(6))
        }
        // This runs after the isEnable call. When both conditions hold, this corner setting is
        // applied last.
        if (isLast && !isExpand) {
            binding.shadowCard.setSpecialCorner(MtrUtils.dpToPx(6), MtrUtils.dpToPx(6), 0, 0)
        }

        setFareText(binding.octV, buildFareTalkback(binding.rowView.context, v3FareTableData.normalFare, v3FareTableData.label, true))
        setFareText(binding.cashV, buildFareTalkback(binding.rowView.context, v3FareTableData.firstFare, v3FareTableData.label, false))

        return binding.root
    }

    /**
     * 為費用表格設置 talkback 文字
     */
    private fun buildFareTalkback(context: Context, value: String, rowLabel: String, isStandard: Boolean): String {
        // Any exception from a resource lookup or from formatting gives an empty description
        // instead of crashing the row.
        return try {
            val classType = if (isStandard) {
                context.getString(R.string.Label_Standard_class)
            } else {
                context.getString(R.string.Label_First_class)
            }
            val mSource = context.getString(R.string.Label_Octopus)

            // "-", non-numeric, and zero or negative fares all read as not available, without the
            // class name.
            if ((value.toDoubleOrNull() ?: 0.0) <= 0) {
                rowLabel + " " + mSource + " " + context.getString(R.string.talkback_fare_not_available)
            } else {
                // For example, value "105" with the row label "Adult" fills talkback_fare_dollars
                // with "Adult", the mSource label, the class label and "105", separated by spaces.
                String.format(
                    context.getString(R.string.talkback_fare_dollars),
                    rowLabel + " " + mSource + " " + classType + " " + value
                )
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the alias of the station used to look up the special fares; "HOK" when none matches.
     */
    private fun resolveStationAlias(stationArr: Array<String>): String {
        // The order decides ties: a route containing both "44" and "46" gets "HOK". A route with
        // none of the three also falls back to "HOK".
        return when {
            stationArr.contains("44") -> "HOK"
            stationArr.contains("45") -> "KOW"
            stationArr.contains("46") -> "TSY"
            else -> "HOK"
        }
    }

    /**
     * Returns the first of "44", "45" or "46" found in [stationIds], or "47" when none is.
     */
    fun resolveStationCode(stationIds: Array<String>): String {
        Log.e("fccccsss", "Station IDs: ${Arrays.toString(stationIds)}")
        // The same priority applies as in resolveStationAlias, so ["46","44"] gives "44". The
        // older IDs "39", "40" and "42" are not recognized here, so a route still carrying them
        // resolves to "47".
        return when {
            stationIds.contains("44") -> "44"
            stationIds.contains("45") -> "45"
            stationIds.contains("46") -> "46"
            else -> "47"
        }
    }

    private fun setFareText(view: View, description: String) {
        // Accessibility is switched off before the description is set on the same view.
        AccessibilityUtils.setAccessibilityEnabled(view, false)
        AccessibilityUtils.setAccessibilityText(view, description, AccessibilityUtils.AccessibilityRole.NORMAL, view.context)
    }

    /**
     * Used only when the config list has no matching ID. SP_OLD and SP_ELDERLY point to the same
     * label.
     */
    private val FARE_TITLE_MAP = mapOf(
        "SP_OLD" to R.string.Label_SP_Elderly,
        "SP_PWD" to R.string.Label_SP_PWD,
        "SP_JOYYOU" to R.string.Label_SP_JoyYou,
        "SP_CHILD" to R.string.Label_SP_Child,
        "SP_ELDERLY" to R.string.Label_SP_Elderly,
        "STUD" to R.string.Label_Student,
        "ADULT" to R.string.Label_Adult,
        "CHILD" to R.string.Label_Children,
        "CONCESS" to R.string.Label_Concessionary
    )

    /**
     * Looks up fare title text from DataUpdateManager config, falling back to hardcoded labels.
     */
    fun getFareTitle(context: Context, whichTitle: String): String {
        // Config titles take precedence over FARE_TITLE_MAP; the first entry with a matching ID
        // wins.
        @Suppress("UNCHECKED_CAST")
        val fareTitles = DataUpdateManager.getInstance().fareTitles as ArrayList<AppUpdateInfo.FareTitle>?
        if (fareTitles != null) {
            for (title in fareTitles) {
                // The language is checked for every entry before the ID comparison, and the name
                // for the current language is chosen.
                val fareTitleStr = if (MtrUtils.isEnglish()) title.englishName else title.chineseName
                if (title.fareTitleId == whichTitle) {
                    // Only SP_ELDERLY is cut, and only at the first slash. For example,
                    // "Elderly/Senior" becomes "Elderly".
                    return if (whichTitle == "SP_ELDERLY" && fareTitleStr.contains("/")) {
                        fareTitleStr.substring(0, fareTitleStr.indexOf("/"))
                    } else {
                        fareTitleStr
                    }
                }
            }
        }
        // An ID that is neither in the config nor in the map gives an empty string.
        return FARE_TITLE_MAP[whichTitle]?.let { context.getString(it) } ?: ""
    }

    /**
     * Copies the fare table rows, moves each normal fare to the first fare column and
     * fills the normal fare with the special fare (child for row 1, adult otherwise).
     */
    fun resolveFareTableData(stationIds: Array<String>, data: List<V3FareTableData>): List<V3FareTableData> {
        val list = data.map { it.copy() }.toMutableList()

        val tempData = findFaresForStations(stationIds)
        for (i in list.indices) {
            // The existing normal fare moves to the first-fare column before being overwritten.
            // For example, a row with normalFare "24.5" ends up with firstFare "24.5".
            list[i].firstFare = list[i].normalFare
            // Only row index 1 takes the child fare; rows 0, 2 and beyond take the adult fare.
            // Missing cached data or a missing fare gives "".
            val cost = when (i) {
                1 -> tempData?.fare?.child ?: ""
                else -> tempData?.fare?.adult ?: ""
            }
            // Numeric costs are reformatted, so "105" becomes "105.0". Empty or non-numeric text
            // is stored as it is.
            val parsedFare = cost.toDoubleOrNull()
            list[i].normalFare = if (parsedFare != null) {
                priceFormat.format(parsedFare)
            } else {
                cost
            }
        }
        return list
    }

    /**
     * Checks whether the first or last station in the route passes [LineCodeUtil.isLine56].
     */
    fun hasSpecialEndStation(stationArr: Array<String>?): Boolean {
        // A null or empty array counts as having no special end station.
        if (stationArr.isNullOrEmpty()) return false
        return LineCodeUtil.isLine56(stationArr[0]) ||
                LineCodeUtil.isLine56(stationArr[stationArr.size - 1])
    }

    /**
     * 是否包含 HOK 站 ("44" 或 "39")
     */
    fun containsHokStation(stationIds: ArrayList<String>): Boolean {
        return stationIds.contains("44") || stationIds.contains("39")
    }

    /**
     * 是否包含 KOW 站 ("45" 或 "40")
     */
    fun containsKowStation(stationIds: ArrayList<String>): Boolean {
        return stationIds.contains("45") || stationIds.contains("40")
    }

    /**
     * 是否包含 TSY 站 ("42" 或 "46")
     */
    fun containsTsyStation(stationIds: ArrayList<String>): Boolean {
        return stationIds.contains("42") || stationIds.contains("46")
    }

    /**
     * Whether the special fare card should be shown for a route with the given stations.
     */
    fun shouldShowSpecialCard(stationArr: Array<String>?, isHaveAEL: Boolean): Boolean {
        // A null or empty route is treated as "47", which makes the result false.
        val closeId = if (!stationArr.isNullOrEmpty()) resolveStationCode(stationArr) else "47"
        Log.e("isShowSpecialCard", "hasAel---$isHaveAEL---closeId---$closeId----isShowSpecialFareCard----$showSpecialFareCard")
        // All three conditions must hold. The flag only reflects the config after
        // loadSpecialFareConfig has run.
        return isHaveAEL && closeId != "47" && showSpecialFareCard
    }

    fun isShowSpecialFareCard(): Boolean {
        return showSpecialFareCard
    }

    /**
     * Opens the fare rule web page in an [InAppWebBrowser].
     */
    fun openFareWebPage(fareTableRuleId: Int, context: Context) {
        val intent = Intent(context, InAppWebBrowser::class.java)
        val b = Bundle()
        // Rule ID 0 selects the first page; every other ID selects the second. The language is
        // taken from LanguageManager at call time.
        val strURL = if (fareTableRuleId == 0) {
            // AsiaWorld-Expo return page
            if (LanguageManager.isEnglish()) {
                "https://www.railway.example/en/customer/services/AsiaWorld-Expo_return.html"
            } else {
                "https://www.railway.example/ch/customer/services/AsiaWorld-Expo_return.html"
            }
        } else {
            if (LanguageManager.isEnglish()) {
                "https://www.railway.example/en/customer/services/complom_return.html"
            } else {
                "https://www.railway.example/ch/customer/services/complom_return.html"
            }
        }
        // The URL reaches the browser activity as a bundle extra under "key_webURL".
        b.putString("key_webURL", strURL)
        intent.putExtras(b)
        context.startActivity(intent)
    }

    /**
     * Sets the text size to 12sp when the language is English.
     */
    fun adjustFareTextSize(tv: TextView) {
        if (LanguageManager.isEnglish()) {
            // Other languages are left at the current size; no size is set back for them.
            tv.textSize = 12f
        }
    }

    /**
     * Defaults to true, so the card and tip show until loadSpecialFareConfig or
     * disableSpecialFareCard runs.
     */
    private var showSpecialFareCard: Boolean = true

    /**
     * Reads from the mobile config whether the special fare card is enabled.
     */
    fun loadSpecialFareConfig() {
        val configValue = LSMobileConfigManager.getInstance()
            .getMobileConfig(LSMobileConfigManager.ConfigType.AEL_FARE_DETAILS_ENABLED)
        // Only the exact string "1" enables the card. A null or any other value disables it.
        showSpecialFareCard = configValue != null && configValue == "1"
    }

    /**
     * Turns the special fare card off.
     */
    fun disableSpecialFareCard() {
        // Stays off until loadSpecialFareConfig is called and reads "1".
        showSpecialFareCard = false
    }

    /**
     * Persists the latest special fare payload to SharedPreferences and in-memory cache.
     */
    fun saveSpecialFares(data: List<CyraNiaSpecAllFares>) {
        // Uses the application context, so no caller context is needed.
        val context = MTRMobileApplication.getInstance().applicationContext
        val gson = Gson()
        val json = gson.toJson(data)
        // apply() writes asynchronously. The cache assignment below lets later reads in this
        // process see the new data without parsing it again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            putString("spec_fare", json)
            apply()
        }
        AppLogger.logLongMessage("setSpecialFare", gson.toJson(data))
        cachedFares = data
    }

    private fun findFaresForStations(stationArr: Array<String>): CyraNiaSpecAllFares? {
        // The alias falls back to "HOK" when the route has none of "44", "45" or "46".
        val stationAlias = resolveStationAlias(stationArr)
        val fares = getCachedFares() ?: return null
        // The first entry with a matching alias wins, and later duplicates are ignored.
        return fares.firstOrNull { it.stationAlias == stationAlias }
    }

    private fun getCachedFares(): List<CyraNiaSpecAllFares>? {
        // Loads once, lazily. If nothing is stored, the cache stays null and the read is tried
        // again on the next call.
        if (cachedFares == null) {
            val context = MTRMobileApplication.getInstance().applicationContext
            val jsonStr = PreferenceManager.getDefaultSharedPreferences(context).getString("spec_fare", "")
            if (!jsonStr.isNullOrEmpty()) {
                // saveSpecialFares stores the entry list itself, so it is read back as a list.
                cachedFares = ApiJson.gson.fromJson(jsonStr, Array<CyraNiaSpecAllFares>::class.java).toList()
            }
        }
        return cachedFares
    }

    private fun buildFareTableData(stationArr: Array<String>, renderKey: String, selectedIndex: Int): V3FareTableData {
        val tempData = findFaresForStations(stationArr)
        val fare = tempData?.fare
        return if (fare != null) {
            // selectedIndex 1 picks the child fare; every other index picks the adult fare. A null
            // or non-numeric value becomes 0.0 and is formatted as "0.0".
            val tempValue = if (selectedIndex == 1) fare.child else fare.adult
            val amountValue = tempValue?.toDoubleOrNull() ?: 0.0
            V3FareTableData("", "", priceFormat.format(amountValue), renderKey)
        } else {
            // With no cached entry, renderKey fills both of the last two fields in place of a
            // formatted amount.
            V3FareTableData("", "", renderKey, renderKey)
        }
    }

}
