/*
 * Pages the bookmark tabs: ride, latest news, promotions and merchant offers. While collapsed only
 * the ride page exists; once expanded all four show. Page fragments are created lazily in getItem
 * and cached in fields, so the refresh methods can reach the same instances. Each refresh detaches
 * and reattaches its fragment to rebuild that page's view. The static applyExpandedState takes a
 * ViewPager and a nullable Boolean, and switches the page count only when the value actually
 * changes.
 */
package app.bookmark.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarkFeedsFragment;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarkMerchantOffersFragment;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarkPromotionsFragment;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarkRideFragment;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarksActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

public class BookmarksPagerAdapter extends FragmentPagerAdapter {

    private LSBookmarksActivity activity;
    private LSBookmarkRideFragment rideFragment;
    private LSBookmarkFeedsFragment feedsFragment;
    private LSBookmarkPromotionsFragment promotionsFragment;
    private LSBookmarkMerchantOffersFragment merchantOffersFragment;
    /**
     * Starts false, so getCount returns 1 until applyExpandedState sets it.
     */
    private boolean expanded;

    public BookmarksPagerAdapter(LSBookmarksActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    public static void applyExpandedState(ViewPager vp, Boolean expanded) {
        if (vp.getAdapter() instanceof BookmarksPagerAdapter) {
            BookmarksPagerAdapter pagerAdapter = (BookmarksPagerAdapter) vp.getAdapter();
            // A null value leaves the state as is, and an unchanged value skips the notify. The
            // null check must come first, because comparing the Boolean with the boolean field
            // unboxes it.
            if (expanded != null && pagerAdapter.expanded != expanded) {
                pagerAdapter.setExpanded(Boolean.TRUE.equals(expanded));
            }
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // notifyDataSetChanged makes the pager read getCount again: 4 when expanded, 1 otherwise.
        notifyDataSetChanged();
    }

    public void refreshFeedsPage() {
        if (feedsFragment != null) {
            // Detaching and reattaching the same fragment destroys and recreates its view but
            // keeps the instance, so the page rebuilds its content. commit only schedules the
            // transaction. This needs the fragment to be added to a manager.
            feedsFragment.getFragmentManager()
                    .beginTransaction()
                    .detach(feedsFragment)
                    .attach(feedsFragment)
                    .commit();
        }
        // Called even when the page was never created.
        notifyDataSetChanged();
    }

    /**
     * Same detach/attach rebuild as refreshFeedsPage, for the merchant offers page.
     */
    public void refreshMerchantOffersPage() {
        if (merchantOffersFragment != null) {
            merchantOffersFragment.getFragmentManager()
                    .beginTransaction()
                    .detach(merchantOffersFragment)
                    .attach(merchantOffersFragment)
                    .commit();
        }
        notifyDataSetChanged();
    }

    /**
     * Same rebuild, for the promotions page.
     */
    public void refreshPromotionsPage() {
        if (promotionsFragment != null) {
            promotionsFragment.getFragmentManager()
                    .beginTransaction()
                    .detach(promotionsFragment)
                    .attach(promotionsFragment)
                    .commit();
        }
        notifyDataSetChanged();
    }

    /**
     * Same rebuild, for the ride page.
     */
    public void refreshRidePage() {
        if (rideFragment != null) {
            rideFragment.getFragmentManager()
                    .beginTransaction()
                    .detach(rideFragment)
                    .attach(rideFragment)
                    .commit();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The position order here must match getPageTitle: 0 ride, 1 news, 2 promotions, 3
        // merchant offers.
        switch (position) {
            case 0:
                if (rideFragment == null) {
                    rideFragment = new LSBookmarkRideFragment();
                }
                return rideFragment;
            case 1:
                // The event fires when the pager asks for this fragment. FragmentPagerAdapter asks
                // only when it has no fragment stored for the position, so this is not logged on
                // every swipe.
                AnalyticsTracker.getInstance().logEvent("Bookmark > Latest News page", null);
                if (feedsFragment == null) {
                    feedsFragment = new LSBookmarkFeedsFragment();
                }
                return feedsFragment;
            case 2:
                AnalyticsTracker.getInstance().logEvent("Bookmark > Promotions Page", null);
                if (promotionsFragment == null) {
                    promotionsFragment = new LSBookmarkPromotionsFragment();
                }
                return promotionsFragment;
            case 3:
                AnalyticsTracker.getInstance().logEvent("Bookmark > Merchant Offers Page", null);
                if (merchantOffersFragment == null) {
                    merchantOffersFragment = new LSBookmarkMerchantOffersFragment();
                }
                return merchantOffersFragment;
            default:
                // Only positions 0 to 3 exist; getCount never reports more than 4.
                throw new RuntimeException("Unknown position");
        }
    }

    @Override
    public int getCount() {
        return expanded ? 4 : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: {
                return activity.getString(R.string.pro_ride_tab);
            }
            case 1: {
                return activity.getString(R.string.pro_feed_tab);
            }
            case 2: {
                return activity.getString(R.string.pro_promotion_tab);
            }
            case 3: {
                return activity.getString(R.string.pro_merchant_offer_tab);
            }
            default: {
                // No title for positions outside 0 to 3.
                return null;
            }
        }
    }
}
