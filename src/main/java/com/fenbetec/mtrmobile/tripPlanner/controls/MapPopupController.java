/*
 * Shows a station popup over a map at a tapped point and forwards the popup's button taps to a
 * PopupActionListener. It picks one of four quadrant placements so the popup's arrow points at the
 * tap, and scrolls the map when the popup would leave the visible area. The constructor picks the
 * popup mode and binds buttons by child position. It also observes the shared trip selection, so
 * an origin or destination change hides the popup and a form-validity change resizes the reserved
 * top section. showPopup does nothing until initMapView has stored the measured map size. A show
 * request that arrives during the hide animation is stored and replayed when that animation ends.
 */
package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import app.common.time.AnimationPresets;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerMapViewModel;

import views.ViewUtils;

import ui.StationOrPoiWrapper;

public class MapPopupController {

    /**
     * HR and LR each use their own popup container; TicketPurchase reuses the HR container with
     * only the origin and destination buttons bound, and always gets the short backgrounds.
     */
    public enum PopupMode {
        HR,
        LR,
        TicketPurchase
    }
    /**
     * Values are stored as view tags by bindButton and matched in onPopupItemClick, each one
     * selecting a single listener callback.
     */
    public enum PopupButton {
        fromStation,
        toStation,
        goStationLayout,
        goServiceHours,
        goHomeOffice,
        goMore,

        goMap,
        lorveLia
    }

    private TripPlanManager.MapType mapType;
    private PopupMode popupType;
    private Resources resources;
    /**
     * Written by showPopup for HR and TicketPurchase and read by getBackgroundResource right
     * after, so the background matches the rows shown; it keeps its last value between calls.
     */
    private boolean isCompact = false;

    // Reference to the map view used to display popups.
    private SystemMapWebView mapView;

    // Current station code that triggers the popup.
    private String currentStationCode;

    // Helpers for positioning calculations.
    private int mapWidth;
    private int mapHeight;
    private int mapCenterX;
    private int mapCenterY;
    /**
     * Pixel height of the top screen area the popup must stay below; set from dimension resources
     * by updateTopSectionHeight.
     */
    private int topSectionHeight;
    /**
     * The distance in pixels that a popup below the tap is raised, so its arrow overlaps the
     * tapped point slightly; set in initMapView.
     */
    private int topOffset;
    private int popupWidth;
    /**
     * Distance from the popup's side edge to its arrow tip, 35 of 220 scaled units, the same ratio
     * as the left pivot fraction of the show animation.
     */
    private int arrowOffset;

    // Whether the map dimensions have been initialized.
    private boolean initialized;

    // Callback used to forward popup actions.
    private PopupActionListener listener;

    // Root popup layout displayed above the map.
    private ViewGroup popupLayout;

    // Whether the hide animation is running.
    private boolean isAnimating = false;

    // Popup request deferred until the hide animation ends.
    private int pendingX = -1;
    /**
     * -1 and an empty code mean nothing is pending; onAnimationEnd replays only when all three
     * hold real values.
     */
    private int pendingY = -1;
    private String pendingStationCode = "";

    // Horizontal pivot of the show animation, at the popup's arrow.
    private float getAnimationStartFraction(int viewIndex) {
        // The index comes from showPopup's quadrant formula: left placements put the arrow 35
        // units from the left edge and right placements put it 35 units from the right edge, at
        // 220 - 35 = 185.
        switch (viewIndex) {
            case 0: // top-left
            case 2: // bottom-left
                return 0.1590909f;  // 35/220 of the popup width

            case 1: // top-right
            case 3: // bottom-right
                return 0.8409091f;  // 185/220 of the popup width

            // showPopup only ever passes 0 to 3, so this branch is not reached from there.
            default:
                return 0f;
        }
    }

    // Vertical pivot of the show animation: top for popups below the tap, bottom for popups above it.
    private float getAnimationEndFraction(int viewIndex) {
        switch (viewIndex) {
            case 2: // bottom-left
            case 3: // bottom-right
                return 1f;

            default:
                return 0f;
        }
    }

