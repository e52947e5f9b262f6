/*
 * Shows and hides a small popup over the system map that lets the user pick a tapped station as
 * trip origin or destination. measureMap must receive the map view before showAt will place
 * anything. showAt then puts the popup just above the tap point and remembers the station name. A
 * tap on one of the popup's two bound children sends that name to the StationClickListener and
 * hides the popup. While a hide animation runs, a showAt request is stored in the pending fields
 * and replayed when the animation ends, and the activity-scoped view model's action-plan flag
 * resets the top offset that bounds the popup vertically.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerMapViewModel;
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import clicks.ClickBindingUtils;

import app.common.time.AnimationPresets;

public class StationPopupController {

    /**
     * Popup container found by id in the fragment's layout; its children at index 0 and 2 act as
     * the origin and destination buttons.
     */
    private final ViewGroup popupLayout;
    private final Resources resources;
    private final MapType mapType;
    private SystemMapWebView1 mapView;

    public enum MapType {
        HR,LR
    }

    /**
     * Lower limit for the popup's top edge and the start of the area used for centerY; the shown
     * code only ever sets it to 0.
     */
    private int topOffset;

    private int mapWidth;
    private int mapHeight;
    /**
     * Midpoint of the map area below topOffset, computed in measureMap.
     */
    private int centerX;
    private int centerY;
    private int popupWidth;

    private StationClickListener listener;
    /**
     * True from the hide animation's start until its end; while set, hidePopup returns at once and
     * showAt queues its request instead of drawing.
     */
    private boolean animating = false;
    /**
     * Set once measureMap has read the map size; before that showAt returns without doing
     * anything.
     */
    private boolean measured;

    /**
     * Last showAt request made during a hide animation; -1 coordinates and an empty name mean
     * nothing is queued.
     */
    private int pendingX = -1;
    private int pendingY = -1;
    private String pendingStationName = "";

    public enum StationRole {
        fromStation,
        toStation
    }

    /**
     * Station the popup currently refers to, set by showAt or setStationName; clicks are ignored
     * while it is null.
     */
    private String stationName;

    private TripPlanManager.MapType tripMode;

    /**
     * Requires rideTabFragment to be a BasicFragment attached to an activity, and tripMode to be
     * MTR or LR, otherwise the cast fails or resolveMapType throws IllegalArgumentException. The
     * view model comes from the activity, so its state is shared with other fragments of that
     * activity.
     */
    StationPopupController(
            TripPlanManager.MapType tripMode, Fragment rideTabFragment, StationClickListener listener) {
        TripPlannerMapViewModel fragmentSingleRideViewModel =
                ViewModelProviders.of(rideTabFragment.getActivity()).get(TripPlannerMapViewModel.class);
        this.tripMode = tripMode;
        this.mapType = resolveMapType(tripMode);
        this.listener = listener;

        View view = ((BasicFragment) rideTabFragment).getBinding().getRoot();
        resources = rideTabFragment.getActivity().getResources();

        popupLayout = view.findViewById(R.id.fl_pop);

        bindStationView(0, StationRole.fromStation);
        bindStationView(2, StationRole.toStation);
        // Using the fragment as lifecycle owner means onStateChanged stops being called once the
        // fragment is destroyed.
        fragmentSingleRideViewModel.tripSelection.actionPlanMode.observe(
                rideTabFragment, this::onStateChanged);
    }

    /**
     * The role is read from the tag bindStationView stored on the view; after the listener is
     * told, the popup hides with animation.
     */
    private void onStationClick(View view, View itemView) {
        StationRole station = (StationRole) itemView.getTag();

        Log.e("wwwwww",station+"----"+listener+"--------"+tripMode +"------"+stationName+"----"+this+"-----"+view);
        if (stationName == null) return;

        if ((station == StationRole.fromStation)) {
            listener.fromStationOnClick(tripMode,stationName);
            hidePopup(true);
        }


        if ((station == StationRole.toStation)) {
            listener.toStationOnClick(tripMode,stationName);
            hidePopup(true);
        }
    }

    /**
     * MTR becomes HR and LR stays LR; any other value, including null, falls through to the
     * exception.
     */
    private MapType resolveMapType(TripPlanManager.MapType tripMode) {
        if (tripMode == TripPlanManager.MapType.MTR) {
            return MapType.HR;
        }else if (tripMode == TripPlanManager.MapType.LR) {
            return MapType.LR;
        } else {
            throw new IllegalArgumentException("Invalid mapType passed.");
        }
    }

    /**
     * If the popup has no child at index, nothing is tagged or bound and that role can never be
     * clicked.
     */
    private void bindStationView(int index, StationRole stationRole) {
        View stationView = popupLayout.getChildAt(index);
        if (stationView != null) {
            stationView.setTag(stationRole);
            ClickBindingUtils.setClickListener(stationView, view -> {
                onStationClick(stationView,view);
            });
        }
    }

    /**
     * Returns early while a hide is animating or the popup is already GONE, so repeated calls
     * never restart the animation.
     */
    public void hidePopup(boolean animate) {
        if (animating) return;
        if (popupLayout.getVisibility() == View.GONE) return;

        if (animate) {
            Animation anim = AnimationPresets.createHideAnimation();
            // The end transform is not kept on the view; the GONE visibility set in onAnimationEnd
            // does the hiding, so a later showAt only has to make it VISIBLE.
            anim.setFillAfter(false);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    popupLayout.setVisibility(View.GONE);
                    animating = false;

                    // show the popup that was requested while the hide animation was running
                    if ( pendingX != -1 && pendingY != -1 && !pendingStationName.isEmpty()) {
                        showAt(pendingX, pendingY,pendingStationName);
                        // Cleared after the replay; showAt ran with animating already false, so it
                        // drew the popup rather than queueing the same request again.
                        pendingX = -1;
                        pendingY = -1;
                        pendingStationName = "";
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            popupLayout.startAnimation(anim);
        } else {
            popupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the map view has been measured, since it reads measured sizes. Example:
     * height 1200 and topOffset 0 give centerY 600.
     */
    void measureMap(SystemMapWebView1 mapView) {
        this.mapView = mapView;
        mapWidth = mapView.getMeasuredWidth();
        mapHeight = mapView.getMeasuredHeight();
        centerX = mapWidth / 2;
        centerY = (mapHeight - topOffset) / 2 + topOffset;
        popupWidth = AppUtils.scaleIntToPixels(150);
        measured = true;
    }

    void showAt(int x, int y, String stationNameLongVersion) {

        // A newer request overwrites any queued one, so only the latest tap is replayed.
        if (animating) {
            pendingX = x;
            pendingY = y;
            pendingStationName = stationNameLongVersion;
            return;
        }

        if (!measured) return;

        // Height 50dp and width 150dp are converted to pixels on every call, replacing the width
        // measureMap stored.
        int popupHeight = DisplayExtensionsKt.dpToPx(popupLayout.getContext(), 50);
        popupWidth = DisplayExtensionsKt.dpToPx(popupLayout.getContext(), 150);

        try {
            stationName = stationNameLongVersion;
            // The listener hears about the station before the popup is positioned.
            listener.getStationLayoutOnClick(stationNameLongVersion);
            int centerX = this.centerX;
            int centerY = this.centerY;

            int halfWidth = popupWidth / 2;
            int topLimit = topOffset;
            int bottomLimit = mapHeight;

            int topForTheTagItem = popupHeight;

            // Places the popup's bottom edge at y and centres it horizontally on x.
            int popupTop = y - topForTheTagItem;
            int popupLeft = x - halfWidth;

            // keep the popup inside the map, scrolling the map when it would fall below the bottom
            if (popupTop < topLimit) {
                popupTop = topLimit;
            } else if (popupTop + popupHeight > bottomLimit) {
                // Example: popupHeight 150, mapHeight 1000 and y 1100 give popupTop 950; 950 + 150
                // overruns 1000 by 100, so the map scrolls 120 px and popupTop becomes 1000 - 150
                // - 20 = 830.
                mapView.scrollBy(0,popupTop + popupHeight - bottomLimit + 20);
                popupTop = (mapHeight - topForTheTagItem);
                popupTop = (popupTop-20);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    AppUtils.scaleIntToPixels(150),
                    popupHeight
            );

            // Only left and top margins are set, so the popup's place inside the FrameLayout comes
            // entirely from these two values.
            params.setMargins(popupLeft, popupTop, 0, 0);
            popupLayout.setLayoutParams(params);
            popupLayout.setVisibility(View.VISIBLE);
        }catch (Exception ignored){}


    }


    private void onStateChanged(Boolean isInActionPlanMode) {
        resetTopOffset(Boolean.TRUE.equals(isInActionPlanMode));
    }

    /**
     * The argument is not read; every change of the action-plan flag sets topOffset to 0.
     */
    private void resetTopOffset(boolean isInTripMode) {
        topOffset = 0;
    }

    public ViewGroup getPopupLayout() {
        return popupLayout;
    }

    /**
     * Hides at once without animation, but still does nothing while a hide animation is running.
     */
    public void dismiss() {
        hidePopup(false);
    }

    /**
     * Changes the name a click reports without moving or showing the popup.
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
