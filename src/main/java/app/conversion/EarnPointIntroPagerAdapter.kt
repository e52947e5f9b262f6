/*
 * Feeds a ViewPager with two fixed pages: position 0 shows an OnboardInfoSection and position 1 an
 * OnboardFunctionSection, each built with the host activity. A section is created on its first
 * instantiateItem call and kept in a field, so later calls re-add the same root view instead of
 * building a new one. destroyItem only detaches the view, which leaves the cached section ready
 * for reuse.
 */
package app.conversion

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.OnboardFunctionSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.OnboardInfoSection
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity

class EarnPointIntroPagerAdapter(private val activity: V3EarnPointOnboardIntroductionActivity) : PagerAdapter() {
    /**
     * Must match the positions handled below: instantiateItem throws for any other position and
     * getPageTitle returns null for it.
     */
    private val pageCount = 2
    private var infoView: OnboardInfoSection? = null
    private var methodView: OnboardFunctionSection? = null

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = when (position) {
            0 -> {
                if (infoView == null) {
                    infoView = OnboardInfoSection(container, activity)
                }

                infoView!!.root
            }

            1 -> {
                if (methodView == null) {
                    methodView = OnboardFunctionSection(container, activity)
                }

                methodView!!.root
            }

            else -> throw IllegalStateException("Unknown position")
        }

        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> activity.getString(R.string.v3_earn_point_introduction_info)
            1 -> activity.getString(R.string.v3_earn_point_introduction_method)
            else -> null
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return (view === o)
    }
}
