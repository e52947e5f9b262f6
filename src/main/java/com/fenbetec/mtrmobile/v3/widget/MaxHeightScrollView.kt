/*
 * Caps a ScrollView's height at 65% of the screen height. onMeasure replaces the parent's height
 * constraint with AT_MOST that limit, so shorter content wraps and longer content scrolls, even
 * when the layout asks for an exact height.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MaxHeightScrollView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(mContext, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // 获取屏幕高度
            val height = resources.displayMetrics.heightPixels
            // Example: a display 2400 pixels tall gives an AT_MOST limit of 1560 pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (height.toDouble() * 6.5 / 10).toInt(), MeasureSpec.AT_MOST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
