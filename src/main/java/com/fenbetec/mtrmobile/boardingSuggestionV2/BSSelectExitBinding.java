/*
 * Holds references to the select-exit screen's views and the bound view model for the activity to
 * use. A subclass finds the views, passes them to the constructor once, and implements
 * setViewModel to start a rebind.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.widget.SearchBox;

public abstract class BSSelectExitBinding extends ViewDataBinding {
    @Bindable
    protected BoardingSuggestionViewModel viewModel;

    public final TextView appbarTitle;
    public final TextView btnExit;
    public final ImageView btnInfo;
    public final TextView btnLandmark;
    public final RecyclerView exitList;
    public final LinearLayout adsContainer;
    public final SearchBox searchBox;
    public final RecyclerView landmarkList;
    public final TextView stationName;
    public final LinearLayout bottomPanel;

    /**
     * Implementations store the model and schedule a rebind, so the views refresh from the new
     * model's LiveData.
     */
    public abstract void setViewModel(BoardingSuggestionViewModel viewModel);

    /**
     * The first three arguments go to ViewDataBinding unchanged. _localFieldCount is the number of
     * observable slots the subclass uses. Each view argument fills a final field, so the view
     * references never change after construction.
     */
    protected BSSelectExitBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView appbarTitle
            , TextView btnExit
            , ImageView btnInfo
            , TextView btnLandmark
            , RecyclerView exitList
            , LinearLayout adsContainer
            , SearchBox searchBox
            , RecyclerView landmarkList
            , TextView stationName
            , LinearLayout bottomPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarTitle = appbarTitle;
        this.btnExit = btnExit;
        this.btnInfo = btnInfo;
        this.btnLandmark = btnLandmark;
        this.exitList = exitList;
        this.adsContainer = adsContainer;
        this.searchBox = searchBox;
        this.landmarkList = landmarkList;
        this.stationName = stationName;
        this.bottomPanel = bottomPanel;
    }
}
