/*
 * Base adapter for mall lists that mix district header rows and mall rows, all held as
 * MtrMallData. It picks the layout by isCategory, binds headers itself and hands mall rows to the
 * subclass through getMallLayoutId and convertMallItem. It also holds the single selected mall
 * code that subclasses compare against.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import app.mall.MtrMallData
import app.mall.TextItemBindingBase

abstract class SelectMTRMallAdapter(context: Context) :
    BasicAdapter<MtrMallData>(context) {

    /**
     * Null until setSelectedMallCode is called; only one code is kept, so selection is single.
     */
    private var selectedMallCode: String? = null

    override fun getItemLayoutId(item: MtrMallData): Int {
        return if (item.isCategory()) {
            R.layout.v3_cell_select_mtr_mall_category
        } else {
            getMallLayoutId()
        }
    }

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MtrMallData, position: Int) {
        when (binding) {
            is TextItemBindingBase -> {
                // The header at data position 0 gets no top padding; later headers get 8 dp,
                // converted to pixels by ScreenUtils.dpToPx, to separate the groups.
                if (getDataPosition(helper) == 0)
                    binding.textView.setPaddingTop(0)
                else
                    binding.textView.setPaddingTop(ScreenUtils.dpToPx(storedContext, 8))
                binding.setText(MTRMall.getDistrictName(storedContext, item.categoryCode))
            }
            else -> {
                convertMallItem(helper, binding, item)
            }
        }
    }

    abstract fun getMallLayoutId(): Int

    abstract fun convertMallItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MtrMallData)

    protected fun getSelectedMallCode() : String? {
        return selectedMallCode
    }

    fun setSelectedMallCode(mallCode : String) {
        selectedMallCode = mallCode
        // Rebinds every row, so the old highlight clears and the new one shows.
        notifyDataSetChanged()
    }
}
