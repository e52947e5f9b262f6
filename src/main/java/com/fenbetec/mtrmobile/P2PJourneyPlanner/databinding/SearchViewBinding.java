/*
 * Binds the journey planner search screen's views to a P2PJP_SearchViewModel, turning its LiveData
 * and observable fields into view visibilities, a search-box clear icon, an app-bar title and
 * result lists pushed through SearchResultAdapter. Changes arrive through onFieldChange, whose
 * per-source handlers set bits in the shared mDirtyFlags mask and return true so a rebind is
 * requested. executeBindings then takes and clears that mask, re-reads only the properties whose
 * bits (or the new-model or full-invalidation bits) are set, re-registers their observers and
 * applies the results. Three included layouts are held as contained bindings that receive
 * invalidation, the lifecycle owner and execution from this one. The constructor ends by calling
 * invalidateAll, which schedules the first full pass.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.FormLiveDataValidator;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters.IndexViewAdapter;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters.SearchResultAdapter;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_SearchViewModel;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

/**
 * Each of the fifteen observed sources has a local field id from 0 to 14 that is also its bit
 * position in mDirtyFlags: id 1 sets 0x2, id 14 sets 0x4000, and so on. Bit 15 (0x8000) marks a
 * new view model and bit 16 (0x10000) a full invalidation.
 */
