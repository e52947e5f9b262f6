/*
 * Keeps the exit-selection screen in step with a BoardingSuggestionViewModel by observing three of
 * its LiveData fields (search query, search mode, search results) and recomputing view visibility
 * and text when they change. Each change or setViewModel call sets a bit in dirtyFlags and
 * requests a rebind, and executeBindings later snapshots and clears those bits and touches only
 * the views whose inputs changed. Typing in the SearchBox flows the other way, through
 * searchTextListener into the query LiveData. invalidateAll, called at the end of construction,
 * sets the all-views bit so the first pass registers observers, attaches the listener and fills
 * every view.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.station.model.GroupSearcher;

import binding.TextBindingAdapter;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.SearchBox;

public class SelectExitActivityBindingImpl extends SelectExitActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are found by resource id rather than by binding tag, and land at slots 10 to
        // 14 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.appbarTitle, 10);
        sViewsWithIds.put(R.id.btnInfo, 11);
        sViewsWithIds.put(R.id.btnExit, 12);
        sViewsWithIds.put(R.id.btnLandmark, 13);
        sViewsWithIds.put(R.id.llAdsContainer, 14);
    }

    private final RelativeLayout rootLayout;

    private final LinearLayout exitsLayout;

    private final TextView landmarkEmptyText;

    private final View divider;

    private final TextView emptyStateText;

    /**
     * Pending-change bits; starting at -1 makes every bit count as pending until invalidateAll
     * narrows it to 0x10. Every read and write happens under the lock on this.
     */
    private long dirtyFlags = -1;

    // writes the search box text back into the view model's query
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Nothing is stored when there is no view model or its query is null, so text typed
            // before a model is set is dropped.
            String searchBoxText = SearchBox.getSearchText(searchBox);
            BoardingSuggestionViewModel viewModelVal = mViewModel;
            boolean viewModelNotNull = (viewModelVal) != null;
            if (viewModelNotNull) {
                MutableLiveData<String> viewModelSearchQuery = viewModelVal.searchQuery;
                boolean viewModelSearchQueryNotNull = (viewModelSearchQuery) != null;
                if (viewModelSearchQueryNotNull) {
                    viewModelSearchQuery.setValue(searchBoxText);
                }
            }
        }
    };

    public SelectExitActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots hold the tagged views at indices 0 to 9 and the id-found views at 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SelectExitActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (ImageView) bindings[11]
                , (TextView) bindings[13]
                , (RecyclerView) bindings[7]
                , (LinearLayout) bindings[14]
                , (SearchBox) bindings[4]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
        );
        this.exitList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exitsLayout = (LinearLayout) bindings[1];
        this.exitsLayout.setTag(null);
        this.landmarkEmptyText = (TextView) bindings[3];
        this.landmarkEmptyText.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.emptyStateText = (TextView) bindings[9];
        this.emptyStateText.setTag(null);
        this.searchBox.setTag(null);
        this.poiList.setTag(null);
        this.statusText.setTag(null);
        this.browseLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings registers the observers and fills
        // all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the starting -1, means a pass is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the id this binding uses for the view model, the same one passed to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (220 == variableId) {
            setViewModel((BoardingSuggestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BoardingSuggestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 makes the next pass re-read query, mode and station and re-register the
            // observers on the new model's LiveData.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 query, 1 mode, 2 search
        // results.
        switch (localFieldId) {
            case 0:
                return onQueryChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onModeChanged((LiveData<BoardingSuggestionViewModel.SearchMode>) object, fieldId);
            case 2:
                return onListChanged((LiveData<GroupSearcher.GroupSearchResult>) object, fieldId);
        }
        return false;
    }

    private boolean onQueryChanged(MutableLiveData<String> ViewModelSearchQuery, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id returns false and leaves
        // the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onModeChanged(LiveData<BoardingSuggestionViewModel.SearchMode> ViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onListChanged(LiveData<GroupSearcher.GroupSearchResult> ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dirty bits: 0x1 query, 0x2 mode, 0x4 search results, 0x8 view model, 0x10 all
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoardingSuggestionViewModel viewModel = mViewModel;
        String searchQueryValue;
        boolean searchQueryNotEmpty;
        boolean isBrowsing;
        int browseVisibility;
        HRStation selectedStation;
        boolean hasSelectedStation;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is query, view model or all, so a mode or results change alone does not touch
            // the search box.
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<String> searchQuery = viewModel != null ? viewModel.searchQuery : null;
                updateLiveDataRegistration(0, searchQuery);
                searchQueryValue = searchQuery != null ? searchQuery.getValue() : null;
                searchQueryNotEmpty = !TextUtils.isEmpty(searchQueryValue);
            } else {
                searchQueryNotEmpty = false;
                searchQueryValue = null;
            }
            // 0x1e is mode, results, view model or all; results only decide list visibility
            // together with the mode, so the mode is re-read whenever results change.
            if ((dirtyFlags & 0x1eL) != 0) {
                LiveData<BoardingSuggestionViewModel.SearchMode> mode = viewModel != null ? viewModel.getMode() : null;
                updateLiveDataRegistration(1, mode);
                BoardingSuggestionViewModel.SearchMode modeValue = mode != null ? mode.getValue() : null;
                isBrowsing = BoardingSuggestionViewModel.SearchMode.BROWSING.equals(modeValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Bits above 0x10 live only in this local copy and record the branch taken;
                    // for instance 0x80 or 0x800 later signals that the mode is not BROWSING and
                    // the results must be read.
                    dirtyFlags |= isBrowsing ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (isBrowsing) {
                        dirtyFlags |= 0x100L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x800L;
                    }
                }
                // Browse views show in BROWSING mode; any other mode, or a null mode, hides them.
                if ((dirtyFlags & 0x1aL) != 0 && !isBrowsing) {
                    browseVisibility = View.GONE;
                } else {
                    browseVisibility = View.VISIBLE;
                }
            } else {
                isBrowsing = false;
                browseVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                selectedStation = viewModel != null ? viewModel.station : null;
                hasSelectedStation = selectedStation != null;
                dirtyFlags |= hasSelectedStation ? 0x4000L : 0x2000L;
            } else {
                selectedStation = null;
                hasSelectedStation = false;
            }
        } else {
            searchQueryValue = null;
            selectedStation = null;
            hasSelectedStation = false;
            isBrowsing = false;
            searchQueryNotEmpty = false;
            browseVisibility = View.VISIBLE;
        }
        String selectedStationName = (dirtyFlags & 0x4000L) != 0 && selectedStation != null ? selectedStation.getName() : null;
        boolean hidePoiList;
        boolean hideEmptyText;
        // Results are read, and their observer registered, only when the mode is not BROWSING.
        // Example: a result whose isNoResult is true gives hidePoiList true and hideEmptyText
        // false, so the list goes GONE and the empty-state text shows; any other or null result
        // shows the list and hides the text.
        if ((dirtyFlags & 0x880L) != 0) {
            LiveData<GroupSearcher.GroupSearchResult> searchResults = viewModel != null ? viewModel.searchResults : null;
            updateLiveDataRegistration(2, searchResults);
            GroupSearcher.GroupSearchResult searchResult = searchResults != null ? searchResults.getValue() : null;
            hidePoiList = searchResult != null && searchResult.isNoResult();
            hideEmptyText = (dirtyFlags & 0x800L) != 0 && !hidePoiList;
        } else {
            hidePoiList = false;
            hideEmptyText = false;
        }
        int poiListVisibility;
        int emptyTextVisibility;
        if ((dirtyFlags & 0x1eL) != 0) {
            // BROWSING overrides the results and hides both the POI list and the empty-state text.
            if (isBrowsing) {
                hidePoiList = true;
                hideEmptyText = true;
            }
            dirtyFlags |= hidePoiList ? 0x10000L : 0x8000L;
            dirtyFlags |= hideEmptyText ? 0x400L : 0x200L;
            poiListVisibility = hidePoiList ? View.GONE : View.VISIBLE;
            emptyTextVisibility = hideEmptyText ? View.GONE : View.VISIBLE;
        } else {
            emptyTextVisibility = View.VISIBLE;
            poiListVisibility = View.VISIBLE;
        }
        long stationFlags = dirtyFlags & 0x18L;
        // A view model with no station yields an empty status text instead of keeping the previous
        // name.
        String stationName = stationFlags != 0 ? (hasSelectedStation ? selectedStationName : "") : null;
        if ((dirtyFlags & 0x1aL) != 0) {
            this.exitList.setVisibility(browseVisibility);
            this.exitsLayout.setVisibility(browseVisibility);
            this.landmarkEmptyText.setVisibility(browseVisibility);
            this.divider.setVisibility(browseVisibility);
            this.browseLayout.setVisibility(browseVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.emptyStateText.setVisibility(emptyTextVisibility);
            this.poiList.setVisibility(poiListVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Pushes the query into the box; the clear icon shows only when the query is neither
            // null nor empty.
            SearchBox.setTextIfChanged(this.searchBox, searchQueryValue);
            this.searchBox.setClearIconVisibility(searchQueryNotEmpty);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only when the 0x10 bit is set, as after invalidateAll, so ordinary query
            // changes never re-attach it.
            SearchBox.setTextChangeListener(this.searchBox, searchTextListener);
        }
        if (stationFlags != 0) {
            TextBindingAdapter.setText(this.statusText, stationName);
        }
    }
}
