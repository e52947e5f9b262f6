/*
 * Declares the trip planner screen's binding: twenty-three public view references, including three
 * nested bindings for the action bar, trip panel and ticket header, plus a protected view model
 * slot. The constructor stores each reference exactly as its subclass passes it and does no
 * lookups, so any null stays null. The view model is supplied through the abstract setViewModel,
 * which a subclass implements to keep it in mViewModel.
 */
package app.databinding;

import android.view.View;

/**
 * 交通案内画面のレイアウトをデータ連結したクラス
 */
public abstract class TripPlannerFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Nested binding of the bar described by ActionBarBinding, so its setTitle and addActionButton
     * can be reached through this field.
     */
    public final app.databinding.ActionBarBinding actionBar;
    public final android.widget.FrameLayout bottomFrame;
    public final app.databinding.TripPanelBinding tripPanel;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleView;
    public final android.widget.LinearLayout bottomLayout;
    /**
     * Held as its own widget type rather than a generic view, so callers can use its methods
     * without a cast.
     */
    public final com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell card;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout bodyLayout;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.RelativeLayout rowLayout;
    public final android.widget.TextView countText;
    public final android.widget.RelativeLayout mapRow;
    public final android.widget.LinearLayout listLayout;
    public final android.widget.LinearLayout headerLayout;
    public final com.fenbetec.mtrmobile.common.widget.SearchBox searchBox;
    public final android.widget.FrameLayout resultsFrame;
    /**
     * nearbyList and resultsList are separate RecyclerViews, and each needs its own adapter and
     * layout manager before it shows any rows.
     */
    public final androidx.recyclerview.widget.RecyclerView nearbyList;
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final android.widget.LinearLayout listLayout2;
    public final app.databinding.TicketHeaderBinding ticketHeader;
    public final android.widget.TextView statusText;
    public final android.widget.LinearLayout footerLayout;
    /**
     * Null until a subclass's setViewModel stores a value; nothing in this class assigns it.
     */
    protected com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel mViewModel;

    protected TripPlannerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.ActionBarBinding actionBar
        , android.widget.FrameLayout bottomFrame
        , app.databinding.TripPanelBinding tripPanel
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleView
        , android.widget.LinearLayout bottomLayout
        , com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell card
        , android.widget.TextView titleView
        , android.widget.LinearLayout bodyLayout
        , android.widget.ImageView badgeIcon
        , android.widget.RelativeLayout rowLayout
        , android.widget.TextView countText
        , android.widget.RelativeLayout mapRow
        , android.widget.LinearLayout listLayout
        , android.widget.LinearLayout headerLayout
        , com.fenbetec.mtrmobile.common.widget.SearchBox searchBox
        , android.widget.FrameLayout resultsFrame
        , androidx.recyclerview.widget.RecyclerView nearbyList
        , androidx.recyclerview.widget.RecyclerView resultsList
        , android.widget.LinearLayout listLayout2
        , app.databinding.TicketHeaderBinding ticketHeader
        , android.widget.TextView statusText
        , android.widget.LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bottomFrame = bottomFrame;
        this.tripPanel = tripPanel;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.bottomLayout = bottomLayout;
        this.card = card;
        this.titleView = titleView;
        this.bodyLayout = bodyLayout;
        this.badgeIcon = badgeIcon;
        this.rowLayout = rowLayout;
        this.countText = countText;
        this.mapRow = mapRow;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        this.searchBox = searchBox;
        this.resultsFrame = resultsFrame;
        this.nearbyList = nearbyList;
        this.resultsList = resultsList;
        this.listLayout2 = listLayout2;
        this.ticketHeader = ticketHeader;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
    }
    /**
     * Abstract here, so a subclass decides how the view model is stored and when a rebind is
     * requested.
     */
    public abstract void setViewModel(com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel ViewModel);
}
