/*
 * Binds suggested stations into fixed-width list cells that show each station's image and name.
 * The base adapter picks the layout through getItemLayoutId and builds each holder, and this class
 * then resizes the holder so four cells fill the screen width. convertItem fills the image and
 * name from the item's optional station afterwards.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth
import com.fenbetec.mtrmobile.v3.utils.setSize
import com.fenbetec.mtrmobile.v3.utils.setWidth
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl

/**
 * Adapter for suggested stations.
 */
internal class StationSuggestionAdapter(context: Context) :
    BasicAdapter<RecommendList.SuggestedStation>(context) {

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: RecommendList.SuggestedStation,
        position: Int
    ) {
        // Only a HomeIconItemBinding is filled, so any other or null binding leaves the cell as it
        // was.
        if (binding is HomeIconItemBinding) {
            val station = item.station
            // A missing station or image passes a null URL and name on unchanged.
            binding.iconView.loadUrl(station?.stationImage?.url)
            binding.nameView.text = station?.stationName
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // Four items per screen width, minus 18dp padding on each side
        val itemSize = (storedContext.getScreenWidth() - storedContext.dpToPx(18) * 2) / 4
        // With a 1080px screen at density 3, itemSize is (1080-108)/4 = 243px and iconSize is
        // 243-72 = 171px, using integer division.
        val iconSize = itemSize - storedContext.dpToPx(12) * 2

        baseViewHolder.itemView.setWidth(itemSize)
        baseViewHolder.getView<View>(R.id.iconContainer).setSize(iconSize, iconSize)
        return baseViewHolder
    }

    override fun getItemLayoutId(item: RecommendList.SuggestedStation): Int {
        return R.layout.v3_cell_recommend_station
    }
}
