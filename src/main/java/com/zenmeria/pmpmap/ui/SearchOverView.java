/*
 * Turns the inflated pmp_search_overview layout into a route overview panel whose buttons and tabs
 * report user actions to one NavigationListener. initViews runs from every constructor, so the
 * child views exist before any setter is called. The left and right arrows step currentPathIndex
 * within 0..totalPathCount-1, and their visibility depends on setTotalNumberOfResult having set
 * the count. The quickest-path and lift tabs are repainted in several places with matching colour,
 * icon and underline pairs. Visibility changes are forwarded to an optional ViewStatEvent.
 */
package com.zenmeria.pmpmap.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmapsdk.R;

import utils.ViewUtils;

@SuppressWarnings("deprecation")
public class SearchOverView extends FrameLayout {
    /**
     * Callbacks raised by the click handlers wired in initViews; onCloseNavBtnClicked is raised
     * only through closeNavigation.
     */
    public interface NavigationListener {
        void onStartNavBtnClicked();

        void onInfoBtnClicked();

        void onCloseNavBtnClicked();

        /**
         * index is the value after clamping, so it can equal the previous one; the view is passed
         * so the receiver can call back into it.
         */
        void onPathOptionIndexChanged(int index, SearchOverView sov);

        // 2 = quickest path, 1 = lift
        void onSelectPathModeChanged(int pathMode);
    }

    private TextView currentLocationText;
    private TextView destLocationText;
    private TextView timeText;
    private TextView distanceText;
    private ErrorView errorView;
    private TextView titleText;
    private View rootView;
    private View topHolder;
    private View bottomHolder;
    private View routeSelectionHolder;
    private ImageView infoButton;
    private Button leftButton;
    private Button rightButton;
    private TextView routeNameText;
    private NavigationListener navigationListener;
    /**
     * Zero-based route option; the arrow handlers keep it inside 0..totalPathCount-1, but
     * setCurrentPathIndex stores any value as given.
     */
    private int currentPathIndex = 0;
    /**
     * Stays 0 until setTotalNumberOfResult; with 0 or 1, updatePathArrows shows neither arrow.
     */
    private int totalPathCount;
    private ViewStatEvent viewStatEvent;

    private RelativeLayout quickestPathContainer;
    private RelativeLayout liftContainer;

    private ImageView quickestPathIcon;
    private ImageView liftIcon;

    private TextView quickestPathText;
    private TextView liftLabel;

    private View quickestPathLine;
    private View liftLine;


    public SearchOverView(Context context) {
        super(context);
        this.initViews();
    }

    public SearchOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public SearchOverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns the
        // root, so rootView is this view itself.
        this.rootView = inflater.inflate(R.layout.pmp_search_overview, this);
        titleText = (TextView) rootView.findViewById(R.id.tv_route_overview);
        topHolder = rootView.findViewById(R.id.rl_top_holder);
        bottomHolder = rootView.findViewById(R.id.rl_bottom_holder);
        routeSelectionHolder = rootView.findViewById(R.id.rl_route_selection_holder);
        errorView = (ErrorView) rootView.findViewById(R.id.error_view);

        currentLocationText = (TextView) rootView.findViewById(R.id.tvCurrentLocation);
        destLocationText = (TextView) rootView.findViewById(R.id.tvDestLocation);
        quickestPathContainer = (RelativeLayout) rootView.findViewById(R.id.quickestPathContainer);
        quickestPathIcon = (ImageView) rootView.findViewById(R.id.ivQuickestPath);
        quickestPathText = (TextView) rootView.findViewById(R.id.tvQuickestPath);
        quickestPathLine = rootView.findViewById(R.id.lineQuickestPath);

        liftContainer = (RelativeLayout) rootView.findViewById(R.id.liftContainer);
        liftIcon = (ImageView) rootView.findViewById(R.id.ivLift);
        liftLabel = (TextView) rootView.findViewById(R.id.tvLift);
        liftLine = rootView.findViewById(R.id.lineLift);

