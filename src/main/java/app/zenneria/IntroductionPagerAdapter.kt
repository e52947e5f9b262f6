/*
 * Feeds a ViewPager exactly two introduction pages, an info page at position 0 and a method page
 * at position 1, each with a titled tab. Both page objects are created on first request and kept,
 * so later instantiations re-add the same root view that destroyItem removed.
 */
package app.zenneria

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity
import onboard.FunctionOnboardView
import onboard.InfoOnboardView

class IntroductionPagerAdapter(private val activity: V3EarnPointOnboardIntroductionActivity) :
    PagerAdapter() {
    private val pageCount = 2
    private var infoView: InfoOnboardView? = null
    private var methodView: FunctionOnboardView? = null

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * The returned root view serves as its own page key.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    /**
     * Any position other than 0 or 1 throws, matching the fixed count of two.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        return when (position) {
            0 -> {
                if (infoView == null) {
                    infoView = InfoOnboardView(container, activity)
                }
                container.addView(infoView!!.getRoot(), 0)
                infoView!!.getRoot()
            }

            1 -> {
                if (methodView == null) {
                    methodView = FunctionOnboardView(container, activity)
                }
                container.addView(methodView!!.getRoot(), 0)
                methodView!!.getRoot()
            }

            else -> throw IllegalStateException("Unknown position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Returns null for positions outside the two pages instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> activity.getString(R.string.v3_earn_point_introduction_info)
            1 -> activity.getString(R.string.v3_earn_point_introduction_method)
            else -> null
        }
    }
}
