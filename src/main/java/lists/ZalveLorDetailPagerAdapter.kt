/*
 * Backs a two-page ViewPager: position 0 is a left-side detail page and position 1 a right-side
 * summary page, each made by a presenter built from the activity. Presenters are created once on
 * first request and cached, so each instantiation re-adds the same root view. That root view is
 * also the page key, matched by identity in isViewFromObject and detached in destroyItem.
 */
package lists

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ZalveLorDetailLeftPresenter
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ZalveLorDetailRightPresenter
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity

class ZalveLorDetailPagerAdapter(private val activity: V3ZalveLorDetailPageActivity) : PagerAdapter() {

    companion object {
        private const val pageCount = 2
    }

    /**
     * These caches are never reset, so each presenter lives as long as the adapter.
     */
    private var ticketPage: ZalveLorDetailLeftPresenter? = null
    private var summaryPage: ZalveLorDetailRightPresenter? = null

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        when (position) {
            0 -> {
                if (ticketPage == null) {
                    ticketPage = ZalveLorDetailLeftPresenter(container, activity)
                }
                val page = ticketPage!!
                // Index 0 makes this page the container's first child.
                container.addView(page.rootView, 0)
                return page.rootView
            }

            1 -> {
                if (summaryPage == null) {
                    summaryPage = ZalveLorDetailRightPresenter(container, activity)
                }
                val page = summaryPage!!
                container.addView(page.rootView, 0)
                return page.rootView
            }

            else -> throw IllegalStateException("Unknown position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Removes only the view; the presenter stays cached for the next instantiateItem.
        container.removeView(item as View?)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Titles use the same string resources as AlipayDetailPagerAdapter.
            0 -> activity.getString(R.string.v3_city_saver_detail_page)
            1 -> activity.getString(R.string.v3_city_saver_detail_page_summary)
            else -> null
        }
    }

    /**
     * Two pages, matching the only positions instantiateItem handles.
     */
    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o
}