        // Returning true consumes every touch on the top and bottom holders, so taps on the panel
        // never reach views drawn beneath it.
        topHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        bottomHolder.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ViewUtils.setOnClickListener(((Button) rootView.findViewById(R.id.btn_start)),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (navigationListener != null)
                            navigationListener.onStartNavBtnClicked();
                    }
                });

        this.infoButton = (ImageView) rootView.findViewById(R.id.iv_tnc);
        ViewUtils.setOnClickListener(this.infoButton,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (navigationListener != null)
                            navigationListener.onInfoBtnClicked();
                    }
                });
        this.leftButton = (Button) rootView.findViewById(R.id.btn_left);
        ViewUtils.setOnClickListener(this.leftButton, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // At index 0 the index stays put, yet the arrows are refreshed and the
                        // listener still gets a callback with the same index.
                        if (currentPathIndex > 0)
                            currentPathIndex--;
                        updatePathArrows();
                        if (navigationListener != null)
                            navigationListener
                                    .onPathOptionIndexChanged(currentPathIndex, SearchOverView.this);
                    }
                });

        this.rightButton = (Button) rootView.findViewById(R.id.btn_right);
        ViewUtils.setOnClickListener(this.rightButton,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Example: with 3 results, clicks from index 1 go to 2, then stay at 2;
                        // the listener gets 2 both times.
                        if (currentPathIndex < totalPathCount - 1)
                            currentPathIndex++;
                        updatePathArrows();
                        if (navigationListener != null)
                            navigationListener
                                    .onPathOptionIndexChanged(currentPathIndex, SearchOverView.this);
                    }
                });
        this.routeNameText = (TextView) rootView.findViewById(R.id.tv_route_name);
        this.timeText = (TextView) rootView.findViewById(R.id.tv_time);
        this.distanceText = (TextView) rootView.findViewById(R.id.tv_route_distance);

        // Each tab click repaints both tabs even if the tab was already selected, and always
        // reports the mode: 2 here, 1 for lift.
        ViewUtils.setOnClickListener(quickestPathContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickestPathText.setTextColor(getResources().getColor(R.color.pmp_color_dest_arrival));
                quickestPathIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_on));
                liftLabel.setTextColor(getResources().getColor(R.color.pmp_tab_bg));
                liftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lift_off));

                quickestPathLine.setVisibility(View.VISIBLE);
                liftLine.setVisibility(View.GONE);

                if (navigationListener != null)
                    navigationListener.onSelectPathModeChanged(2);
            }
        });


        ViewUtils.setOnClickListener(liftContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickestPathText.setTextColor(getResources().getColor(R.color.pmp_tab_bg));
                quickestPathIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_off));
                liftLabel.setTextColor(getResources().getColor(R.color.pmp_color_dest_arrival));
                liftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lift_on));

                quickestPathLine.setVisibility(View.GONE);
                liftLine.setVisibility(View.VISIBLE);

                if (navigationListener != null)
                    navigationListener.onSelectPathModeChanged(1);
            }
        });

    }

    /**
     * Hides both arrows, then shows each one that still has a step; INVISIBLE keeps their layout
     * space. Example with 3 results: index 0 shows right only, 1 shows both, 2 shows left only.
     */
    private void updatePathArrows() {
        rightButton.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.INVISIBLE);
        if (currentPathIndex < totalPathCount - 1) {
            rightButton.setVisibility(View.VISIBLE);
        }
        if (currentPathIndex > 0) {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only forwards to the listener; this view's own visibility is left to the caller.
     */
    public void closeNavigation() {
        if (navigationListener != null)
            navigationListener.onCloseNavBtnClicked();
    }

    public void setErrorViewListener(int type, ErrorView.RetryListener rl) {
    }

    public void reset() {
    }

    /**
     * Puts the tabs back to quickest-path without notifying the listener, then picks the title
     * from the preview-mode flag; with no shared config the title keeps its previous text.
     */
    public void showOverview() {

        quickestPathText.setTextColor(getResources().getColor(R.color.pmp_color_dest_arrival));
        quickestPathIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_on));
        liftLabel.setTextColor(getResources().getColor(R.color.pmp_tab_bg));
        liftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lift_off));

        quickestPathLine.setVisibility(View.VISIBLE);
        liftLine.setVisibility(View.GONE);

        if (PMPMapConfig.getSharedConfig() != null) {
            if (PMPMapConfig.getSharedConfig().pmpIsPreviewModeEnabled()) {
                this.setTitleText(getResources().getString(R.string.PMPMAP_OVERVIEW_DESTINATION_TITLE));
            } else
                this.setTitleText(getResources().getString(R.string.PMPMAP_OVERVIEW_PATH_TITLE));
        }

    }

    public int getBottomHolderHeight() {
        return bottomHolder.getHeight();
    }

    public int getCurrentPathIndex() {
        return this.currentPathIndex;
    }

    /**
     * Static, so the values are shared by every instance rather than held per panel.
     */
    public static int defaultPanelHeight = 135;
    public static int expandedPanelHeight = 145;
    /** The height of the search panel (dp) that the map's buttons are lifted above. */
    public static int panelHeight = defaultPanelHeight;
    /** The overview's last laid-out height (px). */
    public static int overviewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Written by whichever instance was last resized, since overviewHeight is static.
        overviewHeight = h;
    }

    public int getTopHolderHeight() {
        return topHolder.getHeight();
    }

    public ViewStatEvent getViewStatEvent() {
        return this.viewStatEvent;
    }

    /**
     * Does not refresh the arrows; they keep reflecting the old index until an arrow click or
     * setTotalNumberOfResult.
     */
    public void setCurrentPathIndex(int currentPathIndex) {
        this.currentPathIndex = currentPathIndex;
    }

    public void setDestName(String text) {
        destLocationText.setText(text);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setRouteDistance(String distance) {
        distanceText.setText(distance);
    }

    public void setRouteName(String name) {
        routeNameText.setText(name);
    }

    public void setShowRouteSelection(boolean show) {
        routeSelectionHolder
                .setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * Refreshes the arrows against the current index, so a stale index from an earlier result set
     * can leave both arrows showing.
     */
    public void setTotalNumberOfResult(int number) {
        this.totalPathCount = number;
        updatePathArrows();
    }


    /**
     * Mode 2 highlights quickest path and any other value highlights lift; unlike the tab clicks
     * this does not notify the listener, and it then asks the shared config to reset the bottom
     * preview menu.
     */
    public void setUiByMode(int mode) {
        if (mode == 2) {
            quickestPathText.setTextColor(getResources().getColor(R.color.pmp_color_dest_arrival));
            quickestPathIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_on));
            liftLabel.setTextColor(getResources().getColor(R.color.pmp_tab_bg));
            liftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lift_off));

            quickestPathLine.setVisibility(View.VISIBLE);
            liftLine.setVisibility(View.GONE);
        } else {
            quickestPathText.setTextColor(getResources().getColor(R.color.pmp_tab_bg));
            quickestPathIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_off));
            liftLabel.setTextColor(getResources().getColor(R.color.pmp_color_dest_arrival));
            liftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lift_on));

            quickestPathLine.setVisibility(View.GONE);
            liftLine.setVisibility(View.VISIBLE);
        }
        if (PMPMapConfig.getSharedConfig() != null)
            PMPMapConfig.getSharedConfig().pmpResetBottomPreviewMenu();
    }

    public void setViewStatEvent(ViewStatEvent viewStatEvent) {
        this.viewStatEvent = viewStatEvent;
    }


    /**
     * Reports every call, including ones that leave the visibility unchanged.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.viewStatEvent != null) {
            this.viewStatEvent.onVisibilityChanged(visibility);
        }
    }
}
