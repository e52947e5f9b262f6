package lists

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ticketpurchase.AlipayDetailTabView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.AlipayDetailViewHolder
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity

/**
 * Exactly two pages: position 0 is the ticket detail, position 1 the summary.
 */
class AlipayDetailPagerAdapter(private val activity: V3AlipayDetailPageActivity) : PagerAdapter() {

    companion object {
        private const val pageCount = 2
    }

    private var ticketPage: AlipayDetailViewHolder? = null
    private var summaryPage: AlipayDetailTabView? = null

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        when (position) {
            0 -> {
                // Each page is built on first request and kept, so later swipes re-add the same
                // view rather than build a new one.
                if (ticketPage == null) {
                    ticketPage = AlipayDetailViewHolder(container, activity)
                }
                val page = ticketPage!!
                // Insert order does not matter, since pages are matched by identity.
                container.addView(page.getRootView(), 0)
                return page.getRootView()
            }

            1 -> {
                if (summaryPage == null) {
                    summaryPage = AlipayDetailTabView(container, activity)
                }
                val page = summaryPage!!
                container.addView(page.view, 0)
                return page.view
            }

            else -> throw IllegalStateException("Unknown position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The item is always the view that instantiateItem returned, so it is removed directly.
        container.removeView(item as View?)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> activity.getString(R.string.v3_city_saver_detail_page)
            1 -> activity.getString(R.string.v3_city_saver_detail_page_summary)
            else -> null
        }
    }

    override fun getCount(): Int = pageCount

    /**
     * instantiateItem returns the page view itself as its key, so identity is the whole match.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view === o
}
