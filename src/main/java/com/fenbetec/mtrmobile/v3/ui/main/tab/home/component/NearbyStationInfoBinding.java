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
 * next-train list with its label. locationName is the only bound value.
 */
public abstract class NearbyStationInfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView nextTrainContainer;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final AppCompatTextView locationText;
    /** The "next train" label over the next-train list; shown with the list. */
    @NonNull
    public final TextView nextTrainLabelV;
    @Bindable
    protected String locationName;

    protected NearbyStationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView nextTrainContainer, TextView stationNameText, AppCompatTextView locationText,
        TextView nextTrainLabelV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextTrainContainer = nextTrainContainer;
        this.stationNameText = stationNameText;
        this.locationText = locationText;
        this.nextTrainLabelV = nextTrainLabelV;
    }

    /**
     * A null value is passed through to the text adapter on the next rebind.
     */
    public abstract void setLocationName(@Nullable String locationName);
}
