/*
 * Binds AlertBanner items into a list using two cell layouts, a general alert cell and a
 * walk-interchange cell. The multi-type delegate picks the walk cell only for type 1 with an empty
 * message. convert then fills the data-bound views: text, text colour, icon, background colour and
 * the arrow shown for a valid deep link. The general cell's size depends on maxHeight, which
 * callers set through setMaxHeightWithText before items are bound. Both cells register a child
 * click on llBg.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import bindings.TicketAlertBannerBinding
import app.binding8.TicketPurchaseWalkBannerBinding
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.deeplink.DeepLinkHandler
import utilV2.AppLogger

class LSTicketAlertBannerAdapter : BaseQuickAdapter<AlertBanner, BaseViewHolder>(R.layout.v3_cell_ticket_alert_banner) {

    //为了调整bannerview的高度，需要看到所有的banner
    var maxHeight = 0

    init {
        // Each view type id is the layout id itself, so convert can compare helper.itemViewType
        // directly against the layouts.
        multiTypeDelegate = object : MultiTypeDelegate<AlertBanner>() {
            // For example, createWalkInterchangeAlterBanner (type 1, msg "") goes to the walk
            // layout. Type 1 with any text, or any other type, uses the general alert layout.
            override fun getItemType(t: AlertBanner) = if(t.type==1 && TextUtils.isEmpty(t.msg))
            R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner else R.layout.v3_cell_ticket_alert_banner
        }

        multiTypeDelegate
                .registerItemType(R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner,
                        R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner)

        multiTypeDelegate
                .registerItemType(R.layout.v3_cell_ticket_alert_banner,
                        R.layout.v3_cell_ticket_alert_banner)
    }


    /**
     * Null or blank strings return the default. A string Color.parseColor rejects, such as "#12",
     * throws and also falls back to the default instead of failing the bind.
     */
    private fun getColorBy(colorStr : String?, default : Int = Color.BLACK): Int {
        if(colorStr?.isBlank() != false){
            return default
        }
        return try {
            Color.parseColor(colorStr)
        }catch (ignore : Exception){
            default
        }
    }

    /**
     * Types 1 and 8 share the alert icon, and 0 or any unlisted value falls to the same icon as
     * type 4.
     */
    private fun getImage(alertBanner: AlertBanner):Int{
        when(alertBanner.type){
            2->{
                return R.drawable.v3_traffic_news_left_icon_2
            }
            4->{
                return R.drawable.v3_traffic_news_left_icon_4
            }
            8->{
                return R.drawable.v3_icon_traffic_news_alert
            }
            1->{
                return R.drawable.v3_icon_traffic_news_alert
            }
            else->{
                return R.drawable.v3_traffic_news_left_icon_4
            }
        }
    }

    fun setMaxHeightWithText(height : Int){
        maxHeight = height
    }
    override fun convert(helper: BaseViewHolder, item: AlertBanner) {

        if(helper.itemViewType == R.layout.v3_cell_ticket_alert_banner) {
            // If the item view carries no binding, rc is null and the text and colour steps are
            // skipped, but layout params and the click listener still run.
            val rc = DataBindingUtil.getBinding<TicketAlertBannerBinding>(helper.itemView)
            rc?.apply {
                with(this) {
                    label.text = item.msg

                    val color = getColorBy(item.textColorStr)
                    label.setTextColor(color)
                    iconLeft.setBackgroundResource(getImage(item))
                    // The background falls back to a fixed colour when colorStr is missing or
                    // unparseable, while the text colour falls back to black.
                    shadowContainer.setLayoutBackground(getColorBy(item.colorStr, Color.parseColor("#FCEBB7")))
                    ivRightView.setVisible(DeepLinkHandler.isValidMobileFunction(item.mobileFunction, item.url, item.linkType))

                }
            }
            // With no measured height yet, the shadow container fills its parent and its shadow
            // limit is set to 0.
            if(maxHeight == 0){
                //需要长到满
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                rc?.shadowContainer?.layoutParams = lp
                rc?.shadowContainer?.setShadowLimit(0)
            } else {
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(0, 0, AppUtils.dp2px(12), 0)
                // Width is the screen width minus dp2px(48), and the right margin is dp2px(12). If
                // maxHeight is 200, the height becomes 200 + dp2px(24).
                lp.width = AppUtils.getScreenWidth() - AppUtils.dp2px(48)
                if(maxHeight != 0)
                    lp.height = maxHeight + AppUtils.dp2px(24)
                AppLogger.logDebug("文本高度：" ,  lp.height.toString())
                rc?.shadowContainer?.layoutParams = lp
            }

            // Taps on llBg reach the adapter's child-click listener rather than an item click
            // listener.
            helper.addOnClickListener(R.id.llBg)
        }else {

            val rc = DataBindingUtil.getBinding<TicketPurchaseWalkBannerBinding>(helper.itemView)
            rc?.apply {
                with(this) {
                    // An empty msg shows the local walk-interchange string resource, which is the
                    // usual case since that is how this layout gets chosen.
                    label.text = if(TextUtils.isEmpty(item.msg)) root.context.getString(R.string.ls_sjqr_ticket_purchase_walk_alter_txt_local) else item.msg
                    val color = getColorBy(item.textColorStr)
                    label.setTextColor(color)
                    iconLeft.setBackgroundResource(R.drawable.v3_icon_about)
                    ivRightView.setVisible(DeepLinkHandler.isValidMobileFunction(item.mobileFunction, item.url, item.linkType))
                    shadowContainer.setLayoutBackground(getColorBy(item.colorStr, Color.parseColor("#ECF0F3")))

                }
            }
            // The walk cell always wraps its content and ignores maxHeight, with the same width
            // and margin as the general cell.
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, AppUtils.dp2px(12), 0)
            lp.width = AppUtils.getScreenWidth() - AppUtils.dp2px(48)
            rc?.shadowContainer?.layoutParams = lp
            helper.addOnClickListener(R.id.llBg)

        }
    }
}
