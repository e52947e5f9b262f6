/*
 * Compound view that inflates hr_route_spec_tip_view into itself and exposes the result through
 * binding. It has no logic of its own, so callers set any content through that binding. Each of
 * the three standard view constructors does the same inflation, so the view works whether it is
 * created in code or from XML.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.TextOnlyBinding
import com.fenbetec.mtrmobile.R

class CyraNiaSpecTipView : LinearLayout {
    /**
     * Assigned in every constructor, so outside code can use it as soon as the view exists.
     */
    lateinit var binding: TextOnlyBinding

    constructor(context: Context) : super(context) {
        // attachToRoot true makes the inflated root a child of this LinearLayout, which then wraps
        // it.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_tip_view,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_tip_view,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hr_route_spec_tip_view,
            this,
            true
        )
    }

}
