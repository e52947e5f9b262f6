/*
 * Binds one filter row per SelectableFilter, showing its text, a checked state and, for privilege
 * filters, an icon resource.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import app.mall.SelectableItemBindingBase

class MTRMallShopDirectoryCategoryAdapter(context: Context) : BasicAdapter<SelectableFilter>(context) {

    override fun getItemLayoutId(item: SelectableFilter): Int = R.layout.v3_cell_mall_shop_directory_category

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: SelectableFilter,
        position: Int
    ) {
        when (binding) {
            null -> {
                // do nothing
            }
            is SelectableItemBindingBase -> {
                // The label comes from compareStr, not from title.
                binding.setText(item.compareStr)
                // The count slot receives a drawable resource id. When the code is "privilege" the
                // title picks it, so "accept_evoucher=1" gives the evoucher icon; an unknown title
                // or any other code gives 0.
                binding.setCount(if (item.code == "privilege") {
                    when (item.title) {
                        "accept_mtrpoints=1" -> R.drawable.v3_icon_mtr_point_square

                        "accept_evoucher=1" -> R.drawable.v3_icon_shop_evoucher

                        "accept_voucher=1" -> R.drawable.v3_icon_shop_voucher

                        else -> 0
                    }
                } else 0)

                binding.setChecked(item.selected)
            }
        }
    }


}
