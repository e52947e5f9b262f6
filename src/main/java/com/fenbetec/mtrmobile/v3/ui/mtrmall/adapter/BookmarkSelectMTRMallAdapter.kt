/*
 * Supplies the mall row for bookmark selection on top of SelectMTRMallAdapter, which handles the
 * district header rows.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import app.image.ImageLoaderFacade
import app.mall.MallStationBindingBase
import app.mall.MtrMallData

class BookmarkSelectMTRMallAdapter(context: Context) : SelectMTRMallAdapter(context) {
    override fun getMallLayoutId() = R.layout.v3_cell_bookmark_mtr_mall

    override fun convertMallItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MtrMallData) {
        when (binding) {
            is MallStationBindingBase -> {
                // The bookmark mark follows the code held by the base adapter, so
                // setSelectedMallCode moves it to one row at a time.
                binding.setBookmarked(item.mallCode == getSelectedMallCode())
                binding.mallName.text = item.mallName
                binding.stationName.text = item.stationName
                ImageLoaderFacade.helper.requestFor(item.mallCoverUrl)
                    .fitCenter()
                    .into(binding.covert)
                // Taps on favouriteBtn are delivered as child clicks, apart from the row click.
                helper.addOnClickListener(R.id.favouriteBtn)
            }
        }
    }
}
