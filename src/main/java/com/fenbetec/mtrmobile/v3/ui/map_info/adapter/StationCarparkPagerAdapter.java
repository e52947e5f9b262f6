/*
 * Supplies the car park screen's tabs: a real-time-information fragment always, plus a promotion
 * fragment only when the constructor flag is set. Both fragments are created once in the
 * constructor, and the same instances are returned on every request.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkPromotionTabFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkTabFragment;

public class StationCarparkPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at construction; the page count and the existence of the promotion fragment both
     * follow from it.
     */
    private boolean showPromotion;
    private LSStationCarparkTabFragment tabFragment;
    private LSStationCarparkPromotionTabFragment promotionFragment;

    public StationCarparkPagerAdapter(FragmentManager fm, boolean showPromotion) {
        super(fm);
        this.showPromotion = showPromotion;
        tabFragment = LSStationCarparkTabFragment.newInstance(0);
        if (showPromotion) {
            promotionFragment = LSStationCarparkPromotionTabFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        // One page without promotion and two with it, matching the fragments the constructor
        // created.
        return showPromotion ? 2 : 1;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            // real time info page
            return tabFragment;

        } else if (position == 1) {
            // promotion page
            return promotionFragment;
        }

        // Positions outside the page count get no fragment.
        return null;
    }

    // Returns the page title for the tab at the given position.
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            // real time info title
            if (MTRMobileApplication.getCurrentActivity() != null)
                return MTRMobileApplication.getCurrentActivity().getString(R.string.station_carpark_tab_real_tile_info);
            else
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.station_carpark_tab_real_tile_info);

        } else if (position == 1) {
            // promotion title
            if (MTRMobileApplication.getCurrentActivity() != null)
                return MTRMobileApplication.getCurrentActivity().getString(R.string.v3_carpark_detail_offer);
            else
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_carpark_detail_offer);
        }

        // Positions outside the page count get no title.
        return null;
    }
}
