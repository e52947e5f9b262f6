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

/**
 * Holds the views of the station shop page. The subclass derives the tools container and tab
 * visibility from mPageIndex.
 */
public abstract class WelraRiaFragmentBinding extends ViewDataBinding {
    public final MTRActionBar actionBar;
    public final TextView allStationButton;
    public final ViewPager2 bannerPager;
    public final ImageView coverImage;
    public final NestedScrollView scrollView;
    protected int mPageIndex;
    public final ShadowLayout selectedStationButton;
    public final TextView selectedStationName;
    public final View spacerView;
    public final TabLayout tabLayout;
    public final LinearLayout toolsContainer;
    public final RecyclerView toolsList;

    public abstract void setPageIndex(int i);

    /**
     * i is the count of observed local fields, passed to ViewDataBinding. The parameters are
     * assigned to fields by position.
     */
    protected WelraRiaFragmentBinding(Object obj, View view, int i, MTRActionBar mTRActionBar, TextView textView, ViewPager2 viewPager2, ImageView imageView, NestedScrollView nestedScrollView, LinearLayout linearLayout, ShadowLayout shadowLayout, TextView textView2, View view2, TabLayout tabLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.actionBar = mTRActionBar;
        this.allStationButton = textView;
        this.bannerPager = viewPager2;
        this.coverImage = imageView;
        this.scrollView = nestedScrollView;
        this.toolsContainer = linearLayout;
        this.selectedStationButton = shadowLayout;
        this.selectedStationName = textView2;
        this.spacerView = view2;
        this.tabLayout = tabLayout;
        this.toolsList = recyclerView;
    }
}
