/*
 * Shows and places a station popup menu over a system map web view for either the MTR (HR) or
 * Light Rail (LR) map, and forwards option taps to an MTRPopupMenuEventHandler. The constructor
 * picks the layout and wires its options, and setUpMenuParam must run before show does anything,
 * because show depends on the measured web view size. show picks a corner arrow drawable by which
 * quadrant the tap is in, clamps the menu inside the view by scrolling the web view, then animates
 * the menu in. An animated hide sets isHiding, and a show call made meanwhile is stored and
 * replayed when the exit animation ends.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import androidx.lifecycle.ViewModelProviders;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.CommonNewTTP.utilities.ui.AnimationTools;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class MTRPopupMenu {
    /**
     * Side (0 or 1) plus vertical (0 or 2) sum to one of these four, e.g. right half and lower
     * half gives 1 + 2 = BOTTOM_RIGHT.
     */
    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 1;
    private static final int BOTTOM_LEFT = 2;
    private static final int BOTTOM_RIGHT = 3;

    /**
     * Values are in dp and converted to pixels in setUpMenuParam; getPositionX repeats 32 and 170
     * as literals for the animation pivot.
     */
    private static final int MENU_WIDTH = 170;
    private static final int ARROW_CENTER_OFFSET = 32;
    private static final int MENU_TOP_MARGIN = 3;

    private ViewGroup menuView;
    private MTRPopupMenuEventHandler eventHandler;
    private SystemMapWebView webView;
    private String currentStationID;
    private int menuTopMargin;
    private int menuWidth;
    private int webViewHeight;
    private int webViewWidth;
    private int webViewCenterX;
    private int webViewCenterY;
    private int arrowLeftMargin;
    private int topSectionHeight;

    /**
     * isHiding is true from the start to the end of an animated exit and blocks both show and
     * further hides.
     */
    private boolean hasGotParams, isHiding = false;
    /**
     * -1 and an empty ID mean no show is waiting; only the latest show request made during hiding
     * is kept.
     */
    private int pendingX = -1, pendingY = -1;
    private String pendingStationID = "";

    public enum PopupMenuType {HR, LR}

    private PopupMenuType menuType;
    private TrainTripPlannerOriginDestinationManager.MapType mapType;
    private Resources resources;

    MTRPopupMenu(TrainTripPlannerOriginDestinationManager.MapType mapType, P2PJP_MapViewFragment mapViewFragment, MTRPopupMenuEventHandler eventHandler) {
        P2PJP_MapViewModel model = ViewModelProviders.of(mapViewFragment.getActivity()).get(P2PJP_MapViewModel.class);

        this.mapType = mapType;
        this.menuType = parsePopupMenuTypeFromMapType(mapType);

        this.eventHandler = eventHandler;

        View rootView = mapViewFragment.binding.getRoot();
        // resources and menuType must be set before setTopSection, which reads both.
        resources = mapViewFragment.getActivity().getResources();
        setTopSection(false);

        if (menuType == PopupMenuType.HR) {
            this.menuView = rootView.findViewById(R.id.HrPopup);

            // Index n wires child n * 2 of the layout, so options sit at even child positions.
            setOptionOnClick(0, MTRPopupMenuEvents.fromStation);
            setOptionOnClick(1, MTRPopupMenuEvents.toStation);
            setOptionOnClick(2, MTRPopupMenuEvents.goStationLayout);
            setOptionOnClick(3, MTRPopupMenuEvents.goServiceHours);
            setOptionOnClick(4, MTRPopupMenuEvents.goHomeOffice);
            setOptionOnClick(5, MTRPopupMenuEvents.goMore);


        }
        if (menuType == PopupMenuType.LR) {
            this.menuView = rootView.findViewById(R.id.LrPopup);

            setOptionOnClick(0, MTRPopupMenuEvents.fromStation);
            setOptionOnClick(1, MTRPopupMenuEvents.toStation);
            setOptionOnClick(2, MTRPopupMenuEvents.goMap);
            setOptionOnClick(3, MTRPopupMenuEvents.lorveLia);
        }

        // Any origin or destination change closes the menu at once and clears the station it was
        // opened for.
        model.ttpManager.getOrigin().observe(mapViewFragment, origin -> {
            hide();
            reset();
        });

        model.ttpManager.getDestination().observe(mapViewFragment, destination -> {
            hide();
            reset();
        });

        // A null value counts as not selected.
        model.ttpManager.hasSelected.observe(mapViewFragment, query -> {
            setTopSection(Boolean.TRUE.equals(query));
        });
    }

    private PopupMenuType parsePopupMenuTypeFromMapType(TrainTripPlannerOriginDestinationManager.MapType mapType) {
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR) {
            return PopupMenuType.HR;
        }
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.LR) {
            return PopupMenuType.LR;
        }
        // Only the MTR and LR map types are accepted; any other value fails construction.
        throw new IllegalArgumentException("Invalid mapType passed.");
    }

    /**
     * Must be called after the web view has been measured, otherwise the sizes are 0.
     */
    void setUpMenuParam(SystemMapWebView webView) {
        this.webView = webView;
        webViewWidth = webView.getMeasuredWidth();
        webViewHeight = webView.getMeasuredHeight();
        webViewCenterX = webViewWidth / 2;
        // Centre of the area below the top section, e.g. height 1000 and top 200 give 800 / 2 +
        // 200 = 600; it is not recomputed when setTopSection later changes topSectionHeight.
        webViewCenterY = ((webViewHeight - topSectionHeight) / 2) + topSectionHeight;
        menuTopMargin = Tools.dpToPx(MENU_TOP_MARGIN);
        menuWidth = Tools.dpToPx(MENU_WIDTH);
        arrowLeftMargin = Tools.dpToPx(ARROW_CENTER_OFFSET);
        hasGotParams = true;
    }

    public enum MTRPopupMenuEvents {fromStation, toStation, goStationLayout, goServiceHours, goHomeOffice, goMore, goMap, lorveLia}

    void show(int x, int y, String stationID) {

        if (isHiding) {
            pendingX = x;
            pendingY = y;
            pendingStationID = stationID;
            return;
        }

        // Without setUpMenuParam the request is dropped, not queued.
        if (!hasGotParams) return;

        if (menuType == PopupMenuType.HR) {
            // For this one station ID the HR menu keeps only its first option and hides the rest;
            // any other ID shows them all again.
            if (stationID.equals("888")) {
                menuView.findViewById(R.id.line_to).setVisibility(View.GONE);
                menuView.findViewById(R.id.lr_map).setVisibility(View.GONE);
                menuView.findViewById(R.id.line_map).setVisibility(View.GONE);
                menuView.findViewById(R.id.lr_service).setVisibility(View.GONE);
                menuView.findViewById(R.id.line_service).setVisibility(View.GONE);
                menuView.findViewById(R.id.lr_homeOffice).setVisibility(View.GONE);
                menuView.findViewById(R.id.line_homeOffice).setVisibility(View.GONE);
                menuView.findViewById(R.id.lr_more).setVisibility(View.GONE);
            } else {
                menuView.findViewById(R.id.line_to).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.lr_map).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.line_map).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.lr_service).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.line_service).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.lr_homeOffice).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.line_homeOffice).setVisibility(View.VISIBLE);
                menuView.findViewById(R.id.lr_more).setVisibility(View.VISIBLE);
            }
        } else {
            // The LR layout may lack these views, hence the null checks before hiding them.
            if (menuView.findViewById(R.id.lr_homeOffice) != null) {
                menuView.findViewById(R.id.lr_homeOffice).setVisibility(View.GONE);
            } if (menuView.findViewById(R.id.line_homeOffice) != null) {
                menuView.findViewById(R.id.line_homeOffice).setVisibility(View.GONE);
            }

        }

            // Measuring at the fixed width with unbounded height gives the height the menu needs
            // before it is placed.
            menuView.measure(View.MeasureSpec.makeMeasureSpec(Tools.dpToPx(MENU_WIDTH), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int menuHeight = menuView.getMeasuredHeight();

            try {
                currentStationID = stationID;

                // Tap left of centre gives 0, right gives 1; upper half adds 0, lower half adds 2.
                int side = x < webViewCenterX ? TOP_LEFT : TOP_RIGHT;
                int vertical = y < webViewCenterY ? TOP_LEFT : BOTTOM_LEFT;
                int position = side + vertical;

                menuView.setBackgroundResource(getDrawable(position));

                // In the upper half the menu hangs below the tap with its arrow on top; in the
                // lower half it sits fully above the tap.
                int menuTop = y < webViewCenterY ? y - menuTopMargin : y - menuHeight;
                // The arrow is 32 dp in from the near edge, e.g. at density 1 with width 170, x =
                // 100 on the left gives 68 and x = 300 on the right gives 300 - 170 + 32 = 162.
                int menuLeft = x < webViewCenterX ? x - arrowLeftMargin : x - menuWidth + arrowLeftMargin;

                //handle left/right scroll
                if (menuLeft < 0) {
                    // A negative left, say -20, scrolls the page 20 px left and pins the menu to
                    // the edge; the right overflow case does the mirror.
                    webView.scrollBy(menuLeft, 0);
                    menuLeft = 0;
                } else if (menuLeft + menuWidth > webViewWidth) {
                    webView.scrollBy((menuLeft + menuWidth) - webViewWidth, 0);
                    menuLeft = webViewWidth - menuWidth;
                }

                if (menuTop < topSectionHeight) {
                    // Scroll up by the overlap plus 30 dp; when the page is not scrolled down far
                    // enough, it scrolls to 0 and hands the remaining distance to setPosition.
                    if (SystemMapWebView.isChromiumWebView) {
                        int scrollYNeeded = (topSectionHeight - menuTop) + Tools.dpToPx(30);
                        int currentScrollY = webView.getScrollY();

                        if (currentScrollY > scrollYNeeded) {
                            webView.scrollBy(0, -scrollYNeeded);
                        } else {
                            webView.scrollBy(0, -currentScrollY);
                            webView.setPosition(scrollYNeeded - currentScrollY);
                        }
                    } else {
                        webView.scrollBy(0, -((topSectionHeight - menuTop) + Tools.dpToPx(30)));
                    }
                    // The menu is then placed 30 dp below the top section whichever branch ran.
                    menuTop = topSectionHeight + (Tools.dpToPx(30));
                } else {
                    if (menuTop + menuHeight > webViewHeight) {
                        // Overflow past the bottom scrolls the page down and lifts the menu to
                        // leave 20 px below it.
                        int requiredTopMarginForNoCrop = webViewHeight - menuHeight - 20;
                        webView.scrollBy(0, (menuTop + menuHeight + 20) - webViewHeight);
                        menuTop = requiredTopMarginForNoCrop;
                    }
                }

                FrameLayout.LayoutParams padl = new FrameLayout.LayoutParams(Tools.dpToPx(MENU_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
                padl.setMargins(menuLeft, menuTop, 0, 0);
                menuView.setLayoutParams(padl);
                menuView.setVisibility(View.VISIBLE);

                // The pivot sits at the arrow, so the menu grows out of the tapped point.
                Animation enterAnimation = AnimationTools.getDialogContentEnterRelativeSelf(getPositionX(position), getPositionY(position));
                enterAnimation.setFillAfter(false);
                menuView.startAnimation(enterAnimation);


            } catch (Exception ignored) {
            }
    }

    private int getDrawable(int position) {
        switch (position) {
            case TOP_LEFT:
                return R.drawable.p2pjp_popup_top_left;
            case TOP_RIGHT:
                return R.drawable.p2pjp_popup_top_right;
            case BOTTOM_LEFT:
                return R.drawable.p2pjp_popup_bottom_left;
            case BOTTOM_RIGHT:
                return R.drawable.p2pjp_popup_bottom_right;
            default:
                // Not reached from show, which only passes 0 to 3.
                return 0;
        }
    }

    private float getPositionX(int position) {
        switch (position) {
            case TOP_LEFT:
            case BOTTOM_LEFT:
                // 32 / 170 matches ARROW_CENTER_OFFSET / MENU_WIDTH, a pivot about 0.19 of the
                // width in from the left; the right-hand case mirrors it.
                return (float) 32 / 170;
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                return (float) (170 - 32) / 170;
        }
        return 0;
    }

    private float getPositionY(int position) {
        switch (position) {
            case TOP_LEFT:
            case TOP_RIGHT:
                // The arrow is at the top edge for upper-half taps (0) and at the bottom edge for
                // lower-half taps (1).
                return 0;
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                return 1;
        }
        return 0;
    }

    private void setOptionOnClick(int childIndex, MTRPopupMenuEvents event) {
        View childView = menuView.getChildAt(childIndex * 2);
        if (childView != null) {
            childView.setTag(event);
            childView.setOnClickListener(view -> {
                // The event is read back from the tag set above rather than from the captured
                // parameter.
                MTRPopupMenuEvents e = (MTRPopupMenuEvents) view.getTag();
                if (e == MTRPopupMenuEvents.fromStation) {
                    // From and to report to the handler before hiding; the other options hide
                    // first, and every option clears currentStationID last.
                    eventHandler.fromStationOnClick(mapType, currentStationID);
                    hide(true);
                    reset();
                }
                if (e == MTRPopupMenuEvents.toStation) {
                    eventHandler.toStationOnClick(mapType, currentStationID);
                    hide(true);
                    reset();
                }
                if (e == MTRPopupMenuEvents.goStationLayout) {
                    hide(true);
                    eventHandler.getStationLayoutOnClick(currentStationID);
                    reset();
                }
                if (e == MTRPopupMenuEvents.goMap) {
                    hide(true);
                    eventHandler.goLRMapOnClick(currentStationID);
                    reset();
                }
                if (e == MTRPopupMenuEvents.goServiceHours) {
                    hide(true);
                    eventHandler.goServiceHoursOnClick(currentStationID);
                    reset();
                }
                if (e == MTRPopupMenuEvents.goHomeOffice) {
                    hide(true);
                    eventHandler.goHomeOfficeOnClick(currentStationID);
                    reset();
                }
                if (e == MTRPopupMenuEvents.goMore) {
                    hide(true);
                    eventHandler.goMoreOnClick(currentStationID);
                    reset();
                }
                if (e == MTRPopupMenuEvents.lorveLia) {
                    hide(true);
                    eventHandler.lorveLiaOnClick(currentStationID);
                    reset();
                }
            });
        }
    }

    /**
     * A call made while an exit is running or while the menu is already gone does nothing.
     */
    public void hide(boolean animated) {

        if (isHiding) {
            return;
        }

        if (menuView.getVisibility() == View.GONE){
            return;
        }

        if (animated) {
            Animation exitAnimation = AnimationTools.getDialogContentExit();
            exitAnimation.setFillAfter(false);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Set only once the animation actually starts, so a show arriving before then
                    // is not queued.
                    isHiding = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menuView.setVisibility(View.GONE);
                    isHiding = false;
                    if (pendingX != -1 && pendingY != -1 && !pendingStationID.isEmpty()) {
                        // isHiding is already false, so this show runs fully instead of queuing
                        // itself again; the pending fields are cleared after it.
                        show(pendingX, pendingY, pendingStationID);
                        pendingX = -1;
                        pendingY = -1;
                        pendingStationID = "";
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menuView.startAnimation(exitAnimation);
        } else {
            // The non-animated path never sets isHiding, so no pending show is replayed.
            menuView.setVisibility(View.GONE);
        }
    }

    public void hide() {
        hide(false);
    }

    public void reset() {
        // Option taps after this pass null to the handler until show sets a new station.
        currentStationID = null;
    }

    /**
     * The four dimensions differ by map type and by whether an origin is selected; the result
     * moves the limit above which show scrolls the menu down.
     */
    private void setTopSection(boolean haveOriginSelected) {
        if (haveOriginSelected) {
            if (menuType == PopupMenuType.LR) {
                topSectionHeight = resources.getDimensionPixelSize(R.dimen.lr_main_top_section_search_height);
            }

            if (menuType == PopupMenuType.HR) {
                topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_search_height);
            }
        } else {
            if (menuType == PopupMenuType.LR) {
                topSectionHeight = resources.getDimensionPixelSize(R.dimen.lr_main_top_section_height);
            }

            if (menuType == PopupMenuType.HR) {
                topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_height);
            }
        }
    }
}
