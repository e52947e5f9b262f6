/*
 * Declares the fields for the station search binding: the action bar, the title view, the station
 * list and four included bindings. The subclass constructor sets each field once and exposes it as
 * public final. Each field name comes from the parameter it was passed as, not from the layout it
 * holds, so WelraRiaSearchBinding decides which included layout fills each one.
 */
package app.welraria;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class WelraRiaSearchBindingBase extends ViewDataBinding {

    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final LocationBase searchInputBinding;
    @NonNull
    public final SearchInputBase nearbyBinding;
    @NonNull
    public final SearchResultsBinding sortBinding;
    @NonNull
    public final TextView selectedTitleView;
    @NonNull
    public final VisibilityIconBinding searchResultBinding;
    @NonNull
    public final RecyclerView stationList;

    protected WelraRiaSearchBindingBase(Object localFieldCount, View bindingVal, int bindingId, MTRActionBar actionBar, LocationBase searchInputBinding, SearchInputBase nearbyBinding, SearchResultsBinding sortBinding, TextView selectedTitleView, VisibilityIconBinding searchResultBinding, RecyclerView stationList) {
        super(localFieldCount, bindingVal, bindingId);
        this.actionBar = actionBar;
        this.searchInputBinding = searchInputBinding;
        this.nearbyBinding = nearbyBinding;
        this.sortBinding = sortBinding;
        this.selectedTitleView = selectedTitleView;
        this.searchResultBinding = searchResultBinding;
        this.stationList = stationList;
    }

}
