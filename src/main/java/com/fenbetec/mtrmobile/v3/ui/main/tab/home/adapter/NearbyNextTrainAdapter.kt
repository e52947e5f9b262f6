/*
 * Renders nearby next-train cards, one per FilterState, each holding one row per StopInfo in
 * item.items. convertItem sizes the card using the whole data list, then bindNextTrains rebuilds
 * the rows. For each stop it creates a round coloured chip per code segment and adds one sentence
 * to a single accessibility description for the container. item.count serves as both the card
 * background colour and the chip colour.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.homecards.FilterState
import app.homecards.StopInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setTopMargin
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.setWidth
import homepage.CellHomepageNearbyNextTrainBinding
import homepage.CellHomepageNextTrainInfoBinding
import utilV2.AccessibilityUtils

class NearbyNextTrainAdapter(context: Context) : BasicAdapter<FilterState>(context) {
    /**
     * Builds a 16 dp circle filled with the given colour, with the text in white bold; callers add
     * any spacing between chips.
     */
    private fun createStationChip(context: Context, text: String, color: Int): TextView {
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextAppearance(R.style.text_xxs_bold)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            includeFontPadding = false
            val size = ScreenUtils.dpToPx(context, 16)
            background = GradientDrawable().apply {
                setColor(color)
                shape = GradientDrawable.OVAL
            }
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
    }

    /**
     * Takes a fixed fraction of the screen width; for example, a 1080 px screen gives (1080 ×
     * 0.5769231).toInt() = 623 px. convertItem uses the result as the card width.
     */
    private fun calcItemHeight(): Int {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        return (screenWidth * 0.5769231f).toInt()
    }

    /**
     * Largest stop count on any card, counting a null items list as 0; an empty data list also
     * gives 0.
     */
    private fun getMaxNextTrainCount(): Int {
        return data.maxOfOrNull { it.items?.size ?: 0 } ?: 0
    }

    private fun bindNextTrains(ll: ViewGroup, color: Int, list: List<StopInfo>?) {
        // A null or empty list hides the container and returns before the old children are
        // removed.
        if (list.isNullOrEmpty()) {
            ll.setVisible(false)
            return
        }
        ll.setVisible(true)
        // Rows are inflated again on every bind, so rows left from a recycled view must be cleared
        // first.
        ll.removeAllViews()
        val count = list.size
        val stationInfoList = mutableListOf<CellHomepageNextTrainInfoBinding>()

        var accessibility = ""

        for (i in 0 until count) {
            val nextTrainInfoBinding = DataBindingUtil.inflate<CellHomepageNextTrainInfoBinding>(
                LayoutInflater.from(ll.context),
                R.layout.v3_cell_homepage_next_train_info, ll, true
            )

            // attachToRoot is true, so each row is appended to ll in list order; only the first
            // row drops its top margin.
            if (i == 0) {
                nextTrainInfoBinding.root.setTopMargin(0)
            }

            val stationInfo = list[i]
            nextTrainInfoBinding.root.setVisible(true)
            // The description is appended only for enabled stops that have one; otherwise the
            // title is the prefix string plus the name.
            val trainTo = if (stationInfo.isEnabled && !stationInfo.description.isNullOrEmpty()) {
                """
                    ${context.getString(R.string.v3_home_page_next_train_name_to)}${stationInfo.name} ${stationInfo.description}
                """.trimIndent()
            } else {
                """
                    ${context.getString(R.string.v3_home_page_next_train_name_to)}${stationInfo.name}
                """.trimIndent()
            }

            nextTrainInfoBinding.title = trainTo
            nextTrainInfoBinding.setAddress(stationInfo.address)
            nextTrainInfoBinding.railwayPlatformContainer.let { container ->
                container.removeAllViews()
                container.setVisible(true)
                // The code is split on '/', so 'A/B' gives two chips, and the second one starts 4
                // dp after the first. A null code leaves the container visible but empty.
                stationInfo.code?.split("/")?.forEachIndexed { index, code ->
                    val numberView = createStationChip(ll.context, code.trim(), color)
                    if (index > 0) {
                        val params = numberView.layoutParams as LinearLayout.LayoutParams
                        params.marginStart = ScreenUtils.dpToPx(context, 4)
                        numberView.layoutParams = params
                    }
                    container.addView(numberView)
                }
            }

            val trainToStr = if (stationInfo.isEnabled && !stationInfo.description.isNullOrEmpty()) {
                context.getString(R.string.v3_home_page_next_train_name_to) +
                        stationInfo.name + " " + stationInfo.description
            } else {
                context.getString(R.string.v3_home_page_next_train_name_to) + stationInfo.name
            }

            stationInfoList.add(nextTrainInfoBinding)
            // Each stop appends one formatted sentence built from the destination text, the raw
            // code and the address; sentences are joined with no separator.
            accessibility += String.format(
                context.getString(R.string.v3_newsfeed_next_train_tip),
                trainToStr,
                stationInfo.code,
                stationInfo.address
            )
        }

        AccessibilityUtils.setAccessibility(ll, accessibility, AccessibilityUtils.AccessibilityRole.NORMAL, context)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getItemLayoutId(item: FilterState): Int {
        return R.layout.v3_cell_homepage_nearby_next_train
    }

    override fun convertItem(helper: BaseViewHolder, dataBinding: ViewDataBinding?, item: FilterState, position: Int) {
        if (dataBinding is CellHomepageNearbyNextTrainBinding) {
            dataBinding.containerV.setBackgroundColor(item.count)
            // The maximum is taken over all cards, so every card gets the same height: 64 dp if
            // any card has two or more stops, 40 dp otherwise.
            if (getMaxNextTrainCount() >= 2) {
                dataBinding.nextTrainContainer.setHeight(ScreenUtils.dpToPx(context, 64))
            } else {
                dataBinding.nextTrainContainer.setHeight(ScreenUtils.dpToPx(context, 40))
            }

            bindNextTrains(dataBinding.nextTrainContainer, item.count, item.items as List<StopInfo>?)

            // With more than one card, each one gets the fixed width from calcItemHeight; a lone
            // card fills its parent.
            if (data.size > 1) {
                dataBinding.root.setWidth(calcItemHeight())
            } else {
                dataBinding.root.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
