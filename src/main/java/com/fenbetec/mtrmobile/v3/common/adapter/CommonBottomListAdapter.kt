/*
 * Binds each CommonBottomListItem to the single v3_item_common_bottom_list layout, copying the
 * item's text and visibility into that row's binding.
 */
package com.fenbetec.mtrmobile.v3.common.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import bottomlist.CommonBottomListItem
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import mall.MallItemBase

// v3_item_common_bottom_list, 用于显示 公共 bottom list 的每一项
class CommonBottomListAdapter(context: Context) :
    BasicAdapter<CommonBottomListItem>(context) {

    override fun getItemLayoutId(item: CommonBottomListItem): Int = R.layout.v3_item_common_bottom_list

    /**
     * If the binding is null or is not a MallItemBase, the row keeps its inflated state and
     * nothing from the item is applied.
     */
    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: CommonBottomListItem, viewType: Int) {
        (binding as? MallItemBase)?.let {
            it.setText(item.text)
            it.setVisible(item.visible)
        }
    }
}
