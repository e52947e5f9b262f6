/*
 * A compound view that inflates a banner-message layout into itself and exposes setters that pass
 * values into the generated data binding or onto its child views. Each constructor inflates the
 * same layout, attached to this view, and stores the result in binding. Every setter dereferences
 * binding with !!, so it relies on a constructor having run first.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import homepage.HomepageBannerMessageItemBinding

class BannerMessageView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.v3_item_homepage_banner_message,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.v3_item_homepage_banner_message,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.v3_item_homepage_banner_message,
            this,
            true
        )
    }

    /**
     * With no primary constructor, this initializer runs after the super call but before each
     * constructor body, so the null default is set first and then replaced by the inflated
     * binding.
     */
    var binding: HomepageBannerMessageItemBinding? = null

    /**
     * Despite the method name, the value is a drawable resource id handed to the binding's bgColor
     * variable, not a color value.
     */
    fun setBackground(@DrawableRes res: Int) {
        binding!!.setBgColor(res)
    }

    fun setMessage(message: String) {
        binding!!.setMessage(message)
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding!!.setIconRes(icon)
    }

    fun setCloseClickListener(click: OnClickListener) {
        binding!!.closeButton.setOnClickListener(click)
    }

    fun setContentClickListener(click: OnClickListener) {
        binding!!.contentLayout.setOnClickListener(click)
    }

    fun setMaxLine(size: Int) {
        binding!!.messageV.setMaxLines(size)
    }
}
