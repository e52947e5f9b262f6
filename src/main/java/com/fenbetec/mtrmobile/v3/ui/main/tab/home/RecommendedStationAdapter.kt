/*
 * Shows suggested stations as equal-width cells with an image and a name, using one layout for
 * every item. convertItem delegates to bindStation, which fills only IconItemBinding bindings.
 * onCreateDefViewHolder sizes each new cell from the screen width.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList.SuggestedStation
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions

internal class RecommendedStationAdapter(context: Context) : BasicAdapter<SuggestedStation>(context) {
    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: SuggestedStation,
        position: Int
    ) {
        bindStation(helper, binding, item, position)
    }

    override fun getItemLayoutId(item: SuggestedStation): Int {
        return getStationLayoutId(item)
    }

    fun bindStation(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        suggestedStation: SuggestedStation,
        position: Int
    ) {
        if (binding is IconItemBinding) {
            val station = suggestedStation.station
            val iconContainer = binding.icon
            // A missing station or image passes a null url to loadUrl, and the name becomes null.
            iconContainer.loadUrl(station?.stationImage?.url)
            binding.name.text = station?.stationName

        }
    }

   override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        val helper = super.onCreateDefViewHolder(parent, viewType)


        // Cell width is the screen width minus 18dp on each side, split across four cells. For
        // example, a 1080px screen at 3x density gives (1080 - 108) / 4 = 243px.
        val iconBg = (ScreenUtils.getScreenWidth(storedContext) - (ScreenUtils.dpToPx(storedContext, 18) * 2)) / 4
        // The icon is the cell width minus 12dp on each side, so at 3x density it is 243 - 72 =
        // 171px square.
        val iconSize = iconBg - (ScreenUtils.dpToPx(storedContext, 12) * 2)


        ViewExtensions.setWidth(helper.itemView, iconBg)
        ViewExtensions.setSize(helper.getView(R.id.iconContainer), iconSize, iconSize)




        return helper!!
   }
    fun getStationLayoutId(suggestedStation: SuggestedStation): Int {
        return R.layout.v3_cell_recommend_station
    }

}
