/*
 * Renders a flat list of HotLineItem rows in which category rows show a district label and the
 * other rows show a mall name with one hotline. getItemLayoutId picks the layout from isCategory,
 * and convertItem fills the row according to the binding type that layout produced. One flag
 * decides which hotline the mall rows show, and setEnglish changes it and redraws every row.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.contacts.binding.ContactItemBaseBinding
import com.fenbetec.mtrmobile.v3.ui.contactus.adapter.HotLineItem
import app.contacts.binding.TextItemBaseBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions

class MallHotLineAdapter(ctx: Context) : BasicAdapter<HotLineItem>(ctx) {

    /**
     * When true, mall rows show leasingHotline; otherwise they show customerServiceHotline. It is
     * changed only through setEnglish.
     */
    private var english: Boolean = false

    override fun getItemLayoutId(item: HotLineItem): Int = if (item.isCategory) R.layout.v3_cell_contack_us_mall_hot_line_category else R.layout.v3_cell_contack_us_mall_hot_line

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: HotLineItem, position: Int) {
        when (binding) {
            is TextItemBaseBinding -> binding.setText(item.district.translateDistrict())
            is ContactItemBaseBinding -> {
                binding.setName(item.title)
                val hotline = if (english) {
                    item.leasingHotline
                } else {
                    item.customerServiceHotline
                }

                // A null or empty hotline is displayed as "-".
                binding.setDetail(if (hotline.isNullOrEmpty()) "-" else hotline)

                // The divider is hidden before a category row and on the last row
                val pos = getDataPosition(helper)
                // With data [category, A, B, category, C], A (pos 1) is followed by B, so its
                // divider shows; B (pos 2) is followed by a category, so it is hidden; C (pos 4 =
                // size-1) is last, so it is hidden. A negative position counts as having no next
                // row.
                val hasNext = when  {
                    pos < 0 -> false
                    pos >= data.size - 1 -> false
                    data[pos + 1].isCategory -> false
                    else -> true
                }
                ViewExtensions.setVisible(binding.divider, hasNext)
            }
        }
    }

    /**
     * Only "HK", "KLN" and "NT" are mapped to localized names; any other value, null included, is
     * returned unchanged.
     */
    private fun String?.translateDistrict(): String? {
        return when (this) {
            "HK" -> storedContext.getString(R.string.v3_district_hk)
            "KLN" -> storedContext.getString(R.string.v3_district_kln)
            "NT" -> storedContext.getString(R.string.v3_district_nt)
            else -> this
        }
    }

    fun setEnglish(english: Boolean) {
        if (this.english != english) {
            this.english = english
            // A redraw happens only when the value actually changes, and it rebinds all current
            // rows without changing the data.
            notifyItemRangeChanged(0, data.size)
        }
    }
}
