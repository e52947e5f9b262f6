/*
 * Backs a fixed two-page pager with one LSNextTrainLRDetailTabFragment per page. The fragments are
 * built in the constructor, and refresh pushes new data into them. instantiateItem replaces both
 * fields with whatever instance the FragmentManager hands back, so refresh reaches the fragments
 * actually shown, including restored ones. Page titles come from two string resources, and
 * positions other than 0 and 1 give null.
 */
package app.nexttrain.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRDetailTabFragment;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRStationDetailPage;

import java.util.ArrayList;

public class NextTrainPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Start as the constructor's instances and are swapped in instantiateItem. They are the only
     * route by which refresh reaches the pages.
     */
    private LSNextTrainLRDetailTabFragment firstFragment;
    private LSNextTrainLRDetailTabFragment secondFragment;

    public NextTrainPagerAdapter(Context context, FragmentManager fm,
                                 ArrayList<LSNextTrainLRStationDetailPage.Item> firstPageItems, ArrayList<LSNextTrainLRStationDetailPage.Item> secondPageItems, LSNextTrainLRApiResponse apiResponse, CmsResponse configResponse) {
        super(fm);
        this.context = context;
        // Page index 0 gets firstPageItems and index 1 gets secondPageItems. Both pages share the same apiResponse
        // and configResponse.
        firstFragment = LSNextTrainLRDetailTabFragment.newInstance(0,firstPageItems, apiResponse, configResponse);
        secondFragment = LSNextTrainLRDetailTabFragment.newInstance(1,secondPageItems, apiResponse, configResponse);
    }

    /**
     * Pushes new data into the existing fragments instead of replacing them. firstPageItems goes to page 0
     * and secondPageItems to page 1, the same order as the constructor.
     */
    public void refresh(ArrayList<LSNextTrainLRStationDetailPage.Item> firstPageItems, ArrayList<LSNextTrainLRStationDetailPage.Item> secondPageItems, LSNextTrainLRApiResponse apiResponse, CmsResponse configResponse)
    {
        if(firstFragment!=null)
            firstFragment.updateItems(firstPageItems, apiResponse, configResponse);
        if(secondFragment!=null)
            secondFragment.updateItems(secondPageItems, apiResponse, configResponse);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when it finds no fragment already attached for the
        // position. After a restore, these constructor-built instances may therefore never be
        // shown.
        if (position == 0)
            return firstFragment;
        else if (position == 1)
            return secondFragment;

        else
            return null;
    }

    // Keeps the fields on the fragments the pager actually shows, including ones it restores.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the existing fragment found by tag, or the one from getItem. The
        // instanceof checks leave the fields untouched for any other type.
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
        } else if(position == 1)
        {
            return context.getString(R.string.ls_next_train_LR_station_detail_list_header2);
        }
        else
            return null;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the positions handled by getItem and getPageTitle.
        return 2;
    }
}
