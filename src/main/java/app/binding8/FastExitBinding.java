/*
 * Binds the fast-exit screen to a FastExitViewModel. Its searchQuery, mode and searchResults
 * LiveData, plus its station field, decide the search box text, which lists and tabs are visible,
 * the sort layout's visibility and the station name. An included action bar sits inside
 * mboundView1 and is invalidated, checked, given the lifecycle owner and executed together with
 * this binding. Each change sets a bit in dirtyFlags and requests a rebind. executeBindings
 * snapshots the bits, recomputes only the values whose bits are set, then writes them to the
 * views. Text typed into the search box flows back into searchQuery through an inverse listener.
 */
package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;
import app.station.model.GroupSearcher;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit.FastExitViewModel;
import app.databinding.ActionBarBinding;

public class FastExitBinding extends BaseFastExitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingMapper;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // 19 is the size of the bindings array. The include sits inside view index 1 and lands at
        // index 10, where the constructor reads it as the ActionBarBinding.
        bindingMapper = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        bindingMapper.setIncludes(
            1
            , new String[] {"v3_activity_exit_info_actionbar"}
            , new int[] {10}
            , new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        viewIdMap = new android.util.SparseIntArray();
        // Views found only by resource id take indexes 11 to 18; the bound views below index 10
        // are found through their binding tags.
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.tvNoItems, 11);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.bar_view, 12);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.tabs1, 13);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.tabs2, 14);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.choose_sort_rl, 15);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.choose_sort_image, 16);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.list_empty, 17);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of FastExitViewModel.searchQuery.getValue()
            java.lang.String searchBoxOnSearch = SearchBox.getTextOf(searchBox);
            // FastExitViewModel
            FastExitViewModel fastExitViewModel = mFastExitViewModel;
            if (fastExitViewModel != null) {
                // FastExitViewModel.searchQuery
                MutableLiveData<java.lang.String> fastExitViewModelSearchQuery = fastExitViewModel.searchQuery;
                if (fastExitViewModelSearchQuery != null) {
                    fastExitViewModelSearchQuery.setValue(searchBoxOnSearch);
                }
            }
        }
    };

    // dirty flag
    private  long dirtyFlags = -1L;
    public FastExitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, bindingMapper, viewIdMap));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private FastExitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observed local fields: 0 is the action bar binding, 1 searchQuery, 2
        // mode, and 3 searchResults.
        super(bindingComponent, root, 4
            , (ActionBarBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.exitList.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBox.setTag(null);
        this.sortLayout.setTag(null);
        this.searchResultList.setTag(null);
        this.stationNameView.setTag(null);
        this.tabLayout.setTag(null);
        // Makes this binding the container of the included action bar binding, so that binding's
        // rebind requests are routed through this one.
        setContainedBinding(this.binding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 action bar, 0x2 searchQuery, 0x4 mode, 0x8 searchResults, 0x10 view
                // model replaced, 0x20 full refresh. 0x20 is also the only bit that attaches the
                // search box listener, so the listener is set on the first pass and after each
                // invalidateAll.
                dirtyFlags = 0x20L;
        }
        // The included action bar is refreshed along with this binding, and hasPendingBindings
        // likewise counts its pending work.
        binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

            @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only id 205 is accepted; any other id returns false.
            if (205 == variableId) {
                setFastExitViewModel((FastExitViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        @Override
        public void setFastExitViewModel(@Nullable FastExitViewModel fastExitViewModel) {
            this.mFastExitViewModel = fastExitViewModel;
            synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so replacing the view model
                // recomputes all values and re-registers all three LiveData observers.
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(205);
            super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below sets its own bit only for field id 0, the value-change notification,
        // and returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBinding) object, fieldId);
            case 1 :
                return onQueryChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onModeChanged((LiveData<FastExitViewModel.SearchMode>) object, fieldId);
            case 3 :
                return onLoadingChanged((LiveData<GroupSearcher.GroupSearchResult>) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(ActionBarBinding Actionbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQueryChanged(MutableLiveData<java.lang.String> SearchQuery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onModeChanged(LiveData<FastExitViewModel.SearchMode> Mode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 3, the searchResults LiveData, and sets bit 0x8.
     */
    private boolean onLoadingChanged(LiveData<GroupSearcher.GroupSearchResult> searchResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the owner on so the included action bar's LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        binding.setLifecycleOwner(lifecycleOwner);
    }

            @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets changes made during this pass set
            // new bits and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
            // viewModel
            FastExitViewModel viewModel = mFastExitViewModel;
            // viewModel.searchQuery.getValue()
            java.lang.String viewModelSearchQueryGetValue = null;
            // !TextUtils.isEmpty(viewModel.searchQuery.getValue())
            boolean viewModelSearchQueryGetValueNotEmpty = false;
            // viewModel.getMode().getValue() == SearchMode.SEARCHING ? View.VISIBLE : View.GONE
            int viewModelModeGetValueSearchingViewVISIBLEViewGONE = 0;
            // viewModel.getMode().getValue() == SearchMode.BROWSING ? View.VISIBLE : View.GONE
            int viewModelModeGetValueBrowsingViewVISIBLEViewGONE = 0;
            // viewModel.searchResults.getValue().isNoResult() ? View.VISIBLE : View.GONE
            int viewModelSearchResultsEndLoadingViewVISIBLEViewGONE = 0;
            // viewModel.station
            HRStation viewModelStation = null;
            // viewModel.station != null
            boolean viewModelStationJavaLangObjectNull = false;

        // 0x3e is the union of bits 0x2 to 0x20. A pass triggered only by 0x1, an action bar
        // change, skips all recomputation here and reaches only the executeBindingsOn call at the
        // end.
        if ((dirtyFlags & 0x3eL) != 0) {
                // 0x32 means the query changed, the view model was replaced, or a full refresh was
                // requested. Example: a null query makes TextUtils.isEmpty true, so NotEmpty is
                // false and the clear icon is hidden.
                if ((dirtyFlags & 0x32L) != 0) {
                    // viewModel.searchQuery
                    MutableLiveData<java.lang.String> viewModelSearchQuery = null;
                    if (viewModel != null) {
                            viewModelSearchQuery = viewModel.searchQuery;
                    }
                    // Registering a LiveData here, even null, replaces whatever slot 1 was
                    // observing, so a replaced view model stops feeding old query changes.
                    updateLiveDataRegistration(1, viewModelSearchQuery);
                    if (viewModelSearchQuery != null) {
                            // read viewModel.searchQuery.getValue()
                            viewModelSearchQueryGetValue = viewModelSearchQuery.getValue();
                    }
                    viewModelSearchQueryGetValueNotEmpty = !TextUtils.isEmpty(viewModelSearchQueryGetValue);
                }

                // Example: mode SEARCHING makes the searching value VISIBLE and the browsing value
                // GONE. A null mode or a null view model makes both GONE, which hides all five
                // views toggled below.
                if ((dirtyFlags & 0x34L) != 0) {
                    // viewModel.getMode()
                    LiveData<FastExitViewModel.SearchMode> viewModelMode = null;
                    if (viewModel != null) {
                            viewModelMode = viewModel.getMode();
                    }
                    updateLiveDataRegistration(2, viewModelMode);
                    // viewModel.getMode().getValue()
                    FastExitViewModel.SearchMode viewModelModeGetValue = null;
                    if (viewModelMode != null) {
                            viewModelModeGetValue = viewModelMode.getValue();
                    }

                            // read FastExitViewModel.SearchMode.SEARCHING.equals(viewModel.getMode().getValue())
                            boolean viewModelModeGetValueSearching = FastExitViewModel.SearchMode.SEARCHING.equals(viewModelModeGetValue);

                            // read FastExitViewModel.SearchMode.BROWSING.equals(viewModel.getMode().getValue())
                            boolean viewModelModeGetValueBrowsing = FastExitViewModel.SearchMode.BROWSING.equals(viewModelModeGetValue);
                    if (viewModelModeGetValueSearching) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                    if (viewModelModeGetValueBrowsing) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                            viewModelModeGetValueSearchingViewVISIBLEViewGONE = ((viewModelModeGetValueSearching) ? (View.VISIBLE) : (View.GONE));
                            viewModelModeGetValueBrowsingViewVISIBLEViewGONE = ((viewModelModeGetValueBrowsing) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0x38L) != 0) {
                    // viewModel.searchResults
                    LiveData<GroupSearcher.GroupSearchResult> viewModelSearchResults = null;
                    if (viewModel != null) {
                            viewModelSearchResults = viewModel.searchResults;
                    }
                    updateLiveDataRegistration(3, viewModelSearchResults);
                    // viewModel.searchResults.getValue()
                    GroupSearcher.GroupSearchResult viewModelSearchResultsGetValue = null;
                    if (viewModelSearchResults != null) {
                            viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                    }

                            // read !viewModel.searchResults.getValue().isNoResult()
                            boolean viewModelSearchResultsNotEndLoading = !(viewModelSearchResultsGetValue != null ? viewModelSearchResultsGetValue.isNoResult() : false);
                    if (viewModelSearchResultsNotEndLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }

                            // The sort layout is visible only when searchResults holds a value
                            // whose isNoResult() is true. A null value or null view model gives
                            // GONE.
                            viewModelSearchResultsEndLoadingViewVISIBLEViewGONE = ((viewModelSearchResultsNotEndLoading) ? (View.GONE) : (View.VISIBLE));
                }

                // station is read as a plain field, not observed, so a new station appears only
                // after the view model is set again or invalidateAll runs (mask 0x30).
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                            // read viewModel.station
                            viewModelStation = viewModel.station;
                    }

                    viewModelStationJavaLangObjectNull = (viewModelStation) != (null);
                    // 0x800 marks a non-null station for this pass only and gates the getName()
                    // call below; 0x400 marks the null case.
                    if (viewModelStationJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
            // viewModel.station.name
            java.lang.String viewModelStationName = null;
        // The extra null check repeats the 0x800 test, so the name is read only from a non-null
        // station.
        if ((dirtyFlags & 0x800L) != 0 && viewModelStation != null) {
                // read viewModel.station.name
                viewModelStationName = viewModelStation.getName();
        }
            // viewModel.station != null ? viewModel.station.name : ""
            java.lang.String viewModelStationJavaLangObjectNullViewModelStationNameEmpty = null;
        if ((dirtyFlags & 0x30L) != 0) {
                // Example: a non-null station gives its name, which may itself be null. A null
                // station or a null view model gives the empty string.
                viewModelStationJavaLangObjectNullViewModelStationNameEmpty = ((viewModelStationJavaLangObjectNull) ? (viewModelStationName) : (""));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Browsing shows exitList, mboundView7 and tabLayout, while searching shows
            // mboundView4 and searchResultList. A single mode value cannot equal both, so the two
            // groups are never visible together.
            this.exitList.setVisibility(viewModelModeGetValueBrowsingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelModeGetValueSearchingViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelModeGetValueBrowsingViewVISIBLEViewGONE);
            this.searchResultList.setVisibility(viewModelModeGetValueSearchingViewVISIBLEViewGONE);
            this.tabLayout.setVisibility(viewModelModeGetValueBrowsingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Skipped when only the mode or the results changed, so the box is rewritten only
            // after a query change, a view model change or a full refresh.
            SearchBox.setTextValue(this.searchBox, viewModelSearchQueryGetValue);
            this.searchBox.setClearIconVisibility(viewModelSearchQueryGetValueNotEmpty);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full refresh (0x20). Replacing the view model keeps the same
            // listener, which reads mFastExitViewModel again at each change.
            SearchBox.setTextChangeListener(this.searchBox, searchTextListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.sortLayout.setVisibility(viewModelSearchResultsEndLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.stationNameView, viewModelStationJavaLangObjectNullViewModelStationNameEmpty);
        }
        // Runs the included action bar's pending bindings in this same pass, after this layout's
        // own views are updated.
        executeBindingsOn(binding);
    }

}
