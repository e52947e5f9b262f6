package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Nearby station section: station name and location text, each with a leading icon, plus a
 * next-train list. locationName is the only bound value.
 */
public abstract class NearbyStationInfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView nextTrainContainer;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final AppCompatTextView locationText;
    @Bindable
    protected String locationName;

    protected NearbyStationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView nextTrainContainer, TextView stationNameText, AppCompatTextView locationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextTrainContainer = nextTrainContainer;
        this.stationNameText = stationNameText;
        this.locationText = locationText;
    }

    /**
     * A null value is passed through to the text adapter on the next rebind.
     */
    public abstract void setLocationName(@Nullable String locationName);
}
