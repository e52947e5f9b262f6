/*
 * Adapter for a row of tool icons that gives every title the same height. Each bind sets the
 * optional fixed width, the icon from a URL or resource, and an open or download badge for one
 * tool id. A posted check compares each laid-out title with the tallest seen: a taller one raises
 * the maximum and rebinds all items, and shorter ones are stretched to it.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.setWidth
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import app.util.flag.FunctionItem

class FunctionIconAdapter(data: MutableList<FunctionItem>, private val wasSmallPhone: Boolean) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.v3_item_function_icon, data) {

    /**
     * Tallest title height seen so far in pixels; it only grows, and zero means nothing has been
     * measured yet.
     */
    private var maxHeight = 0
    /**
     * Zero keeps the width from the item layout; setItemWidth must be called before binding to
     * take effect.
     */
    private var itemWidth = 0
    override fun convert(helper: BaseViewHolder, item: FunctionItem) {
        if (itemWidth > 0) {
            val params = helper.itemView.layoutParams
            params.width = itemWidth
            helper.itemView.layoutParams = params
        }
        val icon = helper.getView<ImageView>(R.id.ivIcon)
        val operateBtn = helper.getView<ImageView>(R.id.operateBtn)
        if (item.iconUrl.isNullOrEmpty()) {
            icon.setImageResource(item.iconRes)
        } else {
            icon.loadUrl(item.iconUrl)
        }
        // Only the item with id "mtrhsr" shows the badge: open if its package is installed,
        // download if not.
        if (item.id == "mtrhsr") {
            operateBtn.setVisible(true)
            if (ToolData.isAppAvailable(item.packageName)) {
                operateBtn.setImageResource(R.drawable.v3_icon_alltools_app_open)
            } else {
                operateBtn.setImageResource(R.drawable.v3_icon_alltools_download)
            }
        } else {
            operateBtn.setVisible(false)
        }
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.title
        val contentLayout = helper.getView<LinearLayout>(R.id.contentLayout)
        // On small phones with more than four items the content is fixed at 68 dp; otherwise it
        // fills the cell.
        if (wasSmallPhone && data.size > 4) {
            contentLayout.setWidth(MtrUtils.dpToPx(68))
        } else {
            contentLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Posting waits until the title has been laid out, so its height is real rather than zero.
        tvTitle.post {
            // For example, titles of 40 and 60 px: the first sets the maximum to 40, the second
            // raises it to 60 and rebinds all, and the first then gets height 60.
            if (tvTitle.height > maxHeight) {
                maxHeight = tvTitle.height
                notifyDataSetChanged()
            } else if (tvTitle.height < maxHeight && maxHeight != 0) {
                val layoutParams = tvTitle.layoutParams
                layoutParams.height = maxHeight
                // Top gravity keeps the text at the top of the stretched title instead of
                // centering it.
                tvTitle.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                tvTitle.layoutParams = layoutParams
            }
        }
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }
}
