/*
 * Abstract data-binding base for the home filter screen. It exposes that layout's views and its
 * four nested bindings as public final fields. It also holds one bound variable, whether the
 * filter is expanded, which subclasses turn into view visibility on a binding pass.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class HomeFilterBinding extends ViewDataBinding {
    public final MTRActionBar actionBar;
    public final AppBarLayout appBarLayout;
    public final LinearLayout adsContainer;
    /**
     * The last value passed to setFilterExpanded. The subclass reads it only when bindings
     * execute, so write it through the setter or no rebind is requested.
     */
    protected boolean mFilterExpanded;
    public final LocationBase nearbyFilter;
    public final RecyclerView resultList;
    public final TextView titleText;
    public final SearchInputBase searchInput;
    public final SearchResultsBinding searchResult;
    public final TextView selectedTitle;
    public final VisibilityIconBinding sortWidget;
    public final RecyclerView stationRv;

    /**
     * Implementations store the flag, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than immediately.
     */
    public abstract void setFilterExpanded(boolean filterExpanded);

    /**
     * The nearby, search input, search result and sort widget bindings are stored exactly as
     * passed; the subclass registers them as contained bindings.
     */
    protected HomeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, MTRActionBar actionBar, AppBarLayout appBarLayout, LinearLayout adsContainer, LocationBase nearbyFilter, RecyclerView resultList, TextView titleText, SearchInputBase searchInput, SearchResultsBinding searchResult, TextView selectedTitle, VisibilityIconBinding sortWidget, RecyclerView stationRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.adsContainer = adsContainer;
        this.nearbyFilter = nearbyFilter;
        this.resultList = resultList;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.searchResult = searchResult;
        this.selectedTitle = selectedTitle;
        this.sortWidget = sortWidget;
        this.stationRv = stationRv;
    }
}
