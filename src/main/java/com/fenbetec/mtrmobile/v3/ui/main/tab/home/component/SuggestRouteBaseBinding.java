package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RouteCardViewModel;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget.StationLineWidget;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

/**
 * The views and variables of the suggest-route card (layout v3_layout_homepage_mobility_card_suggest_route):
 * the route card view model and four flags. SuggestRouteBinding writes them into the views.
 */
public abstract class SuggestRouteBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowV;
    @NonNull
    public final TextView startIconView;
    @NonNull
    public final ImageView nextTrainArrowV;
    @NonNull
    public final TextView nextTrainLabelV;
    @NonNull
    public final AutoResizeTextView detailView;
    @NonNull
    public final TextView arrowView;
    @NonNull
    public final LinearLayout railwayPlatformContainer;
    @NonNull
    public final TextView alertView;
    @NonNull
    public final ConstraintLayout routeInfoContainer;
    @NonNull
    public final RoundWrapperView routeInfoWrapper;
    @NonNull
    public final StationLineWidget routeInfoView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout alertLayout;

    @Nullable
    protected RouteCardViewModel mViewModel;
    protected boolean mArrowVisible;
    protected boolean mStationInfoVisible;
    protected boolean mRouteInfoVisible;
    @Nullable
    protected CharSequence mRouteText;

    protected SuggestRouteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowV, TextView startIconView, ImageView nextTrainArrowV, TextView nextTrainLabelV,
            AutoResizeTextView detailView, TextView arrowView, LinearLayout railwayPlatformContainer,
            TextView alertView, ConstraintLayout routeInfoContainer, RoundWrapperView routeInfoWrapper,
            StationLineWidget routeInfoView, TextView labelView, TextView subtitleView, LinearLayout alertLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowV = arrowV;
        this.startIconView = startIconView;
        this.nextTrainArrowV = nextTrainArrowV;
        this.nextTrainLabelV = nextTrainLabelV;
        this.detailView = detailView;
        this.arrowView = arrowView;
        this.railwayPlatformContainer = railwayPlatformContainer;
        this.alertView = alertView;
        this.routeInfoContainer = routeInfoContainer;
        this.routeInfoWrapper = routeInfoWrapper;
        this.routeInfoView = routeInfoView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.alertLayout = alertLayout;
    }

    public abstract void setViewModel(@Nullable RouteCardViewModel viewModel);

    public abstract void setArrowVisible(boolean arrowVisible);

    public abstract void setStationInfoVisible(boolean stationInfoVisible);

    public abstract void setRouteInfoVisible(boolean routeInfoVisible);

    public abstract void setRouteText(@Nullable CharSequence routeText);

    @Nullable
    public RouteCardViewModel getViewModel() {
        return mViewModel;
    }

    public boolean getArrowVisible() {
        return mArrowVisible;
    }

    public boolean getStationInfoVisible() {
        return mStationInfoVisible;
    }

    public boolean getRouteInfoVisible() {
        return mRouteInfoVisible;
    }

    @Nullable
    public CharSequence getRouteText() {
        return mRouteText;
    }
}
