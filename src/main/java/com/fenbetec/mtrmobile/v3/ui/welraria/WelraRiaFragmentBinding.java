/*
 * Declares the view references and the page index that a layout binding exposes for a page with a
 * banner pager, a scroll view, a tools list, a tab layout and station buttons. The constructor
 * stores the views it receives, and a subclass's setPageIndex stores the index and refreshes the
 * views that depend on it.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class WelraRiaFragmentBinding extends ViewDataBinding {
    public final MTRActionBar actionBar;
    public final TextView allStationButton;
    public final ViewPager2 bannerPager;
    public final ImageView coverImage;
    public final NestedScrollView scrollView;
    /**
     * Set through setPageIndex and read when the bindings run.
     */
    protected int mPageIndex;
    public final ShadowLayout selectedStationButton;
    public final TextView selectedStationName;
    public final View spacerView;
    public final TabLayout tabLayout;
    public final LinearLayout toolsContainer;
    public final RecyclerView toolsList;

    /**
     * Implementations store the index and schedule a rebind, so the dependent views update on the
     * next pass.
     */
    public abstract void setPageIndex(int i);

    /**
     * localFieldCount is the count of observed local fields, passed to ViewDataBinding. The parameters are
     * assigned to fields by position.
     */
    protected WelraRiaFragmentBinding(Object bindingComponent, View root, int localFieldCount, MTRActionBar actionBar, TextView allStationButton, ViewPager2 bannerPager, ImageView coverImage, NestedScrollView scrollView, LinearLayout toolsContainer, ShadowLayout selectedStationButton, TextView selectedStationName, View spacerView, TabLayout tabLayout, RecyclerView toolsList) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.allStationButton = allStationButton;
        this.bannerPager = bannerPager;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.toolsContainer = toolsContainer;
        this.selectedStationButton = selectedStationButton;
        this.selectedStationName = selectedStationName;
        this.spacerView = spacerView;
        this.tabLayout = tabLayout;
        this.toolsList = toolsList;
    }
}
