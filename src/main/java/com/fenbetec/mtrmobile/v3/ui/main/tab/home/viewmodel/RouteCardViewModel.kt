/*
 * Holds the display fields for one home-screen route card and builds its "from / to" station label
 * as a spanned CharSequence. Both public builders return null unless fromStation and toStation are
 * non-blank, pick and size their own leading icon, then hand off to combineLabel, which adds the
 * separator drawable and the text pattern.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import app.station3.StationLineData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils

class RouteCardViewModel {
    var title: String? = null
    var subtitle: String? = null
    var detail: String? = null
    var badge: String? = null
    var lineCount: Int = 0
    /**
     * Zero means "use the default alert icon" in buildAlertLabel; any other value is used directly
     * as a drawable resource id.
     */
    var iconType: Int = 0
    var isHighlighted: Boolean = false
    var routeCode: String? = null
    var fromStation: String? = null
    var toStation: String? = null
    var routes: MutableList<StationLineData>? = null
    var isDismissed: Boolean = false

    /**
     * The pattern has two %s markers, one before fromStation and one between the stations, and the
     * icon and separator drawables are passed in that order.
     */
    private fun combineLabel(context: Context, fromStation: String, toStation: String, icon: Drawable): CharSequence {
        val between = context.resources.getDrawable(R.drawable.v3_homepage_mobility_card_between)
        // Bounds are set explicitly because a drawable's bounds start empty, so it would have no
        // size in the span; the separator is 12dp wide and 8dp tall.
        between.setBounds(0, 0, ScreenUtils.dpToPx(context, 12), ScreenUtils.dpToPx(context, 8))
        return TextSpanUtils.drawableSpans(
            "%s $fromStation %s $toStation",
            icon,
            between
        )
    }

    fun buildSuggestLabel(context: Context): CharSequence? {
        // This blank check is what makes the !! on fromStation and toStation below unable to
        // throw.
        if (fromStation.isNullOrBlank() || toStation.isNullOrBlank()) return null
        val suggest = context.resources.getDrawable(R.drawable.v3_icon_homepage_mobility_suggest_route)
        suggest.setBounds(0, 0, ScreenUtils.dpToPx(context, 12), ScreenUtils.dpToPx(context, 12))
        return combineLabel(context, fromStation!!, toStation!!, suggest)
    }

    fun buildAlertLabel(context: Context): CharSequence? {
        if (fromStation.isNullOrBlank() || toStation.isNullOrBlank()) return null
        val iconId = iconType.takeIf { it != 0 } ?: R.drawable.v3_icon_traffic_news_alert
        val alert = context.resources.getDrawable(iconId)
        // The alert icon is an 18dp square, larger than the 12dp suggest icon.
        alert.setBounds(0, 0, ScreenUtils.dpToPx(context, 18), ScreenUtils.dpToPx(context, 18))
        return combineLabel(context, fromStation!!, toStation!!, alert)
    }
}