    // Resolves drawable background per popup type and placement.
    private int getBackgroundResource(int order) {
        // LR is checked first, so LR popups ignore isCompact; within each branch the order values
        // follow the quadrant index (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right).
        if (popupType == PopupMode.LR) {
            if (order == 0) {
                return R.drawable.p2pjp_popup_top_lr_left;
            } else if (order == 1) {
                return R.drawable.p2pjp_popup_top_lr_right;
            } else if (order == 2) {
                return R.drawable.p2pjp_popup_bottom_lr_left;
            } else if (order == 3) {
                return R.drawable.p2pjp_popup_bottom_lr_right;
            }
        } else if (isCompact || popupType == PopupMode.TicketPurchase) {
            if (order == 0) {
                return R.drawable.p2pjp_popup_top_left_short;
            } else if (order == 1) {
                return R.drawable.p2pjp_popup_top_right_short;
            } else if (order == 2) {
                return R.drawable.p2pjp_popup_bottom_left_short;
            } else if (order == 3) {
                return R.drawable.p2pjp_popup_bottom_right_short;
            }
        } else {
            if (order == 0) {
                return R.drawable.p2pjp_popup_top_left_2;
            } else if (order == 1) {
                return R.drawable.p2pjp_popup_top_right_2;
            } else if (order == 2) {
                return R.drawable.p2pjp_popup_bottom_left_2;
            } else if (order == 3) {
                return R.drawable.p2pjp_popup_bottom_right_2;
            }
        }
        // Reached only for an order outside 0 to 3; on Android, passing 0 to setBackgroundResource
        // removes the background.
        return 0;
    }

    // Dismisses popup when origin changes.
    private void onOriginChanged(StationOrPoiWrapper station) {
        // The new station value is ignored; any change hides the popup at once, without animation,
        // and forgets the station code.
        dismiss();
        clearSelectedStation();
    }

    // Dismisses popup when destination changes.
    private void onDestinationChanged(StationOrPoiWrapper station) {
        dismiss();
        clearSelectedStation();
    }

    // Updates the top section height when form validity changes.
    private void onFormValidChanged(Boolean isValid) {
        // Boolean.TRUE.equals treats a null value as invalid.
        updateTopSectionHeight(Boolean.TRUE.equals(isValid));
    }

    // Forwards popup button clicks to callback and hides popup.
    private void onPopupItemClick(View view) {
        // The tag comes from bindButton; an untagged view gives null and matches no branch. In
        // every branch the listener receives currentStationCode before clearSelectedStation sets
        // it to null, so the clear must stay last.
        var popupButton = (PopupButton) view.getTag();
        if (popupButton == PopupButton.fromStation) {
            listener.fromStationOnClick(this.mapType, this.currentStationCode);
            hide(true);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.toStation) {
            listener.toStationOnClick(this.mapType, this.currentStationCode);
            hide(true);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.goStationLayout) {
            hide(true);
            listener.getStationLayoutOnClick(this.currentStationCode);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.goMap) {
            hide(true);
            listener.goLRMapOnClick(this.currentStationCode);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.goServiceHours) {
            hide(true);
            listener.goServiceHoursOnClick(this.currentStationCode);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.goHomeOffice) {
            hide(true);
            listener.goHomeOfficeOnClick(this.currentStationCode);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.goMore) {
            hide(true);
            listener.goMoreOnClick(this.currentStationCode);
            clearSelectedStation();
        }
        if (popupButton == PopupButton.lorveLia) {
            hide(true);
            listener.lorveLiaOnClick(this.currentStationCode);
            clearSelectedStation();
        }
    }

    public MapPopupController(
            TripPlanManager.MapType mapType,
            View popupLayout,
            PopupActionListener listener
    ) {
        // Passing a null mode makes the other constructor derive it from mapType, so GoogleMaps
        // throws here.
        this(mapType, null, popupLayout, listener);
    }

