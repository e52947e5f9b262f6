/*
 * Binds the select-exit layout to BoardingSuggestionViewModel. It looks up the views, watches
 * three LiveData values (search query, mode, search results) in slots 0 to 2, and records each
 * change as a bit in dirtyFlags. executeBindings takes and clears those bits under a lock, rereads
 * only the values the bits touch, and updates view visibility, the search box text, the clear icon
 * and the station name. Text the user types returns to searchQuery through searchBoxCallback,
 * which marks bit 0x1 again.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.SearchBox;

import app.station.model.GroupSearcher;

public class BSSelectExitBindingImpl extends BSSelectExitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarTitle, 10);
        sViewsWithIds.put(R.id.btnInfo, 11);
        sViewsWithIds.put(R.id.btnExit, 12);
        sViewsWithIds.put(R.id.btnLandmark, 13);
        sViewsWithIds.put(R.id.llAdsContainer, 14);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout exitBar;
    @NonNull
    private final TextView landmarkLabel;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView placeholderText;

    private static final int VISIBLE = View.VISIBLE;
    private static final int GONE = View.GONE;

    /**
     * Bits: 0x1 query changed, 0x2 mode changed, 0x4 results changed, 0x8 view model set, 0x10
     * full rebind. Bits from 0x20 upward are set only inside executeBindings to record which
     * branch a derived value took. Starting at -1 marks everything dirty.
     */
    private long dirtyFlags = -1L;

    public BSSelectExitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BSSelectExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, which matches the three cases in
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
                , (LinearLayout) bindings[5]);
        // Views found through layout tags have their tags cleared once stored. The five views
        // found by id are left unchanged.
        this.exitList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exitBar = (LinearLayout) bindings[1];
        this.exitBar.setTag(null);
        this.landmarkLabel = (TextView) bindings[3];
        this.landmarkLabel.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.placeholderText = (TextView) bindings[9];
        this.placeholderText.setTag(null);
        this.searchBox.setTag(null);
        this.landmarkList.setTag(null);
        this.stationName.setTag(null);
        this.bottomPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x10 instead of OR-ing. Every mask in executeBindings includes 0x10, so
                // this one bit already refreshes every view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows old data.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 205 is the view model. Other ids return false, so the caller knows the variable
        // was not taken.
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((BoardingSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BoardingSuggestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Uses the same id as setVariable. 0x8 is included in every mask except 0x1e's
        // results-only part, so a new model rereads the query, mode and station.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateLiveDataRegistration. Each handler marks only
        // its own bit, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onModeChanged((LiveData<BoardingSuggestionViewModel.SearchMode>) object, fieldId);
            case 2 :
                return onLoadStateChanged((LiveData<GroupSearcher.GroupSearchResult>) object, fieldId);
        }
        return false;
    }
    private boolean onSearchTextChanged(MutableLiveData<String> ViewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(LiveData<BoardingSuggestionViewModel.SearchMode> ViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadStateChanged(LiveData<GroupSearcher.GroupSearchResult> ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding stays set for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BoardingSuggestionViewModel viewModel = this.viewModel;
        String searchQueryValue;
        boolean searchQueryNotEmpty;
        boolean isBrowsing;
        int browsingViewsVisibility;
        HRStation station;
        boolean hasStation;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is query, model or full rebind. A change of mode alone (0x2) skips rereading
            // the query.
            if ((dirtyFlags & 0x19L) != 0L) {
                // read viewModel.searchQuery
                LiveData<String> searchQuery = viewModel != null ? viewModel.searchQuery : null;
                updateLiveDataRegistration(0, searchQuery);
                searchQueryValue = searchQuery != null ? searchQuery.getValue() : null;
                searchQueryNotEmpty = !TextUtils.isEmpty(searchQueryValue);
            } else {
                searchQueryNotEmpty = false;
                searchQueryValue = null;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                // read viewModel.mode
                LiveData<BoardingSuggestionViewModel.SearchMode> mode = viewModel != null ? viewModel.getMode() : null;
                updateLiveDataRegistration(1, mode);
                BoardingSuggestionViewModel.SearchMode modeValue = mode != null ? mode.getValue() : null;
                // A null mode counts as not browsing, so browsing-only views are hidden until a
                // mode is set.
                isBrowsing = BoardingSuggestionViewModel.SearchMode.BROWSING.equals(modeValue);
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= isBrowsing ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1eL) != 0L) {
                    dirtyFlags |= isBrowsing ? 0x1100L : 0x880L;
                }
                // browsing-only views are hidden while searching
                browsingViewsVisibility = (dirtyFlags & 0x1aL) != 0L && !isBrowsing ? GONE : VISIBLE;
            } else {
                isBrowsing = false;
                browsingViewsVisibility = VISIBLE;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                // read viewModel.station
                station = viewModel != null ? viewModel.station : null;
                hasStation = station != null;
                dirtyFlags |= hasStation ? 0x4000L : 0x2000L;
            } else {
                station = null;
                hasStation = false;
            }
        } else {
            searchQueryValue = null;
            station = null;
            isBrowsing = false;
            searchQueryNotEmpty = false;
            hasStation = false;
            browsingViewsVisibility = VISIBLE;
        }

        String stationNameValue = (dirtyFlags & 0x4000L) != 0L && station != null ? station.getName() : null;

        boolean hideSearchList;
        boolean hidePlaceholder;
        if ((dirtyFlags & 0x880L) != 0L) {
            // read viewModel.searchResults
            LiveData<GroupSearcher.GroupSearchResult> searchResults = viewModel != null ? viewModel.searchResults : null;
            updateLiveDataRegistration(2, searchResults);
            GroupSearcher.GroupSearchResult searchResultsValue = searchResults != null ? searchResults.getValue() : null;
            // A null result leaves the list shown. An empty result hides the list.
            hideSearchList = searchResultsValue != null ? searchResultsValue.isEmpty() : false;
            // In search mode the placeholder shows exactly when the list is hidden. Example: an
            // empty result gives hideSearchList true and hidePlaceholder false, so the placeholder
            // shows. A non-empty result gives the reverse.
            hidePlaceholder = (dirtyFlags & 0x800L) != 0L ? !hideSearchList : false;
        } else {
            hideSearchList = false;
            hidePlaceholder = false;
        }

        long modeFlags = dirtyFlags & 0x1eL;
        int searchListVisibility;
        int placeholderVisibility;
        if (modeFlags != 0L) {
            // Browsing overrides the result checks and hides both the search list and the
            // placeholder.
            if (isBrowsing) {
                hideSearchList = true;
                hidePlaceholder = true;
            }
            dirtyFlags |= hideSearchList ? 0x10000L : 0x8000L;
            dirtyFlags |= hidePlaceholder ? 0x400L : 0x200L;
            searchListVisibility = hideSearchList ? GONE : VISIBLE;
            placeholderVisibility = hidePlaceholder ? GONE : VISIBLE;
        } else {
            placeholderVisibility = VISIBLE;
            searchListVisibility = VISIBLE;
        }

        long stationFlags = dirtyFlags & 0x18L;
        // With no station the name becomes an empty string instead of null, so any previous name
        // is cleared.
        String stationNameText = stationFlags != 0L ? (hasStation ? stationNameValue : "") : null;

        // These five views show only while browsing and are updated only when the mode, model or a
        // full rebind is dirty.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.exitList.setVisibility(browsingViewsVisibility);
            this.exitBar.setVisibility(browsingViewsVisibility);
            this.landmarkLabel.setVisibility(browsingViewsVisibility);
            this.divider.setVisibility(browsingViewsVisibility);
            this.bottomPanel.setVisibility(browsingViewsVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            this.placeholderText.setVisibility(placeholderVisibility);
            this.landmarkList.setVisibility(searchListVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Runs when the query, model or a full rebind is dirty. It sets the text and shows the
            // clear icon only for non-empty text.
            SearchBox.setTextIfChanged(this.searchBox, searchQueryValue);
            this.searchBox.setClearIconVisibility(searchQueryNotEmpty);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener is attached only on a full rebind, which the constructor's
            // invalidateAll triggers.
            SearchBox.setTextChangeListener(this.searchBox, searchBoxCallback);
        }
        if (stationFlags != 0L) {
            TextViewBindingAdapter.setText(this.stationName, stationNameText);
        }
    }

    // Writes the search box text back into viewModel.searchQuery
    private InverseBindingListener searchBoxCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String query = SearchBox.getSearchText(searchBox);
            BoardingSuggestionViewModel viewModel = BSSelectExitBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSearchQuery = viewModel.searchQuery;
                if (viewModelSearchQuery != null) {
                    viewModelSearchQuery.setValue(query);
                }
            }
        }
    };
}
