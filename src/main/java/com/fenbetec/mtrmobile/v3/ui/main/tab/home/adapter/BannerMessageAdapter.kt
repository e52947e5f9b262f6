/*
 * Binds each home-page banner message into its data-binding layout, passing the text, icon and
 * background colour to the binding. The close view is registered as a child click target, and the
 * message view is announced as a button labelled with the message text.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.homecards.BannerMessage
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import homepage.HomepageBannerMessageItemBinding
import utilV2.AccessibilityUtils

class BannerMessageAdapter(context: Context) : BasicAdapter<BannerMessage>(context) {
    override fun getItemLayoutId(item: BannerMessage): Int {
        return R.layout.v3_item_homepage_banner_message
    }

    override fun convertItem(helper: BaseViewHolder, dataBinding: ViewDataBinding?, item: BannerMessage, position: Int) {
        // Any other binding type leaves the row unbound.
        if (dataBinding is HomepageBannerMessageItemBinding) {
            dataBinding.message = item.message
            dataBinding.iconRes = item.iconRes
            dataBinding.bgColor = item.bgColor
            helper.addOnClickListener(R.id.closeV)

            AccessibilityUtils.setAccessibility(dataBinding.messageV, item.message, AccessibilityUtils.AccessibilityRole.BUTTON, context)
        }
    }
}
