/*
 * Fills one shop cell per MTRMallShop by mapping the shop's fields onto the generic slots of
 * SelectableItemBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import app.image.ImageLoaderFacade
import app.binding.overlay.SelectableItemBinding

class MTRMallShopAdapter(context: Context) : BasicAdapter<MTRMallShop>(context) {

    override fun getItemLayoutId(item: MTRMallShop): Int = R.layout.v3_cell_mtr_shop

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MTRMallShop, position: Int) {
        // Rows with any other binding, or with none, are left unbound.
        if (binding is SelectableItemBinding) {
            ImageLoaderFacade.helper.requestFor(item.shopBrandImageURL)
                .into(binding.covertV)
            binding.setDescription(item.name)
            // The subtitle is null when the shop has no category.
            binding.setSubtitle(item.getMTRMallShopCategory()?.category)
            // The active, selected and visible slots carry needDisplayPoint, accept_evoucher and
            // accept_voucher, so the layout decides how each flag is drawn.
            binding.setActive(item.needDisplayPoint())
            binding.setSelected(item.accept_evoucher)
            binding.setVisible(item.accept_voucher)
            binding.setLabel(item.getAddress())
            binding.setHint(item.getPointMultipleTxt())
        }
    }
}
