/*
 * Holds typed references to the views of the search-and-browse screen, plus the bindable
 * SearchViewModel slot, and leaves the binding logic to a concrete subclass. The subclass finds
 * each view during inflation and passes it to the protected constructor in a fixed order, and the
 * constructor stores it in a final field. The nested tab bar arrives as its own binding object
 * rather than as a View. Callers hand over the model through the abstract setViewModel, whose
 * implementation marks the model dirty and schedules a rebind.
 */
package mapinfo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

import app.binding8.RouteInfoBinding2;

public abstract class SearchBrowsingBaseBinding extends ViewDataBinding {

    @NonNull
    public final MTRActionBar actionBar;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout browseLayout;

    @NonNull
    public final SearchBox searchBox;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RecyclerView stationList;

    @NonNull
    public final RecyclerView searchResultList;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A binding object for the included tab bar layout rather than a View. The subclass
     * invalidates it, gives it the lifecycle owner and runs it together with this binding.
     */
    @NonNull
    public final RouteInfoBinding2 includedTabBar;

    @Bindable
    protected SearchViewModel viewModel;

    /**
     * The parameters arrive in the order the subclass casts them out of its inflation array, so
     * adding or moving a view means editing both lists together. _localFieldCount tells the
     * superclass how many observable slots to track.
     */
    protected SearchBrowsingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MTRActionBar actionBar, LinearLayout headerLayout, ImageView sortImage, RelativeLayout sortLayout,
            RelativeLayout contentLayout, LinearLayout historyEmptyLayout, ImageView historyEmptyIcon, ImageView locationIcon,
            TextView locationLabel, LinearLayout adsContainer,
            NearbyStationCell locationCell, TextView nearbyText, TextView noResultOverlay, RelativeLayout browseLayout, SearchBox searchBox, LinearLayout searchEmptyLayout,
            FrameLayout fragmentContainer, RecyclerView stationList, RecyclerView searchResultList, CoordinatorLayout coordinatorLayout, RouteInfoBinding2 includedTabBar, TextView titleText,
            LinearLayout nearbyTopLayout, TextView startLocationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.headerLayout = headerLayout;
        this.sortImage = sortImage;
        this.sortLayout = sortLayout;
        this.contentLayout = contentLayout;
        this.historyEmptyLayout = historyEmptyLayout;
        this.historyEmptyIcon = historyEmptyIcon;
        this.locationIcon = locationIcon;
        this.locationLabel = locationLabel;
        this.adsContainer = adsContainer;
        this.locationCell = locationCell;
        this.nearbyText = nearbyText;
        this.noResultOverlay = noResultOverlay;
        this.browseLayout = browseLayout;
        this.searchBox = searchBox;
        this.searchEmptyLayout = searchEmptyLayout;
        this.fragmentContainer = fragmentContainer;
        this.stationList = stationList;
        this.searchResultList = searchResultList;
        this.coordinatorLayout = coordinatorLayout;
        this.includedTabBar = includedTabBar;
        this.titleText = titleText;
        this.nearbyTopLayout = nearbyTopLayout;
        this.startLocationText = startLocationText;
    }

    @NonNull
    public final ImageView sortImage;

    @NonNull
    public final RelativeLayout sortLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout historyEmptyLayout;

    @NonNull
    public final ImageView historyEmptyIcon;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationLabel;

    @NonNull
    public final LinearLayout adsContainer;

    @NonNull
    public final NearbyStationCell locationCell;

    @NonNull
    public final TextView nearbyText;

    @NonNull
    public final TextView noResultOverlay;

    @NonNull
    public final LinearLayout searchEmptyLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout nearbyTopLayout;

    @NonNull
    public final TextView startLocationText;

    /**
     * Implementations store the model in viewModel and request a rebind. The views change only
     * when the pending bindings run, not during this call.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

}
