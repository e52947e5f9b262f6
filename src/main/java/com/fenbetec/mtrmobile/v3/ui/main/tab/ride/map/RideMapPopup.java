package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.map.RouteManager;

import barcode.Animations;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.RideRouteViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Station info popup for HR/LR map views in ride planner.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Show/hide station info popup with animation</li>
 *   <li>Position popup within map view container</li>
 *   <li>Handle station selection (set as From/To station)</li>
 *   <li>Communicate station selection via {@link RideMapListener}</li>
 * </ul>
 */
public class RideMapPopup {

    /**
     * The role is stored as the view tag of each popup button and read back on click.
     */
    public enum StationRole { fromStation, toStation }
    public enum MapKind { HR, LR }

    // ===== Config =====
    private int popupWidthDp = 160;                     // Width of popup in dp
    private boolean deferred = false;                   // True while the hide animation is running
    /**
     * A value of -1 here, or an empty pendingStation, means nothing is pending. All three must be
     * set for the request to be replayed.
     */
    private int pendingX = -1;                          // Pending popup X position
    private int pendingY = -1;                          // Pending popup Y position
    private String pendingStation = "";                 // Pending station key

    // ===== Components =====
    private Resources resources;
    private ViewGroup popupContainer;                   // Popup frame layout
    private RideMapListener listener;                   // Callback listener
    private SystemMapWebView1 mapView;                 // Reference to map view for scroll adjustments
    private MapKind mapKind;                            // Resolved from the map type
    private RouteManager.MapProvider mapType;                          // HR or LR map type

    // ===== State =====
    private boolean ready = false;                      // True if popup is ready to show
    private String selectedStation;                     // Currently selected/highlighted station
    private int mapHeight;                              // Map view height in pixels
    private int mapWidth;                               // Map view width in pixels
    private int popupWidth;                             // Popup width to use for layout, computed at display time
    private int centerY;                                // Vertical center of visible map area
    private int centerX;                                // Horizontal center of map
    private int topBound;                               // Minimum Y position for popup

    // ===== Constructor & Initialization =====

    RideMapPopup(RouteManager.MapProvider mapType, Fragment fragment, RideMapListener listener) {
        RideRouteViewModel viewModel = new ViewModelProvider(fragment.getActivity()).get(RideRouteViewModel.class);
        // This overrides the 160 default: 165 dp in English, 155 dp otherwise.
        popupWidthDp = LanguageManager.isEnglish() ? 165 : 155;
        this.mapType = mapType;
        // Any map type other than MTR or LR throws IllegalArgumentException, so construction
        // fails.
        this.mapKind = resolveMapKind(mapType);
        this.listener = listener;

        // The fragment must be a BasicFragment, or the cast throws ClassCastException.
        View view = ((BasicFragment) fragment).getBinding().getRoot();
        this.resources = fragment.getActivity().getResources();
        popupContainer = view.findViewById(R.id.fl_pop);

        // Children 0 and 2 of the container become the From and To buttons. A missing child is
        // skipped with no error.
        bindStationTag(0, StationRole.fromStation);
        bindStationTag(2, StationRole.toStation);
        // Every change to validator resets topBound to 0 for as long as the fragment is alive.
        viewModel.routeManager.validator.observe(fragment, v -> onStateChanged((Boolean) v));
    }

    // ===== State Observers & Callbacks =====

    private void onStateChanged(Boolean update) {
        resetTopBound(Boolean.TRUE.equals(update));
    }

