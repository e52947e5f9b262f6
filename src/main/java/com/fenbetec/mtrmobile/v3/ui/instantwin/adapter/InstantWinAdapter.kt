/*
 * Binds campaigns into the v3_cell_instant_win cell with name, image and a date hint chosen by
 * status. Both hint views are made visible at the start of every bind, so a recycled row that the
 * else branch hid is shown again; only the else branch hides them.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.item.RoundImageTextBinding
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setVisible

class InstantWinAdapter(context: Context) : BasicAdapter<InstantWinCampaign>(context) {

    override fun getItemLayoutId(item: InstantWinCampaign): Int = R.layout.v3_cell_instant_win

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: InstantWinCampaign, position: Int) {
        if (binding is RoundImageTextBinding) {
            binding.subtitleView.text = item.iCampaign?.name
            binding.imageV.loadUrl(item.iCampaign?.image?.url)
            binding.timeHintV.setVisible(true)
            binding.dateIconV.setVisible(true)

            // Status 1 pairs sysDrawDate with the active hint, and status 2 pairs actualDrawDate
            // with the redeemed hint. Any other status, such as 0, shows neither the hint nor the
            // date icon.
            when (item.status) {
                1 -> {
                    // Only the active hint changes word order by language. English puts the hint
                    // before the date, giving "<hint> <date>"; other languages put the date first.
                    if (MtrUtils.isEnglish())  {
                        binding.timeHintV.text = storedContext.getString(R.string.v3_instantwin_active_hint) +  " " + item.instantWin.sysDrawDate
                    } else {
                        binding.timeHintV.text = item.instantWin.sysDrawDate + " " + storedContext.getString(R.string.v3_instantwin_active_hint)
                    }
                }
                2 -> {
                    // The redeemed hint always puts the date first, whatever the language.
                    binding.timeHintV.text = item.instantWin.actualDrawDate + " " + storedContext.getString(R.string.v3_instantwin_redeemed_hint)
                }
                else -> {
                    binding.timeHintV.setVisible(false)
                    binding.dateIconV.setVisible(false)
                }

            }
        }
    }
}
