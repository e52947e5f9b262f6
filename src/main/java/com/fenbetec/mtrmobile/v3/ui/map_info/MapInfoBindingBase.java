/*
 * Holds the views of a map search screen and the MapSearchViewModel bound to it, for a subclass to
 * fill in. Every view arrives through the constructor and is kept in a final public field, so
 * callers reach views directly without looking them up. The app bar and the search tabs are held
 * as nested bindings rather than plain views, so their own views and variables are reached through
 * those objects.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapSearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

public abstract class MapInfoBindingBase extends ViewDataBinding {

    @Bindable
    protected MapSearchViewModel mViewModel;

    /**
     * Typed as AppBarBindingBase, so any subclass of it, such as AppBarBinding, fits here; its
     * title is set through setTitle, which also marks it for rebind.
     */
    public final AppBarBindingBase appBar;

    public final LinearLayout content;

    public final LinearLayout contentLayout;

    public final ImageView historyIcon;

    public final RelativeLayout include10;

    public final RelativeLayout include11;

    public final LinearLayout include19;

    public final ImageView include2;

    public final ImageView include3;

    public final ImageView include4;

    public final TextView include5;

    public final LinearLayout llNearbyStations;

    /**
     * Declared as the NearbyStationCell widget, unlike the LinearLayout llNearbyStations.
     */
    public final NearbyStationCell llNearbyStations2;

    public final TextView nearbyStationsListEmpty;

    public final TextView nearbyStationsListHeader;

    public final RelativeLayout rlLeftPanel;

    public final RelativeLayout rlRightPanel;

    public final SearchBox searchBox;

    public final LinearLayout searchHistories;

    public final FrameLayout searchHistoriesMapFragment;

    public final RecyclerView searchHistoriesResultList;

    public final TextView searchHistoriesResultListHeader;

    public final RecyclerView searchHistoriesTabs;

    public final CoordinatorLayout searchHistoryFragmentRoot;

    /**
     * A nested binding, like appBar, whose views are fields of that object.
     */
    public final SearchTabsBinding searchTabs;

    public final TextView searchText;

    public final LinearLayout stationFooter;

    public final TextView stationFooterText;

    public final ListHeaderCell stationsCount;

    public final TextView stationsCountDesc;

    public final HorizontalScrollView tabContainer;

    public final ImageView tabIcon;

    public final LinearLayout tabSearchListType;

    public final TextView tabTextType;

    /**
     * Takes every view by position; many parameters share a type, so a subclass that passes two
     * ImageViews or TextViews in swapped order still compiles yet binds the wrong views, and the
     * argument order must match this list.
     */
    protected MapInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarBindingBase appBar, LinearLayout content, LinearLayout contentLayout, ImageView historyIcon,
        RelativeLayout include10, RelativeLayout include11, LinearLayout include19,
        ImageView include2, ImageView include3, ImageView include4, TextView include5,
        LinearLayout llNearbyStations, NearbyStationCell llNearbyStations2,
        TextView nearbyStationsListEmpty, TextView nearbyStationsListHeader,
        RelativeLayout rlLeftPanel, RelativeLayout rlRightPanel, SearchBox searchBox,
        LinearLayout searchHistories, FrameLayout searchHistoriesMapFragment,
        RecyclerView searchHistoriesResultList, TextView searchHistoriesResultListHeader,
        RecyclerView searchHistoriesTabs, CoordinatorLayout searchHistoryFragmentRoot,
        SearchTabsBinding searchTabs, TextView searchText, LinearLayout stationFooter,
        TextView stationFooterText, ListHeaderCell stationsCount, TextView stationsCountDesc,
        HorizontalScrollView tabContainer, ImageView tabIcon, LinearLayout tabSearchListType,
        TextView tabTextType) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // AppBarBinding passes 0 for the same argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.content = content;
        this.contentLayout = contentLayout;
        this.historyIcon = historyIcon;
        this.include10 = include10;
        this.include11 = include11;
        this.include19 = include19;
        this.include2 = include2;
        this.include3 = include3;
        this.include4 = include4;
        this.include5 = include5;
        this.llNearbyStations = llNearbyStations;
        this.llNearbyStations2 = llNearbyStations2;
        this.nearbyStationsListEmpty = nearbyStationsListEmpty;
        this.nearbyStationsListHeader = nearbyStationsListHeader;
        this.rlLeftPanel = rlLeftPanel;
        this.rlRightPanel = rlRightPanel;
        this.searchBox = searchBox;
        this.searchHistories = searchHistories;
        this.searchHistoriesMapFragment = searchHistoriesMapFragment;
        this.searchHistoriesResultList = searchHistoriesResultList;
        this.searchHistoriesResultListHeader = searchHistoriesResultListHeader;
        this.searchHistoriesTabs = searchHistoriesTabs;
        this.searchHistoryFragmentRoot = searchHistoryFragmentRoot;
        this.searchTabs = searchTabs;
        this.searchText = searchText;
        this.stationFooter = stationFooter;
        this.stationFooterText = stationFooterText;
        this.stationsCount = stationsCount;
        this.stationsCountDesc = stationsCountDesc;
        this.tabContainer = tabContainer;
        this.tabIcon = tabIcon;
        this.tabSearchListType = tabSearchListType;
        this.tabTextType = tabTextType;
    }

    /**
     * Abstract so code holding the base type can attach a MapSearchViewModel without knowing the
     * concrete binding class.
     */
    public abstract void setViewModel(@Nullable MapSearchViewModel viewModel);
}
