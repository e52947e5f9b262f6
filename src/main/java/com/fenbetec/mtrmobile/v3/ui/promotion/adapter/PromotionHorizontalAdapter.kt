/*
 * Binds Promotion items into the horizontal promotion cell, loading the cover with loadUrl and
 * showing the title. A host may call setCoverHeight to give every title view a fixed height.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.overlay.CoverBindingBase
import app.image.loadUrl
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter

class PromotionHorizontalAdapter(context: Context) : BasicAdapter<Promotion>(context) {

    /**
     * Zero means no height has been set, and convertItem then leaves the title view's layout
     * height alone.
     */
    private var coverHeight = 0

    override fun getItemLayoutId(item: Promotion): Int {
        return R.layout.v3_cell_promotion_horizontal
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Promotion,
        position: Int
    ) {
        if (binding is CoverBindingBase) {
            // Rows bound before setCoverHeight keep their old height until they are rebound.
            // Setting 0 later does not undo a height already written into a recycled view.
            if (coverHeight != 0) {
                binding.titleV.layoutParams =
                    binding.titleV.layoutParams.apply { height = coverHeight }
            }
            binding.coverV.loadUrl(item.coverUrl)
            binding.titleV.text = item.title
        }
    }

    fun setCoverHeight(coverHeight: Int) {
        this.coverHeight = coverHeight
    }
}
