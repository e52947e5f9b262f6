/*
 * Builds the ViewPager pages for up to four tabs, and includes each tab only when the activity
 * reports its feature enabled. getTabTitle, countTabs and instantiateItem walk the tabs in the
 * same order (ride, shopping, TelneRa, more) and count only enabled ones, so a page position maps
 * to the nth enabled tab. Each tab's section object is created on first use and kept in a field.
 * Its view is then added to the container by instantiateItem and removed by destroyItem, and pages
 * are matched to views by identity.
 */
package app.conversion

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.EarnPointOnboardView
import com.fenbetec.mtrmobile.v3.ui.earn_point.LoyaltyFunctionsSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.OctopusRewardsSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.MellaViaSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity

/**
 * activity supplies the enabled flags, the tab title strings and the host for each section.
 */
class EarnPointPagerAdapter(private var activity: V3EarnPointOnboardActivity) : PagerAdapter() {
    /**
     * These cached sections, one per tab, are created lazily in instantiateItem and never cleared,
     * so a page rebuilt after destroyItem reuses the same view.
     */
    private var rideTab: OctopusRewardsSection? = null
    private var shopTab: MellaViaSection? = null
    private var inviteTab: LoyaltyFunctionsSection? = null
    private var conversionTab: EarnPointOnboardView? = null

    private var tabCount: Int = countTabs()

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }

    /**
     * With shopping disabled and the other three enabled, position 0 is ride, 1 the conversion tab
     * and 2 the invite tab, while position 3 throws.
     */
    private fun getTabTitle(position: Int): String {
        var p = 0
        if (activity != null && activity.isRideEnabled()) {
            if (p == position) {
                return activity!!.getString(R.string.v3_earn_point_ride_tab)
            }
            p++
        }
        if (activity != null && activity.isShoppingEnabled()) {
            if (p == position) {
                return activity!!.getString(R.string.v3_earn_point_shop_tab)
            }
            p++
        }
        if (activity != null && activity.isTelneRaEnabled()) {
            if (p == position) {
                return activity!!.getString(R.string.v3_earn_point_point_conversion_tab)
            }
            p++
        }
        if (activity != null && activity.isMoreEnabled()) {
            if (p == position) {
                return activity!!.getString(R.string.v3_earn_point_invite_friends_tab)
            }
            p++
        }
        throw IllegalStateException("Unknown position")
    }

    private fun countTabs(): Int {
        var p = 0
        if (activity != null && activity.isRideEnabled()) {
            p++
        }
        if (activity != null && activity.isShoppingEnabled()) {
            p++
        }
        if (activity != null && activity.isTelneRaEnabled()) {
            p++
        }
        if (activity != null && activity.isMoreEnabled()) {
            p++
        }
        return p
    }

    /**
     * Uses the same walk as getTabTitle; each section's view is added at index 0 and returned as
     * the page key that isViewFromObject compares.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var p = 0
        if (activity != null && activity!!.isRideEnabled()) {
            if (p == position) {
                if (rideTab == null) {
                    rideTab = OctopusRewardsSection(container, activity!!)
                }
                // The cached root is added again on each call, so destroyItem must have removed it
                // first, because addView fails for a view that still has a parent.
                container.addView(rideTab!!.root, 0)
                return rideTab!!.root
            }
            p++
        }
        if (activity != null && activity.isShoppingEnabled()) {
            if (p == position) {
                if (shopTab == null) {
                    shopTab = MellaViaSection(container, activity!!)
                }
                container.addView(shopTab!!.root, 0)
                return shopTab!!.root
            }
            p++
        }
        if (activity != null && activity.isTelneRaEnabled()) {
            if (p == position) {
                if (conversionTab == null) {
                    conversionTab = EarnPointOnboardView(container, activity!!)
                }
                container.addView(conversionTab!!.rootView, 0)
                return conversionTab!!.rootView
            }
            p++
        }
        // Any remaining position is the invite tab
        if (p != position) {
            throw IllegalStateException("Unknown position")
        }
        if (inviteTab == null) {
            inviteTab = LoyaltyFunctionsSection(container, activity)
        }
        container.addView(inviteTab!!.root, 0)
        return inviteTab!!.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view but keeps the cached section, so the next instantiateItem for that tab
        // re-adds the same view.
        container.removeView(`object` as View)
    }

    /**
     * Recounted on each call so the count follows the activity's current flags; the pager must be
     * notified when those flags change.
     */
    override fun getCount(): Int {
        return countTabs();
    }

    /**
     * instantiateItem returns the view itself as the key, so an identity comparison is enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return (view === o)
    }
}
