/*
 * Binds Promotion items into the hero promotion cell. Each row gets a cover image, category title,
 * title, subtitle and a tag styled by the Promotion itself, and each new holder has its
 * R.id.imageV view sized once at creation.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.promotion.HeroPromotionBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight

class HeroPromotionAdapter(context: Context) : BasicAdapter<Promotion>(context) {

    override fun getItemLayoutId(item: Promotion): Int {
        return R.layout.v3_cell_hero_promotion
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Promotion,
        position: Int
    ) {
        // Any binding other than HeroPromotionBinding, including null, leaves the row unbound.
        if (binding is HeroPromotionBinding) {
            binding.coverV.loadImage(item.coverUrl, true)
            // A promotion with no category sets this text to null.
            binding.categoryV.text = item.category?.title
            binding.titleV.text = item.title
            binding.subtitleV.text = item.subtitle
            item.setTagStyle(storedContext, binding.tagV)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            // The sizing is the same as in the common hero cell: rows reuse the holder, so the
            // height is not recalculated when a row is rebound.
            getView<View>(R.id.imageV)?.let {
                it.setHeight(ScreenUtils.designWidthToPx(storedContext, 255F))
            }
        }
    }
}
