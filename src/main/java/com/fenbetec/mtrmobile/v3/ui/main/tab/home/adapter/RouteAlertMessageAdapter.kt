/*
 * Binds route alert messages straight onto the views of their layout, taking the icon, text and
 * background colour from the item. Only the arrow's visibility depends on the alert type.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.homecards.RouteAlertMessage
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setVisible
import homepage.HomepageRouteMsgItemBinding

class RouteAlertMessageAdapter(context: Context) : BasicAdapter<RouteAlertMessage>(context) {
    override fun getItemLayoutId(item: RouteAlertMessage): Int {
        return R.layout.v3_item_homepage_route_msg
    }

    override fun convertItem(helper: BaseViewHolder, dataBinding: ViewDataBinding?, item: RouteAlertMessage, position: Int) {
        if (dataBinding is HomepageRouteMsgItemBinding) {
            dataBinding.iconV.setImageResource(item.iconRes)
            dataBinding.messageV.text = item.message
            dataBinding.root.setBackgroundColor(item.bgColor)
            // A last-train alert shows the arrow only when its url is non-empty; every other type
            // always shows it.
            if (item.type == RouteAlertMessage.AlertType.LastTrainType) {
                dataBinding.arrowV.setVisible(item.url.isNullOrEmpty().not())
            } else {
                dataBinding.arrowV.setVisible(true)
            }
        }
    }
}
