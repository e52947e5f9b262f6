/*
 * Sizes views in pixels from values scaled to the screen width. Icons get square sizes, and
 * containers get a width from calculateItemWidth with a height derived from it.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.view.View
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.utils.calculateItemWidth
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.scaleToScreenWidth
import com.fenbetec.mtrmobile.v3.utils.setSize
import com.fenbetec.mtrmobile.v3.utils.viewDpToPx

/**
 * LayoutSizer
 * ----------------------------------------------
 * Responsible for sizing logic:
 * - Icons sizing
 * - Container ratio handling
 */
class LayoutSizer {
    companion object {
        // --- Entry: 圖標及圖片大小 / Icon & Image sizing ---
        fun applyIconSize(context: Context, icon: View) {
            // Icons are 32 scaled units, or 40 when the screen is wider than 360dp as converted
            // through the icon view.
            val size = context.scaleToScreenWidth(32f)
            val largeScreen = icon.viewDpToPx(360f)
            val finalSize =
                if (AppUtils.getScreenWidth() > largeScreen) context.scaleToScreenWidth(40f) else size
            icon.setSize(finalSize, finalSize)
        }

        fun applySmallIconSize(context: Context, icon: View) {
            val size = context.scaleToScreenWidth(32f)
            icon.setSize(size, size)
        }

        fun applyContainerRatio(context: Context, containerView: View) {
            val itemWidth = context.calculateItemWidth(19, 16, 3)
            // Height is a fixed fraction of the width, truncated, so a width of 200 px gives 152.
            val height = (itemWidth * 0.7647059f).toInt()
            containerView.setSize(itemWidth, height)
        }

        fun applyContainerMargin(context: Context, containerView: View) {
            val itemWidth = context.calculateItemWidth(19, 16, 4)
            // Height is the width plus 2dp, so the container is slightly taller than it is wide.
            val height = itemWidth + context.dpToPx(2)
            containerView.setSize(itemWidth, height)
        }
    }

}
