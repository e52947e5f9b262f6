/*
 * Declares typed fields for each view of the promotion content detail layout, plus static inflate
 * helpers that build it. Both helpers end in ViewDataBinding.inflateInternal with
 * R.layout.v3_fragment_promotion_content_detail, so they return whatever binding the data binding
 * library creates for that layout. tncSection is a nested binding for an included section, reached
 * through its own header and tncText fields.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

import app.binding.station.ShadowButtonBase;
import app.binding.overlay.TncCollapsibleSectionBinding;

public abstract class V3FragmentPromotionContentDetailBinding extends ViewDataBinding {
    /**
     * Unlike the actionBar in ActionBarFrameBinding, this one is a ShadowButtonBase; the content
     * fragment uses its root view, title and click listener to show or hide the call-to-action.
     */
    @NonNull
    public final ShadowButtonBase actionBar;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ViewPager2 photoPager;

    @NonNull
    public final FrameLayout tabsContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView titleText;

    /**
     * The content fragment shows or hides this whole section through its root view depending on
     * whether the promotion has terms.
     */
    @NonNull
    public final TncCollapsibleSectionBinding tncSection;

    protected V3FragmentPromotionContentDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ShadowButtonBase actionBar, TextView descriptionText,
        FrameLayout frame, ViewPager2 photoPager, FrameLayout tabsContainer, TabLayout tabLayout,
        TextView tagView, TextView titleText, TncCollapsibleSectionBinding tncSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.descriptionText = descriptionText;
        this.frame = frame;
        this.photoPager = photoPager;
        this.tabsContainer = tabsContainer;
        this.tabLayout = tabLayout;
        this.tagView = tagView;
        this.titleText = titleText;
        this.tncSection = tncSection;
    }

    @NonNull
    public static V3FragmentPromotionContentDetailBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up but not used; inflation runs without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static V3FragmentPromotionContentDetailBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root at once;
        // the fragment passes false and returns the view from onCreateView instead.
        return ViewDataBinding.<V3FragmentPromotionContentDetailBinding>inflateInternal(inflater, R.layout.v3_fragment_promotion_content_detail, root, attachToRoot, component);
    }
}
