/*
 * Puts each loyalty home item into one shared cell layout. Each cell's background and icon are
 * tinted once, when its view holder is created, so reused holders keep the tint without being
 * styled again on every bind. Binding only sets the item and makes bg_layout a child-click target,
 * so taps on that view reach the adapter's child-click listener.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.IconTintHelper
import app.shadow.ShadowBindingBase
import loyalty.LoyaltyHomeItem

class LoyaltyHomeItemAdapter(context: Context) : BasicAdapter<LoyaltyHomeItem>(context) {
    /**
     * Every item gets the same layout whatever its contents, so the list has one view type.
     */
    override fun getItemLayoutId(item: LoyaltyHomeItem): Int {
        return R.layout.v3_cell_loyalty_homepage_item
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: LoyaltyHomeItem,
        position: Int
    ) {
        // Bindings of any other type get no item and no click registration.
        if (binding is ShadowBindingBase) {
            binding.setItem(item)
            helper.addOnClickListener(R.id.bg_layout)
        }
    }
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val v = super.onCreateDefViewHolder(parent, viewType)
        val ctx = storedContext
        // The !! here and on each lookup in styleItemViews means the layout must contain both
        // bg_layout and iconV. Without them a NullPointerException is thrown.
        styleItemViews(ctx, v!!)
        return v
    }
    private fun styleItemViews(ctx: Context, viewHolder: BaseViewHolder) {
        val bgLayout = viewHolder.itemView.findViewById<View>(R.id.bg_layout)
        IconTintHelper.tintBackground(ctx, bgLayout!!)
        val iconV = viewHolder.itemView.findViewById<View>(R.id.iconV)
        IconTintHelper.tintIcon(ctx, iconV!!)
    }
}
