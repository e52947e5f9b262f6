/*
 * Binds AlertBanner items into one of two row layouts, picked per item by a multi-type delegate: a
 * general alert banner and a walk-interchange banner. Each row gets its message text, a text
 * colour, a left icon and a background colour, and colours that are missing or cannot be parsed
 * fall back to fixed defaults. Whether the right arrow shows and whether the llBg area is
 * registered as a child click depends on DeepLinkHandler.isValidMobileFunction. For plain alerts
 * without a valid link, that choice is put off until the message has been laid out.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import bindings.TicketAlertTopBannerBinding
import app.binding8.TicketPurchaseWalkBannerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.isLayoutTextStale
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.v3.utils.setVisible

/**
 * The layout passed to the base class is only a default, because the delegate set up in init picks
 * the layout for each item.
 */
class LSTicketAlertTopBannerAdapter :
    BaseQuickAdapter<AlertBanner, BaseViewHolder>(R.layout.v3_cell_ticket_alert_top_banner) {
    init {
        // The delegate uses layout resource ids as view types, and registerItemType below maps
        // each type to the same id as its layout, so convert can compare getItemViewType directly
        // against a layout id.
        multiTypeDelegate =
            object : MultiTypeDelegate<AlertBanner>() {
                override fun getItemType(t: AlertBanner): Int {
                    // Type 1 without a message is shown as the walk interchange banner
                    val isWalkBanner =
                        t.type == 1 &&
                            TextUtils.isEmpty(t.msg)
                    // Example: type 1 with an empty msg gives the walk layout, while type 1 with a
                    // message, or type 2 with an empty msg, gives the alert layout.
                    return if (isWalkBanner) {
                        R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner
                    } else {
                        R.layout.v3_cell_ticket_alert_top_banner
                    }
                }
            }
        // Both view types must be registered here, or the delegate has no layout to inflate for
        // the type that getItemType returns.
        val delegate = getMultiTypeDelegate()
        delegate.registerItemType(
            R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner,
            R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner,
        )
        delegate.registerItemType(
            R.layout.v3_cell_ticket_alert_top_banner,
            R.layout.v3_cell_ticket_alert_top_banner,
        )
    }

    // Falls back to defaultColor when the string is blank or cannot be parsed
    private fun getColorBy(
        colorStr: String?,
        defaultColor: Int = Color.BLACK,
    ): Int {
        // A null or blank string skips parsing, and a string such as "#FF0000" parses. A string
        // Color.parseColor rejects throws IllegalArgumentException, which the catch swallows, so
        // defaultColor is returned.
        var color = defaultColor
        if (!colorStr.isNullOrBlank()) {
            try {
                color = Color.parseColor(colorStr)
            } catch (_: Exception) {
            }
        }
        return color
    }

    /**
     * Types 1 and 8 share the alert icon, and type 4 shares its icon with every type not listed.
     */
    private fun getImage(banner: AlertBanner): Int =
        when (banner.type) {
            1 -> R.drawable.v3_icon_traffic_news_alert
            2 -> R.drawable.v3_traffic_news_left_icon_2
            4 -> R.drawable.v3_traffic_news_left_icon_4
            8 -> R.drawable.v3_icon_traffic_news_alert
            else -> R.drawable.v3_traffic_news_left_icon_4
        }

    override fun convert(
        helper: BaseViewHolder,
        item: AlertBanner,
    ) {
        // This comparison works only because init registered each view type under its own layout
        // id.
        if (helper.getItemViewType() == R.layout.v3_cell_ticket_alert_top_banner) {
            // DataBindingUtil.getBinding returns null when the item view has no binding, and then
            // every binding?. step below is skipped.
            val binding = DataBindingUtil.getBinding<TicketAlertTopBannerBinding>(helper.itemView)
            binding?.apply {
                msgTv.text = item.msg
                val textColor = getColorBy(item.textColorStr)
                msgTv.setTextColor(textColor)
                iconLeft.setBackgroundResource(
                    getImage(item),
                )
                // If colorStr is missing or unparsable, the alert background falls back to the
                // fixed colour passed here instead of black.
                shadowLayout.apply {
                    this.setLayoutBackground(
                        getColorBy(
                            item.colorStr,
                            Color.parseColor("#FCEBB7"),
                        ),
                    )
                }

                // When the banner has a valid link, the arrow is shown and taps on llBg go to the
                // adapter's child-click listener.
                if (DeepLinkHandler.isValidMobileFunction(
                        item.mobileFunction,
                        item.url,
                        item.linkType,
                    )
                ) {
                    ivRightView.setVisible(true)
                    helper.addOnClickListener(R.id.llBg)
                } else {
                    // The text state is only known after layout
                    msgTv.post {
                        // The arrow and the click listener follow the same check, so a banner
                        // without a link is tappable only when isLayoutTextStale holds.
                        ivRightView.setVisibility(if (msgTv.isLayoutTextStale()) View.VISIBLE else View.GONE)
                        if (msgTv.isLayoutTextStale()) {
                            helper.addOnClickListener(R.id.llBg)
                        } else {
                            // View holders are recycled, so a listener added while this holder
                            // showed an earlier banner would otherwise stay attached.
                            helper.getView<View>(R.id.llBg)?.setOnClickListener(null)
                            helper.getView<View>(R.id.llBg)?.isClickable = false
                        }
                    }
                }
            }
            // The alert banner's shadow layout fills its parent in both directions.
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )
            binding?.shadowLayout?.layoutParams = layoutParams
            binding?.shadowLayout?.setShadowLimit(0)
        } else {
            val binding = DataBindingUtil.getBinding<TicketPurchaseWalkBannerBinding>(helper.itemView)
            binding?.apply {
                // For the walk banner, an empty msg is replaced by a fixed string resource.
                labelText.text =
                    if (TextUtils.isEmpty(
                            item.msg,
                        )
                    ) {
                        root.context.getString(R.string.ls_sjqr_ticket_purchase_walk_alter_txt)
                    } else {
                        item.msg
                    }
                val textColor = getColorBy(item.textColorStr)
                labelText.setTextColor(textColor)
                // The walk banner always uses the same left icon, whatever its type.
                iconLeft.setBackgroundResource(R.drawable.v3_icon_about)
                // Here the arrow follows the link check, but the llBg click below is registered
                // whether or not a link exists.
                ivRightView.setVisible(
                    DeepLinkHandler.isValidMobileFunction(
                        item.mobileFunction,
                        item.url,
                        item.linkType,
                    ),
                )
                shadowLayout.apply {
                    setLayoutBackground(
                        getColorBy(
                            item.colorStr,
                            Color.parseColor("#ECF0F3"),
                        ),
                    )
                }
            }

            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            // The width is the screen width minus 48dp, with a 12dp right margin. For example,
            // with a screen width of 1080 and dpToPx(48) returning 144, the width is 936.
            val screenWidth = MtrUtils.getScreenWidth()
            layoutParams.width = screenWidth - MtrUtils.dpToPx(48)
            val rightMargin = MtrUtils.dpToPx(12)
            layoutParams.setMargins(0, 0, rightMargin, 0)
            binding?.shadowLayout?.layoutParams = layoutParams
            helper.addOnClickListener(R.id.llBg)
        }
    }
}
