/*
 * Connects the attractions screen layout to an AttractionsViewModel. It observes ten LiveData
 * fields of the model and records each change as a bit in mDirtyFlags. On the next rebind,
 * executeBindings reads only the affected values and pushes them to the pager, the search box, the
 * status text and the result list. Two reverse listeners carry changes the other way: they write
 * the pager's current page into selectedPage and the search box text into searchText. Setting a
 * new model or invalidating everything schedules a rebind, and onFieldChange is the path through
 * which each observed LiveData marks its own bit.
 */
package com.fenbetec.mtrmobile.attraction;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.viewpager.ViewPagerBindings;
import app.map.model.AttractionItem;
import app.station.model.ItemSearcher;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

public class AttractionsFragmentBindingImpl extends com.fenbetec.mtrmobile.attraction.AttractionSetJourneyBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slot in the array built by
     * mapBindings. For example, R.id.appBar goes to slot 11, which the constructor then casts to a
     * RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.listFrameTabs, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.mapFrameTabs, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBarTitle, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnHome, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnLocateMe, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.flipFrame, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.categoryLabel, 16);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnSort, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 18);
    }
    /**
     * Reverse half of the pager binding: when the pager reports a page change, the new index is
     * copied into viewModel.selectedPage. It does nothing while there is no view model or no
     * selectedPage LiveData. Writing selectedPage sets flag 0x40, so the next rebind feeds the
     * same index back to the pager through ViewPagerBindings.setPage.
     */
    private InverseBindingListener pageChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            int num = ViewPagerBindings.currentPageOf(attractionPager);
            AttractionsViewModel aVM = AttractionsFragmentBindingImpl.this
                .viewModel;
            if (aVM != null) {
                MutableLiveData<Integer> varI = aVM.selectedPage;
                if (varI != null) {
                    varI.setValue(num);
                }
            }
        }
    };
    /**
     * Copies the search box text into viewModel.searchText whenever the box reports an edit, with
     * the same null guards as the page listener. The change sets flag 0x1, so the clear icon is
     * updated on the next rebind. Because searchResults is mapped from searchText in the view
     * model, an edit can also lead to a new search result.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = SearchBox.getSearchText(searchBar);
            AttractionsViewModel aVM = AttractionsFragmentBindingImpl.this
                .viewModel;
            if (aVM != null) {
                MutableLiveData<String> varI = aVM.searchText;
                if (varI != null) {
                    varI.setValue(text);
                }
            }
        }
    };
    /**
     * Holds one bit per input, as listed in the flag mapping at the end of the class, and is
     * always read and written under this object's monitor. It starts with all bits set, but the
     * constructor's invalidateAll call overwrites it with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * These bound views have no field in the base binding class, so they are held here;
     * executeBindings only ever changes their visibility.
     */
    private final android.widget.FrameLayout overlayFrame;
    private final android.widget.TextView statusText;

    /**
     * Builds the view array with 19 slots (0 to 18) from the inflated root and passes it to the
     * private constructor.
     */
    public AttractionsFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of observed LiveData fields, matching local ids 0 to 9
     * in onFieldChange and updateLiveDataRegistration. Each slot is cast to the view type the base
     * class expects, so any change to the layout's view types or ids must be mirrored in these
     * casts.
     */
    private AttractionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.common.widget.SearchBox) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
        // The tags were needed only while mapBindings located the bound views; clearing them
        // leaves each view's tag free for other use.
        this.toggleViewButton.setTag(null);
        this.listLayout.setTag(null);
        this.attractionPager.setTag(null);
        this.mapLayout.setTag(null);
        this.overlayFrame = (android.widget.FrameLayout) bindings[4];
        this.overlayFrame.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.searchBar.setTag(null);
        this.searchResultList.setTag(null);
        // setRootTag lets this binding be found from the root view. invalidateAll then marks flag
        // 0x800, so the first executeBindings reads every value and also installs the two reverse
        // listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800 rather than ORing it in. Every mask checked against the
     * incoming flags contains 0x800, so all values are re-read and all views refreshed; the one
     * exception is 0x44000, which the mode step sets itself.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit, even a single field bit, is still waiting for executeBindings
     * to clear it.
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
     * 205 is the only variable id this binding accepts, and it is the same id setViewModel
     * announces. Any other id returns false, telling the caller that no expression here uses that
     * variable. Passing id 205 with an object that is not an AttractionsViewModel throws at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.attraction.AttractionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and then sets flag 0x400. Since 0x400 is in every read mask, the next
     * rebind re-reads all ten fields from the new model and moves each observer registration onto
     * them. Worked case with null: mode reads as null, so the browsing test is false. The toggle
     * button, second category row, pager and overlay become GONE, the status text is GONE and the
     * result list is VISIBLE.
     */
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.attraction.AttractionsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under a local field id changes. The id picks the handler,
     * and a true result makes the base class schedule a rebind. These ids follow the
     * updateLiveDataRegistration calls in executeBindings, so the two must always change together.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMalls((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCategory((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMode((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSecondPage((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelSearchResults((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelPage((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelFourthPage((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelFirstPage((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelThirdPage((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the whole-object change that LiveData observation
     * reports, and marks its own bit; any other field id returns false. The handlers below follow
     * the same pattern with bits 0x2 to 0x200.
     */
    private boolean onChangeViewModelSearchText(MutableLiveData ViewModelSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMalls(MutableLiveData ViewModelMalls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(MutableLiveData ViewModelExtraLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMode(MutableLiveData ViewModelMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondPage(MutableLiveData ViewModelSecondPageItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is part of the 0xc28 mask, so a new search result reruns the mode step, and that
     * step decides whether the result is read at all.
     */
    private boolean onChangeViewModelSearchResults(LiveData ViewModelSearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPage(MutableLiveData ViewModelSelectedPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthPage(MutableLiveData ViewModelFourthPageItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstPage(MutableLiveData ViewModelFirstPageItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdPage(MutableLiveData ViewModelThirdPageItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, so a change arriving while
     * views are being updated sets fresh bits for another pass instead of being lost. Values are
     * read in groups keyed by masks that join a field bit with 0x400 (new model) and 0x800 (full
     * refresh). Views are then written only for the groups whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.attraction.AttractionsViewModel viewModel = this.viewModel;
        java.lang.String viewModelSearchTextGetValue = null;
        AppUtils.SortMethod viewModelCategoryGetValue = null;
        java.lang.Integer viewModelPageGetValue = null;
        boolean viewModelModeGetValueIsBrowsingView = false;
        int viewModelModeGetValueIsBrowsingViewVisibility = 0;
        boolean booleanEmptyViewModelSearchTextGetValue = false;
        java.util.List viewModelMallItemsGetValue = null;
        java.util.List viewModelSecondPageItemsGetValue = null;
        java.util.List viewModelFirstPageItemsGetValue = null;
        java.util.List viewModelThirdPageItemsGetValue = null;
        java.util.List viewModelFourthPageItemsGetValue = null;
        MutableLiveData<java.lang.String> viewModelSearchText = null;
        MutableLiveData<List<AttractionItem>> viewModelMallItems = null;
        MutableLiveData<List<AttractionItem>> viewModelSecondPageItems = null;
        MutableLiveData<List<AttractionItem>> viewModelFourthPageItems = null;
        MutableLiveData<List<AttractionItem>> viewModelFirstPageItems = null;
        MutableLiveData<List<AttractionItem>> viewModelThirdPageItems = null;
        MutableLiveData<AppUtils.SortMethod> viewModelCategory = null;
        MutableLiveData<AttractionsViewModel.SearchMode> viewModelMode = null;
        AttractionsViewModel.SearchMode viewModelModeGetValue = null;
        MutableLiveData<java.lang.Integer> viewModelPage = null;
        LiveData<ItemSearcher.ItemSearchResult> viewModelSearchResults = null;
        ItemSearcher.ItemSearchResult viewModelSearchResultsGetValue = null;
        boolean viewModelSearchResultsGetValueIsEmpty = false;
        boolean viewModelSearchResultsGetValueIsEmptyNot = false;
        int statusTextVisibility = 0;
        int recyclerViewVisibility = 0;

        // 0xfff covers all field bits plus 0x400 and 0x800; the branch bits from 0x1000 up are set
        // only inside this method.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Search text group. With text "abc" the clear icon flag becomes true; null or ""
                // makes it false.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searchText
                            viewModelSearchText = viewModel.searchText;
                        }
                        // Registering under id 0 makes later changes of searchText arrive as
                        // onFieldChange(0); a null LiveData drops any earlier observation under
                        // that id.
                        updateLiveDataRegistration(0, viewModelSearchText);


                        if (viewModelSearchText != null) {
                            // read viewModel.searchText.getValue()
                            viewModelSearchTextGetValue = viewModelSearchText.getValue();
                        }


                        // read !TextUtils.isEmpty(viewModel.searchText.getValue())
                        booleanEmptyViewModelSearchTextGetValue = !TextUtils.isEmpty(viewModelSearchTextGetValue);
                }
                // 0xf92 combines the five list bits (0x2, 0x10, 0x80, 0x100, 0x200). A change to
                // any one list therefore re-reads all five and rebinds every tab together.
                if ((dirtyFlags & 0xf92L) != 0) {

                        if (viewModel != null) {
                            viewModelMallItems = viewModel.mallItems;
                            viewModelSecondPageItems = viewModel.secondPageItems;
                            viewModelFourthPageItems = viewModel.fourthPageItems;
                            viewModelFirstPageItems = viewModel.firstPageItems;
                            viewModelThirdPageItems = viewModel.thirdPageItems;
                        }
                        // Ids 1, 4, 7, 8 and 9 must match the onFieldChange cases for these lists.
                        updateLiveDataRegistration(1, viewModelMallItems);
                        updateLiveDataRegistration(4, viewModelSecondPageItems);
                        updateLiveDataRegistration(7, viewModelFourthPageItems);
                        updateLiveDataRegistration(8, viewModelFirstPageItems);
                        updateLiveDataRegistration(9, viewModelThirdPageItems);


                        if (viewModelMallItems != null) {
                            // read viewModel.mallItems.getValue()
                            viewModelMallItemsGetValue = viewModelMallItems.getValue();
                        }


                        if (viewModelSecondPageItems != null) {
                            // read viewModel.secondPageItems.getValue()
                            viewModelSecondPageItemsGetValue = viewModelSecondPageItems.getValue();
                        }


                        if (viewModelFourthPageItems != null) {
                            // read viewModel.fourthPageItems.getValue()
                            viewModelFourthPageItemsGetValue = viewModelFourthPageItems.getValue();
                        }


                        if (viewModelFirstPageItems != null) {
                            // read viewModel.firstPageItems.getValue()
                            viewModelFirstPageItemsGetValue = viewModelFirstPageItems.getValue();
                        }


                        if (viewModelThirdPageItems != null) {
                            // read viewModel.thirdPageItems.getValue()
                            viewModelThirdPageItemsGetValue = viewModelThirdPageItems.getValue();
                        }
                }
                // The sort method read here goes to every page list through bindCategory.
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.extraLiveData
                            viewModelCategory = viewModel.extraLiveData;
                        }
                        updateLiveDataRegistration(2, viewModelCategory);


                        if (viewModelCategory != null) {
                            // read viewModel.extraLiveData.getValue()
                            viewModelCategoryGetValue = viewModelCategory.getValue();
                        }
                }
                // 0xc28 combines mode (0x8) with search results (0x20), because the result views'
                // visibility depends on both.
                if ((dirtyFlags & 0xc28L) != 0) {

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
                        viewModelModeGetValueIsBrowsingView = com.fenbetec.mtrmobile.attraction.AttractionsViewModel.SearchMode.BROWSING.equals(viewModelModeGetValue);
                        // The branch bits record which side of the mode test was taken. 0x2000 or
                        // 0x1000 is set for the plain visibility expression, and 0x88000 or
                        // 0x44000 for the result visibility expressions. Only the 0x44000 side
                        // leads to searchResults being read below.
                        if((dirtyFlags & 0xc08L) != 0) {
                                if(viewModelModeGetValueIsBrowsingView) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                        }
                        if((dirtyFlags & 0xc28L) != 0) {
                                if(viewModelModeGetValueIsBrowsingView) {
                                        dirtyFlags |= 0x88000L;
                                }
                                else {
                                        dirtyFlags |= 0x44000L;
                                }
                        }
                        // Computed only when the mode or the model changed, so a search result
                        // change alone leaves the four browsing views untouched.
                        if((dirtyFlags & 0xc08L) != 0) {
                            // read viewModel.mode.getValue().isBrowsing() ? View.VISIBLE : View.GONE
                            viewModelModeGetValueIsBrowsingViewVisibility = ((viewModelModeGetValueIsBrowsingView) ? (View.VISIBLE) : (View.GONE));
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedPage
                            viewModelPage = viewModel.selectedPage;
                        }
                        updateLiveDataRegistration(6, viewModelPage);


                        if (viewModelPage != null) {
                            // read viewModel.selectedPage.getValue()
                            viewModelPageGetValue = viewModelPage.getValue();
                        }
                }
        }
        // Reached only when the mode is not BROWSING, which includes a null mode or a null model.
        // While browsing, searchResults is neither read nor re-registered.
        if ((dirtyFlags & 0x44000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.searchResults;
                }
                updateLiveDataRegistration(5, viewModelSearchResults);


                if (viewModelSearchResults != null) {
                    // read viewModel.searchResults.getValue()
                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                }


                // A null result leaves IsEmpty false, so it counts as not empty: the list is shown
                // and the status text hidden.
                if (viewModelSearchResultsGetValue != null) {
                    // read viewModel.searchResults.getValue().isEmpty()
                    viewModelSearchResultsGetValueIsEmpty = viewModelSearchResultsGetValue.getCount() == 0;
                }
                // 0x4000 is only ever set together with 0x40000, so whenever this block runs the
                // negation is taken.
                if((dirtyFlags & 0x4000L) != 0) {
                    // read !viewModel.searchResults.getValue().isEmpty()
                    viewModelSearchResultsGetValueIsEmptyNot = !viewModelSearchResultsGetValueIsEmpty;
                }
        }
        // Worked case while searching. A result with count 0 gives IsEmpty true and IsEmptyNot
        // false, so the status text is VISIBLE and the list GONE. A count of 5 gives the opposite.
        if ((dirtyFlags & 0xc28L) != 0) {

                // while browsing, both the status text and the result list are hidden
                if (viewModelModeGetValueIsBrowsingView) {
                    viewModelSearchResultsGetValueIsEmptyNot = true;
                }
                if (viewModelModeGetValueIsBrowsingView) {
                    viewModelSearchResultsGetValueIsEmpty = true;
                }
                if((dirtyFlags & 0xc28L) != 0) {
                        if(viewModelSearchResultsGetValueIsEmptyNot) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
                if((dirtyFlags & 0xc28L) != 0) {
                        if(viewModelSearchResultsGetValueIsEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                statusTextVisibility = ((viewModelSearchResultsGetValueIsEmptyNot) ? (View.GONE) : (View.VISIBLE));
                recyclerViewVisibility = ((viewModelSearchResultsGetValueIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // The four browsing-only views share one visibility: VISIBLE in BROWSING mode, GONE in
        // SEARCHING mode or when the mode is null.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.toggleViewButton.setVisibility(viewModelModeGetValueIsBrowsingViewVisibility);
            this.secondCategoryRow.setVisibility(viewModelModeGetValueIsBrowsingViewVisibility);
            this.attractionPager.setVisibility(viewModelModeGetValueIsBrowsingViewVisibility);
            this.overlayFrame.setVisibility(viewModelModeGetValueIsBrowsingViewVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // When selectedPage has no value or no model is set, a null page value is passed to
            // setPage unchanged.
            ViewPagerBindings.setPage(this.attractionPager, viewModelPageGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            AttractionsPagerAdapter.bindCategory(this.attractionPager, viewModelCategoryGetValue);
        }
        if ((dirtyFlags & 0xf92L) != 0) {

            // The argument order maps model lists to tabs. firstPageItems goes to tab 0 and
            // secondPageItems to tab 1. mallItems and thirdPageItems go together to tab 2, and
            // fourthPageItems goes to tab 3 through the parameter named thirdPageItems.
            AttractionsPagerAdapter.bindTabs(this.attractionPager, viewModelFirstPageItemsGetValue, viewModelSecondPageItemsGetValue, viewModelMallItemsGetValue, viewModelThirdPageItemsGetValue, viewModelFourthPageItemsGetValue);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers. Swapping
        // the model later keeps the same listener objects, and because they read this.viewModel at
        // call time they follow the current model.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewPagerBindings.bindPageListener(this.attractionPager, null, null, null, pageChangeListener);
            com.fenbetec.mtrmobile.common.widget.SearchBox.setTextChangeListener(this.searchBar, searchTextListener);
        }
        if ((dirtyFlags & 0xc28L) != 0) {

            this.statusText.setVisibility(statusTextVisibility);
            this.searchResultList.setVisibility(recyclerViewVisibility);
        }
        // Writes the model's text into the box and shows the clear icon only when that text is
        // non-empty.
        if ((dirtyFlags & 0xc01L) != 0) {

            com.fenbetec.mtrmobile.common.widget.SearchBox.setSearchText(this.searchBar, viewModelSearchTextGetValue);
            this.searchBar.setClearIconVisibility(booleanEmptyViewModelSearchTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.mallItems
        flag 2 (0x4L): viewModel.extraLiveData
        flag 3 (0x8L): viewModel.mode
        flag 4 (0x10L): viewModel.secondPageItems
        flag 5 (0x20L): viewModel.searchResults
        flag 6 (0x40L): viewModel.selectedPage
        flag 7 (0x80L): viewModel.fourthPageItems
        flag 8 (0x100L): viewModel.firstPageItems
        flag 9 (0x200L): viewModel.thirdPageItems
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flags 12 to 21: branches of the mode and search result expressions
    flag mapping end*/
}
