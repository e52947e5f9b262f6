/*
 * Abstract binding for a mobility card that exposes its views and two nested bindings as public
 * final fields, one for nearby station info and one for a suggested route. The two protected flags
 * hold visibility values that the subclass setters write and its binding pass reads; the setters
 * are abstract here.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MobilityCardBaseBinding extends ViewDataBinding {

    /**
     * The subclass stores this before setting the dirty bit, so a later binding pass reads the
     * newest value; it starts as false.
     */
    protected boolean mSuggestRouteVisible;
    protected boolean mNearbyVisible;
    public final NearbyStationInfoBinding nearbyStationInfo;
    public final LinearLayout refreshContainer;
    public final ImageView refreshIconV;
    public final TextView titleView;
    public final RecyclerView routeAlertMsgRV;
    public final SuggestRouteBaseBinding suggestRoute;
    /**
     * Contains all fields
     */
    protected MobilityCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NearbyStationInfoBinding nearbyStationInfo, LinearLayout refreshContainer, ImageView refreshIconV
        , TextView titleView, RecyclerView routeAlertMsgRV, SuggestRouteBaseBinding suggestRoute
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nearbyStationInfo = nearbyStationInfo;
        this.refreshContainer = refreshContainer;
        this.refreshIconV = refreshIconV;
        this.titleView = titleView;
        this.routeAlertMsgRV = routeAlertMsgRV;
        this.suggestRoute = suggestRoute;
    }
    public abstract void setSuggestRouteVisible(boolean suggestRouteVisible);
    public abstract void setNearbyVisible(boolean nearbyVisible);
}
