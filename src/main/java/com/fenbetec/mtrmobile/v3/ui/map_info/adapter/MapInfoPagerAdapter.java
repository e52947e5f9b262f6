/*
 * Supplies ViewPager pages from a list of page objects, each rendered by a new TrafficMessageView
 * that gets the activity, the container and the shared click listener. instantiateItem returns the
 * page's root view as the key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.baseActivity;

import java.util.ArrayList;
import java.util.List;

import app.transit.ui.TrafficMessageView;

/**
 * Pages for a ViewPager. Each page's view is built by a TrafficMessageView from the page object.
 */
public class MapInfoPagerAdapter extends PagerAdapter {

    /**
     * A null list becomes an empty one, so getCount never sees null; a non-null list is kept by
     * reference.
     */
    public List pages;
    private FragmentActivity activity;
    private TrafficMessageView.OnMessageClickListener clickListener;

    public MapInfoPagerAdapter(baseActivity activity, List pages, TrafficMessageView.OnMessageClickListener clickListener) {
        if (pages == null) {
            this.pages = new ArrayList<>(0);
        } else {
            this.pages = pages;
        }
        this.activity = activity;
        this.clickListener = clickListener;
    }

    public MapInfoPagerAdapter(FragmentActivity activity, List pages, TrafficMessageView.OnMessageClickListener clickListener) {
        if (pages == null) {
            this.pages = new ArrayList<>(0);
        } else {
            this.pages = pages;
        }
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view instantiateItem returned for this page.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new TrafficMessageView is created each time a page is instantiated. None is reused.
        TrafficMessageView bannerInteraction = new TrafficMessageView(activity, container, pages.get(position), clickListener);
        // Inserted at index 0; the root view is both the added child and the key handed back to
        // the pager.
        container.addView(bannerInteraction.getRoot(), 0);
        return bannerInteraction.getRoot();
    }
}
