/*
 * Supplies the pages of a ViewPager for the earn-point screen, showing up to four tabs in a fixed
 * order: ride, shop, TelneRa and invite. Each tab appears only when the matching flag on the
 * activity is true. getCount, getPageTitle and instantiateItem each walk the flags in that same
 * order to turn a position into a tab. Each tab's view object is built on first use and kept in a
 * field, so the pager re-adds the same root view when a page comes back after destroyItem.
 */
package app.zenneria

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointFunctionsSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.OctopusRewardsCard
import com.fenbetec.mtrmobile.v3.ui.earn_point.TelneRaSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.MellaViaCard
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity

class EarnPointPagerAdapter(private val activity: V3EarnPointOnboardActivity) :
    PagerAdapter() {
    private var tabCount: Int = this.countTabs()
    private var rideTab: OctopusRewardsCard? = null
    private var shopTab: MellaViaCard? = null
    private var inviteTab: EarnPointFunctionsSection? = null
    private var telneRaTab: TelneRaSection? = null
    /**
     * Counts only enabled tabs while walking, so positions close up around disabled ones; for
     * example, with ride off and the other three on, position 0 is shop, 1 is TelneRa and 2 is
     * invite.
     */
    private fun getTabTitle(position: Int): String {
        var tabIndex = 0
        if (activity.isRideEnabled()) {
            if (position == tabIndex) {
                return activity.getString(R.string.v3_earn_point_ride_tab)
            }
            tabIndex += 1
        }
        if (activity.isShoppingEnabled()) {
            if (tabIndex == position) {
                return activity.getString(R.string.v3_earn_point_shop_tab)
            }
            tabIndex += 1
        }
        if (activity.isTelneRaEnabled()) {
            if (tabIndex == position) {
                return activity.getString(R.string.v3_earn_point_point_conversion_tab)
            }
            tabIndex += 1
        }
        if (activity.isMoreEnabled() && tabIndex == position) {
            return activity.getString(R.string.v3_earn_point_invite_friends_tab)
        }
        throw IllegalStateException("Unknown position")
    }

    /**
     * Reads the four flags afresh on each call rather than caching them.
     */
    private fun countTabs(): Int {
        var count = 0
        if (activity.isRideEnabled()) {
            count += 1
        }
        if (activity.isShoppingEnabled()) {
            count += 1
        }
        if (activity.isTelneRaEnabled()) {
            count += 1
        }
        if (activity.isMoreEnabled()) {
            count += 1
        }
        return count
    }

    /**
     * Expects a position below getCount; the last branch does not check isMoreEnabled, so it
     * relies on that bound to reach the invite tab only when that flag is on.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        var tabIndex = 0
        if (activity.isRideEnabled()) {
            if (position == tabIndex) {
                if (rideTab == null) {
                    rideTab = OctopusRewardsCard(container, activity)
                }
                // The view is added to the container here and removed in destroyItem, while the
                // wrapper object stays cached for the next time this page is needed.
                container.addView(rideTab!!.rootView, 0)
                return rideTab!!.rootView
            }
            tabIndex += 1
        }
        if (activity.isShoppingEnabled()) {
            if (tabIndex == position) {
                if (shopTab == null) {
                    shopTab = MellaViaCard(container, activity)
                }
                container.addView(shopTab!!.rootView, 0)
                return shopTab!!.rootView
            }
            tabIndex += 1
        }
        if (activity.isTelneRaEnabled()) {
            if (tabIndex == position) {
                if (telneRaTab == null) {
                    telneRaTab = TelneRaSection(container, activity)
                }
                container.addView(telneRaTab!!.rootView, 0)
                return telneRaTab!!.rootView
            }
            tabIndex += 1
        }
        if (tabIndex == position) {
            if (inviteTab == null) {
                inviteTab = EarnPointFunctionsSection(container, activity)
            }
            container.addView(inviteTab!!.rootView, 0)
            return inviteTab!!.rootView
        }
        throw IllegalStateException("Unknown position")
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * instantiateItem returns the root view itself as the page key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun getCount(): Int {
        return countTabs()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Throws IllegalStateException for a position with no matching tab.
        return getTabTitle(position)
    }
}
