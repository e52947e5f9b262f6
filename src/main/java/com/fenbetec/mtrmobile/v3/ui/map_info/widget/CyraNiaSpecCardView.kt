/*
 * Fills a fare card inflated from hr_route_spec_card_view in one of two layouts. bindFare shows
 * one fare in the second column and hides the first row. bindFareTable shows the first row of fare
 * values and hides that column. Both put a dollar sign before each fare, write the trimmed earn
 * amount into the title and the score into labelFour, and hide the whole card when showEarnTip is
 * false. The binding is ready as soon as any constructor returns, so either bind method can be
 * called straight after construction.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.CardGridBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper

class CyraNiaSpecCardView : LinearLayout {
    /**
     * Public so callers can reach the inflated views; every constructor assigns it, so it is set
     * before any bind call.
     */
    lateinit var binding: CardGridBinding

    constructor(context: Context) : super(context) {
        // attachToRoot true adds the layout's root as a child of this LinearLayout instead of
        // replacing it.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_card_view,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_card_view,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_card_view,
            this,
            true
        )
    }

    /**
     * Kotlin reads the first $ as a literal because another $ follows it, so "12.5" becomes
     * "$12.5".
     */
    private fun withDollarSign(value: String): String = "$$value"

    // Zero decimal places when the number end with .00
    private fun formatEarnTip(tip : String): String {
        val originalString = tip
        // Matches trailing zeros and an optional dot before them, so "12.50" becomes "12.5" and
        // "12.00" becomes "12".
        val regex = Regex("""\.?0+$""")
        // Zeros are stripped only when a dot is present; otherwise a whole number such as "100"
        // would lose its zeros and read "1".
        val formattedString =
            if (originalString.contains('.')) originalString.replace(regex, "") else originalString
        return context.getString(R.string.v3_earn_tip2, formattedString)
    }

    fun bindFare(fareStr: String, score: String, amount: String, showEarnTip: Boolean) {
        // The visibility branches here and in bindFareTable only hide views and never restore
        // them, so binding the same instance again keeps earlier hidden parts hidden.
        binding.rowOne.visibility = GONE
        binding.columnTwo.visibility = VISIBLE
        binding.labelOne.text = withDollarSign(fareStr)
        binding.labelTwo.text = withDollarSign(fareStr)
        binding.titleOne.text =formatEarnTip(amount)
        if (!FareCardHelper.isShowSpecialFareCard()) binding.rowThree.visibility = GONE
        binding.labelFour.text = score
        if(!showEarnTip) binding.cardView.visibility = GONE
    }

    fun bindFareTable(data: V3FareTableData, score: String, amount: String,showEarnTip: Boolean) {
        binding.rowOne.visibility = VISIBLE
        binding.columnTwo.visibility = GONE
        binding.valueOne.text = withDollarSign(data.normalFare)
        binding.valueTwo.text = withDollarSign(data.firstFare)
        binding.valueThree.text = withDollarSign(data.firstFare)
        binding.titleOne.text = formatEarnTip(amount)
        // Without the special-fare column, rowTwo loses its top margin so it sits directly under
        // what remains.
        if (!FareCardHelper.isShowSpecialFareCard()) {
            binding.columnOne.visibility = GONE
            (binding.rowTwo.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        }
        binding.labelFour.text = score
        if(!showEarnTip) binding.cardView.visibility = GONE
    }

}