    public MapPopupController(
            TripPlanManager.MapType mapType,
            PopupMode popupMode, View popupLayout,
            PopupActionListener listener
    ) {
        // The popup view's context must be a FragmentActivity and a LifecycleOwner, because it is
        // cast to both; the view model is scoped to that activity.
        var viewModel = ViewModelProviders.of((FragmentActivity) popupLayout.getContext()).get(TripPlannerMapViewModel.class);
        this.mapType = mapType;
        this.popupType = popupMode != null ? popupMode : toPopupMode(mapType);
        this.listener = listener;
        this.resources = popupLayout.getResources();
        // Must follow the popupType and resources assignments, since updateTopSectionHeight reads
        // both.
        updateTopSectionHeight(false);

        // Buttons are bound by row position inside the chosen container, so reordering rows in the
        // layout changes which callback each row fires.
        if (this.popupType == PopupMode.HR) {
            this.popupLayout = popupLayout.findViewById(R.id.HrPopup);
            bindButton(0, PopupButton.fromStation);
            bindButton(1, PopupButton.toStation);
            bindButton(2, PopupButton.goStationLayout);
            bindButton(3, PopupButton.goServiceHours);
            bindButton(4, PopupButton.goHomeOffice);
            bindButton(5, PopupButton.goMore);
        } else if (this.popupType == PopupMode.LR) {
            this.popupLayout = popupLayout.findViewById(R.id.LrPopup);
            bindButton(0, PopupButton.fromStation);
            bindButton(1, PopupButton.toStation);
            bindButton(2, PopupButton.goMap);
            bindButton(3, PopupButton.lorveLia);
        } else if (this.popupType == PopupMode.TicketPurchase) {
            this.popupLayout = popupLayout.findViewById(R.id.HrPopup);
            bindButton(0, PopupButton.fromStation);
            bindButton(1, PopupButton.toStation);
        }

        // Observers live as long as the activity's lifecycle, so this controller is not meant to
        // outlive that activity.
        viewModel.tripSelection.getOriginLiveData().observe((LifecycleOwner) popupLayout.getContext(), this::onOriginChanged);
        viewModel.tripSelection.getDestinationLiveData().observe((LifecycleOwner) popupLayout.getContext(), this::onDestinationChanged);
        viewModel.tripSelection.formValid.observe((LifecycleOwner) popupLayout.getContext(), this::onFormValidChanged);
    }

    /**
     * MTR maps to HR and LR to LR; any other map type, such as GoogleMaps, throws.
     */
    private PopupMode toPopupMode(TripPlanManager.MapType mapType) {
        if (mapType == TripPlanManager.MapType.MTR) {
            return PopupMode.HR;
        }
        if (mapType != TripPlanManager.MapType.LR) {
            throw new IllegalArgumentException("Invalid mapType passed.");
        }
        return PopupMode.LR;
    }

    private void bindButton(int index, PopupButton button) {
        // Buttons sit at even child positions and the odd ones are skipped, so index 5 (goMore)
        // reads child 10.
        var item = this.popupLayout.getChildAt(index * 2);
        // A missing child is skipped quietly, so a container with fewer rows still binds the ones
        // it has.
        if (item == null) {
            return;
        }
        item.setTag(button);
        ViewUtils.setOnClickListener(item, this::onPopupItemClick);
    }

