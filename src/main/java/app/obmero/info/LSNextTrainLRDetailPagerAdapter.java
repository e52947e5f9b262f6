package app.obmero.info;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRDetailTabFragment;

import java.util.ArrayList;

/**
 * Pager adapter of the light rail next train page: tab 0 lists the trains by platform, tab 1 by
 * route. Both pages are made once; updateData hands each page its new rows.
 */
public class LSNextTrainLRDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final Activity activity;
    private LSNextTrainLRDetailTabFragment platformTab;
    private LSNextTrainLRDetailTabFragment routeTab;

    public LSNextTrainLRDetailPagerAdapter(Activity activity, FragmentManager fm, ArrayList platformData,
                                           ArrayList routeTabData, LSNextTrainLRApiResponse lrData,
                                           CmsResponse cmsResponse, String entryPoint, String stationId) {
        super(fm);
        this.activity = activity;
        platformTab = LSNextTrainLRDetailTabFragment.newInstance(0, platformData, lrData, cmsResponse, entryPoint, stationId);
        routeTab = LSNextTrainLRDetailTabFragment.newInstance(1, routeTabData, lrData, cmsResponse, entryPoint, stationId);
    }

    public void updateData(ArrayList platformData, ArrayList routeTabData, LSNextTrainLRApiResponse lrData, CmsResponse cmsResponse) {
        platformTab.updateData(platformData, lrData, cmsResponse);
        routeTab.updateData(routeTabData, lrData, cmsResponse);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? platformTab : routeTab;
    }

    /**
     * Keeps the fields on the fragments the pager actually shows, including ones it restores.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof LSNextTrainLRDetailTabFragment) {
            if (position == 0) platformTab = (LSNextTrainLRDetailTabFragment) item;
            else routeTab = (LSNextTrainLRDetailTabFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
