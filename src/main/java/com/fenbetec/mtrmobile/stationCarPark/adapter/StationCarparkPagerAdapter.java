/*
 * Supplies the tabs of the station car park screen: a real-time information tab that is always
 * present, and a promotion tab that is added only when the setting has a promotion scheme that is
 * not hidden. Both fragments are created once in the constructor, and getItem hands back those
 * same instances. getCount checks the same setting condition as the constructor, so position 1 is
 * only reachable when the promotion fragment exists.
 */
package com.fenbetec.mtrmobile.stationCarPark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.stationCarPark.fragment.LSStationCarparkPromotionTabFragment;
import com.fenbetec.mtrmobile.stationCarPark.fragment.LSStationCarparkTabFragment;

public class StationCarparkPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Read again on each getCount call to decide whether the second tab exists.
     */
    private StationCarparkSetting setting;

    private LSStationCarparkTabFragment tabFragment;

    private LSStationCarparkPromotionTabFragment promotionTabFragment;

    public StationCarparkPagerAdapter(FragmentManager fm, StationCarparkSetting setting)
    {
        super(fm);
        this.setting = setting;
        tabFragment = LSStationCarparkTabFragment.newInstance(0);
        // When this check fails, promotionTabFragment stays null, and getCount reports a single
        // tab.
        if (setting != null && setting.promotion_scheme != null && !setting.promotion_scheme.is_hidden)
        {
            promotionTabFragment = LSStationCarparkPromotionTabFragment.newInstance(1);
        }
    }

    @Override
    public Fragment getItem(int position)
    {

        Fragment fragment = null;

        //Sole Instnace Creation
        if (position == 0)
        {
            // Returns the instance built in the constructor instead of creating a new fragment on
            // each call.
            return tabFragment;
        }
        else if (position == 1)
        {
            // This is null when the promotion scheme is hidden, but then getCount is 1 and this
            // position is not requested.
            return promotionTabFragment;
        }

        return fragment;
    }

    /**
     * Returns the title of the tab based on the position index
     *
     * @param position Index of the current tab
     * @return The title of the tab in Char Sequence
     */
    @Override
    public CharSequence getPageTitle(int position)
    {

        if (position == 0)
        {
            // The current activity is preferred for the string; the application instance is the
            // fallback when no activity is current.
            if (MTRMobileApplication.getCurrentActivity() != null)
                return MTRMobileApplication.getCurrentActivity().getString(R.string.station_carpark_tab_real_tile_info);
            else
                return MTRMobileApplication.getInstance().getString(R.string.station_carpark_tab_real_tile_info);
        }
        else if (position == 1)
        {
            if (MTRMobileApplication.getCurrentActivity() != null)
                return MTRMobileApplication.getCurrentActivity().getString(R.string.station_carpark_tab_promotion_scheme);
            else
                return MTRMobileApplication.getInstance().getString(R.string.station_carpark_tab_promotion_scheme);
        }

        // Positions other than 0 and 1 have no title.
        return null;
    }

    /**
     * Returns the number of tabs, two when the promotion scheme is shown.
     *
     * @return Number of tabs
     */
    @Override
    public int getCount()
    {
        if (setting != null && setting.promotion_scheme != null && !setting.promotion_scheme.is_hidden)
        {
            return 2;
        }
        return 1;
    }
}
