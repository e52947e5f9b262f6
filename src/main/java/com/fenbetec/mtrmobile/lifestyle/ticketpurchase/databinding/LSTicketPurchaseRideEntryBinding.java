/*
 * Holds typed references to the twenty views of the ls_ticket_purchase_ride_entry layout and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. The public inflate and bind entry points call DataBindingUtil.getDefaultComponent,
 * discard its result and forward a null component to the deprecated overloads. Only those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The
 * views reach the fields through the protected constructor, so the concrete subclass decides which
 * inflated view fills each field.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LSTicketPurchaseRideEntryBinding extends ViewDataBinding {
    public final ImageView arrowIcon;
    public final Button btnOK;
    public final TextView entryStation;
    public final TextView entryStationTitle;
    public final TextView entryStationTitleHeader;
    public final ImageView entrySuccessIcon;
    public final TextView exitRemark;
    public final ImageView exitSuccessIcon;
    public final ImageView image;
    public final LinearLayout rideEntryWrapper;
    public final TextView rideExitDestinationOriginStation;
    public final TextView rideExitDestinationStationTitle;
    public final LinearLayout rideExitHeader;
    public final LinearLayout rideExitLeft;
    public final TextView rideExitOriginStation;
    public final TextView rideExitOriginStationTitle;
    public final LinearLayout rideExitRight;
    public final LinearLayout rideExitWrapper;
    public final LinearLayout rideStatusWrapper;
    public final TextView ticketRideStatus;

    /**
     * Stores each view exactly as the subclass passes it, with no null check, and hands
     * _localFieldCount straight to ViewDataBinding.
     */
    protected LSTicketPurchaseRideEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowIcon, Button btnOK, TextView entryStation, TextView entryStationTitle,
            TextView entryStationTitleHeader, ImageView entrySuccessIcon, TextView exitRemark,
            ImageView exitSuccessIcon, ImageView image, LinearLayout rideEntryWrapper,
            TextView rideExitDestinationOriginStation, TextView rideExitDestinationStationTitle,
            LinearLayout rideExitHeader, LinearLayout rideExitLeft, TextView rideExitOriginStation,
            TextView rideExitOriginStationTitle, LinearLayout rideExitRight, LinearLayout rideExitWrapper,
            LinearLayout rideStatusWrapper, TextView ticketRideStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.btnOK = btnOK;
        this.entryStation = entryStation;
        this.entryStationTitle = entryStationTitle;
        this.entryStationTitleHeader = entryStationTitleHeader;
        this.entrySuccessIcon = entrySuccessIcon;
        this.exitRemark = exitRemark;
        this.exitSuccessIcon = exitSuccessIcon;
        this.image = image;
        this.rideEntryWrapper = rideEntryWrapper;
        this.rideExitDestinationOriginStation = rideExitDestinationOriginStation;
        this.rideExitDestinationStationTitle = rideExitDestinationStationTitle;
        this.rideExitHeader = rideExitHeader;
        this.rideExitLeft = rideExitLeft;
        this.rideExitOriginStation = rideExitOriginStation;
        this.rideExitOriginStationTitle = rideExitOriginStationTitle;
        this.rideExitRight = rideExitRight;
        this.rideExitWrapper = rideExitWrapper;
        this.rideStatusWrapper = rideStatusWrapper;
        this.ticketRideStatus = ticketRideStatus;
    }

    /**
     * Inflates without a parent, so the new view is not attached anywhere, and uses null as the
     * binding component.
     */
    public static LSTicketPurchaseRideEntryBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Forwards root and attachToRoot unchanged; when attachToRoot is true the inflated view is
     * added to root.
     */
    public static LSTicketPurchaseRideEntryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LSTicketPurchaseRideEntryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the fixed layout id and the result is cast to this type, so a
        // layout mapped to another binding class would fail here with ClassCastException.
        return (LSTicketPurchaseRideEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ls_ticket_purchase_ride_entry, root, attachToRoot, component);
    }

    @Deprecated
    public static LSTicketPurchaseRideEntryBinding inflate(LayoutInflater inflater,
            Object component) {
        // Always passes a null parent and false, so the inflated view is never attached by this
        // call.
        return (LSTicketPurchaseRideEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ls_ticket_purchase_ride_entry, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static LSTicketPurchaseRideEntryBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LSTicketPurchaseRideEntryBinding bind(View view, Object component) {
        // The layout id is passed so that the binding looked up or created for the view matches
        // this layout.
        return (LSTicketPurchaseRideEntryBinding)ViewDataBinding.bind(component, view, R.layout.ls_ticket_purchase_ride_entry);
    }
}
