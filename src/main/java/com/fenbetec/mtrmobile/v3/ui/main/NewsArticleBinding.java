/*
 * Abstract data binding for a news article layout. Its constructor stores thirteen views as final
 * public fields, and two protected booleans, liked and bookmarked, back the abstract setters.
 * NewsArticleBindingImpl implements those setters to store the value and schedule a rebind that
 * swaps the like and bookmark icons.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;

public abstract class NewsArticleBinding extends ViewDataBinding {

    protected NewsArticleBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout bookmarkBtn, TextView categoryV, TextView contentV, TextView exclusiveForYouV, FrameLayout imageContainer, FrameLayout likeBtn, TextView likeCountV, FrameLayout shareBtn, FrameLayout tabDotContainer, TabLayout tabDots, RelativeTimeTextView timeV, TextView titleV, ViewPager viewPager) {

        super(bindingComponent, root, localFieldCount);
        this.bookmarkBtn = bookmarkBtn;
        this.categoryV = categoryV;
        this.contentV = contentV;
        this.exclusiveForYouV = exclusiveForYouV;
        this.imageContainer = imageContainer;
        this.likeBtn = likeBtn;
        this.likeCountV = likeCountV;
        this.shareBtn = shareBtn;
        this.tabDotContainer = tabDotContainer;
        this.tabDots = tabDots;

        this.timeV = timeV;
        this.titleV = titleV;
        this.viewPager = viewPager;

    }

    public final FrameLayout bookmarkBtn;
    public final TextView categoryV;
    public final TextView contentV;
    public final TextView exclusiveForYouV;
    public final FrameLayout imageContainer;
    public final FrameLayout likeBtn;
    public final TextView likeCountV;
    public final FrameLayout shareBtn;
    public final FrameLayout tabDotContainer;
    public final TabLayout tabDots;

    public final RelativeTimeTextView timeV;
    public final TextView titleV;
    public final ViewPager viewPager;

    /**
     * Written by setLiked in NewsArticleBindingImpl and read in its executeBindings to pick the
     * like icon; false until set.
     */
    protected boolean liked;

    /**
     * Plays the same role for the bookmark icon and is written by setBookmarked.
     */
    protected boolean bookmarked;


    public abstract void setLiked(boolean liked);

    public abstract void setBookmarked(boolean bookmarked);

}
