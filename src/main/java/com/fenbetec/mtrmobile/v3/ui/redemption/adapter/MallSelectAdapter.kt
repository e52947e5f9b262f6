/*
 * Fills a list that mixes district headers with mall rows. The layout for each row depends on
 * isCategory. Header rows show a localized district name. Mall rows show the mall name and
 * selection state, plus a divider that appears only when the next row is another mall.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setVisible
import mall.CheckableItemBase
import mall.TextBindingBase

class MallSelectAdapter(context: Context) : BasicAdapter<MallSelectItem>(context) {

    /**
     * Maps upper-cased category names to district string resources.
     */
    private val districtNameIds = mapOf(
        "HK" to R.string.v3_district_hk,
        "KLN" to R.string.v3_district_kln,
        "NT" to R.string.v3_district_nt
    )

    override fun getItemLayoutId(item: MallSelectItem): Int {
        return if (item.isCategory)
            R.layout.v3_cell_mall_select_category else R.layout.v3_cell_mall_select
    }

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MallSelectItem, position: Int) {
        if (binding is TextBindingBase) {
            // The category name must be HK, KLN or NT in any letter case. For example, "kln"
            // resolves to v3_district_kln.
            binding.setText(storedContext.getString(districtNameIds[item.categoryName?.uppercase()]!!))
        } else if (binding is CheckableItemBase) {
            binding.setText(item.mallName)
            binding.setVisible(item.isSelected)

            val position = getDataPosition(helper)
            var showLine = false
            // For data [HK header, mall A, mall B, KLN header], mall A shows the line, while mall
            // B (followed by a header) and any last row do not.
            if (position >= 0 && position < data.size - 1) {
                val item = data[position + 1]
                if (!item.isCategory) {
                    showLine = true
                }
            }
            binding.lineView.setVisible(showLine)
        }
    }
}
