/*
 * Declares the base binding for a station list screen. It holds final references to the app bar,
 * list container, station RecyclerView and two included layout bindings, and declares the
 * viewModel variable. A concrete subclass maps the views, passes them in parameter order, and
 * implements setViewModel and the update logic.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.lifestyle.viewmodel2.StationViewModel;

import filter.FilterNearbyBinding;

import app.binding9.StationListHeaderBinding;

public abstract class StationListBaseBinding extends ViewDataBinding {

    public final LSAppBar appBar;

    public final FilterNearbyBinding headerBinding;

    public final StationListHeaderBinding filterBinding;

    public final LinearLayout listContainer;

    public final RecyclerView stationList;

    protected StationViewModel viewModel;

    /**
     * Arguments are stored as given. The two included bindings have different types, so type
     * checking rejects a swap between them.
     */
    protected StationListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, FilterNearbyBinding headerBinding, StationListHeaderBinding filterBinding, LinearLayout listContainer, RecyclerView stationList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.filterBinding = filterBinding;
        this.listContainer = listContainer;
        this.stationList = stationList;
    }

    public abstract void setViewModel(StationViewModel viewModel);
}
