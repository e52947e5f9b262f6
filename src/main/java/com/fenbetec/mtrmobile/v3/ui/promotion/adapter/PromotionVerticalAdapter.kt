/*
 * Binds Promotion items into the vertical promotion cell, showing the cover and title. The host
 * picks, through setBlurCover, the flag passed as loadImage's second argument.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.overlay.PromotionCoverBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter

class PromotionVerticalAdapter(context: Context) : BasicAdapter<Promotion>(context) {

    /**
     * Defaults to false and is read on each bind, so a change reaches only rows bound after it.
     * Rows already on screen need a rebind to pick it up.
     */
    private var blurCover: Boolean = false

    override fun getItemLayoutId(item: Promotion): Int {
        return R.layout.v3_cell_promotion_vertical
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Promotion,
        position: Int
    ) {
        if (binding is PromotionCoverBinding) {
            binding.coverV.loadImage(item.coverUrl, blurCover)
            binding.titleV.text = item.title
        }
    }

    fun setBlurCover(blurCover: Boolean) {
        this.blurCover = blurCover
    }
}
