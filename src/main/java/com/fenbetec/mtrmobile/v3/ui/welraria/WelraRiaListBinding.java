/*
 * Holds the views and included layout bindings of a results list screen: an action bar, a search
 * input, a filter list, a station header, an empty-state text, a footer and the results recycler.
 * The constructor assigns each of them once.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import bindings.FilterNearbyBinding;
import bindings.FooterBinding;
import bindings.HeaderBinding;
import bindings.SearchInputBinding;

public abstract class WelraRiaListBinding extends ViewDataBinding {
    public final MTRActionBar actionBar;
    public final TextView emptyText;
    public final FooterBinding footer;
    public final SearchInputBinding filterList;
    public final HeaderBinding stationHeader;
    public final RecyclerView resultsList;
    public final FilterNearbyBinding searchInput;

    /**
     * Arguments are assigned by position. searchInput is a FilterNearbyBinding and filterList is a
     * SearchInputBinding, so match them by type rather than by name.
     */
    protected WelraRiaListBinding(Object bindingComponent, View root, int localFieldCount, MTRActionBar actionBar, FilterNearbyBinding searchInput, SearchInputBinding filterList, HeaderBinding stationHeader, TextView emptyText, FooterBinding footer, RecyclerView resultsList) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.searchInput = searchInput;
        this.filterList = filterList;
        this.stationHeader = stationHeader;
        this.emptyText = emptyText;
        this.footer = footer;
        this.resultsList = resultsList;
    }
}
