/*
 * Binds Promotion items into the standard promotion cell with a cover, category title, title and
 * tag. Unlike the hero adapters, it leaves the cell's view sizes as the layout sets them.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.promotion.PromotionBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter

class PromotionAdapter(context: Context) : BasicAdapter<Promotion>(context) {

    override fun getItemLayoutId(item: Promotion): Int {
        return R.layout.v3_cell_promotion
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Promotion,
        position: Int
    ) {
        if (binding is PromotionBinding) {
            binding.coverV.loadImage(item.coverUrl, true)
            // Because category is nullable, a promotion without one shows empty category text.
            binding.categoryV.text = item.category?.title
            binding.titleV.text = item.title
            item.setTagStyle(storedContext, binding.tagV)
        }
    }
}
