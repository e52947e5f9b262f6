/*
 * Shows a dialog anchored to the bottom of the screen that lists a route's service times. Each
 * entry becomes a row in which the comma-separated periods and frequencies are split into stacked
 * sub-rows, and the row also gets a spoken description for accessibility services. onCreateView
 * inflates the binding, wires the close button and then calls readArguments. readArguments copies
 * the fragment arguments into fields, binds the route and builds the timetable through
 * populateTimetable, which uses the sub-row builders, styleLastRow and formatPeriod. onStart then
 * sizes the window to the full screen width at the bottom, with a transparent background.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.databinding6.GmbTimeDialogBinding
import com.google.gson.Gson
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixServiceTime
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import viewutils.ViewUtils
import utilV2.AccessibilityUtils
import utilV2.LogUtil2

class V3NextBusGMBTimeDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView before readArguments and setListeners run, since both read it; any
     * earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: GmbTimeDialogBinding

    private var route: LSMinoLixRoute? = null
    /**
     * Stays null when the arguments carry no list under SERVICE_TIME_KEY, in which case
     * populateTimetable adds nothing.
     */
    private var serviceTimes: List<LSMinoLixServiceTime>? = null
    private var notice: String? = null
    private var remark: String? = null

    /**
     * Filled in readArguments from the talkback_comma resource, then inserted between the parts of
     * each spoken description and after each spoken period.
     */
    private var separator: String? = null
    /**
     * Shown for any missing or empty value and also compared against in populateTimetable to pick
     * the accessibility branch, so changing it affects both display and speech.
     */
    private val placeholder: String = "-"

    /**
     * Builds one stacked sub-row for a single time period; every item except the last keeps its
     * divider, so the stack ends without a line under it.
     */
    @SuppressLint("MissingInflatedId")
    private fun createPeriodSubRow(
        period: String,
        isLast: Boolean
    ): View {

        val context = requireActivity()

        val rowContainer = context.layoutInflater.inflate(
            R.layout.cell_ls_transit_eta_timetable_sub_row,
            null
        )

        val tvTime = rowContainer.findViewById<TextView>(R.id.tvFreq2)
        val line = rowContainer.findViewById<View>(R.id.bottomView)

        line.setVisibleOrGone(!isLast)
        tvTime.text = period

        return rowContainer
    }

    /**
     * Uses the same sub-row layout as createPeriodSubRow, but it adds a trailing newline at very
     * large font scales.
     */
    @SuppressLint("MissingInflatedId")
    private fun createFrequencySubRow(
        frequency: String,
        isLast: Boolean
    ): View {

        val context = requireActivity()

        val rowContainer = context.layoutInflater.inflate(
            R.layout.cell_ls_transit_eta_timetable_sub_row,
            null
        )

        val tvValue = rowContainer.findViewById<TextView>(R.id.tvFreq2)
        val line = rowContainer.findViewById<View>(R.id.bottomView)

        // For example, at fontScale 2.0, "5-8" becomes "5-8\n", while at 1.3 the text is left
        // unchanged.
        val fontScale = resources.configuration.fontScale
        line.setVisibleOrGone(!isLast)

        val builder = StringBuilder()

        builder.append(frequency)
        // Large font scales get an extra line so the text is not clipped
        if (fontScale >= 2.0f) {
            builder.append("\n")
        }

        LogUtil2.logErrorMessage("fontScale"," "+builder.toString() + "and" +fontScale)

        tvValue.text = builder.toString()

        return rowContainer
    }

    /**
     * Bundle.getString with a default returns "" for a missing key; if arguments itself is null,
     * every safe call yields null instead, yet route is still created with null fields.
     */
    private fun readArguments() {

        val args = arguments
        var strTmp:String?

        notice = args?.getString(NOTICE_KEY, "")
        remark = args?.getString(REMARK_KEY, "")

        serviceTimes =
            args?.getParcelableArrayList<LSMinoLixServiceTime>(
                SERVICE_TIME_KEY
            )

        route = LSMinoLixRoute().apply {
            strTmp = args?.getString(ROUTE_NO_KEY, "")
            routeNo = strTmp

            strTmp = args?.getString(COMPANY_CODE_KEY, "")
            companyCode = strTmp

            strTmp = args?.getString(DEST_EN_KEY, "")
            destEn = strTmp

            strTmp = args?.getString(DEST_TC_KEY, "")
            destTC = strTmp

            strTmp = args?.getString(ORIG_EN_KEY, "")
            origEN = strTmp

            strTmp = args?.getString(ORIG_TC_KEY, "")
            origTC = strTmp
        }

        // Pushes the route into the data-binding layout, which is why the binding must already be
        // inflated.
        binding.route = route

        separator = context?.resources?.getString(R.string.talkback_comma)

        // Runs last, so that separator is set before the spoken descriptions are built.
        populateTimetable()
    }

    // The last row hides its divider and rounds its bottom corners
    private fun styleLastRow(
        row: View,
        index: Int,
        lastIndex: Int
    ) {

        // Only the final row is styled; with a single service time, index 0 equals lastIndex 0, so
        // that row is styled.
        if (index != lastIndex) return

        row.findViewById<View>(R.id.lineV).setVisibleOrGone(false)

        row.findViewById<ShadowLayout>(R.id.containerV)
            .setSpecialCorner(
                0, 0,
                AppUtils.scaleIntToPixels(6),
                AppUtils.scaleIntToPixels(6)
            )
    }

    private fun onCloseClicked(fragment: V3NextBusGMBTimeDialogFragment, view: View) {
        fragment.dismiss()
    }

    /**
     * Inflates a timetable wrapper, appends one row per service time to its layoutData, and then
     * inserts the wrapper into the dialog.
     */
    @SuppressLint("MissingInflatedId")
    private fun populateTimetable() {

        val context = requireActivity()

        val timetable = context.layoutInflater.inflate(
            R.layout.cell_ls_transit_eta_timetable,
            null
        )

        val layoutData = timetable.findViewById<LinearLayout>(R.id.layoutData)

        // Logs the whole service-time list serialised as JSON.
        LogUtil2.logDebug("gd=", Gson().toJson(serviceTimes))

        // The local copy lets the compiler smart-cast to a non-null list after the check, which a
        // mutable property does not allow.
        val serviceTimes = serviceTimes
        // A null or empty list returns before the wrapper is attached, so timetableContainer
        // receives nothing.
        if (serviceTimes.isNullOrEmpty()) return

        serviceTimes.forEachIndexed { index, serviceTime ->

            val row = context.layoutInflater.inflate(
                R.layout.cell_ls_transit_eta_timetable_row,
                null
            )

            val tvServiceTime = row.findViewById<TextView>(R.id.tvServiceTime)
            val timeCell = row.findViewById<LinearLayout>(R.id.timeCell)

            val tvFreq = row.findViewById<TextView>(R.id.tvFreq)
            val fareCell = row.findViewById<LinearLayout>(R.id.fareCell)

            val tvDesc = row.findViewById<TextView>(R.id.tvDesc)
            // The type string is parsed as HTML, so its tags become styling; the plain text of the
            // result is reused later in the spoken description.
            tvDesc.text = Html.fromHtml(serviceTime.type)

            // Holds either the raw period string or the placeholder; the accessibility branch
            // below is chosen from it.
            var timeValue = ""

            when {
                // For example, "07:00-10:00,16:00-19:00" yields two sub-rows, and only the second
                // hides its divider.
                serviceTime.time != null &&
                        !TextUtils.isEmpty(serviceTime.time.period) -> {

                    timeCell.setVisibleOrGone(true)
                    tvServiceTime.setVisibleOrGone(false)

                    timeValue = serviceTime.time.period

                    // split keeps empty parts, so "07:00,,09:00" yields three items and the middle
                    // one is shown as the placeholder.
                    val timeList = serviceTime.time.period.split(",")
                    timeList.forEachIndexed { subIndex, timeText ->

                        val displayText = if (TextUtils.isEmpty(timeText)) {
                            placeholder
                        } else {
                            timeText
                        }

                        timeCell.addView(
                            createPeriodSubRow(
                                displayText,
                                subIndex == timeList.size - 1
                            )
                        )
                    }
                    LogUtil2.logDebug("dialog timeList", timeList.toString())
                }

                else -> {
                    // With no period, the single text view shows the placeholder in place of the
                    // sub-row stack.
                    tvServiceTime.text = placeholder
                    timeValue = placeholder
                    timeCell.setVisibleOrGone(false)
                    tvServiceTime.setVisibleOrGone(true)
                }
            }

            when {
                serviceTime.time != null &&
                        !TextUtils.isEmpty(serviceTime.time.frequency) -> {

                    tvFreq.setVisibleOrGone(false)
                    fareCell.setVisibleOrGone(true)

                    // Collects a newline-joined copy of the frequencies; tvFreq itself is hidden,
                    // but its text is read back below for the spoken description.
                    val frequencyPrint = StringBuilder()

                    val freqList = serviceTime.time.frequency.split(",")

                    freqList.forEachIndexed { subIndex, freqText ->

                        if (!TextUtils.isEmpty(frequencyPrint.toString())) {
                            frequencyPrint.append("\n")
                        }

                        frequencyPrint.append(
                            if (TextUtils.isEmpty(freqText))
                                placeholder
                            else
                                freqText
                        )

                        fareCell.addView(
                            createFrequencySubRow(
                                freqText.ifEmpty { placeholder },
                                subIndex == freqList.size - 1
                            )
                        )
                    }
                    tvFreq.text = frequencyPrint.toString()
                    LogUtil2.logDebug("dialog freqList", frequencyPrint.toString())
                }

                else -> {
                    // With no frequency, the single text view shows the placeholder and the
                    // sub-row stack is hidden.
                    tvFreq.text = placeholder
                    tvFreq.setVisibleOrGone(true)
                    fareCell.setVisibleOrGone(false)
                }
            }

            val layoutTimeAndFreq = row.findViewById<LinearLayout>(R.id.layoutTimeAndFreq)

            // Both values are read back from the views, so desc is the plain text of the
            // HTML-rendered type.
            val desc = tvDesc.text.toString()
            val freq = tvFreq.text.toString()

            // Spoken description for accessibility services
            when {
                // When both are present, the spoken text is desc, separator, each formatted period
                // followed by the separator, separator, and the frequency passed through
                // readableText.
                timeValue != placeholder && freq != placeholder -> {
                    val combined =
                        desc + separator +
                                formatPeriod(timeValue) + separator +
                                AccessibilityUtils.readableText(context, freq)

                    AccessibilityUtils.setHeading(tvDesc, true)
                    AccessibilityUtils.setStyledText(
                        layoutTimeAndFreq,
                        combined,
                        AccessibilityUtils.TextStyle.NORMAL,
                        context
                    )
                }
                // When only the period is present, the frequency is left out of the spoken text.
                timeValue != placeholder -> {
                    val combined =
                        desc + separator +
                                formatPeriod(timeValue)

                    AccessibilityUtils.setHeading(tvDesc, true)
                    AccessibilityUtils.setStyledText(
                        layoutTimeAndFreq,
                        combined,
                        AccessibilityUtils.TextStyle.NORMAL,
                        context
                    )
                }
                else -> {
                    // When no period is present, the spoken text is desc, separator, placeholder,
                    // separator and the raw frequency text, which may itself be the placeholder.
                    val combined =
                        desc + separator +
                                placeholder + separator + freq

                    AccessibilityUtils.setHeading(tvDesc, true)
                    AccessibilityUtils.setStyledText(
                        layoutTimeAndFreq,
                        combined,
                        AccessibilityUtils.TextStyle.NORMAL,
                        context
                    )
                }
            }

            // The last-row styling is applied before the row is added to layoutData.
            styleLastRow(row, index, serviceTimes.size - 1)
            layoutData.addView(row)
        }

        // Index 0 puts the timetable ahead of any children that timetableContainer already holds.
        binding.timetableContainer.addView(timetable, 0)
    }

    /**
     * A lone value or the placeholder is localized as a whole; otherwise each part is localized
     * and followed by the separator, so "A,B" gives loc(A)+sep+loc(B)+sep.
     */
    private fun formatPeriod(period: String): String {

        if (placeholder == period || !period.contains(",")) {
            return AccessibilityUtils.localizedText(context, period)
        }

        // Each period is followed by the separator; trailing empty parts are dropped
        return buildString {
            // dropLastWhile removes only trailing empty parts, so "A,B," speaks the same as "A,B",
            // while an inner empty part is still kept.
            period.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
                .forEach {
                    append(AccessibilityUtils.localizedText(context, it))
                    append(separator)
                }
        }
    }

    /**
     * The order matters: the title feature is requested first, then the binding is inflated before
     * setListeners and readArguments, which both use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = GmbTimeDialogBinding.inflate(inflater, container, false)

        setListeners()

        readArguments()

        return binding.root
    }

    override fun onStart() {

        super.onStart()

        // Gives the window a transparent background, pins it to the bottom edge and stretches it
        // to the display width in pixels.
        dialog?.window!!.let { window ->

            window.setBackgroundDrawableResource(android.R.color.transparent)

            val params = window.attributes

            params.gravity = Gravity.BOTTOM
            params.width = resources.displayMetrics.widthPixels

            window.attributes = params
        }
    }

    private fun setListeners() {
        ViewUtils.setClickListener(binding.closeButton) { v ->
            onCloseClicked(
                this,
                v
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Argument keys that a caller must use when filling the bundle; SERVICE_TIME_KEY holds a
     * parcelable ArrayList, and the rest hold strings.
     */
    companion object {

        const val REMARK_KEY = "KEY_REMARK"
        const val SERVICE_TIME_KEY = "KEY_SERVICE_TIME"
        const val NOTICE_KEY = "KEY_NOTICE"

        const val ROUTE_NO_KEY = "KEY_ROUTE_NO"
        const val COMPANY_CODE_KEY = "KEY_COMPANY_CODE"
        const val DEST_EN_KEY = "KEY_DEST_EN"
        const val DEST_TC_KEY = "KEY_DEST_TC"
        const val ORIG_EN_KEY = "KEY_ORIG_EN"
        const val ORIG_TC_KEY = "KEY_ORIG_TC"
    }
}
