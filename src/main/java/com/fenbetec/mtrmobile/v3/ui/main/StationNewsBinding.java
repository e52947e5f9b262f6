/*
 * Abstract data binding for a station news layout; its constructor stores five views as final
 * public fields and it declares no bindable variables. localFieldCount is passed straight to
 * ViewDataBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class StationNewsBinding extends ViewDataBinding {

    /**
     * A concrete subclass must pass the views in this parameter order, since each is assigned to
     * the field of the matching type and name.
     */
    protected StationNewsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout imageContainer, LinearLayout newsContainer, TabLayout stationNewsTabDots, ViewPager2 stationNewsVp, FrameLayout tabDotContainer) {
        super(bindingComponent, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.newsContainer = newsContainer;
        this.stationNewsTabDots = stationNewsTabDots;
        this.stationNewsVp = stationNewsVp;
        this.tabDotContainer = tabDotContainer;
    }

    public final FrameLayout imageContainer;
    public final LinearLayout newsContainer;
    public final TabLayout stationNewsTabDots;
    public final ViewPager2 stationNewsVp;
    public final FrameLayout tabDotContainer;

}
