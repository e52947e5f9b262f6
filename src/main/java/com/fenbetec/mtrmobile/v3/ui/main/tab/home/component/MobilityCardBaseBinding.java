package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the mobility card. It holds its views and two included bindings, and declares the
 * visibility setters the concrete binding implements.
 */
public abstract class MobilityCardBaseBinding extends ViewDataBinding {

    protected boolean mSuggestRouteVisible;
    protected boolean mNearbyVisible;
    public final NearbyStationInfoBinding nearbyStationInfo;
    public final LinearLayout refreshContainer;
    public final ImageView iconView;
    public final TextView refreshTimeView;
    public final RecyclerView routeAlertList;
    /**
     * A binding for an included layout rather than a view. Its root is shown or hidden through
     * setSuggestRouteVisible.
     */
    public final SuggestRouteBaseBinding suggestRoute;
    /**
     * Contains all fields
     */
    protected MobilityCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NearbyStationInfoBinding nearbyStationInfo, LinearLayout refreshContainer, ImageView iconView
        , TextView refreshTimeView, RecyclerView routeAlertList, SuggestRouteBaseBinding suggestRoute
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nearbyStationInfo = nearbyStationInfo;
        this.refreshContainer = refreshContainer;
        this.iconView = iconView;
        this.refreshTimeView = refreshTimeView;
        this.routeAlertList = routeAlertList;
        this.suggestRoute = suggestRoute;
    }
    public abstract void setSuggestRouteVisible(boolean suggestRouteVisible);
    public abstract void setNearbyVisible(boolean nearbyVisible);
}
