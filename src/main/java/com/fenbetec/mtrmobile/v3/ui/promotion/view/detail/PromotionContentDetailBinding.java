/*
 * Declares the typed view handles for the promotion content detail layout and the static entry
 * points that inflate it. Each field is final and filled once through the constructor by the
 * concrete subclass. The three-argument inflate passes the default binding component to the
 * four-argument form, which inflates R.layout.v3_fragment_promotion_content_detail and casts the
 * result to this type.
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

import app.binding.button.BottomButtonBinding;
import app.binding.overlay.TncCollapsibleSectionBinding;

public abstract class PromotionContentDetailBinding extends ViewDataBinding {
    /**
     * Binding of the included bottom-button layout rather than a plain view; it keeps its own
     * pending-binding state, which the subclass forwards and executes.
     */
    @NonNull
    public final BottomButtonBinding bottomButton;
    @NonNull
    public final TextView titleButton;
    @NonNull
    public final FrameLayout photoContainer;
    @NonNull
    public final ViewPager2 photoViewPager;
    @NonNull
    public final FrameLayout dimOverlay;
    @NonNull
    public final TabLayout tabDots;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView titleView;
    /**
     * Binding of the included T&C collapsible section; like bottomButton, it is a nested binding,
     * not a view.
     */
    @NonNull
    public final TncCollapsibleSectionBinding tncSection;

    /**
     * _localFieldCount is how many observed local fields the subclass tracks; the view arguments
     * come from the slot array built when the layout is mapped, so their order must match the
     * subclass's casts.
     */
    protected PromotionContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            BottomButtonBinding bottomButton, TextView titleButton, FrameLayout photoContainer, ViewPager2 photoViewPager, FrameLayout dimOverlay, TabLayout tabDots, TextView tagView, TextView titleView, TncCollapsibleSectionBinding tncSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.titleButton = titleButton;
        this.photoContainer = photoContainer;
        this.photoViewPager = photoViewPager;
        this.dimOverlay = dimOverlay;
        this.tabDots = tabDots;
        this.tagView = tagView;
        this.titleView = titleView;
        this.tncSection = tncSection;
    }

    @NonNull
    public static PromotionContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Uses the default binding component, so callers don't have to supply one.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attach, @Nullable Object bindingComponent) {
        // The cast holds only while this layout is bound to this class; with attach true, the
        // inflated root is also added to parent.
        return (PromotionContentDetailBinding) inflateInternal(inflater, R.layout.v3_fragment_promotion_content_detail,
                parent, attach, bindingComponent);
    }

}
