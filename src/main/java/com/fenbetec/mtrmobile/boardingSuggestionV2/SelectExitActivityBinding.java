/*
 * Holds the views of the exit-selection screen and the view model they show, as a base whose
 * subclass finds the views, passes them to the constructor and implements setViewModel. Callers
 * reach views through the public final fields and hand over a BoardingSuggestionViewModel, after
 * which the subclass refreshes those views from it.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.widget.SearchBox;

public abstract class SelectExitActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final TextView landmarkButton;

    @NonNull
    public final RecyclerView exitList;

    @NonNull
    public final LinearLayout adsContainer;

    @NonNull
    public final SearchBox searchBox;

    @NonNull
    public final RecyclerView poiList;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout browseLayout;

    /**
     * Read by the subclass on each rebind; may be null, and the subclass then falls back to
     * default text and visibility.
     */
    @Bindable
    protected BoardingSuggestionViewModel mViewModel;

    protected SelectExitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView exitButton
            , ImageView infoButton
            , TextView landmarkButton
            , RecyclerView exitList
            , LinearLayout adsContainer
            , SearchBox searchBox
            , RecyclerView poiList
            , TextView statusText
            , LinearLayout browseLayout
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 3,
        // one per LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.exitButton = exitButton;
        this.infoButton = infoButton;
        this.landmarkButton = landmarkButton;
        this.exitList = exitList;
        this.adsContainer = adsContainer;
        this.searchBox = searchBox;
        this.poiList = poiList;
        this.statusText = statusText;
        this.browseLayout = browseLayout;
    }

    public abstract void setViewModel(@Nullable BoardingSuggestionViewModel vm);
}
