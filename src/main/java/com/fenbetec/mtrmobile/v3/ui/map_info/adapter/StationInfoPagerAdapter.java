/*
 * Feeds a ViewPager with banner pages built on demand from the item list and the shared click
 * listener. Each page's root view is added to the container when the page is created and removed
 * when it is destroyed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.transit.ui.BannerView;

import com.fenbetec.mtrmobile.baseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per item, each the root view of a BannerView.
 */
public class StationInfoPagerAdapter extends PagerAdapter {

    private baseActivity activity;
    /**
     * Public and swappable from outside. A null list passed to the constructor becomes an empty
     * list, so getCount never sees null.
     */
    public List items = null;
    private BannerView.BannerClickListener listener;

    public StationInfoPagerAdapter(baseActivity activity, List items, BannerView.BannerClickListener listener) {
        if (items == null) {
            this.items = new ArrayList(0);
        } else {
            this.items = items;
        }
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page's root view itself as
        // the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerView cyraNiaTopStatusView = new BannerView(container, items.get(position),listener);
        // Each page's root view is inserted at index 0; the view pager decides where it appears.
        container.addView(cyraNiaTopStatusView.getRoot(), 0);
        return cyraNiaTopStatusView.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key here is the root view returned by instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }
}
