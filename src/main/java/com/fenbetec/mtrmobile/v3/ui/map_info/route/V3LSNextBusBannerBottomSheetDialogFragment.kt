package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment

/**
 * Reuses the parent dialog's layout but removes the padding around its content container.
 */
class V3LSNextBusBannerBottomSheetDialogFragment : V3NextBusBannerBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Safe calls return the parent's view unchanged if the view or the container is missing.
        var llTitleLayout = super.onCreateView(inflater, container, savedInstanceState)
        val llContentContainer = llTitleLayout?.findViewById<LinearLayout>(R.id.llContentContainer)
        // All four sides are set to zero, replacing whatever padding the inflated layout had.
        llContentContainer?.setPadding(0,0,0,0)
        return llTitleLayout
    }
}
