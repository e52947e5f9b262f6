/*
 * Binds the station search screen to a MileTixViewModel and two adapters. Each setter and each
 * LiveData change handler sets one bit in mDirtyFlags, and the setters also request a rebind.
 * executeBindings then takes the bits and reads the view model values those bits depend on. It
 * re-registers observers on each LiveData it reads and updates the error overlay, empty layout,
 * search box, result list, category list and station name text. Bits 0x1 to 0x8 stand for the four
 * observed LiveData, 0x10 to 0x40 for the three variables and 0x80 for a full invalidation; higher
 * bits only record branches taken within one pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MileTixViewModel;
import app.common.time.ViewBindings;
import app.miletix.StationLines;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import lifestyle.adapters.StationHeaderAdapter;
import lifestyle.adapters.StationListAdapter;

public class SearchResultBinding extends BaseSearchResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the app bar is found by view id, into slot 7; slots 0 to 6 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.appBar, 7);
    }
    // views
    private final LinearLayout contentLayout;
    private final LSErrorReloadOverlay errorOverlay;
    private final LinearLayout emptyLayout;
    private final TextView stationNameText;

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one local field slot for each LiveData that onFieldChange handles, ids 0
        // to 3.
        super(bindingComponent, root, 4
            , (LSAppBar) bindings[7]
            , (SearchBox) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.stationNameText = (TextView) bindings[6];
        this.stationNameText.setTag(null);
        this.searchBox.setTag(null);
        this.resultList.setTag(null);
        this.categoryList.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x80, which every mask in executeBindings includes, so
        // all views are bound once even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits instead of ORing them; nothing is lost because 0x80 alone
                // selects every update block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes each known variable id to its typed setter; the cast throws ClassCastException on
        // a value of the wrong type, and unknown ids return false.
        if (158 == variableId) {
            setResultList((StationHeaderAdapter) variable);
        }
        else if (4 == variableId) {
            setStationFilter((StationListAdapter) variable);
        }
        else if (220 == variableId) {
            setSearchViewModel((MileTixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStationFilter(StationListAdapter StationFilter) {
        // Bit 0x20 is tested only by the category list block (mask 0xe2); the setter then notifies
        // listeners of id 4 and schedules a rebind.
        this.mStationFilter = StationFilter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setResultList(StationHeaderAdapter ResultListModel) {
        // Bit 0x10 is tested only by the result list adapter block (mask 0xd4).
        this.mResultListModel = ResultListModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(MileTixViewModel SearchViewModel) {
        // Bit 0x40 is in every mask except the insets block, because every value bound here is
        // read from the view model; the next pass also moves the LiveData registrations to the new
        // model.
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id, as registered by updateLiveDataRegistration in
        // executeBindings, to the handler that sets its dirty bit; the return value tells the base
        // class whether to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onSelectedHRStationChange((MutableLiveData<HRStation>) object, fieldId);
            case 2 :
                return onStationsChange((LiveData<List<StationLines>>) object, fieldId);
            case 3 :
                return onSearchTextChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource object, int fieldId) {
        // Only field id 0 marks the binding dirty, here and in the three handlers below; any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedHRStationChange(MutableLiveData<HRStation> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationsChange(LiveData<List<StationLines>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchTextChange(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so changes arriving during this
            // pass set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        StationHeaderAdapter resultListModel = mResultListModel;
        StationListAdapter stationFilter = mStationFilter;
        MileTixViewModel searchViewModel = mSearchViewModel;
        boolean selectionEnabled;
        HRStation selectedHRStationGetValue;
        MergedResource.MergedState viewModelStateData;
        LiveData<List<StationLines>> stationsLiveData;
        List<StationLines> stations;
        boolean hasSearchText;
        boolean noSearchText;
        int resultListVisibility;
        int categoryListVisibility;

        // Mask 0xff covers every input bit; when none is set, the else branch leaves all values at
        // their defaults and no view block below runs.
        if ((dirtyFlags & 0xffL) != 0) {
            // Category list inputs: the station filter, the view model, the selected station
            // LiveData, or invalidation.
            if ((dirtyFlags & 0xe2L) != 0) {
                    MutableLiveData<HRStation> selectedHRStation;
                    if (searchViewModel != null) {
                        // read searchViewModel.showAllStations
                        selectionEnabled = searchViewModel.showAllStations;
                        // read searchViewModel.selectedHRStation
                        selectedHRStation = searchViewModel.selectedHRStation;
                    } else {
                        selectionEnabled = false;
                        selectedHRStation = null;
                    }
                    // Registers the selected station LiveData as local field 1, so its later
                    // changes arrive in onSelectedHRStationChange.
                    updateLiveDataRegistration(1, selectedHRStation);

                    if (selectedHRStation != null) {
                        // read searchViewModel.selectedHRStation.getValue()
                        selectedHRStationGetValue = selectedHRStation.getValue();
                    } else {
                        selectedHRStationGetValue = null;
                    }
            } else {
                    selectionEnabled = false;
                    selectedHRStationGetValue = null;
            }
            // Bits 0xc1 cover the state LiveData, the view model or invalidation; the state value
            // drives the error overlay and the empty layout.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData viewModelState;
                    if (searchViewModel != null) {
                        // read searchViewModel.state
                        viewModelState = searchViewModel.railLinesGroup;
                    } else {
                        viewModelState = null;
                    }
                    updateLiveDataRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        // read searchViewModel.state.getValue()
                        viewModelStateData = (MergedResource.MergedState) viewModelState.getValue();
                    } else {
                        viewModelStateData = null;
                    }
            } else {
                    viewModelStateData = null;
            }
            // Bits 0xd4: the filtered stations feed the result list adapter, so a new adapter
            // (0x10) also reloads them.
            if ((dirtyFlags & 0xd4L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.filteredStations
                        stationsLiveData = searchViewModel.filteredStations;
                    } else {
                        stationsLiveData = null;
                    }
                    updateLiveDataRegistration(2, stationsLiveData);

                    if (stationsLiveData != null) {
                        // read searchViewModel.filteredStations.getValue()
                        stations = stationsLiveData.getValue();
                    } else {
                        stations = null;
                    }
            } else {
                    stationsLiveData = null;
                    stations = null;
            }
            // Bits 0xcc: the search text flag is needed for list visibility (0xc8) and for the
            // station name text, which also depends on the stations (0x4).
            if ((dirtyFlags & 0xccL) != 0) {
                    LiveData<Boolean> searchText;
                    if (searchViewModel != null) {
                        // read searchViewModel.hasSearchText
                        searchText = searchViewModel.hasSearchText;
                    } else {
                        searchText = null;
                    }
                    updateLiveDataRegistration(3, searchText);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(searchViewModel.hasSearchText.getValue())
                    hasSearchText = ViewDataBinding.safeUnbox(searchText != null ? searchText.getValue() : null);
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(hasSearchText) {
                                // This bit and the ones set below only record which branch was
                                // taken; they live in the local copy and never reach mDirtyFlags.
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    noSearchText = !hasSearchText;
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(noSearchText) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xccL) != 0) {
                        if(noSearchText) {
                                // 0x400 is set only when search text is present and a
                                // search-related bit is dirty; it makes the next block load the
                                // filtered stations even when their own bit was not set.
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // Example: typing a first letter sets only 0x8, so searchDirty is 0x8 and
                    // noSearchText is false; the category list becomes INVISIBLE and the result
                    // list VISIBLE.
                    long searchDirty = dirtyFlags & 0xc8L;
                    // the category list gives way to the results while a search text is entered
                    if (searchDirty != 0 && !noSearchText) {
                        categoryListVisibility = View.INVISIBLE;
                    } else {
                        categoryListVisibility = View.VISIBLE;
                    }
                    if (searchDirty != 0) {
                        resultListVisibility = hasSearchText ? View.VISIBLE : View.INVISIBLE;
                    } else {
                        resultListVisibility = View.VISIBLE;
                    }
            } else {
                    // Defaults for a pass with no search-related bit; the list visibilities are
                    // then not written, since their block below needs 0xc8.
                    hasSearchText = false;
                    noSearchText = false;
                    resultListVisibility = View.VISIBLE;
                    categoryListVisibility = View.VISIBLE;
            }
        } else {
            stationsLiveData = null;
            selectedHRStationGetValue = null;
            viewModelStateData = null;
            stations = null;
            hasSearchText = false;
            selectionEnabled = false;
            noSearchText = false;
            resultListVisibility = View.VISIBLE;
            categoryListVisibility = View.VISIBLE;
        }

        boolean hasStations;
        // Re-reads filteredStations because the block above fills stations only under mask 0xd4;
        // with only 0x8 dirty, stations would still be null here. A null list counts as 0
        // stations.
        if ((dirtyFlags & 0x400L) != 0) {
                if (searchViewModel != null) {
                    // read searchViewModel.filteredStations
                    stationsLiveData = searchViewModel.filteredStations;
                }
                updateLiveDataRegistration(2, stationsLiveData);

                if (stationsLiveData != null) {
                    // read searchViewModel.filteredStations.getValue()
                    stations = stationsLiveData.getValue();
                }

                // read searchViewModel.filteredStations.getValue().size() > 0
                hasStations = (stations != null ? stations.size() : 0) > 0;
        } else {
                hasStations = false;
        }
        long noResultDirty = dirtyFlags & 0xccL;
        int stationNameTextVisibility;
        if (noResultDirty != 0) {
                // Without search text hasStations is forced true, so the name text is hidden.
                // Example: search text present and a filtered list of 0 entries leaves hasStations
                // false and makes the text VISIBLE.
                if (noSearchText) {
                    hasStations = true;
                }
                if (noResultDirty != 0) {
                    if (hasStations) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // shown only for a search without results
                stationNameTextVisibility = hasStations ? View.INVISIBLE : View.VISIBLE;
        } else {
                stationNameTextVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Runs only for bit 0x80, so applyInsets is called on the first pass and after
                // invalidateAll, not on data changes.
                WindowInsetsFrameLayout.applyInsets(this.contentLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                // The error overlay and the empty layout both follow the same merged state value,
                // which is null when there is no view model.
                LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateData, null);
                ViewBindings.updateVisibility(this.emptyLayout, viewModelStateData);
        }
        if ((dirtyFlags & 0xccL) != 0) {
                stationNameText.setVisibility(stationNameTextVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                // The clear icon follows hasSearchText, and the two lists swap visibility using
                // the values worked out above.
                searchBox.setClearIconVisibility(hasSearchText);
                resultList.setVisibility(resultListVisibility);
                categoryList.setVisibility(categoryListVisibility);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
                // Passes the result adapter and the current filtered stations together, so either
                // a new adapter or a new list rebinds the result list.
                MultiBindingAdapter.setAdapter(resultList, resultListModel, stations);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
                // The category list receives the filter adapter, whether all stations are shown,
                // and the selected station value; with no view model these are false and null.
                StationListAdapter.bindStationList(categoryList, stationFilter, selectionEnabled, selectedHRStationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
