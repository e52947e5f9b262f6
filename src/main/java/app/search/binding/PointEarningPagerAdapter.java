/*
 * Reports zero pages, so a ViewPager using it has no pages to show. bindOffers attaches it only
 * when the pager holds a different adapter.
 */
package app.search.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

public class PointEarningPagerAdapter extends PagerAdapter {
    public static void bindOffers(ViewPager viewPager, PointEarningPagerAdapter pointEarningPagerAdapter, List<PointEarningOffer> list) {
        if (viewPager.getAdapter() != pointEarningPagerAdapter) {
            viewPager.setAdapter(pointEarningPagerAdapter);
        }
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, because the page object is the view itself.
        return view == object;
    }

}
