/*
 * Pager adapter that builds each page as a TrafficMessageView from one list element, with the
 * shared click listener. Each page is keyed by its root view. The root view is added to the
 * container when the page is created and removed when it is destroyed.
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

public class PagerItemAdapter<T> extends PagerAdapter {
    private FragmentActivity activity;
    private TrafficMessageView.OnMessageClickListener itemListener;
    public List<T> items;

    public PagerItemAdapter(baseActivity activity, List<T> item, TrafficMessageView.OnMessageClickListener listener) {
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, not copied.
        if (item == null) {
            this.items = new ArrayList<>(0);
        } else {
            this.items = item;
        }

        this.activity = activity;
        this.itemListener = listener;
    }

    public PagerItemAdapter(FragmentActivity activity, List<T> item, TrafficMessageView.OnMessageClickListener listener) {
        if (item == null) {
            this.items = new ArrayList<>(0);
        } else {
            this.items = item;
        }

        this.activity = activity;
        this.itemListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TrafficMessageView view = new TrafficMessageView(activity, container, items.get(position), itemListener);
        // The root is inserted at index 0 and returned as the page key. isViewFromObject matches
        // that key by identity, and destroyItem removes it.
        container.addView(view.getRoot(), 0);
        return view.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
