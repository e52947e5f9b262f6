/*
 * Pages through traffic messages, building one TrafficBanner view per message when the pager asks
 * for it and removing that view when the pager drops it. The view itself is the page key, matched
 * by identity in isViewFromObject.
 */
package tripplanner.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cp.mtrapi.object.CyraNia;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TrafficBanner;

import java.util.ArrayList;
import java.util.List;

public class TrafficMessagePagerAdapter extends PagerAdapter {
    public List<CyraNia.TrafficMessage> trafficMessages;
    private baseActivity activity;
    private TrafficBanner.BannerListener listener;

    public TrafficMessagePagerAdapter(baseActivity activity, List<CyraNia.TrafficMessage> trafficMessages, TrafficBanner.BannerListener listener){
        // A null list becomes an empty one, so getCount returns 0; a non-null list is stored by
        // reference, so later changes need notifyDataSetChanged.
        if (trafficMessages == null) {
            this.trafficMessages = new ArrayList<>(0);
        } else {
            this.trafficMessages = trafficMessages;
        }
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TrafficBanner trafficBanner = new TrafficBanner(container,trafficMessages.get(position),listener);
        container.addView(trafficBanner.getRootView(), 0);
        return trafficBanner.getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return trafficMessages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
