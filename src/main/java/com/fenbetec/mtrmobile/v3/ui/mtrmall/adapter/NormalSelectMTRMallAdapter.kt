/*
 * Supplies the plain mall row for the mall picker, shown beneath the district headers that
 * SelectMTRMallAdapter handles.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import app.image.ImageLoaderFacade
import app.mall.MallItemBaseBinding
import app.mall.MtrMallData

class NormalSelectMTRMallAdapter(context: Context) : SelectMTRMallAdapter(context) {

    override fun getMallLayoutId() = R.layout.v3_cell_select_mtr_mall

    override fun convertMallItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MtrMallData) {
        when (binding) {
            is MallItemBaseBinding -> {
                // The highlight is true only for the row whose code matches the one set through
                // setSelectedMallCode.
                binding.setSelected(item.mallCode == getSelectedMallCode())
                binding.mallNameText.text = item.mallName
                binding.stationNameText.text = item.stationName
                ImageLoaderFacade.helper.requestFor(item.mallCoverUrl)
                    .fitCenter()
                    .into(binding.coverImage)
            }
        }
    }
}
