package lists

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketDetailRightSection
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketHeaderView
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3FreeTicketPageActivity

/**
 * Two fixed pages: position 0 is the header view, position 1 the detail section.
 */
class FreeTicketPagerAdapter(private val activity: V3FreeTicketPageActivity) : PagerAdapter() {

    companion object {
        private const val pageCount = 2
    }

    private var freeTicketPage: FreeTicketHeaderView? = null
    private var summaryPage: FreeTicketDetailRightSection? = null

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        when (position) {
            0 -> {
                // Built lazily and kept for the adapter's life, so swiping back reuses the
                // existing page instead of inflating again.
                if (freeTicketPage == null) {
                    freeTicketPage = FreeTicketHeaderView(container, activity)
                }
                val page = freeTicketPage!!
                // The root view is both attached and returned as the key, which isViewFromObject
                // and destroyItem rely on.
                container.addView(page.getRoot(), 0)
                return page.getRoot()
            }

            1 -> {
                if (summaryPage == null) {
                    summaryPage = FreeTicketDetailRightSection(container, activity)
                }
                val page = summaryPage!!
                container.addView(page.getRoot(), 0)
                return page.getRoot()
            }

            else -> throw IllegalStateException("Unknown position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast holds because only root views are ever returned as items.
        container.removeView(item as View?)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return activity.getString(R.string.v3_free_ticket_detail_page)

            1 -> return activity.getString(R.string.v3_free_ticket_detail_page_summary)

            else -> return null
        }
    }

    override fun getCount(): Int = pageCount

    /**
     * Matches by reference, since each key is the page root itself.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view === o
}