    private void updateTopSectionHeight(boolean isFormValid) {
        // With a valid form the taller search-height dimension is used; TicketPurchase shares the
        // HR dimensions in both cases.
        if (isFormValid) {
            if (popupType == PopupMode.LR) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.lr_main_top_section_search_height);
            } else if (popupType == PopupMode.HR) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_search_height);
            } else if (popupType == PopupMode.TicketPurchase) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_search_height);
            }
        } else {
            if (popupType == PopupMode.LR) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.lr_main_top_section_height);
            } else if (popupType == PopupMode.HR) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_height);
            } else if (popupType == PopupMode.TicketPurchase) {
                this.topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_height);
            }
        }
    }

    // Shows popup with simple API
    void showAt(int x, int y, String stationCode) {
        // Always asks for the full popup; only the station code "888" makes it compact here.
        showPopup(x, y, stationCode, false);
    }

    // Displays the popup at the given map position.
    // @param x -  X position
    // @param y -  Y position
    // @param stationCode - the station code for popup content; "888" uses the compact popup
    // @param hideSearchFields - if true, only the origin/destination rows are shown
    void showPopup(int x, int y, String stationCode, boolean hideSearchFields) {
        // During the hide animation only the latest request is kept, and it is replayed through
        // showAt, which passes false for hideSearchFields.
        if (isAnimating) {
            pendingX = x;
            pendingY = y;
            pendingStationCode = stationCode;
            return;
        }

        // Before initMapView the request is dropped, not stored.
        if (!initialized) return;

        // Same 220-unit width as popupWidth set in initMapView, so clamping and sizing agree.
        int finalWidth = AppUtils.scaleIntToPixels(220);
        int finalHeight = popupLayout.getMeasuredHeight();
        // Heights in scaled units: HR and TicketPurchase use 230, or 89 when compact; LR uses 158.
        if (this.popupType == PopupMode.HR || this.popupType == PopupMode.TicketPurchase) {
            finalHeight = AppUtils.scaleIntToPixels(230);

            // Only the origin/destination rows are shown for station 888 or when explicitly requested
            isCompact = stationCode.equals("888") || hideSearchFields;
            if (isCompact) {
                finalHeight = AppUtils.scaleIntToPixels(89);
                popupLayout.findViewById(R.id.line_to).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.lay_map).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.line_map).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.lay_service).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.line_service).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.lay_homeOffice).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.line_homeOffice).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.lay_more).setVisibility(View.GONE);

            } else {
                popupLayout.findViewById(R.id.line_to).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.lay_map).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.line_map).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.lay_service).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.line_service).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.lay_homeOffice).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.line_homeOffice).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.lay_more).setVisibility(View.VISIBLE);
            }

            popupLayout.measure(finalWidth, finalHeight);
        } else {
            // The home-office row and its divider are hidden for LR when present, and the null
            // checks allow a layout without them.
            finalHeight = AppUtils.scaleIntToPixels(158);
            if (popupLayout.findViewById(R.id.lr_homeOffice) != null) {
                popupLayout.findViewById(R.id.lr_homeOffice).setVisibility(View.GONE);
            }
            if (popupLayout.findViewById(R.id.line_homeOffice) != null) {
                popupLayout.findViewById(R.id.line_homeOffice).setVisibility(View.GONE);
            }
            popupLayout.measure(finalWidth, finalHeight);

        }

        try {
            // Stored before positioning so that later button taps report this station.
            this.currentStationCode = stationCode;

            // Calculates spatial position based on tapped point and quadrant.
            int index = (x < mapCenterX ? 0 : 1) + (y < mapCenterY ? 0 : 2);
            this.popupLayout.setBackgroundResource(getBackgroundResource(index));
            int finalX;
            int finalY;

            // Taps in the upper half open the popup below the point, and lower-half taps open it
            // above, with its bottom edge at the tap.
            if (y < mapCenterY) {//top side
                finalY = y - topOffset;
            } else {//bottom side
                finalY = y - finalHeight;
            }
            // If the scaled width is 660 and arrowOffset 105, a right-side tap at x 800 gives 800
            // - 660 + 105 = 245, so the arrow sits at 245 + 555 = 800.
            if (x < mapCenterX) {//left side
                finalX = x - arrowOffset;
            } else {//right side
                finalX = x - this.popupWidth + arrowOffset;
            }
            // The 14-unit padding is on the side holding the arrow (bottom for popups above the
            // tap, top for popups below it), which keeps content clear of it; LR uses 5 rather
            // than 4 on the opposite side.
            if (y > mapCenterY) {
                if (popupType == PopupMode.HR || popupType == PopupMode.TicketPurchase) {
                    this.popupLayout.setPadding(AppUtils.scaleIntToPixels(4), AppUtils.scaleIntToPixels(4), 0, AppUtils.scaleIntToPixels(14));
                } else {
                    this.popupLayout.setPadding(AppUtils.scaleIntToPixels(4), AppUtils.scaleIntToPixels(5), 0, AppUtils.scaleIntToPixels(14));
                }

            } else {
                if (popupType == PopupMode.HR || popupType == PopupMode.TicketPurchase) {
                    this.popupLayout.setPadding(AppUtils.scaleIntToPixels(4), AppUtils.scaleIntToPixels(14), 0, AppUtils.scaleIntToPixels(4));
                } else {
                    this.popupLayout.setPadding(AppUtils.scaleIntToPixels(4), AppUtils.scaleIntToPixels(14), 0, AppUtils.scaleIntToPixels(5));
                }
            }

            // On a left overflow the map scrolls by the negative overshoot and the popup is pinned
            // at 0; e.g. finalX -40 gives scrollBy(-40, 0).
            if (finalX < 0) {
                mapView.scrollBy(finalX, 0);
                finalX = 0;
            } else if (finalX + this.popupWidth > this.mapWidth) {
                mapView.scrollBy(finalX + this.popupWidth - this.mapWidth, 0);
                finalX = this.mapWidth - this.popupWidth;
            }
            // A popup reaching into the top section is moved to 30 scaled units below it, and the
            // map is scrolled by the same overlap plus 30.
            if (finalY < topSectionHeight) {
                // The map can only scroll back up to its current scrollY, so any remainder goes to
                // setPosition: with a needed 140 and scrollY 100, it scrolls -100 and sets
                // position 40.
                if (SystemMapWebView.supportsPositionOffset) {
                    int tempScrollY = topSectionHeight - finalY + AppUtils.scaleIntToPixels(30);
                    int scrollY2 = mapView.getScrollY();

                    if (scrollY2 > tempScrollY) {
                        mapView.scrollBy(0, -tempScrollY);
                    } else {
                        mapView.scrollBy(0, -scrollY2);
                        mapView.setPosition(tempScrollY - scrollY2);
                    }
                } else {
                    mapView.scrollBy(0, -(topSectionHeight - finalY + AppUtils.scaleIntToPixels(30)));
                }
                finalY = topSectionHeight + AppUtils.scaleIntToPixels(30);
            } else if (finalY + finalHeight > mapHeight) {
                mapView.scrollBy(0, finalY + finalHeight + 20 - mapHeight);
                finalY = mapHeight - finalHeight - 20;
            }

            // Placement uses top and left margins, so the popup's parent must be a FrameLayout for
            // these params to apply.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalWidth, finalHeight);
            params.setMargins(finalX, finalY, 0, 0);
            this.popupLayout.setLayoutParams(params);

            // Made visible before the animation starts; the pivot fractions put the scale origin
            // at the arrow of the chosen quadrant.
            this.popupLayout.setVisibility(View.VISIBLE);
            // Prepare animation for popup presentation.
            Animation anim = AnimationPresets.scaleInFromPivot(getAnimationStartFraction(index), getAnimationEndFraction(index));
            anim.setFillAfter(false); // don't keep final state
            this.popupLayout.startAnimation(anim);

        } catch (Exception ignored) {
        }

    }

    /**
     * Hides at once; unlike the animated path, it never replays a stored request.
     */
    public void dismiss() {
        hide(false);
    }

    // Hides popup with or without animation
    public void hide(boolean animate) {
        // Ignored while the hide animation is running and when the popup is already gone.
        if (isAnimating) {
            return;
        }
        if (this.popupLayout.getVisibility() == View.GONE) {
            return;
        }

        // isAnimating is set only in onAnimationStart, and from then on showPopup stores new
        // requests instead of drawing them.
        if (animate) {
            Animation anim = AnimationPresets.fadeOutScaleDown();
            anim.setFillAfter(false); // don't keep final state
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The flag is cleared before the replay so that showAt draws the popup instead
                    // of storing the request again; the pending fields are reset afterwards.
                    MapPopupController.this.popupLayout.setVisibility(View.GONE);
                    isAnimating = false;
                    if (pendingX != -1 && pendingY != -1 && !pendingStationCode.isEmpty()) {
                        MapPopupController.this.showAt(pendingX, pendingY, pendingStationCode);
                        pendingX = -1;
                        pendingY = -1;
                        pendingStationCode = "";
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.popupLayout.startAnimation(anim);
        } else {
            // The non-animated path leaves any stored request in place.
            this.popupLayout.setVisibility(View.GONE);
        }
    }

    // Helper to clear currently selected station code.
    public void clearSelectedStation() {
        // Only forgets the code; the popup stays visible.
        this.currentStationCode = null;
    }

    // Initializes map-related dimensions and offsets used for positioning.
    void initMapView(SystemMapWebView mapView) {
        // Must run after the map view has been measured, because measured sizes are still 0 before
        // layout.
        this.mapView = mapView;
        this.mapWidth = mapView.getMeasuredWidth();
        this.mapHeight = mapView.getMeasuredHeight();
        this.mapCenterX = this.mapWidth / 2;
        // This is the middle of the area below the top section: height 1800 and section 400 give
        // 1400 / 2 + 400 = 1100. It is computed only here, so later top-section changes do not
        // move it until this method runs again.
        this.mapCenterY = (this.mapHeight - this.topSectionHeight) / 2 + this.topSectionHeight;
        this.topOffset = AppUtils.scaleIntToPixels(3);
        this.popupWidth = AppUtils.scaleIntToPixels(220);
        this.arrowOffset = AppUtils.scaleIntToPixels(35);
        this.initialized = true;
    }
}
