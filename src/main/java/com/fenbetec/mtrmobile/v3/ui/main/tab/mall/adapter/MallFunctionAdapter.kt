/*
 * Shows mall functions as grid cells that all share one layout, each with an icon and a title.
 * When a holder is created, its icon container and icon are styled once. Each bind then fills the
 * icon and title from the MallFunction. The icon is set straight from a resource when the image is
 * an Int, and is loaded through the image loader otherwise.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.IconTintHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallFunction
import app.image.ImageLoaderFacade
import app.binding.overlay.ItemBindingBase

class MallFunctionAdapter(context: Context): BasicAdapter<MallFunction>(context) {

    override fun getItemLayoutId(item: MallFunction): Int {
        return R.layout.v3_cell_grid_function
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: MallFunction,
        pos: Int
    ) {
        (binding as? ItemBindingBase)?.apply {
            // Holders are reused across positions, so the icon is cleared before either branch
            // sets it for this item.
            ImageLoaderFacade.clear(iconV)
            when (val img = item.image) {
                is Int -> {
                    iconV.setImageResource(img)
                }
                else -> {
                    ImageLoaderFacade.requestFor(img)
                        .centerInside()
                        .into(iconV)
                }
            }
            titleV.text = item.title
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The styling runs here rather than in convertItem, so each reused holder is styled only
        // once.
        val r = super.onCreateDefViewHolder(parent, viewType)
        bindIconViews(storedContext, r)
        return r
    }

    private fun bindIconViews(context: Context, holder: BaseViewHolder){
        val itemView = holder.itemView
        IconTintHelper.styleIconContainer(context, itemView.findViewById(R.id.iconContainer))
        IconTintHelper.styleIcon(context, itemView.findViewById(R.id.iconV))
    }

}
