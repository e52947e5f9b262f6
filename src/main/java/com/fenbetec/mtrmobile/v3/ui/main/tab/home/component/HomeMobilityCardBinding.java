/*
 * Holds the view handles of a mobility card: an alert icon with a route alert list, a refresh row
 * with its time text, and two included sections held as child bindings, suggested route and nearby
 * station. Two bindable flags, suggestRouteVisible and nearbyStationVisible, are set through
 * abstract setters. Subclasses implement these by recording the value and scheduling a rebind.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeMobilityCardBinding extends ViewDataBinding {
    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding nearbyStationInfo;
    @NonNull
    public final LinearLayout refreshContainer;
    @NonNull
    public final ImageView alertIcon;
    @NonNull
    public final TextView refreshTimeView;
    @NonNull
    public final RecyclerView routeAlertList;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding suggestRouteInfo;
    /**
     * Both flags default to false until their setters run, and subclasses read them only during
     * the binding pass.
     */
    @Bindable
    protected boolean suggestRouteVisible;
    @Bindable
    protected boolean nearbyStationVisible;

    protected HomeMobilityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding nearbyStationInfo,
        LinearLayout refreshContainer, ImageView alertIcon, TextView refreshTimeView,
        RecyclerView routeAlertList,
        com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding suggestRouteInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nearbyStationInfo = nearbyStationInfo;
        this.refreshContainer = refreshContainer;
        this.alertIcon = alertIcon;
        this.refreshTimeView = refreshTimeView;
        this.routeAlertList = routeAlertList;
        this.suggestRouteInfo = suggestRouteInfo;
    }

    /**
     * Takes effect on the next binding pass, not during this call.
     */
    public abstract void setSuggestRouteVisible(boolean visible);

    public abstract void setNearbyStationVisible(boolean visible);
}
