/*
 * Binds each instant-win campaign into the v3_cell_instant_win_activity cell: the campaign name,
 * its image loaded from a URL, and an out-of-stock tag. Rows whose binding is not an
 * ImageTextBinding are left unbound.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.item.ImageTextBinding
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setVisible

class InstantWinActivityAdapter(context: Context) : BasicAdapter<InstantWinCampaign>(context) {

    override fun getItemLayoutId(item: InstantWinCampaign): Int = R.layout.v3_cell_instant_win_activity

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: InstantWinCampaign, position: Int) {
        if (binding is ImageTextBinding) {
            // The tag shows only when isOnlyCampaign is true and the campaign reports no stock for
            // instant win; in every other case it is hidden.
            binding.outStockTag.setVisible((item.isOnlyCampaign && !item.iCampaign.isHas_stock_for_instant_win))
            binding.subtitleView.text = item.iCampaign?.name
            binding.imageV.loadUrl(item.iCampaign?.image?.url)
        }
    }
}
