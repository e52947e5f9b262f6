/*
 * Binds Promotion items into the common hero cell layout. BasicAdapter calls getItemLayoutId and
 * convertItem for each row, while onCreateDefViewHolder fixes the image height once when each
 * holder is built, so recycled rows keep that height.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.overlay.CardBindingBase
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MallCarParkingInfoActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight

class CommonHeroPromotionAdapter(context: Context) : BasicAdapter<Promotion>(context) {

    override fun getItemLayoutId(item: Promotion): Int {
        return R.layout.v3_cell_common_hero_promotion
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Promotion,
        position: Int
    ) {
        // The binding arrives as a generic ViewDataBinding?, so a null binding or one of any other
        // type leaves the row unbound.
        if (binding is CardBindingBase) {
            // The second loadImage argument is true only when the adapter was built with a
            // MallCarParkingInfoActivity context, and false for every other host.
            if (storedContext is MallCarParkingInfoActivity) {
                binding.imageV.loadImage(item.coverUrl, true)
            } else {
                binding.imageV.loadImage(item.coverUrl, false)
            }
            // The title goes into contentV and the subtitle into titleV, so these view names do
            // not match the fields they show.
            binding.contentV.text = item.title
            binding.titleV.text = item.subtitle
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            // The height is set per holder, not per bind. If the inflated cell has no R.id.imageV
            // view, getView yields null and nothing is changed.
            getView<View>(R.id.imageV)?.let {
                it.setHeight(ScreenUtils.designWidthToPx(storedContext, 255F))
            }
        }
    }
}
