/*
 * Builds the left page of a remark dialog, which shows an optional rich-text remark above a
 * timetable with one row per service time. Construction runs init, which inflates the layout,
 * reads the remark and service times from the parent dialog fragment, and then calls populate.
 * populate fills each row with the description, period and frequency, and builds a spoken
 * description for each row. Sub rows, row styling and period wording come from the helper methods,
 * which all read the shared context and separator fields. Those fields must be set before populate
 * runs.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding6.CustomScrollViewBinding
import com.google.gson.Gson
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixServiceTime
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import utilV2.AccessibilityUtils
import utilV2.LogUtil2

class LeftRemarkViewHolder(
    container: ViewGroup,
    parentFragment: V3NextBusRemarkDialogFragment
) {
    private val root: View
    private var binding: CustomScrollViewBinding? = null
    private var remarkText: String? = null
    private lateinit var context: Context
    private var serviceTimes: List<LSMinoLixServiceTime>? = null
    private var separator: String? = null
    private val placeholder = "-"

    /**
     * init must run first: it assigns binding, and the next line dereferences it with !!.
     */
    init {
        init(parentFragment)
        root = binding!!.root
    }

    fun getView() = root

    /**
     * Inflates one period sub row; the divider is hidden on the last piece so the final sub row
     * has no bottom line.
     */
    private fun createSubRow(freqText: String, isLast: Boolean): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.cell_ls_transit_eta_timetable_sub_row, null).apply {
                val tvFreq2 = findViewById<TextView>(R.id.tvFreq2)
                val divider = findViewById<View>(R.id.bottomView)
                divider.setVisibleOrGone(!isLast)
                tvFreq2.text = freqText
            }
    }

    @SuppressLint("MissingInflatedId")
    private fun createFontScaledSubRow(freqText: String, isLast: Boolean): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.cell_ls_transit_eta_timetable_sub_row, null).apply {
                val tvFreq2 = findViewById<TextView>(R.id.tvFreq2)
                val divider = findViewById<View>(R.id.bottomView)
                val fontScale = context.resources.configuration.fontScale
                divider.setVisibleOrGone(!isLast)
                val display = StringBuilder().apply {
                    append(freqText)
                    if (fontScale >= 2) append("\n")
                }
                LogUtil2.logErrorMessage("fontScale", " $display"+"and"+ fontScale)
                tvFreq2.text = display
            }
    }

    private fun init(parentDialogFragment: V3NextBusRemarkDialogFragment) {
        val layoutInflater = LayoutInflater.from(parentDialogFragment.requireContext())
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.ls_transit_eta_remark_left,
            null,
            false
        )
        remarkText = parentDialogFragment.getRemark()
        serviceTimes = parentDialogFragment.getServiceTimes()
        // context and separator are set here, before populate, because populate and its helpers
        // read both of them.
        context = parentDialogFragment.requireContext()
        separator = context.resources.getString(R.string.talkback_comma)
        populate(parentDialogFragment)
        LogUtil2.logDebug("left", Gson().toJson(serviceTimes))
    }

    /**
     * Only the row whose index equals lastIndex changes: its last two corners are rounded by 6
     * scaled pixels and its lineV is hidden, which closes off the bottom of the table.
     */
    private fun styleLastRow(row: View,index: Int,lastIndex: Int){
        if(index==lastIndex){
            row.findViewById<ShadowLayout>(R.id.containerV).setSpecialCorner(
                0,0,
                AppUtils.scaleIntToPixels(6), AppUtils.scaleIntToPixels(6)
            )
            val l = row.findViewById<View>(R.id.lineV)
            l.setVisibleOrGone(false)
        }
    }

    private fun populate(parentDialogFragment: V3NextBusRemarkDialogFragment) {
        // An empty or null remark hides the title; otherwise the remark is rendered as rich text,
        // cut to the default length limit.
        if(TextUtils.isEmpty(remarkText)){
            binding?.titleText?.visibility = View.GONE
        } else {
            RichText.setRichTextWithConfig(
                remarkText!!, binding?.titleText,
                RichText.RichTextConfig()
                    .withLimit(RichText.RichTextConfig.defaultLength)
            )
        }
        val timeTableCell = parentDialogFragment.requireActivity().layoutInflater.inflate(
            R.layout.cell_ls_transit_eta_timetable,
            null
        )
        val layoutData = timeTableCell.findViewById<LinearLayout>(R.id.layoutData)
        serviceTimes?.let {
            // A null or empty list adds nothing to the container, because this return leaves
            // populate itself.
            if (it.isNullOrEmpty()) return
            for (index in it.indices) {
                val serviceTime = it[index]
                val timeTableRow = parentDialogFragment.requireActivity().layoutInflater.inflate(
                    R.layout.cell_ls_transit_eta_timetable_row,
                    null
                )

                val tvServiceTime = timeTableRow.findViewById<TextView>(R.id.tvServiceTime)
                val timeCell = timeTableRow.findViewById<LinearLayout>(R.id.timeCell)
                val tvFreq = timeTableRow.findViewById<TextView>(R.id.tvFreq)
                val fareCell = timeTableRow.findViewById<LinearLayout>(R.id.fareCell)

                var period: String? = null
                var frequency: String? = null
                // frequency and period stay null unless the service time has a non-empty value, so
                // later emptiness checks cover both a missing value and an empty one.
                if (serviceTime.time != null) {
                    if (serviceTime.time.frequency?.isNotEmpty() == true)
                        frequency = serviceTime.time.frequency

                    if (serviceTime.time.period?.isNotEmpty() == true)
                        period = serviceTime.time.period
                }

                // With no frequency, a single "-" is shown in tvFreq; otherwise each
                // comma-separated piece becomes a sub row in fareCell. For example, "5,8" gives
                // two sub rows, and only the first one keeps its divider.
                if (TextUtils.isEmpty(frequency)) {
                    tvFreq.text = placeholder
                    tvFreq.setVisibleOrGone(true)
                    fareCell.setVisibleOrGone(false)
                } else {
                    tvFreq.setVisibleOrGone(false)
                    fareCell.setVisibleOrGone(true)
                    val frequencyStringBuilder = StringBuilder()
                    val list = frequency!!.split(",")
                    for ((i, v) in list.withIndex()) {
                        if (!TextUtils.isEmpty(frequencyStringBuilder.toString())) {
                            frequencyStringBuilder.append("\n")
                        }
                        // Empty pieces, as in "5,,8", show "-". The joined text is only used for
                        // the debug log.
                        frequencyStringBuilder.append(if (TextUtils.isEmpty(v)) placeholder else v)
                        fareCell.addView(
                            createFontScaledSubRow(
                                if (TextUtils.isEmpty(v)) placeholder else v,
                                i == list.size - 1
                            )
                        )
                    }
                    LogUtil2.logDebug("dialog freqList", frequencyStringBuilder.toString())
                }

                val tvDesc = timeTableRow.findViewById<TextView>(R.id.tvDesc)

                tvDesc.text = Html.fromHtml(serviceTime.type)
                // An empty period becomes "-" and is shown alone in tvServiceTime. A non-empty
                // period is shown with each comma turned into a line break, but the next block
                // replaces this with sub rows whenever a frequency exists.
                if (TextUtils.isEmpty(period)) {
                    period = placeholder
                    tvServiceTime.text = period
                    timeCell.setVisibleOrGone(false)
                    tvServiceTime.setVisibleOrGone(true)
                } else {
                    tvServiceTime.text = period!!.replace(",", "\n")
                }

                if (TextUtils.isEmpty(frequency)) {
                    tvFreq.text = placeholder
                } else {
                    // When a frequency exists, the period is split into sub rows instead. If the
                    // period was empty it is now "-", so a single "-" sub row appears.
                    timeCell.setVisibleOrGone(true)
                    tvServiceTime.setVisibleOrGone(false)
                    val periodList = period!!.split(",")
                    for (j in periodList.indices) {
                        val view = createSubRow(
                            if (TextUtils.isEmpty(periodList[j])) placeholder else periodList[j],
                            j == periodList.size - 1
                        )
                        timeCell.addView(view)
                    }
                }

                // Spoken description of the row: description, service period and frequency
                val layout = timeTableRow.findViewById<LinearLayout>(R.id.layoutTimeAndFreq)
                val desc = tvDesc.text.toString()
                // time is the placeholder when the frequency is empty, and the frequency otherwise.
                val time = frequency ?: placeholder
                // If either value is missing, tvDesc stays focusable. With a period but no
                // frequency, the layout reads the description and the period. When the period is
                // missing, it reads the description, "-" and the frequency, which is "-" too if
                // that is also missing.
                if (period == placeholder || time == placeholder) {
                    AccessibilityUtils.setImportantForAccessibility(
                        view = tvDesc,
                        importantForAccessibility = true
                    )
                    if (period != placeholder) {
                        AccessibilityUtils.setContentDescription(
                            layout = layout,
                            contentDescription = desc + separator + formatPeriod(period!!),
                            style = AccessibilityUtils.TextStyle.NORMAL,
                            context = context
                        )
                    } else {
                        AccessibilityUtils.setContentDescription(
                            layout = layout,
                            contentDescription = desc + separator + period + separator + time,
                            style = AccessibilityUtils.TextStyle.NORMAL,
                            context = context
                        )
                    }
                } else {
                    // With both values present, the layout reads the description, the period, and
                    // the frequency description, joined by the separator.
                    val stringBuilder = StringBuilder()
                        .append(desc).append(separator)
                        .append(formatPeriod(period!!)).append(separator)
                        .append(AccessibilityUtils.getFrequencyDescription(context, time))
                    AccessibilityUtils.setImportantForAccessibility(
                        view = tvDesc,
                        importantForAccessibility = true
                    )
                    AccessibilityUtils.setContentDescription(
                        layout = layout,
                        contentDescription = stringBuilder.toString(),
                        style = AccessibilityUtils.TextStyle.NORMAL,
                        context = context
                    )
                }

                styleLastRow(timeTableRow,index,it.size-1)
                layoutData.addView(timeTableRow)
            }
            // Index 0 puts the timetable above any children the container already has.
            binding?.container?.addView(timeTableCell, 0)
        }
    }

    /**
     * A period without commas, or one equal to "-", gets a single time description. With commas,
     * such as "a,b", the empty pieces at the end are dropped, and each remaining piece is
     * described and followed by the separator, so the result ends with a separator.
     */
    private fun formatPeriod(period: String): String {
        if (placeholder == period) {
            return AccessibilityUtils.getTimeDescription(context, period)
        }
        return if (period.contains(",")) {
            val stringBuilder = StringBuilder()
            val list = period.split(",").dropLastWhile { it.isEmpty() }
            for (v in list) {
                stringBuilder.append(AccessibilityUtils.getTimeDescription(context, v)).append(separator)
            }
            stringBuilder.toString()
        }else{
            AccessibilityUtils.getTimeDescription(context, period)
        }
    }
}