    /**
     * Handle station selection from popup.
     * Sets the station as From/To station and hides popup.
     */
    private void onStationClick(View stationBackground, View view) {

        StationRole tag = (StationRole) view.getTag();

        Log.e("wwwwww",tag+"----"+listener+"--------"+mapType+"------"+selectedStation+"----"+this+"-----"+stationBackground);
        // With no selected station, the click is only tracked. No callback fires and the popup
        // stays open.
        if(selectedStation == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // A view carries exactly one role, so at most one of these branches runs. Tracking happens
        // after the callback and the dismiss.
        if (tag == StationRole.fromStation) {
            // Set From station
            listener.onFromStationSelected(mapType, selectedStation);
            dismiss(true);
        }

        if (tag == StationRole.toStation) {
            // Set To station
            listener.onToStationSelected(mapType, selectedStation);
            dismiss(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the map type to the popup's map kind.
     */
    private MapKind resolveMapKind(RouteManager.MapProvider mapType) {
        if (mapType == RouteManager.MapProvider.MTR) {
            return MapKind.HR;
        }
        if (mapType != RouteManager.MapProvider.LR) {
            throw new IllegalArgumentException("Invalid mapType passed.");
        }
        return MapKind.LR;
    }

    /**
     * Binds a click listener and sets the {@link StationRole} tag
     * on the child view at the given index.
     */
    private void bindStationTag(int index, StationRole role) {
        View view = popupContainer.getChildAt(index);
        if (view != null) {
            view.setTag(role);
            view.setOnClickListener(v -> onStationClick(view, v));
        }
    }

    /**
     * Resets the top boundary for popup positioning.
     * The flag is currently not used.
     */
    private void resetTopBound(boolean isRouteResult) {
        topBound = 0;
    }

    /**
     * Gets the popup container view (useful for checking popup state).
     */
    public ViewGroup getPopupContainer() {
        return popupContainer;
    }

    /**
     * Hides the popup without animation.
     */
    public void hide() {
        dismiss(false);
    }

    /**
     * Dismisses the popup.
     * Optionally shows a scale-out animation.
     */
    public void dismiss(boolean animate) {
        // Skip while a hide animation is running or the popup is already hidden
        if (deferred) {
            return;
        }
        if (popupContainer.getVisibility() == View.GONE) {
            return;
        }

        if (animate) {
            Animation animation = Animations.scaleOut();
            // The scaled-out state is not kept after the animation ends. The popup is hidden by
            // setting it to GONE in onAnimationEnd instead.
            animation.setFillAfter(false);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // deferred becomes true only once the animation actually starts, not when
                    // startAnimation is called.
                    deferred = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // deferred must be cleared before the replay below. Otherwise showAt would
                    // store the request as pending again and return.
                    popupContainer.setVisibility(View.GONE);
                    deferred = false;

                    // Show a popup requested while the animation was running
                    if (pendingX != -1 && pendingY != -1 && !pendingStation.isEmpty()) {
                        showAt(pendingX, pendingY, pendingStation);
                        // Clear pending state
                        pendingX = -1;
                        pendingY = -1;
                        pendingStation = "";
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            popupContainer.startAnimation(animation);
        } else {
            popupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the currently selected station.
     */
    public void setSelectedStation(String station) {
        selectedStation = station;
    }

    /**
     * Attaches map view dimensions to popup for positioning calculations.
     * Must be called before popup can be positioned.
     */
    void attachMapView(SystemMapWebView1 mapView) {
        // The measured sizes are only meaningful after the map view has been laid out; before that
        // they are 0. With topBound 0 and a height of 1000, centerY is 500. With topBound 100,
        // centerY is 100 + 450 = 550.
        this.mapView = mapView;
        ready = true;
        this.mapWidth = mapView.getMeasuredWidth();
        this.mapHeight = mapView.getMeasuredHeight();
        this.centerX = mapWidth / 2;
        this.centerY = topBound + (mapHeight - topBound) / 2;
        this.popupWidth = MtrUtils.dpToPx(popupWidthDp);
    }

    // ===== Core Logic: Popup Display & Positioning =====

    /**
     * Shows the popup at the specified position.
     *
     * @param x       X coordinate of station center (user click position)
     * @param y       Y coordinate of station center (user click position)
     * @param station Station key to display
     */
    void showAt(int x, int y, String station) {
        // If popup is currently animating, store show request as pending
        if (deferred) {
            pendingX = x;
            pendingY = y;
            pendingStation = station;
            return;
        }

        // Before attachMapView the request is dropped, not queued.
        if (!ready)
            return;

        // The height is fixed at 45 dp. The width is recomputed on every call, which replaces the
        // value set in attachMapView.
        int popupHeight = com.fenbetec.mtrmobile.v3.utils.ScreenUtils.dpToPx(popupContainer.getContext(), 45);
        popupWidth = com.fenbetec.mtrmobile.v3.utils.ScreenUtils.dpToPx(popupContainer.getContext(), popupWidthDp);

        try {

            // The selection and highlight callback happen before positioning. They stay in effect
            // even if the layout code below throws.
            selectedStation = station;
            listener.onStationHighlighted(station);

            // determine popup target
            int left = x - popupWidth / 2;
            int popupY = y - popupHeight;

            // popupBottom always equals y. Example: mapHeight 1000, y 1050, height 90. The map
            // scrolls by 70 and popupY becomes 1000 - 90 - 20 = 890.
            if (popupY >= topBound) {
                int popupBottom = popupY + popupHeight;
                if (popupBottom > mapHeight) {
                    // scroll the map and keep the popup above the bottom edge
                    mapView.scrollBy(0, popupBottom + 20 - mapHeight);
                    popupY = mapHeight - popupHeight - 20;
                }
            } else {
                // scroll the map and keep the popup below the top bound
                mapView.scrollBy(0, popupY - 20 - topBound);
                popupY = topBound + 20;
            }

            // The width is computed with MtrUtils from the same dp value as popupWidth.
            ViewGroup.MarginLayoutParams margin = new FrameLayout.LayoutParams(
                    MtrUtils.dpToPx(popupWidthDp),
                    popupHeight);
            margin.setMargins(left, popupY, 0, 0);
            popupContainer.setLayoutParams(margin);
            popupContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Silently catch exceptions to prevent crashes
        }
    }
}
