/*
 * A fare card that inflates its layout, shrinks three title texts through FareCardHelper, and
 * fills its content when updateFares is called. updateFares shows or hides the special-fare label
 * and footer, adds one fare cell per list entry, and sets a sentence that ends in a tappable link.
 * The constructors all repeat the same inflate-then-adjust sequence. secondLayout is not cleared
 * here, so calling updateFares twice leaves both sets of rows in place.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.TextListBinding2
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils

class CyraNiaAweStandardSpecialFareCardView : LinearLayout {
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_fare_card_view, this, true
        )
        // Text sizing runs right after inflation, before any data is bound, and each constructor
        // adjusts the same three views.
        val footer = binding!!.title
        FareCardHelper.adjustFareTextSize(footer)

        val normalTitle = binding!!.normalTitle
        FareCardHelper.adjustFareTextSize(normalTitle)

        val firstTitle = binding!!.firstTitle
        FareCardHelper.adjustFareTextSize(firstTitle)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_fare_card_view, this, true
        )
        val footer = binding!!.title
        FareCardHelper.adjustFareTextSize(footer)

        val normalTitle = binding!!.normalTitle
        FareCardHelper.adjustFareTextSize(normalTitle)

        val firstTitle = binding!!.firstTitle
        FareCardHelper.adjustFareTextSize(firstTitle)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_fare_card_view, this, true
        )
        val footer = binding!!.title
        FareCardHelper.adjustFareTextSize(footer)

        val normalTitle = binding!!.normalTitle
        FareCardHelper.adjustFareTextSize(normalTitle)

        val firstTitle = binding!!.firstTitle
        FareCardHelper.adjustFareTextSize(firstTitle)
    }

    lateinit var binding: TextListBinding2

    /**
     * The list is untyped and every element is cast to V3FareTableData, so an element of any other
     * type throws ClassCastException.
     */
    fun updateFares(isSpecial: Boolean, list: List<*>) {
        if (isSpecial) {
            binding.labelText.visibility = VISIBLE
            binding.footerLayout.visibility = VISIBLE
        } else {
            binding.labelText.visibility = GONE
            binding.footerLayout.visibility = GONE
        }

        var i = 0
        val n = list.size
        while (i < n) {
            // Example: with three entries, index 0 is marked first, index 2 last and index 1
            // neither; a single entry is both first and last. The final argument is true here,
            // while the standard AEL card passes false.
            val isLast = (i == list.size - 1)
            val isFirst = (i == 0)
            val cellView = FareCardHelper.inflateFareCellWithDivider(
                getContext(),
                list[i] as V3FareTableData,
                isLast,
                isFirst,
                true
            )
            binding.secondLayout.addView(cellView)
            i++
        }

        // Extract string and color
        val baseText = getContext().getString(R.string.hr_route_spec_fare_awe) + "%s"
        val linkColor = resources.getColor(R.color.v3_color_2D70AD)

        // Set clickable text
        binding.codeText.text = TextSpanUtils.clickableSpans(baseText, object : StringCallback {
            override fun onResult(str: String) {
                // The tapped string is ignored, and the fare web page is opened with index 0 every
                // time.
                FareCardHelper.openFareWebPage(0, context)
            }
        }, linkColor, false, getContext().getString(R.string.hr_route_spec_fare_tip11))

        // Enable click
        binding.codeText.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
