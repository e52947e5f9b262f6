/*
 * Groups a titled, iconed list of banner items; fields start null or zero.
 */
package app.homepage.card

import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter.BannerItem

class BannerSection {
    var title: String? = null
    var items: List<BannerItem>? = null
    var icon = 0
}
