/*
 * A fare card that inflates its layout, shrinks one title, and in updateFares either reveals extra
 * header sections with two corners squared or pushes the card down with a top margin. It then adds
 * one fare cell per entry and sets a sentence ending in a link. The link's target is chosen at tap
 * time by FareLinkHandler: it asks FareCardHelper whether fromTo has a special end station and
 * opens fare page 0 if so, or page 1 if not.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.ExpandableListBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils

class CyraNiaSpecAelStandardFareCardView : LinearLayout {
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_ael_standard_fare_card_view, this, true
        )
        val footer = binding!!.normalTitle1
        FareCardHelper.adjustFareTextSize(footer)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_ael_standard_fare_card_view, this, true
        )
        val footer = binding!!.normalTitle1
        FareCardHelper.adjustFareTextSize(footer)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_ael_standard_fare_card_view, this, true
        )
        val footer = binding!!.normalTitle1
        FareCardHelper.adjustFareTextSize(footer)
    }

    lateinit var binding: ExpandableListBinding

    /**
     * fromTo may be null; it is only stored in the link handler and read when the link is tapped.
     */
    fun updateFares(isSpecial: Boolean, list: List<*>, fromTo: Array<String>?) {
        if (isSpecial) {
            binding.llSeventh.visibility = VISIBLE
            binding.llFirst.visibility = VISIBLE
            binding.tvHeader.visibility = VISIBLE
            // Two radii are 0 and two are 6dp converted to pixels, so only two corners of the
            // shadow layout are rounded when the header sections are shown.
            binding.shadowLayout.setSpecialCorner(AppUtils.dpToPx(0), AppUtils.dpToPx(0),
                AppUtils.dpToPx(6), AppUtils.dpToPx(6))
        }else{
            // The top margin is written into the existing LayoutParams object, and the cast throws
            // if the parent's params are not LinearLayout.LayoutParams.
            val params = binding.shadowLayout.layoutParams as LinearLayout.LayoutParams
            ScreenUtils.dpToPx(this, 12).also { params.topMargin = it }
        }

        var i = 0
        val n = list.size
        while (i < n) {
            val isLast = (i == list.size - 1)
            val isFirst = (i == 0)
            // Rows are added to llThird without clearing it first, and the last argument is false
            // here, while the special standard card passes true.
            val cellView = FareCardHelper.inflateFareCellWithDivider(
                getContext(),
                list[i] as V3FareTableData,
                isLast,
                isFirst,
                false
            )
            binding.llThird.addView(cellView)
            i++
        }

        // Extract string and color
        val baseText = getContext().getString(R.string.hr_route_spec_fare_ael) + "%s"
        // The handler is built from the fromTo value of this call, so a later updateFares call
        // with different stations installs a new handler with the new value.
        val stringCallback = FareLinkHandler(fromTo,this)
        val linkColor = resources.getColor(R.color.v3_color_2D70AD)

        // Set clickable text
        binding.tvSubtitle.text = TextSpanUtils.clickableSpans(baseText, stringCallback, linkColor, false, getContext().getString(R.string.hr_route_spec_fare_tip11))

        // Enable click
        binding.tvSubtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Keeps the card view only so it can get a context when the link is tapped.
     */
    private class FareLinkHandler(
        private val fromTo: Array<String>?,
        private val view: CyraNiaSpecAelStandardFareCardView
    ) : StringCallback {
        override fun onResult(str: String) {
            // If FareCardHelper finds a special end station in fromTo, page 0 opens; otherwise
            // page 1 opens.
            if (FareCardHelper.hasSpecialEndStation(fromTo)){
                FareCardHelper.openFareWebPage(0, view.context)
            }else{
                FareCardHelper.openFareWebPage(1, view.context)
            }
        }
    }


}
