/*
 * Supplies a ViewPager with one banner page per item. instantiateItem builds a BannerView from the
 * item at that position and the shared click callback, then adds the banner's root view to the
 * container. That same root view is returned as the page key, so isViewFromObject is a plain
 * identity check and destroyItem removes exactly that view. A null item list becomes an empty
 * list, giving a pager with zero pages.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.baseActivity;

import java.util.ArrayList;
import java.util.List;

import app.transit.ui.BannerView;

public class ItemPagerAdapter<T extends Object> extends PagerAdapter {
    public List<T> items;

    private baseActivity activity;
    private BannerView.BannerClickListener callback;

    public ItemPagerAdapter(baseActivity activity, List<T> items, BannerView.BannerClickListener callback) {
        // Replacing null here lets getCount and instantiateItem use items without null checks.
        if (items == null) {
            this.items = new ArrayList<T>(0);
        } else {
            this.items = items;
        }
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        BannerView cellBinder = new BannerView(container, items.get(position), callback);
        // Index 0 puts the new page first among the container's children.
        container.addView(cellBinder.getRoot(), 0);
        return cellBinder.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
