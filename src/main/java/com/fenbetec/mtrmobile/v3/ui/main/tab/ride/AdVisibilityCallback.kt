/*
 * Callback that takes a String it never reads and shows the ad container.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.view.View
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.setVerticalPadding
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone

internal class AdVisibilityCallback(
    private val adContainer: LinearLayout
) : (String) -> Unit {
    override fun invoke(it: String) {
        // If no ad_wrapper child exists, the safe call skips the padding reset, but the container
        // is still shown.
        adContainer.findViewById<View>(R.id.ad_wrapper)?.setVerticalPadding(0)
        adContainer.setVisibleOrGone(true)
    }
}