public class SearchViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 is the number of view slots mapBindings fills. Each setIncludes call says that
        // the view at the first index (root 0, station list frame 2, search result frame 5)
        // contains an included layout whose binding lands in slot 8, 9 or 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"p2pjp_view_search_view_actionbar"},
            new int[] {8},
            new int[] {R.layout.p2pjp_view_search_view_actionbar});
        sIncludes.setIncludes(2, 
            new String[] {"p2pjp_view_search_view_browsing_tabbar"},
            new int[] {9},
            new int[] {R.layout.p2pjp_view_search_view_browsing_tabbar});
        sIncludes.setIncludes(5, 
            new String[] {"p2pjp_view_search_view_debug_overlay"},
            new int[] {10},
            new int[] {R.layout.p2pjp_view_search_view_debug_overlay});
        // These views have ids but take no values from the view model. mapBindings puts them in
        // slots 11 to 14, which the constructor reads back as the no-result header layout, its
        // icon, the overlay text and the ads container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noResultHeaderLayout, 11);
        sViewsWithIds.put(R.id.noResultHeaderIcon, 12);
        sViewsWithIds.put(R.id.noResultOverlay, 13);
        sViewsWithIds.put(R.id.llAdsContainer, 14);
    }
    @NonNull
    public final LinearLayout llAdsContainer;
    @NonNull
    public final ImageView noResultHeaderIcon;
    @NonNull
    public final RelativeLayout noResultHeaderLayout;
    @NonNull
    public final TextView noResultOverlay;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final FrameLayout searchResultFrame;
    @NonNull
    public final RecyclerView searchResultList;
    @NonNull
    public final RecyclerView stationList;
    @NonNull
    public final LinearLayout stationListFrame;
    @Nullable
    public final SearchViewAppBarBinding appBar;
    /**
     * executeBindings reads this once into a local. When it is null, every property read falls
     * back to null, so the lists handed to the adapter are null and each visibility flag resolves
     * to GONE.
     */
    @Nullable
    private P2PJP_SearchViewModel mViewModel;
    @Nullable
    public final SearchViewTabBarBinding stationListTabBar;
    @Nullable
    public final SearchViewDebugOverlayBinding debugOverlay;

    /**
     * Slot 0, the root of the inflated layout. Only the constructor uses it, to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 4. Its visibility follows viewModel.showNoSearchHistory.
     */
    @NonNull
    private final TextView noSearchHistoryText;
    @NonNull
    public final RelativeLayout noResultOverlayLayout;
    /**
     * Pending-change bitmask, guarded by synchronized(this); the flag mapping at the end of the
     * class lists what each bit means. It starts with every bit set, and the constructor's
     * invalidateAll replaces that value with the single full-invalidation bit 0x10000.
     */
    private long mDirtyFlags = -1L;
    public SearchViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of local observable ids, 0 to 14, that this binding can register and
        // that onFieldChange dispatches on.
        super(bindingComponent, root, 15);
        // mapBindings walks the root's hierarchy once and returns the slot array: indices 8 to 10
        // hold the included bindings, 11 to 14 the id-only views, and the rest the views whose
        // state is set in executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBar = (SearchViewAppBarBinding) bindings[8];
        // Making each included binding a contained one ties it to this binding, so this binding's
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings can pass the
        // call on to it.
        setContainedBinding(this.appBar);
        this.llAdsContainer = (LinearLayout) bindings[14];
        this.noResultHeaderIcon = (ImageView) bindings[12];
        this.noResultHeaderLayout = (RelativeLayout) bindings[11];
        this.noResultOverlay = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBox = (SearchBox) bindings[1];
        this.searchBox.setTag(null);
        this.searchResultFrame = (FrameLayout) bindings[5];
        this.searchResultFrame.setTag(null);
        this.searchResultList = (RecyclerView) bindings[6];
        this.searchResultList.setTag(null);
        this.stationList = (RecyclerView) bindings[3];
        this.stationList.setTag(null);
        this.stationListFrame = (LinearLayout) bindings[2];
        this.stationListFrame.setTag(null);
        this.stationListTabBar = (SearchViewTabBarBinding) bindings[9];
        setContainedBinding(this.stationListTabBar);
        this.debugOverlay = (SearchViewDebugOverlayBinding) bindings[10];
        setContainedBinding(this.debugOverlay);
        this.noSearchHistoryText = (TextView) bindings[4];
        this.noSearchHistoryText.setTag(null);
        this.noResultOverlayLayout = (RelativeLayout) bindings[7];
        this.noResultOverlayLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        // This call must stay after all field assignments. invalidateAll dereferences appBar,
        // stationListTabBar and debugOverlay, and called earlier it would throw
        // NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask executeBindings tests for this
                // binding's own views includes 0x10000, so the next pass re-reads every property.
                // It also runs the IndexViewAdapter.setInfo call that only this bit triggers.
                mDirtyFlags = 0x10000L;
        }
        appBar.invalidateAll();
        stationListTabBar.invalidateAll();
        debugOverlay.invalidateAll();
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (stationListTabBar.hasPendingBindings()) {
            return true;
        }
        if (debugOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id this layout accepts for its view model. Any other id leaves
        // nothing set and returns false, which tells the caller that the variable does not belong
        // to this layout.
        if (25 == variableId) {
            setViewModel((P2PJP_SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the view model does not move any observers here. It sets bit 0x8000, which is in
     * every property mask in executeBindings, so the next pass reads each property from the new
     * model. The registration calls made during that pass then replace the old sources with the
     * new ones.
     */
    public void setViewModel(@Nullable P2PJP_SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Uses the same id 25 as setVariable, so anything observing this binding learns that the
        // view model changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public P2PJP_SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the contained layouts observe their own LiveData with the
        // same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        stationListTabBar.setLifecycleOwner(lifecycleOwner);
        debugOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((SearchViewAppBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowNoResultsMessage((FormLiveDataValidator) object, fieldId);
            case 2 :
                return onChangeViewModelPlacesFilteredResult((LiveData<ArrayList<GooglePlacePrediction>>) object, fieldId);
            case 3 :
                return onChangeViewModelShowNoSearchHistory((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPoiFilteredResult((LiveData<ArrayList<P2PJP_StationOrPOI>>) object, fieldId);
            case 5 :
                return onChangeViewModelShowResults((FormLiveDataValidator) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayState((MutableLiveData<P2PJP_SearchViewModel.DISPLAY_STATE>) object, fieldId);
            case 7 :
                return onChangeViewModelAppBarTitle((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelShowProgressBar((FormLiveDataValidator) object, fieldId);
            case 9 :
                return onChangeViewModelCurrentInput((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeDebugOverlay((SearchViewDebugOverlayBinding) object, fieldId);
            case 11 :
                return onChangeViewModelLrFilteredResult((LiveData<ArrayList<P2PJP_StationOrPOI>>) object, fieldId);
            case 12 :
                return onChangeStationListTabBar((SearchViewTabBarBinding) object, fieldId);
            case 13 :
                return onChangeViewModelShowSearchForMoreLocationsButton((FormLiveDataValidator) object, fieldId);
            case 14 :
                return onChangeViewModelHrFilteredResult((LiveData<ArrayList<P2PJP_StationOrPOI>>) object, fieldId);
        }
        return false;
    }
    /**
     * The contained-binding handlers set 0x1, 0x400 or 0x1000, and these bits fall outside every
     * mask executeBindings tests for its own views. A change in an included layout therefore
     * triggers a pass that reaches only the executeBindingsOn calls at its end.
     */
    private boolean onChangeAppBar(SearchViewAppBarBinding AppBar, int fieldId) {
        // Only field id 0, the notification that all properties changed, marks the binding dirty.
        // Any other id returns false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each view-model handler follows the same pattern with its own bit. For example, a new value
     * in showNoResultsMessage arrives as id 1 and sets 0x2, and the next pass recomputes and
     * applies only the no-result overlay's visibility.
     */
    private boolean onChangeViewModelShowNoResultsMessage(FormLiveDataValidator ViewModelShowNoResultsMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlacesFilteredResult(LiveData<ArrayList<GooglePlacePrediction>> ViewModelPlacesFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoSearchHistory(LiveData<Boolean> ViewModelShowNoSearchHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoiFilteredResult(LiveData<ArrayList<P2PJP_StationOrPOI>> ViewModelPoiFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowResults(FormLiveDataValidator ViewModelShowResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayState(MutableLiveData<P2PJP_SearchViewModel.DISPLAY_STATE> ViewModelDisplayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * appBarTitle is an ObservableInt registered with updateRegistration rather than a LiveData.
     * Its changes still arrive here as id 7 and set 0x80.
     */
    private boolean onChangeViewModelAppBarTitle(ObservableInt ViewModelAppBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgressBar(FormLiveDataValidator ViewModelShowProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * currentInput is an ObservableField (id 9, bit 0x200). A change to it refreshes only the
     * search box's clear icon.
     */
    private boolean onChangeViewModelCurrentInput(ObservableField<String> ViewModelCurrentInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebugOverlay(SearchViewDebugOverlayBinding DebugOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLrFilteredResult(LiveData<ArrayList<P2PJP_StationOrPOI>> ViewModelLrFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationListTabBar(SearchViewTabBarBinding StationListTabBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchForMoreLocationsButton(FormLiveDataValidator ViewModelShowSearchForMoreLocationsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHrFilteredResult(LiveData<ArrayList<P2PJP_StationOrPOI>> ViewModelHrFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. A change reported while this pass runs then
        // sets a fresh bit for the next pass, instead of being wiped when the pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<GooglePlacePrediction> viewModelPlacesFilteredResultGetValue = null;
        ArrayList<P2PJP_StationOrPOI> viewModelLrFilteredResultGetValue = null;
        ArrayList<P2PJP_StationOrPOI> viewModelPoiFilteredResultGetValue = null;
        ArrayList<P2PJP_StationOrPOI> viewModelHrFilteredResultGetValue = null;
        FormLiveDataValidator viewModelShowResults = null;
        Boolean viewModelShowNoSearchHistoryGetValue = null;
        Boolean viewModelShowResultsGetValue = null;
        String appBarTitleStringObject = null;
        FormLiveDataValidator viewModelShowSearchForMoreLocationsButton = null;
        Boolean viewModelShowProgressBarGetValue = null;
        ObservableField<String> viewModelCurrentInput = null;
        MutableLiveData<P2PJP_SearchViewModel.DISPLAY_STATE> viewModelDisplayState = null;
        FormLiveDataValidator viewModelShowProgressBar = null;
        Boolean viewModelShowSearchForMoreLocationsButtonGetValue = null;
        Boolean viewModelShowNoResultsMessageGetValue = null;
        // The model is read once, so every property below comes from the same model even if
        // setViewModel runs during the pass.
        P2PJP_SearchViewModel viewModel = mViewModel;
        ObservableInt viewModelAppBarTitle = null;
        int viewModelAppBarTitleId = 0;
        int noSearchHistoryVisibility = 0;
        LiveData<ArrayList<GooglePlacePrediction>> viewModelPlacesFilteredResult = null;
        LiveData<Boolean> viewModelShowNoSearchHistory = null;
        LiveData<ArrayList<P2PJP_StationOrPOI>> viewModelPoiFilteredResult = null;
        FormLiveDataValidator viewModelShowNoResultsMessage = null;
        boolean viewModelShowNoResultsMessage1 = false;
        P2PJP_SearchViewModel.DISPLAY_STATE viewModelDisplayStateGetValue = null;
        String viewModelCurrentInputGet = null;
        boolean currentInputEmpty = false;
        boolean searchBoxClear = false;
        boolean viewModelShowNoSearchHistory1 = false;
        int noResultOverlayVisibility = 0;
        LiveData<ArrayList<P2PJP_StationOrPOI>> viewModelHrFilteredResult = null;
        boolean viewModelShowResults1 = false;
        int searchResultListVisibility = 0;
        boolean viewModelDisplayStateBrowsing = false;
        int showSearchingVisibility = 0;
        int showBrowsingVisibility = 0;
        LiveData<ArrayList<P2PJP_StationOrPOI>> viewModelLrFilteredResult = null;
        boolean viewModelDisplayStateSearching = false;

        // 0x1ebfe covers bits 1 to 9, 11 and 13 to 16: every view-model property plus the
        // new-model and full-invalidation bits. A pass started only by a contained binding skips
        // every read below.
        if ((dirtyFlags & 0x1ebfeL) != 0) {


            // Each property block tests its own bit together with 0x8000 and 0x10000. For example,
            // after setViewModel the mask is 0x8000, 0x8000 & 0x18002 is non-zero, and this block
            // re-reads showNoResultsMessage. A null model, LiveData or value makes
            // Boolean.TRUE.equals false, so the overlay becomes GONE; only an explicit TRUE shows
            // it.
            if ((dirtyFlags & 0x18002L) != 0) {
                    // read viewModel.showNoResultsMessage
                    viewModelShowNoResultsMessage = viewModel != null ? viewModel.showNoResultsMessage : null;
                    // Registering on every read points local id 1 at whichever LiveData the
                    // current model holds, so onFieldChange case 1 fires for the right source.
                    updateLiveDataRegistration(1, viewModelShowNoResultsMessage);


                    // read viewModel.showNoResultsMessage.getValue()
                    viewModelShowNoResultsMessageGetValue = viewModelShowNoResultsMessage != null ? viewModelShowNoResultsMessage.getValue() : null;
                    // read Boolean.TRUE.equals(viewModel.showNoResultsMessage.getValue())
                    viewModelShowNoResultsMessage1 = Boolean.TRUE.equals(viewModelShowNoResultsMessageGetValue);
                if((dirtyFlags & 0x18002L) != 0) {
                    if(viewModelShowNoResultsMessage1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read !Boolean.TRUE.equals(viewModel.showNoResultsMessage.getValue())
                    noResultOverlayVisibility = !(viewModelShowNoResultsMessage1) ? View.GONE : View.VISIBLE;
            }
                // The list values pass through unchanged and are null when the model, the LiveData
                // or its value is null. SearchResultAdapter receives whatever is read here.
                if((dirtyFlags & 0x18004L) != 0) {

                        // read viewModel.placesFilteredResult
                        viewModelPlacesFilteredResult = viewModel != null ? viewModel.placesFilteredResult : null;
                        updateLiveDataRegistration(2, viewModelPlacesFilteredResult);
                    
                    if (viewModelPlacesFilteredResult != null) {
                        // read viewModel.placesFilteredResult.getValue()
                        viewModelPlacesFilteredResultGetValue = viewModelPlacesFilteredResult.getValue();
                    }
                }
                // showNoSearchHistory follows the same pattern with local id 3 and bit 0x8; only
                // TRUE makes the no-history text VISIBLE.
                if ((dirtyFlags & 0x18008L) != 0) {
                    // read viewModel.showNoSearchHistory
                    viewModelShowNoSearchHistory = viewModel != null ? viewModel.showNoSearchHistory : null;
                    updateLiveDataRegistration(3, viewModelShowNoSearchHistory);


                    // read viewModel.showNoSearchHistory.getValue()
                    viewModelShowNoSearchHistoryGetValue = viewModelShowNoSearchHistory != null ? viewModelShowNoSearchHistory.getValue() : null;
                    // read Boolean.TRUE.equals(viewModel.showNoSearchHistory.getValue())
                    viewModelShowNoSearchHistory1 = Boolean.TRUE.equals(viewModelShowNoSearchHistoryGetValue);
                if((dirtyFlags & 0x18008L) != 0) {
                    if(viewModelShowNoSearchHistory1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read !Boolean.TRUE.equals(viewModel.showNoSearchHistory.getValue())
                    noSearchHistoryVisibility = !(viewModelShowNoSearchHistory1) ? View.GONE : View.VISIBLE;
                }
                // poiFilteredResult uses local id 4 and bit 0x10, and its list goes to
                // SearchResultAdapter.setPOIResult in the apply phase.
                if((dirtyFlags & 0x18010L) != 0) {

                        // read viewModel.poiFilteredResult
                        viewModelPoiFilteredResult = viewModel != null ? viewModel.poiFilteredResult : null;
                        updateLiveDataRegistration(4, viewModelPoiFilteredResult);
                    
                    if (viewModelPoiFilteredResult != null) {
                        // read viewModel.poiFilteredResult.getValue()
                        viewModelPoiFilteredResultGetValue = viewModelPoiFilteredResult.getValue();
                    }
                }
                // showResults (id 5, bit 0x20) sets only the result list's own visibility,
                // independently of the frame visibilities driven by displayState.
                if ((dirtyFlags & 0x18020L) != 0) {
                    // read viewModel.showResults
                    viewModelShowResults = viewModel != null ? viewModel.showResults : null;
                    updateLiveDataRegistration(5, viewModelShowResults);


                    // read viewModel.showResults.getValue()
                    viewModelShowResultsGetValue = viewModelShowResults != null ? viewModelShowResults.getValue() : null;
                    // read Boolean.TRUE.equals(viewModel.showResults.getValue())
                    viewModelShowResults1 = Boolean.TRUE.equals(viewModelShowResultsGetValue);
                if((dirtyFlags & 0x18020L) != 0) {
                    if(viewModelShowResults1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read !Boolean.TRUE.equals(viewModel.showResults.getValue())
                    searchResultListVisibility = !(viewModelShowResults1) ? View.GONE : View.VISIBLE;
                }
                // displayState decides which frame is shown. SEARCHING makes the result frame
                // VISIBLE and the station list frame GONE, and BROWSING does the reverse. Null or
                // any other state hides both, because each flag is computed on its own with equals
                // against one constant.
                if ((dirtyFlags & 0x18040L) != 0) {

                        // read viewModel.displayState
                        viewModelDisplayState = viewModel != null ? viewModel.displayState : null;
                        updateLiveDataRegistration(6, viewModelDisplayState);
                    
                    if (viewModelDisplayState != null) {
                        // read viewModel.displayState.getValue()
                        viewModelDisplayStateGetValue = viewModelDisplayState.getValue();
                    }


                    // read P2PJP_SearchViewModel.DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue())
                    viewModelDisplayStateSearching = P2PJP_SearchViewModel.DISPLAY_STATE.SEARCHING.equals(viewModelDisplayStateGetValue);
                    // read P2PJP_SearchViewModel.DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue())
                    viewModelDisplayStateBrowsing = P2PJP_SearchViewModel.DISPLAY_STATE.BROWSING.equals(viewModelDisplayStateGetValue);
                if((dirtyFlags & 0x18040L) != 0) {
                    if(viewModelDisplayStateSearching) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read P2PJP_SearchViewModel.DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    showSearchingVisibility = viewModelDisplayStateSearching ? View.VISIBLE : View.GONE;
                    // read P2PJP_SearchViewModel.DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    showBrowsingVisibility = viewModelDisplayStateBrowsing ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x18040L) != 0) {
                    if(viewModelDisplayStateBrowsing) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                }
                if ((dirtyFlags & 0x18080L) != 0) {

                        // read viewModel.appBarTitle
                        viewModelAppBarTitle = viewModel != null ? viewModel.appBarTitle : null;
                        updateRegistration(7, viewModelAppBarTitle);

                        // read viewModel.appBarTitle.get()
                        viewModelAppBarTitleId = viewModelAppBarTitle != null ? viewModelAppBarTitle.get() : 0;
                        // The int is treated as a string resource id and resolved with the root
                        // view's context, so the app bar receives text rather than the id.
                        appBarTitleStringObject = getRoot().getContext().getString(viewModelAppBarTitleId);
                }
    
                // showProgressBar (id 8) and, below, showSearchForMoreLocationsButton (id 13) keep
                // their raw Boolean for the adapter, null included. The visibility flags above
                // collapse null to false instead.
                if ((dirtyFlags & 0x18100L) != 0) {
                    // read viewModel.showProgressBar
                    viewModelShowProgressBar = viewModel != null ? viewModel.showProgressBar : null;
                    updateLiveDataRegistration(8, viewModelShowProgressBar);


                    // read viewModel.showProgressBar.getValue()
                    viewModelShowProgressBarGetValue = viewModelShowProgressBar != null ? viewModelShowProgressBar.getValue() : null;
                }
                // TextUtils.isEmpty treats null and "" alike, so the clear icon shows only for
                // non-empty input: "" or a missing model hides it, "ab" shows it.
                if ((dirtyFlags & 0x18200L) != 0) {
                    // read viewModel.currentInput
                    viewModelCurrentInput = viewModel != null ? viewModel.currentInput : null;
                    updateRegistration(9, viewModelCurrentInput);


                    // read viewModel.currentInput.get()
                    viewModelCurrentInputGet = viewModelCurrentInput != null ? viewModelCurrentInput.get() : null;
                    // read TextUtils.isEmpty(viewModel.currentInput.get())
                    currentInputEmpty = TextUtils.isEmpty(viewModelCurrentInputGet);

                    // read !TextUtils.isEmpty(viewModel.currentInput.get())
                    searchBoxClear = !(currentInputEmpty);
                }
                // lrFilteredResult uses local id 11 and bit 0x800, and its list goes to
                // setLRResult.
                if ((dirtyFlags & 0x18800L) != 0) {

                        // read viewModel.lrFilteredResult
                        viewModelLrFilteredResult = viewModel != null ? viewModel.lrFilteredResult : null;
                        updateLiveDataRegistration(11, viewModelLrFilteredResult);
                    
                    if (viewModelLrFilteredResult != null) {
                        // read viewModel.lrFilteredResult.getValue()
                        viewModelLrFilteredResultGetValue = viewModelLrFilteredResult.getValue();
                    }
                }
                // 0x1a000 is 0x2000 | 0x8000 | 0x10000, the same shape as the other masks despite
                // its different hex digits.
                if ((dirtyFlags & 0x1a000L) != 0) {
                    // read viewModel.showSearchForMoreLocationsButton
                    viewModelShowSearchForMoreLocationsButton = viewModel != null ? viewModel.showSearchForMoreLocationsButton : null;
                    updateLiveDataRegistration(13, viewModelShowSearchForMoreLocationsButton);


                    // read viewModel.showSearchForMoreLocationsButton.getValue()
                    viewModelShowSearchForMoreLocationsButtonGetValue = viewModelShowSearchForMoreLocationsButton != null ? viewModelShowSearchForMoreLocationsButton.getValue() : null;
                }
                // 0x1c000 is 0x4000 | 0x8000 | 0x10000, so hrFilteredResult is re-read on its own
                // change, on a new model or on full invalidation.
                if ((dirtyFlags & 0x1c000L) != 0) {

                        // read viewModel.hrFilteredResult
                        viewModelHrFilteredResult = viewModel != null ? viewModel.hrFilteredResult : null;
                        updateLiveDataRegistration(14, viewModelHrFilteredResult);
                    
                    if (viewModelHrFilteredResult != null) {
                        // read viewModel.hrFilteredResult.getValue()
                        viewModelHrFilteredResultGetValue = viewModelHrFilteredResult.getValue();
                    }
                }
        }

        // In the apply phase, each view is written only under the same mask that computed its
        // value. Defaults left in locals are therefore never written: noSearchHistoryVisibility
        // starts at 0, which equals View.VISIBLE, but it is applied only when 0x18008 is set, and
        // in that case it was computed above.
        if ((dirtyFlags & 0x18080L) != 0) {

            // The title goes into the contained appBar binding, whose own bindings run at
            // executeBindingsOn(appBar) later in this pass.
            this.appBar.setAppBarTitle(appBarTitleStringObject);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            this.noSearchHistoryText.setVisibility(noSearchHistoryVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            this.noResultOverlayLayout.setVisibility(noResultOverlayVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // setClearIconVisibility takes the boolean derived from currentInput directly, not a
            // View visibility constant.
            this.searchBox.setClearIconVisibility(searchBoxClear);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // Both frames are set together because both values come from the single displayState
            // read.
            this.searchResultFrame.setVisibility(showSearchingVisibility);
            this.stationListFrame.setVisibility(showBrowsingVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            this.searchResultList.setVisibility(searchResultListVisibility);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // All six SearchResultAdapter calls target the same searchResultList, each with one
            // slice of state. Each runs only when its own source, the model or everything was
            // invalidated, so a change in lrFilteredResult alone calls only setLRResult.
            SearchResultAdapter.setHRResult(this.searchResultList, viewModelHrFilteredResultGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            SearchResultAdapter.setLRResult(this.searchResultList, viewModelLrFilteredResultGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            SearchResultAdapter.setPOIResult(this.searchResultList, viewModelPoiFilteredResultGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            SearchResultAdapter.setPlacesResult(this.searchResultList, viewModelPlacesFilteredResultGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            SearchResultAdapter.setShowMoreLocations(this.searchResultList, viewModelShowSearchForMoreLocationsButtonGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            SearchResultAdapter.setShowProgressBar(this.searchResultList, viewModelShowProgressBarGetValue);
        }
        // The mask here is 0x10000 alone. This setInfo call with fixed arguments runs only on
        // passes after invalidateAll, such as the first one the constructor schedules, and never
        // on view-model swaps or property changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            IndexViewAdapter.setInfo(this.stationList, (Integer) null, (Boolean) null, true, (Boolean) null, (Boolean) null);
        }
        // The contained bindings run last, after this binding has pushed its values, such as the
        // app bar title, into them.
        executeBindingsOn(appBar);
        executeBindingsOn(stationListTabBar);
        executeBindingsOn(debugOverlay);
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding created for that layout.
        return (SearchViewBinding) DataBindingUtil.inflate(inflater, R.layout.p2pjp_fragment_search_view, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, and then checks and
        // wraps the result through bind.
        return bind(inflater.inflate(R.layout.p2pjp_fragment_search_view, null, false), bindingComponent);
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout, or a view with
        // no tag, throws here instead of being bound with wrong slots.
        if (!"layout/p2pjp_fragment_search_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): viewModel.showNoResultsMessage
        flag 2 (0x4L): viewModel.placesFilteredResult
        flag 3 (0x8L): viewModel.showNoSearchHistory
        flag 4 (0x10L): viewModel.poiFilteredResult
        flag 5 (0x20L): viewModel.showResults
        flag 6 (0x40L): viewModel.displayState
        flag 7 (0x80L): viewModel.appBarTitle
        flag 8 (0x100L): viewModel.showProgressBar
        flag 9 (0x200L): viewModel.currentInput
        flag 10 (0x400L): debugOverlay
        flag 11 (0x800L): viewModel.lrFilteredResult
        flag 12 (0x1000L): stationListTabBar
        flag 13 (0x2000L): viewModel.showSearchForMoreLocationsButton
        flag 14 (0x4000L): viewModel.hrFilteredResult
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
        flag 17 (0x20000L): DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue()) is false
        flag 18 (0x40000L): DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue()) is true
        flag 19 (0x80000L): DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue()) is false
        flag 20 (0x100000L): DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue()) is true
        flag 21 (0x200000L): !Boolean.TRUE.equals(viewModel.showResults.getValue())
        flag 22 (0x400000L): !Boolean.TRUE.equals(viewModel.showResults.getValue())
        flag 23 (0x800000L): !Boolean.TRUE.equals(viewModel.showNoResultsMessage.getValue())
        flag 24 (0x1000000L): !Boolean.TRUE.equals(viewModel.showNoResultsMessage.getValue())
        flag 25 (0x2000000L): !Boolean.TRUE.equals(viewModel.showNoSearchHistory.getValue())
        flag 26 (0x4000000L): !Boolean.TRUE.equals(viewModel.showNoSearchHistory.getValue())
    flag mapping end*/
}
