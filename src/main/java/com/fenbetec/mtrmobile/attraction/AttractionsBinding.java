/*
 * Connects the attractions screen layout to an AttractionsViewModel, keeping view state in step
 * with the model's LiveData fields and sending user edits back to it. Each observed LiveData has a
 * local field id from 0 to 9, and the model itself uses id 10. A change to one of them sets the
 * matching bit in mDirtyFlags, and requestRebind schedules executeBindings. That method takes the
 * bits, reads only the model values those bits affect, derives visibilities from the display
 * state, and pushes the results to the views. The page pager and the search box send edits back
 * into currentPage and searchKeyword through two inverse listeners, which are attached only on a
 * full refresh.
 */
package com.fenbetec.mtrmobile.attraction;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;

/**
 * Holds typed references to the views of the attractions layout and one nullable
 * AttractionsViewModel. Every read of the model and its LiveData fields checks for null first, so
 * an unset model leaves the views at their default values.
 */
public class AttractionsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps view ids to slots 9 to 18 of the bindings array for views that are referenced but
        // carry no binding expression; slots 0 to 8 hold the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listFrameTabs, 9);
        sViewsWithIds.put(R.id.mapFrameTabs, 10);
        sViewsWithIds.put(R.id.appBar, 11);
        sViewsWithIds.put(R.id.appBarTitle, 12);
        sViewsWithIds.put(R.id.btnHome, 13);
        sViewsWithIds.put(R.id.btnLocateMe, 14);
        sViewsWithIds.put(R.id.flipFrame, 15);
        sViewsWithIds.put(R.id.categoryLabel, 16);
        sViewsWithIds.put(R.id.btnSort, 17);
        sViewsWithIds.put(R.id.llAdsContainer, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout appBar;
    @NonNull
    public final android.widget.TextView appBarTitle;
    @NonNull
    public final android.widget.ImageView btnHome;
    @NonNull
    public final android.widget.ImageView btnLocateMe;
    @NonNull
    public final android.widget.ImageView btnMap;
    @NonNull
    public final android.widget.TextView btnSort;
    @NonNull
    public final android.widget.TextView categoryLabel;
    @NonNull
    public final com.fenbetec.mtrmobile.CommonNewTTP.component.FlippingFrameLayout flipFrame;
    @NonNull
    public final android.widget.LinearLayout listFrame;
    /**
     * Nullable because mapBindings may find no view with this id, so executeBindings checks it
     * before setting its visibility.
     */
    @Nullable
    public final android.view.View listFrameTabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager listViewPager;
    @NonNull
    public final android.widget.LinearLayout llAdsContainer;
    @NonNull
    public final android.widget.FrameLayout mapFrame;
    @Nullable
    public final android.view.View mapFrameTabs;
    @NonNull
    private final android.widget.FrameLayout browsingContainer;
    @NonNull
    private final android.widget.TextView noResultsText;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox searchBox;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultsList;
    // variables
    @Nullable
    private AttractionsViewModel mViewModel;
    // listeners
    private androidx.databinding.InverseBindingListener listViewPagercurrentPageAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the pager reports a page change; it copies the pager's current page into
        // viewModel.currentPage. If the model or its currentPage field is null, the change is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPage.getValue()
            int currentPageGetValue = com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.getCurrentPage(listViewPager);
            // viewModel
            AttractionsViewModel viewModel = mViewModel;
            // viewModel.currentPage != null
            boolean viewModelCurrentPageGetValueJavaLangObjectNull = false;
            // viewModel.currentPage
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentPage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The page is read from the pager before these null checks, so the read happens even
            // when nothing can store it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCurrentPage = viewModel.currentPage;

                viewModelCurrentPageGetValueJavaLangObjectNull = (viewModelCurrentPage) != (null);
                if (viewModelCurrentPageGetValueJavaLangObjectNull) {




                    // Setting the LiveData value notifies its observer, which sets bit 0x40, and
                    // the next executeBindings passes this page back to the pager through
                    // setCurrentPage.
                    viewModelCurrentPage.setValue((currentPageGetValue));
                }
            }
        }
    };
    /**
     * Runs on each text change in the search box and writes the box's text into
     * viewModel.searchKeyword. It uses the same null guards as the page listener.
     */
    private androidx.databinding.InverseBindingListener searchBoxtextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKeyword.getValue()
            String searchBoxTextString = com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.getTextString(searchBox);
            // viewModel
            AttractionsViewModel viewModel = mViewModel;
            // viewModel.searchKeyword != null
            boolean viewModelSearchKeywordGetValueJavaLangObjectNull = false;
            // viewModel.searchKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKeyword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Without a model there is no keyword LiveData to write to, so the typed text is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSearchKeyword = viewModel.searchKeyword;

                viewModelSearchKeywordGetValueJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordGetValueJavaLangObjectNull) {




                    // Storing the keyword sets bit 0x10 through onChangeViewModelSearchKeyword, so
                    // executeBindings then writes the text back to the box and updates the clear
                    // icon.
                    viewModelSearchKeyword.setValue((searchBoxTextString));
                }
            }
        }
    };
    // Dirty flag
    private   long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1L from its initializer, and the invalidateAll call at the end
     * replaces it with 0x800, so the first executeBindings does a full refresh.
     */
    public AttractionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the number of local LiveData field ids, 0 to 9, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 10);
        // Fills a 19-slot array, one slot per view index from 0 to 18; the fixed slot numbers used
        // below must match the layout and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appBar = (android.widget.RelativeLayout) bindings[11];
        this.appBarTitle = (android.widget.TextView) bindings[12];
        this.btnHome = (android.widget.ImageView) bindings[13];
        this.btnLocateMe = (android.widget.ImageView) bindings[14];
        this.btnMap = (android.widget.ImageView) bindings[1];
        // Views that carry binding expressions have their tag cleared once captured, so the
        // layout's tags are not left on them.
        this.btnMap.setTag(null);
        this.btnSort = (android.widget.TextView) bindings[17];
        this.categoryLabel = (android.widget.TextView) bindings[16];
        this.flipFrame = (com.fenbetec.mtrmobile.CommonNewTTP.component.FlippingFrameLayout) bindings[15];
        this.listFrame = (android.widget.LinearLayout) bindings[2];
        this.listFrame.setTag(null);
        // Slot 9 may hold null when the layout has no view with this id, which is why the field is
        // nullable.
        this.listFrameTabs = (android.view.View) bindings[9];
        this.listViewPager = (androidx.viewpager.widget.ViewPager) bindings[5];
        this.listViewPager.setTag(null);
        this.llAdsContainer = (android.widget.LinearLayout) bindings[18];
        this.mapFrame = (android.widget.FrameLayout) bindings[8];
        this.mapFrame.setTag(null);
        this.mapFrameTabs = (android.view.View) bindings[10];
        this.browsingContainer = (android.widget.FrameLayout) bindings[4];
        this.browsingContainer.setTag(null);
        this.noResultsText = (android.widget.TextView) bindings[7];
        this.noResultsText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBox = (com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox) bindings[3];
        this.searchBox.setTag(null);
        this.searchResultsList = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.searchResultsList.setTag(null);
        // Marks the root view so that the binding for this layout can be looked up from the root
        // view later.
        setRootTag(root);
        // Called last, after every view field is assigned, because the scheduled executeBindings
        // reads all of them.
        invalidateAll();
    }

    /**
     * Forces a full refresh. Bit 0x800 appears in every mask that executeBindings tests, so every
     * block runs and the listener wiring block runs too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so any pending bits are replaced; this loses
                // nothing, because 0x800 already makes every block run.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the derived bits above 0x800, counts as pending work; executeBindings
     * clears the stored value to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when it recognises the variable id; for any other id it returns false and
     * leaves the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only variable id this binding handles, and the cast will throw if the value
        // is not an AttractionsViewModel.
        if (25 == variableId) {
            setViewModel((AttractionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the model sets 0x400, which appears in every sub-mask of executeBindings, so all
     * model fields are read again and each LiveData registration moves to the new model's fields.
     * With null, the registrations are cleared and the views get default values.
     */
    public void setViewModel(@Nullable AttractionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed under the lock so that bits set by concurrent field changes are
            // kept.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that the variable with id 25 has changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public AttractionsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives change events from the observed LiveData; localFieldId is the id that
     * executeBindings passed to updateLiveDataRegistration, and each id sets bit 1 << id.
     * Returning true means a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change to the LiveData registered as id 6 (currentPage) calls
        // onChangeViewModelCurrentPage, which sets 0x40, so the blocks whose masks include 0x40
        // (0xc40) run on the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMalls((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>>) object, fieldId);
            case 1 :
                return onChangeViewModelCurSortType((androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.tools.Tools.sortType>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayState((androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.attraction.AttractionsViewModel.DISPLAY_STATE>) object, fieldId);
            case 3 :
                return onChangeViewModelSightseeing((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFilteredMallsAndAttractions((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.indexDisplay.helper.AttractionsSearchAdapterHelper.AttractionsMatchList>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelArts((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>>) object, fieldId);
            case 8 :
                return onChangeViewModelBookmarks((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>>) object, fieldId);
            case 9 :
                return onChangeViewModelShopping((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler below follows the same pattern, each with its own bit from 0x1 to
     * 0x200, as listed in the flag mapping.
     */
    private boolean onChangeViewModelMalls(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> ViewModelMalls, int fieldId) {
        // Field id 0 stands for a change of the whole value; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurSortType(androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.tools.Tools.sortType> ViewModelCurSortType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayState(androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.attraction.AttractionsViewModel.DISPLAY_STATE> ViewModelDisplayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSightseeing(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> ViewModelSightseeing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilteredMallsAndAttractions(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.indexDisplay.helper.AttractionsSearchAdapterHelper.AttractionsMatchList> ViewModelFilteredMallsAndAttractions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArts(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> ViewModelArts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookmarks(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> ViewModelBookmarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopping(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> ViewModelShopping, int fieldId) {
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
        // The bits are copied and reset inside one lock, so a change that arrives while the views
        // are updated sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this point, bits set in the local copy (0x1000 and up) only route work within
            // this pass and are never stored.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> viewModelMalls = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> viewModelSightseeing = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> viewModelArts = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> viewModelBookmarks = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry>> viewModelShopping = null;
        java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry> viewModelMallsGetValue = null;
        java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry> viewModelSightseeingGetValue = null;
        java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry> viewModelArtsGetValue = null;
        java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry> viewModelBookmarksGetValue = null;
        java.util.List<com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry> viewModelShoppingGetValue = null;
        androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.tools.Tools.sortType> viewModelCurSortType = null;
        com.fenbetec.mtrmobile.tools.Tools.sortType viewModelCurSortTypeGetValue = null;
        androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.attraction.AttractionsViewModel.DISPLAY_STATE> viewModelDisplayState = null;
        com.fenbetec.mtrmobile.attraction.AttractionsViewModel.DISPLAY_STATE viewModelDisplayStateGetValue = null;
        boolean displayStateBROWSING = false;
        int displayStateBROWSINGViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKeyword = null;
        java.lang.String viewModelSearchKeywordGetValue = null;
        boolean viewModelSearchKeywordGetValueNotEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentPage = null;
        java.lang.Integer viewModelCurrentPageGetValue = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.indexDisplay.helper.AttractionsSearchAdapterHelper.AttractionsMatchList> viewModelFilteredMallsAndAttractions = null;
        com.fenbetec.mtrmobile.indexDisplay.helper.AttractionsSearchAdapterHelper.AttractionsMatchList viewModelFilteredMallsAndAttractionsGetValue = null;
        boolean matchListShowNoResults = false;
        boolean hideNoResultsText = false;
        boolean hideSearchResultsList = false;
        int noResultsTextVisibility = 0;
        int searchResultsListVisibility = 0;
        // The model is read once into a local, so every block in this pass sees the same model
        // even if setViewModel runs at the same time.
        com.fenbetec.mtrmobile.attraction.AttractionsViewModel viewModel = mViewModel;

        // 0xfff covers bits 0 to 11, meaning any source LiveData, the model itself, or a full
        // refresh.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xf89 is the union of malls, sightseeing, arts, bookmarks and shopping with the
            // model and refresh bits, so a change to any one list re-reads all five, because
            // setList takes all five together.
            if ((dirtyFlags & 0xf89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.malls
                        viewModelMalls = viewModel.malls;
                        // read viewModel.sightseeing
                        viewModelSightseeing = viewModel.sightseeing;
                        // read viewModel.arts
                        viewModelArts = viewModel.arts;
                        // read viewModel.bookmarks
                        viewModelBookmarks = viewModel.bookmarks;
                        // read viewModel.shopping
                        viewModelShopping = viewModel.shopping;
                    }
                    // Registration moves each observer to the current LiveData instance, or drops
                    // it when the value is null; the ids here must match the cases in
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelMalls);
                    updateLiveDataRegistration(3, viewModelSightseeing);
                    updateLiveDataRegistration(7, viewModelArts);
                    updateLiveDataRegistration(8, viewModelBookmarks);
                    updateLiveDataRegistration(9, viewModelShopping);


                    if (viewModelMalls != null) {
                        // read viewModel.malls.getValue()
                        viewModelMallsGetValue = viewModelMalls.getValue();
                    }
                    if (viewModelSightseeing != null) {
                        // read viewModel.sightseeing.getValue()
                        viewModelSightseeingGetValue = viewModelSightseeing.getValue();
                    }
                    if (viewModelArts != null) {
                        // read viewModel.arts.getValue()
                        viewModelArtsGetValue = viewModelArts.getValue();
                    }
                    if (viewModelBookmarks != null) {
                        // read viewModel.bookmarks.getValue()
                        viewModelBookmarksGetValue = viewModelBookmarks.getValue();
                    }
                    if (viewModelShopping != null) {
                        // read viewModel.shopping.getValue()
                        viewModelShoppingGetValue = viewModelShopping.getValue();
                    }
            }
            // 0xc02 is curSortType together with the model and refresh bits.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.curSortType
                        viewModelCurSortType = viewModel.curSortType;
                    }
                    updateLiveDataRegistration(1, viewModelCurSortType);


                    if (viewModelCurSortType != null) {
                        // read viewModel.curSortType.getValue()
                        viewModelCurSortTypeGetValue = viewModelCurSortType.getValue();
                    }
            }
            // 0xc24 includes the filteredMallsAndAttractions bit 0x20, so a change in search
            // results also re-reads displayState, because the search views' visibility depends on
            // both. A null display state counts as not browsing, because BROWSING.equals(null) is
            // false.
            if ((dirtyFlags & 0xc24L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayState
                        viewModelDisplayState = viewModel.displayState;
                    }
                    updateLiveDataRegistration(2, viewModelDisplayState);


                    if (viewModelDisplayState != null) {
                        // read viewModel.displayState.getValue()
                        viewModelDisplayStateGetValue = viewModelDisplayState.getValue();
                    }


                    // read BROWSING.equals(viewModel.displayState.getValue())
                    displayStateBROWSING = com.fenbetec.mtrmobile.attraction.AttractionsViewModel.DISPLAY_STATE.BROWSING.equals(viewModelDisplayStateGetValue);
                // 0xc04 leaves out 0x20, so the browse-only views are recomputed only on a
                // display-state, model or refresh change, not when search results change.
                if((dirtyFlags & 0xc04L) != 0) {
                    if(displayStateBROWSING) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // When the state is not BROWSING, bits 0x4000 and 0x10000 are set so that the
                // search-results block below runs; in BROWSING that block is skipped and the
                // filtered list is not read.
                if((dirtyFlags & 0xc24L) != 0) {
                    if(displayStateBROWSING) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // In BROWSING the pager, the map button, the tab strip and the browsing container
                // are shown; in any other state they are GONE.
                if((dirtyFlags & 0xc04L) != 0) {
                        // read BROWSING ? View.VISIBLE : View.GONE
                        displayStateBROWSINGViewVISIBLEViewGONE = displayStateBROWSING ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            // 0xc10 is searchKeyword with the model and refresh bits; a null or empty keyword
            // makes the clear-icon flag false.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchKeyword
                        viewModelSearchKeyword = viewModel.searchKeyword;
                    }
                    updateLiveDataRegistration(4, viewModelSearchKeyword);


                    if (viewModelSearchKeyword != null) {
                        // read viewModel.searchKeyword.getValue()
                        viewModelSearchKeywordGetValue = viewModelSearchKeyword.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.searchKeyword.getValue())
                    viewModelSearchKeywordGetValueNotEmpty = !android.text.TextUtils.isEmpty(viewModelSearchKeywordGetValue);
            }
            // 0xc40 is currentPage with the model and refresh bits; a null page value is passed
            // through unchanged to setCurrentPage.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPage
                        viewModelCurrentPage = viewModel.currentPage;
                    }
                    updateLiveDataRegistration(6, viewModelCurrentPage);


                    if (viewModelCurrentPage != null) {
                        // read viewModel.currentPage.getValue()
                        viewModelCurrentPageGetValue = viewModelCurrentPage.getValue();
                    }
            }
        }
        // the search results are only read while not browsing
        if ((dirtyFlags & 0x14000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filteredMallsAndAttractions
                    viewModelFilteredMallsAndAttractions = viewModel.filteredMallsAndAttractions;
                }
                // Registration for id 5 happens here only, so the filtered-results LiveData is
                // registered or moved only in passes that are not in the BROWSING state.
                updateLiveDataRegistration(5, viewModelFilteredMallsAndAttractions);


                if (viewModelFilteredMallsAndAttractions != null) {
                    // read viewModel.filteredMallsAndAttractions.getValue()
                    viewModelFilteredMallsAndAttractionsGetValue = viewModelFilteredMallsAndAttractions.getValue();
                }


                // showNoResults defaults to false when the result list is null.
                if (viewModelFilteredMallsAndAttractionsGetValue != null) {
                    // read viewModel.filteredMallsAndAttractions.getValue().showNoResults()
                    matchListShowNoResults = viewModelFilteredMallsAndAttractionsGetValue.showNoResults();
                }

                // read !showNoResults
                hideNoResultsText = ((dirtyFlags & 0x10000L) != 0) && !matchListShowNoResults;
        }
        // Example: the state changes to a value other than BROWSING, and showNoResults() is true.
        // Then hideSearchResultsList is true and hideNoResultsText is false, so the list is GONE
        // and the "no results" text is VISIBLE. In BROWSING both are true and both views are GONE.
        if ((dirtyFlags & 0xc24L) != 0) {

                // read BROWSING ? true : showNoResults
                hideSearchResultsList = displayStateBROWSING ? true : matchListShowNoResults;
                // read BROWSING ? true : !showNoResults
                hideNoResultsText = displayStateBROWSING ? true : hideNoResultsText;
            // Bits 0x40000 to 0x200000 only record which visibility branch was taken; no later
            // test reads them.
            if((dirtyFlags & 0xc24L) != 0) {
                if(hideSearchResultsList) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Both flags come from the same showNoResults value; outside BROWSING, one of the list
            // and the text is visible and the other is gone.
            if((dirtyFlags & 0xc24L) != 0) {
                if(hideNoResultsText) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // These values are used by the block with the same 0xc24 mask below, so they are
                // always computed in the same pass before they are applied.
                searchResultsListVisibility = hideSearchResultsList ? android.view.View.GONE : android.view.View.VISIBLE;
                noResultsTextVisibility = hideNoResultsText ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 1

            this.btnMap.setVisibility(displayStateBROWSINGViewVISIBLEViewGONE);
            // The tab strip is optional in the layout, so its visibility is set only when the view
            // exists.
            if (this.listFrameTabs != null) {
                this.listFrameTabs.setVisibility(displayStateBROWSINGViewVISIBLEViewGONE);
            }
            this.listViewPager.setVisibility(displayStateBROWSINGViewVISIBLEViewGONE);
            this.browsingContainer.setVisibility(displayStateBROWSINGViewVISIBLEViewGONE);
        }
        // Sends the model's page to the pager; with the inverse listener this closes the two-way
        // loop on currentPage.
        if ((dirtyFlags & 0xc40L) != 0) {
            // api target 1

            com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.setCurrentPage(this.listViewPager, viewModelCurrentPageGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 1

            com.fenbetec.mtrmobile.attraction.AttractionsPagerAdapter.setSortType(this.listViewPager, viewModelCurSortTypeGetValue);
        }
        // The lists are passed in the order bookmarks, sightseeing, malls, shopping, arts, which
        // differs from the order they are read above; the adapter's parameter order decides which
        // list ends up on which page.
        if ((dirtyFlags & 0xf89L) != 0) {
            // api target 1

            com.fenbetec.mtrmobile.attraction.AttractionsPagerAdapter.setList(this.listViewPager, viewModelBookmarksGetValue, viewModelSightseeingGetValue, viewModelMallsGetValue, viewModelShoppingGetValue, viewModelArtsGetValue);
        }
        // Only a full refresh (0x800) attaches the listeners, so setViewModel alone does not add
        // them again; both listeners read mViewModel when they fire, so they follow model changes
        // without being attached again.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.onSetAdapter(this.listViewPager, (com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.OnPageScrolled) null, (com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.OnPageSelected) null, (com.fenbetec.mtrmobile.indexDisplay.ViewPagerBindingAdapter.OnPageScrollStateChanged) null, listViewPagercurrentPageAttrChanged);
            // Connects the search box's text changes to the inverse listener that writes to
            // searchKeyword.
            com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.setTextWatcher(this.searchBox, searchBoxtextAttrChanged);
        }
        // Applies the two visibilities computed under the same mask, so the list and the "no
        // results" text are always updated together.
        if ((dirtyFlags & 0xc24L) != 0) {
            // api target 1

            this.noResultsText.setVisibility(noResultsTextVisibility);
            this.searchResultsList.setVisibility(searchResultsListVisibility);
        }
        // Writes the keyword into the search box; an edit in the box comes back here through
        // searchBoxtextAttrChanged, the keyword LiveData and bit 0x10.
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 1

            com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.setText(this.searchBox, viewModelSearchKeywordGetValue);
            // The clear icon is shown only while the keyword is non-null and not empty.
            this.searchBox.setClearIconVisibility(viewModelSearchKeywordGetValueNotEmpty);
        }
    }

    /**
     * Uses the default binding component; the overloads below all end in DataBindingUtil or bind
     * for the attractions_main_view layout.
     */
    @NonNull
    public static AttractionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on to the four-argument form with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, and the cast relies on the
        // layout being registered to this class.
        return (AttractionsBinding) DataBindingUtil.inflate(inflater, R.layout.attractions_main_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttractionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent so that layout parameters from a parent are not applied, then
        // checks the tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.attractions_main_view, null, false), bindingComponent);
    }

    @NonNull
    public static AttractionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout, or the fixed slot numbers would point at the wrong
        // views; a view from any other layout or with no tag fails here with a RuntimeException.
        if (!"layout/attractions_main_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttractionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.malls
        flag 1 (0x2L): viewModel.curSortType
        flag 2 (0x4L): viewModel.displayState
        flag 3 (0x8L): viewModel.sightseeing
        flag 4 (0x10L): viewModel.searchKeyword
        flag 5 (0x20L): viewModel.filteredMallsAndAttractions
        flag 6 (0x40L): viewModel.currentPage
        flag 7 (0x80L): viewModel.arts
        flag 8 (0x100L): viewModel.bookmarks
        flag 9 (0x200L): viewModel.shopping
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): BROWSING ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): BROWSING ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): BROWSING ? true : showNoResults
        flag 15 (0x8000L): BROWSING ? true : showNoResults
        flag 16 (0x10000L): BROWSING ? true : !showNoResults
        flag 17 (0x20000L): BROWSING ? true : !showNoResults
        flag 18 (0x40000L): searchResultsList visibility
        flag 19 (0x80000L): searchResultsList visibility
        flag 20 (0x100000L): noResultsText visibility
        flag 21 (0x200000L): noResultsText visibility
    flag mapping end*/
}
