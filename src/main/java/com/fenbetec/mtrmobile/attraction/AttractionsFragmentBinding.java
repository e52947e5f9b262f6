/*
 * Binds an attractions screen layout to an AttractionsViewModel, keeping a pager of item lists, a
 * search box and the list and status views in step with the view model's LiveData. LiveData
 * callbacks, setViewModel and invalidateAll only set bits in a shared dirty mask. executeBindings
 * later takes and clears that mask under the instance lock, then reads only the LiveData whose
 * bits are set, re-registers their observers and pushes the values into views. Two inverse
 * listeners send user input back: a pager page change writes selectedTab, and search box edits
 * write query. The current mode decides whether searchResult is read at all.
 */
package com.fenbetec.mtrmobile.attraction;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.attraction.model.AttractionListItem;
import app.station.model.ItemSearcher;
import app.viewpager.ViewPagerUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

/**
 * Fills the views declared by AttractionDetailBinding and adds two views of its own. One mask bit
 * tracks each observed LiveData, plus one for the view model and one for a full refresh.
 */
public class AttractionsFragmentBinding extends AttractionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 9 to 18, the views that are only looked up and never bound.
     * Slots 0 to 8 hold the bound views that the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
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
    private final FrameLayout frameContainer;
    @NonNull
    private final TextView statusText;

    /**
     * Two-way link for the pager: when the page changes, the current page index is written into
     * viewModel.selectedTab. That write marks bit 0x40, and the next rebind pushes the value back
     * to the pager.
     */
    private InverseBindingListener tabIndexListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: ViewPagerUtils.getCurrentPage(pager)
            int pagerViewModelInt = ViewPagerUtils.getCurrentPage(pager);
            // localize variables for thread safety
            // viewModel
            AttractionsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectedTab
            MutableLiveData<Integer> viewModelSelectedTab = null;
            // viewModel.selectedTab != null
            boolean viewModelSelectedTabJavaLangObjectNull = false;

            // If there is no view model or no selectedTab LiveData yet, the page change is dropped
            // and nothing is recorded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelectedTab = viewModel.selectedTab;

                viewModelSelectedTabJavaLangObjectNull = (viewModelSelectedTab) != (null);
                if (viewModelSelectedTabJavaLangObjectNull) {

                    viewModelSelectedTab.setValue(((int) (pagerViewModelInt)));
                }
            }
        }
    };
    /**
     * Two-way link for the search box: each query text change is copied into viewModel.query,
     * which marks bit 0x1 for the next rebind.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: SearchBox.getQueryText(searchBox)
            String searchBoxGetText = SearchBox.getQueryText(searchBox);
            // localize variables for thread safety
            // viewModel
            AttractionsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.query
            MutableLiveData<String> viewModelQuery = null;
            // viewModel.query != null
            boolean viewModelQueryJavaLangObjectNull = false;

            // As with the tab listener, typed text is lost while the view model or its query
            // LiveData is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelQuery = viewModel.query;

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {

                    viewModelQuery.setValue(((String) (searchBoxGetText)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x200 match LiveData slots 0 to 9, 0x400 means the view model was replaced and
     * 0x800 means a full refresh. Higher bits are only set inside executeBindings to pick
     * branches. The field starts as -1, so hasPendingBindings is true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds 19 views under root: slots 0 to 8 by their binding tags and slots 9 to 18 through
     * sViewsWithIds.
     */
    public AttractionsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AttractionsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData slots the base class can observe, one for each
        // onFieldChange case 0 to 9. The array indices must match the slot numbers given in
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 10
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (FlippingFrameLayout) bindings[15]
            , (LinearLayout) bindings[2]
            , (View) bindings[9]
            , (ViewPager) bindings[5]
            , (LinearLayout) bindings[18]
            , (FrameLayout) bindings[8]
            , (View) bindings[10]
            , (LinearLayout) bindings[0]
            , (SearchBox) bindings[3]
            , (RecyclerView) bindings[6]
            );
        // Clears the tags on the bound views, which were only needed to locate them during
        // mapBindings.
        this.iconCenter.setTag(null);
        this.headerContainer.setTag(null);
        this.pager.setTag(null);
        this.contentFrame.setTag(null);
        this.frameContainer = (FrameLayout) bindings[4];
        this.frameContainer.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.bottomBar.setTag(null);
        this.searchBox.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x800 so the first executeBindings reads every value and installs both inverse
        // listeners.
        invalidateAll();
    }

    /**
     * True while any change bit is waiting for executeBindings. It is read under the same lock
     * that executeBindings uses to clear the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of OR-ing into it. No pending change is lost, because
                // every mask that executeBindings tests includes 0x800, either directly or through
                // the mode branch bits it sets.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so the cases must stay in line with those calls. An unknown slot returns false and no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return observeViewModelQuery((MutableLiveData<String>) object, fieldId);
            case 1 :
                return observeViewModelMallItemsLive((MutableLiveData<List<AttractionListItem>>) object, fieldId);
            case 2 :
                return observeViewModelSortOption((MutableLiveData<AppUtils.SortMethod>) object, fieldId);
            case 3 :
                return observeViewModelMode((MutableLiveData<AttractionsViewModel.SearchMode>) object, fieldId);
            case 4 :
                return observeViewModelSecondPageItemsLive((MutableLiveData<List<AttractionListItem>>) object, fieldId);
            case 5 :
                return observeViewModelSearchResult((LiveData<ItemSearcher.ItemSearchResult>) object, fieldId);
            case 6 :
                return observeViewModelSelectedTab((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return observeViewModelFourthPageItemsLive((MutableLiveData<List<AttractionListItem>>) object, fieldId);
            case 8 :
                return observeViewModelFirstPageItemsLive((MutableLiveData<List<AttractionListItem>>) object, fieldId);
            case 9 :
                return observeViewModelThirdPageItemsLive((MutableLiveData<List<AttractionListItem>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole value changed
    private boolean observeViewModelQuery(MutableLiveData<String> ViewModelQuery, int fieldId) {
            // A nonzero fieldId is a property id inside the value, which this binding does not
            // track, so it is ignored. Returning true marks the query bit and asks the base class
            // to rebind.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    private boolean observeViewModelMallItemsLive(MutableLiveData<List<AttractionListItem>> ViewModelMallItemsLive, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }
    private boolean observeViewModelSortOption(MutableLiveData<AppUtils.SortMethod> ViewModelSortOption, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
    }
    private boolean observeViewModelMode(MutableLiveData<AttractionsViewModel.SearchMode> ViewModelMode, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
    }
    private boolean observeViewModelSecondPageItemsLive(MutableLiveData<List<AttractionListItem>> ViewModelSecondPageItemsLive, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
    }
    private boolean observeViewModelSearchResult(LiveData<ItemSearcher.ItemSearchResult> ViewModelSearchResult, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
    }
    private boolean observeViewModelSelectedTab(MutableLiveData<Integer> ViewModelSelectedTab, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
    }
    private boolean observeViewModelFourthPageItemsLive(MutableLiveData<List<AttractionListItem>> ViewModelFourthPageItemsLive, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
    }
    private boolean observeViewModelFirstPageItemsLive(MutableLiveData<List<AttractionListItem>> ViewModelFirstPageItemsLive, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
    }
    private boolean observeViewModelThirdPageItemsLive(MutableLiveData<List<AttractionListItem>> ViewModelThirdPageItemsLive, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
    }
    /**
     * Bit 0x400 is part of every value mask, so a new view model makes the next pass re-read all
     * LiveData and move each observer slot onto the new instances. A null view model is accepted
     * and leaves every value null.
     */
    @Override
    public void setViewModel(@Nullable AttractionsViewModel ViewModel) {
        // Stored before taking the lock. executeBindings copies mViewModel into a local once, so a
        // single pass sees one view model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((AttractionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and zeroes it in one locked step. Changes that arrive while views are
        // being updated set fresh bits and trigger another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AttractionsViewModel viewModel = mViewModel;
        // viewModel.query.getValue()
        String viewModelQueryGetValue = null;
        // !TextUtils.isEmpty(viewModel.query.getValue())
        boolean viewModelQueryNotEmpty = false;
        // viewModel.firstPageItemsLive.getValue()
        List<AttractionListItem> viewModelFirstPageItemsLiveGetValue = null;
        // viewModel.secondPageItemsLive.getValue()
        List<AttractionListItem> viewModelSecondPageItemsLiveGetValue = null;
        // viewModel.mallItemsLive.getValue()
        List<AttractionListItem> viewModelMallItemsLiveGetValue = null;
        // viewModel.thirdPageItemsLive.getValue()
        List<AttractionListItem> viewModelThirdPageItemsLiveGetValue = null;
        // viewModel.fourthPageItemsLive.getValue()
        List<AttractionListItem> viewModelFourthPageItemsLiveGetValue = null;
        // viewModel.sortOption.getValue()
        AppUtils.SortMethod viewModelSortOptionGetValue = null;
        // SearchMode.BROWSING.equals(viewModel.mode.getValue())
        boolean viewModelModeBrowsing = false;
        // SearchMode.BROWSING.equals(viewModel.mode.getValue()) ? 0 : 8
        int viewModelModeBrowsingInt0Int8 = 0;
        // viewModel.selectedTab.getValue()
        Integer viewModelSelectedTabGetValue = null;
        // viewModel.searchResult.getValue().isNoResult()
        boolean viewModelSearchResultIsNoResult = false;
        // !viewModel.searchResult.getValue().isNoResult()
        boolean viewModelSearchResultHasResult = false;
        // Both default to 0 (View.VISIBLE). They are only applied when the 0xc28 block below
        // recomputes them.
        int statusTextVisibility = 0;
        int recyclerViewVisibility = 0;

        // 0xfff covers bits 0 to 11, meaning any LiveData, view model or full-refresh change.
        // searchResult is handled after this block because its gate bits are set inside it.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc01 is the query bit, the view model bit and the full-refresh bit. The same mask
            // gates the search box update at the end.
            if ((dirtyFlags & 0xc01L) != 0) {
                // viewModel.query
                MutableLiveData<String> viewModelQuery = null;
                if (viewModel != null) {
                    // read viewModel.query
                    viewModelQuery = viewModel.query;
                }
                // Slot 0 is pointed at the current query LiveData, so after a view model swap the
                // old one no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelQuery);

                if (viewModelQuery != null) {
                    // read viewModel.query.getValue()
                    viewModelQueryGetValue = viewModelQuery.getValue();
                }

                // read !TextUtils.isEmpty(viewModel.query.getValue())
                viewModelQueryNotEmpty = !TextUtils.isEmpty(viewModelQueryGetValue);
            }
            // 0xf92 joins the five list bits (0x2, 0x10, 0x80, 0x100, 0x200) with 0x400 and 0x800.
            // A change to any one list re-reads all five, because bindPages takes them together.
            if ((dirtyFlags & 0xf92L) != 0) {
                MutableLiveData<List<AttractionListItem>> viewModelMallItemsLive = null;
                MutableLiveData<List<AttractionListItem>> viewModelSecondPageItemsLive = null;
                MutableLiveData<List<AttractionListItem>> viewModelFourthPageItemsLive = null;
                MutableLiveData<List<AttractionListItem>> viewModelFirstPageItemsLive = null;
                MutableLiveData<List<AttractionListItem>> viewModelThirdPageItemsLive = null;
                if (viewModel != null) {
                    viewModelMallItemsLive = viewModel.mallItemsLive;
                    viewModelSecondPageItemsLive = viewModel.secondPageItemsLive;
                    viewModelFourthPageItemsLive = viewModel.fourthPageItemsLive;
                    viewModelFirstPageItemsLive = viewModel.firstPageItemsLive;
                    viewModelThirdPageItemsLive = viewModel.thirdPageItemsLive;
                }
                // Slot numbers here must match the onFieldChange cases: 1 mall, 4 second, 7
                // fourth, 8 first, 9 third.
                updateLiveDataRegistration(1, viewModelMallItemsLive);
                updateLiveDataRegistration(4, viewModelSecondPageItemsLive);
                updateLiveDataRegistration(7, viewModelFourthPageItemsLive);
                updateLiveDataRegistration(8, viewModelFirstPageItemsLive);
                updateLiveDataRegistration(9, viewModelThirdPageItemsLive);

                if (viewModelMallItemsLive != null) {
                    viewModelMallItemsLiveGetValue = viewModelMallItemsLive.getValue();
                }
                if (viewModelSecondPageItemsLive != null) {
                    viewModelSecondPageItemsLiveGetValue = viewModelSecondPageItemsLive.getValue();
                }
                if (viewModelFourthPageItemsLive != null) {
                    viewModelFourthPageItemsLiveGetValue = viewModelFourthPageItemsLive.getValue();
                }
                if (viewModelFirstPageItemsLive != null) {
                    viewModelFirstPageItemsLiveGetValue = viewModelFirstPageItemsLive.getValue();
                }
                if (viewModelThirdPageItemsLive != null) {
                    viewModelThirdPageItemsLiveGetValue = viewModelThirdPageItemsLive.getValue();
                }
            }
            // 0xc04 is the sort option bit plus the view model and full-refresh bits.
            if ((dirtyFlags & 0xc04L) != 0) {
                // viewModel.sortOption
                MutableLiveData<AppUtils.SortMethod> viewModelSortOption = null;
                if (viewModel != null) {
                    // read viewModel.sortOption
                    viewModelSortOption = viewModel.sortOption;
                }
                updateLiveDataRegistration(2, viewModelSortOption);

                if (viewModelSortOption != null) {
                    // read viewModel.sortOption.getValue()
                    viewModelSortOptionGetValue = viewModelSortOption.getValue();
                }
            }
            // 0xc28 also includes the searchResult bit 0x20. A new search result therefore
            // re-reads mode too, because the visibility decision below needs both values.
            if ((dirtyFlags & 0xc28L) != 0) {
                // viewModel.mode
                MutableLiveData<AttractionsViewModel.SearchMode> viewModelMode = null;
                // viewModel.mode.getValue()
                AttractionsViewModel.SearchMode viewModelModeGetValue = null;
                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelMode = viewModel.mode;
                }
                updateLiveDataRegistration(3, viewModelMode);

                if (viewModelMode != null) {
                    // read viewModel.mode.getValue()
                    viewModelModeGetValue = viewModelMode.getValue();
                }

                // read SearchMode.BROWSING.equals(viewModel.mode.getValue())
                viewModelModeBrowsing = AttractionsViewModel.SearchMode.BROWSING.equals(viewModelModeGetValue);
                // Marks 0x2000 for browsing and 0x1000 otherwise, but only when the mode itself,
                // the view model or a full refresh is involved.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelModeBrowsing) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x4000 and 0x40000 mark non-browsing mode, and 0x8000 and 0x80000 mark browsing.
                // Only the non-browsing bits open the searchResult block below.
                if((dirtyFlags & 0xc28L) != 0) {
                    if(viewModelModeBrowsing) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, a null mode gives 8 and hides
                // the four browsing views.
                if((dirtyFlags & 0xc08L) != 0) {
                    // read SearchMode.BROWSING.equals(viewModel.mode.getValue()) ? 0 : 8
                    viewModelModeBrowsingInt0Int8 = ((viewModelModeBrowsing) ? (0) : (8));
                }
            }
            // 0xc40 is the selectedTab bit plus the view model and full-refresh bits. The value
            // may be null if the LiveData holds nothing.
            if ((dirtyFlags & 0xc40L) != 0) {
                // viewModel.selectedTab
                MutableLiveData<Integer> viewModelSelectedTab = null;
                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelSelectedTab = viewModel.selectedTab;
                }
                updateLiveDataRegistration(6, viewModelSelectedTab);

                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.getValue()
                    viewModelSelectedTabGetValue = viewModelSelectedTab.getValue();
                }
            }
        }
        // 0x44000 is set only when the mode is not BROWSING. While browsing, searchResult is
        // neither read nor re-registered, and slot 5 keeps whatever it observed before.
        if ((dirtyFlags & 0x44000L) != 0) {
            // viewModel.searchResult
            LiveData<ItemSearcher.ItemSearchResult> viewModelSearchResult = null;
            // viewModel.searchResult.getValue()
            ItemSearcher.ItemSearchResult viewModelSearchResultGetValue = null;
            if (viewModel != null) {
                // read viewModel.searchResult
                viewModelSearchResult = viewModel.searchResult;
            }
            updateLiveDataRegistration(5, viewModelSearchResult);

            if (viewModelSearchResult != null) {
                // read viewModel.searchResult.getValue()
                viewModelSearchResultGetValue = viewModelSearchResult.getValue();
            }

            // A null result leaves isNoResult false. That makes the list visible and the status
            // text hidden, the same as a search that found items.
            if (viewModelSearchResultGetValue != null) {
                // read viewModel.searchResult.getValue().isNoResult()
                viewModelSearchResultIsNoResult = viewModelSearchResultGetValue.isNoResult();
            }
            if((dirtyFlags & 0x4000L) != 0) {
                // read !viewModel.searchResult.getValue().isNoResult()
                viewModelSearchResultHasResult = !viewModelSearchResultIsNoResult;
            }
        }
        // Example, not browsing: if isNoResult is true then hasResult is false, so statusText gets
        // 0 (shown) and recyclerView gets 8 (gone). If isNoResult is false, the reverse happens.
        // While browsing, both views get 8.
        if ((dirtyFlags & 0xc28L) != 0) {
            // while browsing both the status text and the result list stay hidden
            boolean statusTextHidden = viewModelModeBrowsing ? true : viewModelSearchResultHasResult;
            boolean recyclerViewHidden = viewModelModeBrowsing ? true : viewModelSearchResultIsNoResult;
            // Records which visibility branch was taken in bits 0x100000/0x200000 and
            // 0x10000/0x20000.
            if((dirtyFlags & 0xc28L) != 0) {
                if(statusTextHidden) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xc28L) != 0) {
                if(recyclerViewHidden) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            statusTextVisibility = ((statusTextHidden) ? (8) : (0));
            recyclerViewVisibility = ((recyclerViewHidden) ? (8) : (0));
        }

        // The mode alone decides whether the center icon, the list tabs, the pager and its
        // container are shown.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.iconCenter.setVisibility(viewModelModeBrowsingInt0Int8);
            this.listFrameTabs.setVisibility(viewModelModeBrowsingInt0Int8);
            this.pager.setVisibility(viewModelModeBrowsingInt0Int8);
            this.frameContainer.setVisibility(viewModelModeBrowsingInt0Int8);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewPagerUtils.setCurrentPage(this.pager, viewModelSelectedTabGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Applies the sort option through the pager adapter helper. It can run in the same
            // pass as bindPages below, and the sort is applied first.
            AttractionsPagerAdapter.bindSortOrder(this.pager, viewModelSortOptionGetValue);
        }
        if ((dirtyFlags & 0xf92L) != 0) {
            // The argument order is first, second, mall, third, fourth, so the mall list goes
            // third. The helper's parameters must follow this order.
            AttractionsPagerAdapter.bindPages(this.pager, viewModelFirstPageItemsLiveGetValue, viewModelSecondPageItemsLiveGetValue, viewModelMallItemsLiveGetValue, viewModelThirdPageItemsLiveGetValue, viewModelFourthPageItemsLiveGetValue);
        }
        // Bit 0x800 is only set by invalidateAll, so the listeners are attached at construction
        // and after each full invalidation, not on every rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewPagerUtils.setPageChangeListeners(this.pager, null, null, null, tabIndexListener);
            SearchBox.setQueryTextListener(this.searchBox, searchTextListener);
        }
        // The same mask that computed the two visibilities, so the values applied here are never
        // the unset defaults.
        if ((dirtyFlags & 0xc28L) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Pushes the view model query into the box and shows the clear icon only for non-empty
        // text. A null query is passed through unchanged.
        if ((dirtyFlags & 0xc01L) != 0) {
            SearchBox.setQueryText(this.searchBox, viewModelQueryGetValue);
            this.searchBox.setClearIconVisibility(viewModelQueryNotEmpty);
        }
    }
}
