/*
 * Holds direct references to the views of an attraction detail layout, together with the view
 * model the layout is bound to, so callers can reach each view without looking it up. A concrete
 * subclass passes every view instance through the protected constructor. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding, then stores each view in
 * a final field. Storing the view model is left to the subclass's setViewModel.
 */
package com.fenbetec.mtrmobile.attraction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout;
import com.fenbetec.mtrmobile.common.widget.SearchBox;

/**
 * Every view field is final and marked non-null, so the view set is fixed once the constructor
 * returns; only the view model can change afterwards.
 */
public abstract class AttractionDetailBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ImageView iconCenter;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final FlippingFrameLayout flipper;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View separator;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The constructor does not set this field, so it stays null until a subclass assigns it.
     */
    protected AttractionsViewModel viewModel;

    /**
     * Declared after the other views but assigned first in the constructor, matching its place in
     * the parameter list.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameters do not follow the field declaration order: rootLayout comes right after
     * localFieldCount. A subclass must pass views in exactly this order, because neighbouring
     * parameters of the same type would silently swap.
     */
    protected AttractionDetailBinding(Object bindingComponent, View rootView, int localFieldCount,
                                      RelativeLayout rootLayout,
                                      TextView titleView,
                                      ImageView iconLeft, ImageView iconRight, ImageView iconCenter,
                                      TextView subtitleView,
                                      TextView footerView,
                                      FlippingFrameLayout flipper,
                                      LinearLayout headerContainer,
                                      View divider,
                                      ViewPager pager,
                                      LinearLayout bottomContainer,
                                      FrameLayout contentFrame,
                                      View separator,
                                      LinearLayout bottomBar,
                                      SearchBox searchBox,
                                      RecyclerView recyclerView) {
        // The superclass must be initialised before any view field is stored, and Java requires
        // this call to come first.
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.flipper = flipper;
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.pager = pager;
        this.bottomContainer = bottomContainer;
        this.contentFrame = contentFrame;
        this.separator = separator;
        this.bottomBar = bottomBar;
        this.searchBox = searchBox;
        this.recyclerView = recyclerView;
    }

    /**
     * Marked nullable, so implementations must accept null as a valid argument.
     */
    public abstract void setViewModel(@Nullable AttractionsViewModel viewModel);
}
