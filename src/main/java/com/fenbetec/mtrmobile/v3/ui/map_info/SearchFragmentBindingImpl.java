/*
 * Binds a MapSearchViewModel to the map search screen. It resolves the layout's views and two
 * included layouts into fields, registers listeners on the view model's LiveData and observable
 * fields, and pushes their values into view visibilities, the app bar title, the search box clear
 * icon and static binders on two adapters. Each listener callback and setViewModel ORs a bit into
 * mDirtyFlags, and executeBindings later takes and clears those bits and re-reads only the values
 * whose mask matches. The view model bit 0x400 and the invalidateAll bit 0x800 are in every mask,
 * so a new view model or a full invalidation refreshes everything. The app bar and tab bar
 * bindings are invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultsAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapSearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

import java.util.ArrayList;

import app.databinding6.BaseSearchHistoryTabBinding;
import ui.StationOrPoiWrapper;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    /**
     * Layout index 0 includes the action bar layout at binding slot 8, and index 3 includes the
     * tab bar layout at slot 9; the constructor casts those slots to the two child bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 10 to 24 so that
     * mapBindings can find them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The outer layout view from slot 0, kept here because the base constructor takes no parameter
     * for it.
     */
    @NonNull
    private final LinearLayout rootContainer;
    /**
     * Pending work, guarded by synchronized on this: bits 0x1 to 0x200 follow local field ids 0 to
     * 9, 0x400 is the view model and 0x800 a full invalidation. It starts with all bits set, and
     * the constructor's invalidateAll replaces that with 0x800.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"p2pjp_view_search_view_actionbar1"}, new int[]{8}, new int[]{
                R.layout.p2pjp_view_search_view_actionbar1});
        sIncludes.setIncludes(3, new String[]{"p2pjp_view_search_view_browsing_tabbar3"}, new int[]{9}, new int[]{
                R.layout.p2pjp_view_search_view_browsing_tabbar3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationCell, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.label, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.v3_search_start_location, 15);
        sViewsWithIds.put(R.id.top_new_nearby_ll, 16);
        sViewsWithIds.put(R.id.location_nearby_txt, 17);
        sViewsWithIds.put(R.id.choose_sort_rl, 18);
        sViewsWithIds.put(R.id.choose_sort_image, 19);
        sViewsWithIds.put(R.id.history_empty, 20);
        sViewsWithIds.put(R.id.history_empty_icon, 21);
        sViewsWithIds.put(R.id.searchEmpty, 22);
        sViewsWithIds.put(R.id.noResultOverlay, 23);
        sViewsWithIds.put(R.id.llAdsContainer, 24);
    }

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings walks the view tree once and returns 25 slots indexed as in sIncludes and
        // sViewsWithIds; the private constructor casts each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes,
                sViewsWithIds));
    }

    private SearchFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root,
                                      @NonNull Object[] bindings) {
        // 10 is the number of local observable fields, matching cases 0 to 9 in onFieldChange.
        // Slots 1 to 7 are the views that sViewsWithIds does not list.
        super(bindingComponent, root, 10,
                (AppBarBindingBase) bindings[8],
                (LinearLayout) bindings[3],
                (ImageView) bindings[19],
                (RelativeLayout) bindings[18],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[20],
                (ImageView) bindings[21],
                (ImageView) bindings[12],
                (TextView) bindings[13],
                (LinearLayout) bindings[24],
                (NearbyStationCell) bindings[10],
                (TextView) bindings[17],
                (TextView) bindings[23],
                (RelativeLayout) bindings[7],
                (SearchBox) bindings[1],
                (LinearLayout) bindings[22],
                (FrameLayout) bindings[5],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[4],
                (CoordinatorLayout) bindings[2],
                (BaseSearchHistoryTabBinding) bindings[9],
                (TextView) bindings[14],
                (LinearLayout) bindings[16],
                (TextView) bindings[15]);
        // Makes this binding the container of the app bar binding, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.appBarBinding);
        // Clears the tags that mapBindings used to locate these views, so the views can hold other
        // tags afterwards.
        this.contentLayout.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.noResultsLayout.setTag(null);
        this.searchBox.setTag(null);
        this.searchFrame.setTag(null);
        this.resultsList.setTag(null);
        this.stationList.setTag(null);
        this.vFrameRootPOI.setTag(null);
        setContainedBinding(this.tabBarBinding);
        // Lets DataBindingUtil.getBinding on the root view return this binding.
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x800, which every mask in executeBindings
            // includes, so the next pass recomputes every value.
            mDirtyFlags = 2048;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately.
        this.appBarBinding.invalidateAll();
        this.tabBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings flushes
        // both at its end.
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tabBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the generated variable id of the view model
        if (220 == variableId) {
            setViewModel((MapSearchViewModel) variable);
        } else {
            // Any other id is not handled here; false tells the caller that the variable was
            // ignored.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every mask in executeBindings, so a new view model re-reads every value
            // and moves every registration onto its fields.
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData is observed only once a lifecycle owner is set, so the same owner is handed to
        // both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
        this.tabBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 1 to
        // 7 and 9 are the view model values registered in executeBindings, and 0 and 8 are cast to
        // the two included binding types. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeActionbarBinding((AppBarBindingBase) object, fieldId);
            case 1:
                return onChangeSearchBoxShown((FormValidator) object, fieldId);
            case 2:
                return onChangeTitleResId((ObservableInt) object, fieldId);
            case 3:
                return onChangeProgressState((FormValidator) object, fieldId);
            case 4:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeHeaderVisible((FormValidator) object, fieldId);
            case 7:
                return onChangeSearchMode((MutableLiveData<MapSearchViewModel.SearchState>) object, fieldId);
            case 8:
                return onChangeTabBarBinding((BaseSearchHistoryTabBinding) object, fieldId);
            case 9:
                return onChangeSearchResults((LiveData<ArrayList<StationOrPoiWrapper>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, sets a bit. Bit 0x1 is in no mask in
     * executeBindings, so it only keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeActionbarBinding(AppBarBindingBase ActionbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is registered for viewModel.showNoResults, so bit 0x2 refreshes the visibility
     * of noResultsLayout.
     */
    private boolean onChangeSearchBoxShown(FormValidator searchBoxShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-reads titleResId and sets the app bar title again.
     */
    private boolean onChangeTitleResId(ObservableInt titleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is registered for viewModel.showProgress; bit 0x8 passes it again to the
     * results list's progress binder.
     */
    private boolean onChangeProgressState(FormValidator progressState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 re-reads viewModel.loading for the station list.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 re-checks whether the search text is empty, which shows or hides the clear icon.
     */
    private boolean onChangeSearchText(ObservableField<String> searchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is registered for viewModel.showSearchResults; bit 0x40 refreshes the results
     * list's visibility.
     */
    private boolean onChangeHeaderVisible(FormValidator headerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 is registered for viewModel.searchState; bit 0x80 recomputes both the
     * searching frame and the browsing frame visibility.
     */
    private boolean onChangeSearchMode(MutableLiveData<MapSearchViewModel.SearchState> searchMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100, like 0x1, is in no mask below; the tab bar binding's own views are updated by its
     * own pass.
     */
    private boolean onChangeTabBarBinding(BaseSearchHistoryTabBinding TabBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 re-reads the search results; only the 0x0e00 mask includes it.
     */
    private boolean onChangeSearchResults(LiveData<ArrayList<StationOrPoiWrapper>> searchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass. With a null view model each block registers null and
        // computes GONE, a null list or a false flag.
        MapSearchViewModel viewModel = this.viewModel;
        int showNoResultsVisibility = 0;
        String titleResIdGetRootContextString = null;
        ArrayList<StationOrPoiWrapper> searchResults = null;
        int showSearchResultVisibility = 0;
        int searchingVisibility = 0;
        boolean searchTextNotEmpty = false;
        int browsingVisibility = 0;
        Boolean loading = null;
        Boolean showProgress = null;

        // 0x0efe covers every bit that a block below tests, so a pass caused only by 0x1 or 0x100
        // skips all value reads. For example, a showNoResults change sets 0x2, which matches only
        // the 0x0c02 block.
        if ((dirtyFlags & 0x0efeL) != 0) {
            if ((dirtyFlags & 0x0c02L) != 0) {
                LiveData viewModelShowNoResults = null;
                Boolean showNoResults = null;

                if (viewModel != null) {
                    // read viewModel.showNoResults
                    viewModelShowNoResults = viewModel.showNoResults;
                }
                // Registers local field 1 on the current LiveData; after a view model change, this
                // moves the listener to the new instance.
                updateLiveDataRegistration(1, viewModelShowNoResults);

                if (viewModelShowNoResults != null) {
                    // read viewModel.showNoResults.getValue()
                    showNoResults = (Boolean) viewModelShowNoResults.getValue();
                }

                // read Boolean.TRUE.equals(viewModel.showNoResults.getValue())
                boolean showNoResultsIsTrue = Boolean.TRUE.equals(showNoResults);
                if ((dirtyFlags & 0x0c02L) != 0) {
                    if (showNoResultsIsTrue) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // Boolean.TRUE.equals turns null (no view model or no value yet) into false, so
                // the layout is shown only when the value is exactly true.
                showNoResultsVisibility = (showNoResultsIsTrue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x0c04L) != 0) {
                // read viewModel.titleResId
                ObservableInt viewModelTitleResId = (viewModel != null) ? viewModel.titleResId : null;
                // Uses updateRegistration rather than the LiveData variant because titleResId is
                // an ObservableInt.
                updateRegistration(2, viewModelTitleResId);

                // read viewModel.titleResId.get()
                int titleResId = (viewModelTitleResId != null) ? viewModelTitleResId.get() : 0;
                // Resolves the resource id against the root view's context, so the app bar
                // receives text rather than an id.
                titleResIdGetRootContextString = getRoot().getContext().getString(titleResId);
            }
            if ((dirtyFlags & 0x0c08L) != 0) {
                LiveData viewModelShowProgress = null;

                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                }
                updateLiveDataRegistration(3, viewModelShowProgress);

                // Unlike the visibility flags, showProgress stays a nullable Boolean and is passed
                // on unchanged, null included.
                if (viewModelShowProgress != null) {
                    // read viewModel.showProgress.getValue()
                    showProgress = (Boolean) viewModelShowProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x0c10L) != 0) {
                LiveData viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(4, viewModelLoading);

                // loading also stays nullable and reaches the station list binder as read.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    loading = (Boolean) viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x0c20L) != 0) {
                ObservableField<String> viewModelSearchText = null;

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.searchText;
                }
                // With no view model, null is registered and the text counts as empty, which hides
                // the clear icon.
                updateRegistration(5, viewModelSearchText);

                // read !TextUtils.isEmpty(viewModel.searchText.get())
                searchTextNotEmpty = !TextUtils.isEmpty(
                        viewModelSearchText != null ? viewModelSearchText.get() : null);
            }
            if ((dirtyFlags & 0x0c40L) != 0) {
                LiveData viewModelShowSearchResults = null;
                Boolean showSearchResults = null;

                if (viewModel != null) {
                    // read viewModel.showSearchResults
                    viewModelShowSearchResults = viewModel.showSearchResults;
                }
                updateLiveDataRegistration(6, viewModelShowSearchResults);

                if (viewModelShowSearchResults != null) {
                    // read viewModel.showSearchResults.getValue()
                    showSearchResults = (Boolean) viewModelShowSearchResults.getValue();
                }

                // read Boolean.TRUE.equals(viewModel.showSearchResults.getValue())
                boolean headerIsVisible = Boolean.TRUE.equals(showSearchResults);
                if ((dirtyFlags & 0x0c40L) != 0) {
                    if (headerIsVisible) {
                        dirtyFlags |= 0x0000000000080000L;
                    } else {
                        dirtyFlags |= 0x0000000000040000L;
                    }
                }

                // Visible only when showSearchResults is exactly true; otherwise GONE.
                showSearchResultVisibility = (headerIsVisible) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x0c80L) != 0) {
                LiveData viewModelSearchState = null;
                MapSearchViewModel.SearchState searchMode = null;

                if (viewModel != null) {
                    // read viewModel.searchState
                    viewModelSearchState = viewModel.searchState;
                }
                updateLiveDataRegistration(7, viewModelSearchState);

                if (viewModelSearchState != null) {
                    // read viewModel.searchState.getValue()
                    searchMode = (MapSearchViewModel.SearchState) viewModelSearchState.getValue();
                }

                // equals on the enum constant makes a null state false for both checks, so both
                // frames are GONE. With SEARCHING only searchFrame shows, and with BROWSING only
                // vFrameRootPOI.
                boolean searchModeIsSearching = MapSearchViewModel.SearchState.SEARCHING.equals(searchMode);
                boolean searchModeIsBrowsing = MapSearchViewModel.SearchState.BROWSING.equals(searchMode);
                if ((dirtyFlags & 0x0c80L) != 0) {
                    if (searchModeIsSearching) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x0c80L) != 0) {
                    if (searchModeIsBrowsing) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                searchingVisibility = (searchModeIsSearching) ? View.VISIBLE : View.GONE;
                browsingVisibility = (searchModeIsBrowsing) ? View.VISIBLE : View.GONE;
            }
            // 0x0e00 is the list bit 0x200 plus the view model and full invalidation bits.
            if ((dirtyFlags & 0x0e00L) != 0) {
                LiveData<ArrayList<StationOrPoiWrapper>> viewModelSearchResults = null;

                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.searchResults;
                }
                updateLiveDataRegistration(9, viewModelSearchResults);

                if (viewModelSearchResults != null) {
                    // read viewModel.searchResults.getValue()
                    searchResults = viewModelSearchResults.getValue();
                }
            }
        }

        // Views are written only after all reads, each under the same mask as its read block, so a
        // view whose bits are clear keeps its current state.
        if ((dirtyFlags & 0x0c04L) != 0) {
            this.appBarBinding.setTitle(titleResIdGetRootContextString);
        }
        if ((dirtyFlags & 0x0c02L) != 0) {
            this.noResultsLayout.setVisibility(showNoResultsVisibility);
        }
        if ((dirtyFlags & 0x0c20L) != 0) {
            this.searchBox.setClearIconVisibility(searchTextNotEmpty);
        }
        if ((dirtyFlags & 0x0c80L) != 0) {
            this.searchFrame.setVisibility(searchingVisibility);
            this.vFrameRootPOI.setVisibility(browsingVisibility);
        }
        if ((dirtyFlags & 0x0c40L) != 0) {
            this.resultsList.setVisibility(showSearchResultVisibility);
        }
        if ((dirtyFlags & 0x0c08L) != 0) {
            // The adapter's static binder receives the results list and the raw showProgress
            // value.
            com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultsAdapter2.setShowProgressBar(this.resultsList, showProgress);
        }
        if ((dirtyFlags & 0x0e00L) != 0) {
            // Boolean.TRUE is passed as a constant on every call; only the list comes from the
            // view model.
            SearchResultsAdapter2.setHRResultsFiltered(this.resultsList, searchResults, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x0c10L) != 0) {
            // Only the loading flag is supplied; the other four options are passed as null.
            com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter.applyOptions(this.stationList, null, null, loading, null, null);
        }

        // The included bindings are flushed in the same pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
        ViewDataBinding.executeBindingsOn(this.tabBarBinding);
    }
}
