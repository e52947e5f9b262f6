/*
 * A linear-layout card that inflates a fare-card layout into itself and exposes the binding for
 * callers to fill; it has no logic of its own. Every constructor runs the same inflate, attaching
 * the layout to this view, and casts the result to ThreeLinearBinding, which throws
 * ClassCastException if the generated binding has a different type.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.ThreeLinearBinding
import com.fenbetec.mtrmobile.R

class CyraNiaAweFirstClassSpecialFareCardView : LinearLayout {
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_eal_fare_card_view,
            this,
            true
        ) as ThreeLinearBinding
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_eal_fare_card_view,
            this,
            true
        ) as ThreeLinearBinding
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_eal_fare_card_view,
            this,
            true
        ) as ThreeLinearBinding
    }

    /**
     * Every constructor sets this, so reading it after construction does not hit the
     * uninitialized-lateinit error.
     */
    lateinit var binding: ThreeLinearBinding
}
