/*
 * Binds the ticket purchase search layout to an LSTicketPurchaseSearchViewModel and to an included
 * overlay binding. Ten view model values, observed in slots 0 to 9, drive the visibility of
 * several views, the search box clear icon, and the result data and options given to the history
 * list. Each change ORs its slot bit, 0x400 marks a new view model and 0x800 a full invalidation.
 * executeBindings takes and clears these bits, re-reads and writes only what the bits require,
 * then runs the overlay's bindings. Invalidation, pending checks and the lifecycle owner are
 * passed on to the overlay.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TicketPurchaseSearchBinding extends SearchPageBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // There are 20 slots. The view in slot 5 holds an included overlay layout whose binding is
        // stored in slot 8, the first view handed to the superclass.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(5, 
            new String[] {"p2pjp_view_search_view_debug_overlay"},
            new int[] {8},
            new int[] {com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay});
        // Views found by id take slots 9 to 19, after the root, the tagged views and the include
        // slot 8.
        viewIds = new SparseIntArray();
        viewIds.put(com.fenbetec.mtrmobile.R.id.ivClose, 9);
        viewIds.put(com.fenbetec.mtrmobile.R.id.tvTitle, 10);
        viewIds.put(com.fenbetec.mtrmobile.R.id.fl_search_tabbar, 11);
        viewIds.put(com.fenbetec.mtrmobile.R.id.tabHistory, 12);
        viewIds.put(com.fenbetec.mtrmobile.R.id.tvSearchHistory, 13);
        viewIds.put(com.fenbetec.mtrmobile.R.id.tabStation, 14);
        viewIds.put(com.fenbetec.mtrmobile.R.id.tvSearchStation, 15);
        viewIds.put(com.fenbetec.mtrmobile.R.id.noResultHeaderLayout, 16);
        viewIds.put(com.fenbetec.mtrmobile.R.id.noResultHeaderIcon, 17);
        viewIds.put(com.fenbetec.mtrmobile.R.id.noResultOverlay, 18);
        viewIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 19);
    }
    // views
    private final android.widget.LinearLayout root;
    /**
     * Kept in this class from slot 4 and written directly by executeBindings.
     */
    private final android.widget.TextView noSearchHistoryText;

    public TicketPurchaseSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }
    private TicketPurchaseSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observable slots, matching cases 0 to 9 of onFieldChange and the
        // bits 0x1 to 0x200.
        super(bindingComponent, root, 10
            , (app.databinding.TicketHeaderView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.fenbetec.mtrmobile.common.widget.SearchBox) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        // This registers the overlay as a child of this binding, which links its rebinds to this
        // one.
        setContainedBinding(this.debugOverlay);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.noSearchHistoryText = (android.widget.TextView) bindings[4];
        this.noSearchHistoryText.setTag(null);
        this.resultLayout.setTag(null);
        this.searchBox.setTag(null);
        this.emptyContainer.setTag(null);
        this.historyList.setTag(null);
        this.resultList.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // This starts with 0x800 set, so the first pass writes every bound view and applies the
        // result list options.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is set only here and is part of every mask in executeBindings, so a full
                // invalidation refreshes everything.
                mDirtyFlags = 0x800L;
        }
        // The overlay is invalidated as well, so its next pass also starts from scratch.
        debugOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the overlay also counts as pending here.
        if (debugOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 220 is accepted. Any other id returns false and stores nothing.
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every read mask except 0x800's, so a new view model re-reads and
            // re-registers every observed value.
            mDirtyFlags |= 0x400L;
        }
        // Observers of property 220 are notified before the rebind is requested.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same lifecycle owner, so its LiveData follow the same lifecycle.
        debugOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the index given to updateLiveDataRegistration or updateRegistration in
        // executeBindings. For example, slot 0 is registered with viewModel.showNoResultsMessage,
        // whatever the handler is called.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchField((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 1 :
                return onChangeShowProgressBar((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 2 :
                return onChangePlacesFilteredResult((androidx.lifecycle.LiveData<java.util.ArrayList<com.cp.mtrapi.object.GooglePlacePrediction>>) object, fieldId);
            case 3 :
                return onChangeShowNoSearchHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCurrentInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeShowResults((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 6 :
                return onChangeDisplayState((androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE>) object, fieldId);
            case 7 :
                return onChangeModel((app.databinding.TicketHeaderView) object, fieldId);
            case 8 :
                return onChangeShowMoreLocationsButton((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 9 :
                return onChangeHrFilteredResult((androidx.lifecycle.LiveData<java.util.ArrayList<ui.StationOrPoiWrapper>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchField(com.fenbetec.mtrmobile.common.formvalidation.FormValidator SearchField, int fieldId) {
        // Each handler raises the bit 1 shifted left by its slot number, for example slot 9 gives
        // 0x200. Only field id 0 counts, and true makes the binding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgressBar(com.fenbetec.mtrmobile.common.formvalidation.FormValidator ShowProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlacesFilteredResult(androidx.lifecycle.LiveData<java.util.ArrayList<com.cp.mtrapi.object.GooglePlacePrediction>> PlacesFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNoSearchHistory(androidx.lifecycle.LiveData<java.lang.Boolean> ShowNoSearchHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentInput(androidx.databinding.ObservableField<java.lang.String> CurrentInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowResults(com.fenbetec.mtrmobile.common.formvalidation.FormValidator showResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayState(androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE> DisplayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(app.databinding.TicketHeaderView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowMoreLocationsButton(com.fenbetec.mtrmobile.common.formvalidation.FormValidator showMoreLocationsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHrFilteredResult(androidx.lifecycle.LiveData<java.util.ArrayList<ui.StationOrPoiWrapper>> HrFilteredResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showNoResultsMessageGet = null;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE displayStateGet = null;
        java.lang.String currentInputGet = null;
        java.util.ArrayList<ui.StationOrPoiWrapper> hrFilteredResultGet = null;
        com.fenbetec.mtrmobile.common.formvalidation.FormValidator showMoreLocationsButton = null;
        java.util.ArrayList<com.cp.mtrapi.object.GooglePlacePrediction> placesFilteredResultGet = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.cp.mtrapi.object.GooglePlacePrediction>> placesFilteredResult = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<ui.StationOrPoiWrapper>> hrFilteredResult = null;
        int viewModelShowNoSearchHistoryViewGoneViewVisible = 0;
        java.lang.Boolean showMoreLocationsButtonIsShow = null;
        int viewModelDisplayStateBrowseViewGone = 0;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel viewModel = this.viewModel;
        int viewModelShowResultsViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> showNoSearchHistory = null;
        com.fenbetec.mtrmobile.common.formvalidation.FormValidator showNoResultsMessage = null;
        com.fenbetec.mtrmobile.common.formvalidation.FormValidator showProgressBar = null;
        java.lang.Boolean showProgressBarGet = null;
        com.fenbetec.mtrmobile.common.formvalidation.FormValidator showResults = null;
        java.lang.Boolean showResultsGet = null;
        boolean viewModelShowResultsViewBoolean = false;
        int viewModelShowNoResultsMessageViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<java.lang.String> currentInput = null;
        androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE> displayState = null;
        java.lang.Boolean showNoSearchHistoryGet = null;
        boolean viewModelShowNoSearchHistoryViewBoolean = false;
        boolean viewModelShowNoResultsMessageViewBoolean = false;
        boolean currentInputGetEmpty = false;
        boolean viewModelDisplayStateSearch = false;
        boolean viewModelDisplayStateBrowse = false;
        int viewModelDisplayStateSearchViewVisibleViewGone = 0;

        // 0xf7f covers bits 0 to 6 and 8 to 11, which is every slot except 7 plus 0x400 and 0x800.
        // A flag that holds only 0x80 reads nothing here.
        if ((dirtyFlags & 0xf7fL) != 0) {
            // 0xc01 is 0x800, 0x400 and slot 0's 0x1. Each read block below follows this pattern
            // with its own slot bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showNoResultsMessage
                        showNoResultsMessage = viewModel.showNoResultsMessage;
                    }
                    // Registering slot 0 moves the observer to the current view model's value.
                    // With no view model, null is registered and the slot observes nothing.
                    updateLiveDataRegistration(0, showNoResultsMessage);


                    if (showNoResultsMessage != null) {
                        // read viewModel.showNoResultsMessage.getValue()
                        showNoResultsMessageGet = (java.lang.Boolean) showNoResultsMessage.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing value hides
                    // resultLayout with GONE.
                    viewModelShowNoResultsMessageViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showNoResultsMessageGet);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelShowNoResultsMessageViewBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.showNoResultsMessage.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowNoResultsMessageViewGoneViewVisible = ((viewModelShowNoResultsMessageViewBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showProgressBar
                        showProgressBar = viewModel.showProgressBar;
                    }
                    // The progress value goes on as a Boolean that may be null, since it is not
                    // unboxed here.
                    updateLiveDataRegistration(1, showProgressBar);


                    if (showProgressBar != null) {
                        // read viewModel.showProgressBar.getValue()
                        showProgressBarGet = (java.lang.Boolean) showProgressBar.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.placesFilteredResult
                        placesFilteredResult = viewModel.placesFilteredResult;
                    }
                    // The place list is read as it stands, and with no view model it stays null.
                    updateLiveDataRegistration(2, placesFilteredResult);


                    if (placesFilteredResult != null) {
                        // read viewModel.placesFilteredResult.getValue()
                        placesFilteredResultGet = placesFilteredResult.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showNoSearchHistory
                        showNoSearchHistory = viewModel.showNoSearchHistory;
                    }
                    updateLiveDataRegistration(3, showNoSearchHistory);


                    if (showNoSearchHistory != null) {
                        // read viewModel.showNoSearchHistory.getValue()
                        showNoSearchHistoryGet = showNoSearchHistory.getValue();
                    }


                    // A null showNoSearchHistory unboxes to false, so noSearchHistoryText is GONE
                    // until the value is true.
                    viewModelShowNoSearchHistoryViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showNoSearchHistoryGet);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelShowNoSearchHistoryViewBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.showNoSearchHistory.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowNoSearchHistoryViewGoneViewVisible = ((viewModelShowNoSearchHistoryViewBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentInput
                        currentInput = viewModel.currentInput;
                    }
                    // currentInput is an ObservableField rather than LiveData, so it is watched
                    // through updateRegistration.
                    updateRegistration(4, currentInput);


                    // The flag computed below is true when the input holds text: "a" gives true,
                    // while null or "" gives false.
                    if (currentInput != null) {
                        // read viewModel.currentInput.get()
                        currentInputGet = currentInput.get();
                    }


                    // read !TextUtils.isEmpty(viewModel.currentInput.get())
                    currentInputGetEmpty = !android.text.TextUtils.isEmpty(currentInputGet);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showResults
                        showResults = viewModel.showResults;
                    }
                    updateLiveDataRegistration(5, showResults);


                    if (showResults != null) {
                        // read viewModel.showResults.getValue()
                        showResultsGet = (java.lang.Boolean) showResults.getValue();
                    }


                    // showResults true makes historyList VISIBLE, and false or null makes it GONE.
                    viewModelShowResultsViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showResultsGet);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelShowResultsViewBoolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.showResults.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowResultsViewGoneViewVisible = ((viewModelShowResultsViewBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayState
                        displayState = viewModel.displayState;
                    }
                    // The two equals checks below test enum constants against the read value. A
                    // null state therefore makes both false, so emptyContainer and footerLayout
                    // are both GONE.
                    updateLiveDataRegistration(6, displayState);


                    if (displayState != null) {
                        // read viewModel.displayState.getValue()
                        displayStateGet = displayState.getValue();
                    }


                    // read DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue())
                    viewModelDisplayStateSearch = com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE.SEARCHING.equals(displayStateGet);
                    // read DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue())
                    viewModelDisplayStateBrowse = com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel.DISPLAY_STATE.BROWSING.equals(displayStateGet);
                // For example, SEARCHING gives emptyContainer VISIBLE and footerLayout GONE, and
                // BROWSING gives the reverse.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelDisplayStateSearch) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelDisplayStateBrowse) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read DISPLAY_STATE.SEARCHING.equals(viewModel.displayState.getValue()) ? View.VISIBLE : View.GONE
                    viewModelDisplayStateSearchViewVisibleViewGone = ((viewModelDisplayStateSearch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read DISPLAY_STATE.BROWSING.equals(viewModel.displayState.getValue()) ? View.VISIBLE : View.GONE
                    viewModelDisplayStateBrowseViewGone = ((viewModelDisplayStateBrowse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd00 is 0x800, 0x400 and slot 8's 0x100.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showSearchForMoreLocationsButton
                        showMoreLocationsButton = viewModel.showSearchForMoreLocationsButton;
                    }
                    updateLiveDataRegistration(8, showMoreLocationsButton);


                    if (showMoreLocationsButton != null) {
                        // read viewModel.showSearchForMoreLocationsButton.getValue()
                        showMoreLocationsButtonIsShow = (java.lang.Boolean) showMoreLocationsButton.getValue();
                    }
            }
            // 0xe00 is 0x800, 0x400 and slot 9's 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hrFilteredResult
                        hrFilteredResult = viewModel.hrFilteredResult;
                    }
                    updateLiveDataRegistration(9, hrFilteredResult);


                    if (hrFilteredResult != null) {
                        // read viewModel.hrFilteredResult.getValue()
                        hrFilteredResultGet = hrFilteredResult.getValue();
                    }
            }
        }
        // Every view write uses the same mask as its read block, so it only runs when its local
        // was just computed.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.noSearchHistoryText.setVisibility(viewModelShowNoSearchHistoryViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.resultLayout.setVisibility(viewModelShowNoResultsMessageViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // A true value is passed when the input is not empty.
            this.searchBox.setClearIconVisibility(currentInputGetEmpty);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Both views depend on the same displayState read, so they are updated together.
            this.emptyContainer.setVisibility(viewModelDisplayStateSearchViewVisibleViewGone);
            this.footerLayout.setVisibility(viewModelDisplayStateBrowseViewGone);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.historyList.setVisibility(viewModelShowResultsViewGoneViewVisible);
        }
        // Four adapters feed historyList, and each runs only for its own slot, a new view model or
        // a full invalidation. For example, a progress change alone (0x2) runs only
        // setShowProgressBar.
        if ((dirtyFlags & 0xe00L) != 0) {

            lists.SearchResultAdapter.setLRResult(this.historyList, hrFilteredResultGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            places.PlacesBindingAdapter.bindPlacesResults(this.historyList, placesFilteredResultGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            lists.SearchResultAdapter.setShowMoreLocations(this.historyList, showMoreLocationsButtonIsShow);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            lists.SearchResultAdapter.setShowProgressBar(this.historyList, showProgressBarGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // This runs only for 0x800, so a new view model does not reapply these options, while
            // invalidateAll does.
            com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter.applyOptions(this.resultList, null, null, java.lang.Boolean.TRUE, null, null);
        }
        // The overlay's bindings run after this binding's own views are written.
        executeBindingsOn(debugOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
