/*
 * Shows a two-tab pager of light-rail next-train lists. Each tab is a detail tab fragment built
 * from its own item list, with the same API response and CMS data. The constructor creates both
 * fragments and getItem hands them to the FragmentManager. instantiateItem then repoints the
 * fields at whichever fragment the manager actually attaches, including one it restores.
 * updateFragments therefore pushes new data into the fragments that are live, and titles come from
 * two string resources.
 */
package app.callerel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRDetailTabFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage;

import java.util.ArrayList;

public class LightRailDetailPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    private LSNextTrainLRDetailTabFragment firstFragment;
    private LSNextTrainLRDetailTabFragment secondFragment;

    private String label;


    public LightRailDetailPagerAdapter(Context context, FragmentManager fm, ArrayList<LSNextTrainLRStationDetailPage.Item> firstPageItems,
                                       ArrayList<LSNextTrainLRStationDetailPage.Item> secondPageItems,
                                       LSNextTrainLRApiResponse response, CmsResponse cms) {
        super(fm);
        this.context = context;
        this.label = label;
        // Both tab fragments are created once, tab 0 from firstPageItems and tab 1 from secondPageItems, and the same
        // instances are returned by every getItem call.
        firstFragment = LSNextTrainLRDetailTabFragment.newInstance(0, firstPageItems, response, cms);
        secondFragment = LSNextTrainLRDetailTabFragment.newInstance(1, secondPageItems, response, cms);
    }

    /**
     * Updates both tab fragments in place instead of building new ones: tab 0 gets firstPageItems,
     * tab 1 gets secondPageItems, and both get the same response and cms.
     */
    public void updateFragments(ArrayList<LSNextTrainLRStationDetailPage.Item> firstPageItems, ArrayList<LSNextTrainLRStationDetailPage.Item> secondPageItems,
                                LSNextTrainLRApiResponse response, CmsResponse cms) {
        if (firstFragment != null) {
            firstFragment.updateItems(firstPageItems, response, cms);
        }
        if (secondFragment != null) {
            secondFragment.updateItems(secondPageItems, response, cms);
        }
    }


    @Override
    public Fragment getItem(int position) {

        // Positions other than 0 and 1 fall through and return null; getCount limits the pager to
        // those two.
        Fragment fragment = null;
        if (position == 0)
            fragment = firstFragment;
        else if (position == 1)
            fragment = secondFragment;
        return fragment;
    }


    /**
     * Keeps the fields on the fragments the pager actually shows, including ones it restores.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter.instantiateItem reuses a fragment already registered under this
        // pager's tag, such as one recreated after a configuration change, and calls getItem only
        // when none exists. The returned item can therefore differ from the instance the
        // constructor built.
        Object item = super.instantiateItem(container, position);
        if (position == 0 && item instanceof LSNextTrainLRDetailTabFragment)
            firstFragment = (LSNextTrainLRDetailTabFragment) item;
        else if (position == 1 && item instanceof LSNextTrainLRDetailTabFragment)
            secondFragment = (LSNextTrainLRDetailTabFragment) item;
        return item;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.ls_next_train_LR_station_detail_list_header1);
        } else if (position == 1) {
            return context.getString(R.string.ls_next_train_LR_station_detail_list_header2);
        }
        return null;
    }


    @Override
    public int getCount() {

        // Fixed at two pages, matching the two cases handled in getItem and getPageTitle.
        return 2;
    }


}
