/*
 * Binds a search screen's views to a SearchViewModel, observing ten of its LiveData fields and
 * pushing their values into the search input and the results list. Any observed change, a new view
 * model or a full invalidation sets bits in mDirtyFlags, and the library later calls
 * executeBindings. That method takes and clears the bits under the lock, re-reads only the
 * affected LiveData, re-registers their observers and calls one SearchResultBindingKt binder per
 * result source. Text typed into the search input travels the other way, through textCallback into
 * viewModel.keyword.
 */
package app.binding12;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.widget.CustomEditText;

import binding.TextBindingAdapter;
import app.search.binding.SearchResultBindingKt;
import app.station2.SearchViewModel;

/**
 * searchInput, resultsList, noResultsLayout and mViewModel are not declared here, so they come
 * from ToolSearchBinding.
 */
public class SearchBarBindingImpl extends ToolSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indices into the 12-slot array that mapBindings returns and the private
        // constructor unpacks. Slots 3 to 11 are listed here; slots 0, 1 and 2 are not in this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.llSearchBarWrapper, 4);
        sViewsWithIds.put(R.id.llSearchBar, 5);
        sViewsWithIds.put(R.id.searchIconV, 6);
        sViewsWithIds.put(R.id.searchResultTitle, 7);
        sViewsWithIds.put(R.id.emptyContainer, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.noResultIcon, 10);
        sViewsWithIds.put(R.id.tipsView, 11);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener textCallback = new InverseBindingListener() {
        // Copies the input's current text into viewModel.keyword. If either the view model or
        // keyword is null the edit is dropped, for example while no view model has been set.
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.getValue()
            //         is viewModel.keyword.setValue((java.lang.String) text)
            java.lang.String text = TextBindingAdapter.getText(searchInput);
            // localize variables for thread safety
            // viewModel
            SearchViewModel viewModel = SearchBarBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel.keyword
            MutableLiveData<java.lang.String> viewModelKeyword = null;
            // viewModel
            viewModelKeywordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelKeywordJavaLangObjectNull) {



                viewModelKeyword = viewModel.keyword;

                boolean viewModelKeywordJavaLangObjectNull_1 = false;
                viewModelKeywordJavaLangObjectNull_1 = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull_1) {


                    // LiveData.setValue must run on the main thread. Because slot 7 observes
                    // keyword, this write comes back through onSearchTextChanged as flag 0x80.
                    viewModelKeyword.setValue(text);
                }
            }
        }
    };
    /**
     * -1L sets every bit, so the binding reports pending work from the moment it exists. The
     * constructor's invalidateAll call then replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array indexed as in sViewsWithIds. sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed local fields, matching localFieldId 0 to 9 in onFieldChange
        // and the registration slots used in executeBindings.
        super(bindingComponent, root, 10
            , (LSAppBar) bindings[3]
            , (LinearLayout) bindings[8]
            , (CustomEditText) bindings[1]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (LottieAnimationView) bindings[9]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[11]
            );
        this.searchInput.setTag(null);
        this.resultsList.setTag(null);
        this.noResultsLayout.setTag(null);
        // setRootTag stores this binding on the root so it can be found from the view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x800 is part of every mask in executeBindings (0xc01 =
        // 0x800 | 0x400 | 0x1), so this one bit re-reads every source and also runs the one-time
        // setup block.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // requestRebind defers executeBindings instead of running it here, so several
        // invalidations before the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work. This binding has no included bindings to check
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 205 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (205 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // The field is written before the flag, and executeBindings takes the flags before reading
        // mViewModel, so a pass triggered by this call sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every per-source mask, so a new model re-reads and re-registers all ten
            // LiveData fields. It does not run the 0x800 setup block, so the existing text watcher
            // stays.
            mDirtyFlags |= 0x400L;
        }
        // Uses the same id, 205, that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each handler sets bit
        // 1 << slot. For example, slot 0 is registered with facilityTypeResults, so
        // onIconStateChanged sets 0x1, and slot 5 is mallShopResults, so onTipsChanged sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onIconStateChanged((LiveData) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData) object, fieldId);
            case 2 :
                return onResultsChanged((LiveData) object, fieldId);
            case 3 :
                return onLoadingChanged((LiveData) object, fieldId);
            case 4 :
                return onEmptyStateChanged((LiveData) object, fieldId);
            case 5 :
                return onTipsChanged((LiveData) object, fieldId);
            case 6 :
                return onErrorChanged((LiveData) object, fieldId);
            case 7 :
                return onSearchTextChanged((MutableLiveData) object, fieldId);
            case 8 :
                return onNoResultChanged((LiveData) object, fieldId);
            case 9 :
                return onSuggestionChanged((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Returning true lets the library schedule
     * a rebind; any other fieldId is ignored and returns false.
     */
    private boolean onIconStateChanged(LiveData viewModelIconState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(LiveData viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultsChanged(LiveData viewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipsChanged(LiveData viewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyStateChanged(LiveData viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoResultChanged(LiveData viewModelNoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(LiveData viewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Keyword changes land here, including those written by textCallback. The 0x80 bit makes the
     * next bind push the keyword back into searchInput.
     */
    private boolean onSearchTextChanged(MutableLiveData viewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSuggestionChanged(LiveData viewModelSuggestionResults, int fieldId) {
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
        // Flags are copied and cleared under the lock. Changes arriving during the bind then set
        // fresh bits and get their own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so every source below comes from the same model
        // even if the field is reassigned meanwhile.
        SearchViewModel viewModel = mViewModel;
        // Values not re-read in this pass stay null, but each one is only used under the same mask
        // that would have read it.
        java.lang.String viewModelKeywordGet = null;
        LiveData viewModelStationResults = null;
        Resource2 viewModelStationResultsGet = null;
        LiveData viewModelPoiResults = null;
        Resource2 viewModelPoiResultsGet = null;
        LiveData viewModelFacilityTypeResults = null;
        Resource2 viewModelFacilityTypeResultsGet = null;
        LiveData viewModelWelraRiaResults = null;
        Resource2 viewModelWelraRiaResultsGet = null;
        LiveData viewModelMallShopResults = null;
        Resource2 viewModelMallShopResultsGet = null;
        LiveData viewModelNewsResults = null;
        Resource2 viewModelNewsResultsGet = null;
        LiveData viewModelLrStationResults = null;
        Resource2 viewModelLrStationResultsGet = null;
        MutableLiveData<java.lang.String> viewModelKeyword = null;
        LiveData viewModelFunctionResults = null;
        Resource2 viewModelFunctionResultsGet = null;
        LiveData viewModelMtrMallResults = null;
        Resource2 viewModelMtrMallResultsGet = null;

        // 0xfff covers all twelve flag bits, so reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block runs when its own bit, 0x400 (new model) or 0x800 (full invalidation) is
            // set. updateLiveDataRegistration moves that slot's observer to the current LiveData,
            // or drops it when the model or field is null.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read viewModel.facilityTypeResults
                    viewModelFacilityTypeResults = viewModel != null ? viewModel.facilityTypeResults : null;
                    updateLiveDataRegistration(0, viewModelFacilityTypeResults);


                    if (viewModelFacilityTypeResults != null) {
                        // read viewModel.facilityTypeResults.getValue()
                        viewModelFacilityTypeResultsGet = (Resource2) viewModelFacilityTypeResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read viewModel.mtrMallResults
                    viewModelMtrMallResults = viewModel != null ? viewModel.mtrMallResults : null;
                    updateLiveDataRegistration(1, viewModelMtrMallResults);


                    if (viewModelMtrMallResults != null) {
                        // read viewModel.mtrMallResults.getValue()
                        viewModelMtrMallResultsGet = (Resource2) viewModelMtrMallResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read viewModel.functionResults
                    viewModelFunctionResults = viewModel != null ? viewModel.functionResults : null;
                    updateLiveDataRegistration(2, viewModelFunctionResults);


                    if (viewModelFunctionResults != null) {
                        // read viewModel.functionResults.getValue()
                        viewModelFunctionResultsGet = (Resource2) viewModelFunctionResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read viewModel.lrStationResults
                    viewModelLrStationResults = viewModel != null ? viewModel.lrStationResults : null;
                    updateLiveDataRegistration(3, viewModelLrStationResults);


                    if (viewModelLrStationResults != null) {
                        // read viewModel.lrStationResults.getValue()
                        viewModelLrStationResultsGet = (Resource2) viewModelLrStationResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read viewModel.newsResults
                    viewModelNewsResults = viewModel != null ? viewModel.newsResults : null;
                    updateLiveDataRegistration(4, viewModelNewsResults);


                    if (viewModelNewsResults != null) {
                        // read viewModel.newsResults.getValue()
                        viewModelNewsResultsGet = (Resource2) viewModelNewsResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    // read viewModel.mallShopResults
                    viewModelMallShopResults = viewModel != null ? viewModel.mallShopResults : null;
                    updateLiveDataRegistration(5, viewModelMallShopResults);


                    if (viewModelMallShopResults != null) {
                        // read viewModel.mallShopResults.getValue()
                        viewModelMallShopResultsGet = (Resource2) viewModelMallShopResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read viewModel.welraRiaResults
                    viewModelWelraRiaResults = viewModel != null ? viewModel.welraRiaResults : null;
                    updateLiveDataRegistration(6, viewModelWelraRiaResults);


                    if (viewModelWelraRiaResults != null) {
                        // read viewModel.welraRiaResults.getValue()
                        viewModelWelraRiaResultsGet = (Resource2) viewModelWelraRiaResults.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read viewModel.keyword
                    viewModelKeyword = viewModel != null ? viewModel.keyword : null;
                    // Registering slot 7 is what routes keyword edits made through textCallback
                    // back into onSearchTextChanged.
                    updateLiveDataRegistration(7, viewModelKeyword);

                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.getValue()
                        viewModelKeywordGet = viewModelKeyword.getValue();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read viewModel.poiResults
                    viewModelPoiResults = viewModel != null ? viewModel.poiResults : null;
                    updateLiveDataRegistration(8, viewModelPoiResults);


                    if (viewModelPoiResults != null) {
                        // read viewModel.poiResults.getValue()
                        viewModelPoiResultsGet = (Resource2) viewModelPoiResults.getValue();
                    }
            }
            // Example: if only stationResults changes, dirtyFlags is 0x200. Since 0x200 & 0xe00 is
            // nonzero while every other source mask gives zero, only this read and the
            // bindAliasItems call run.
            if ((dirtyFlags & 0xe00L) != 0) {

                    // read viewModel.stationResults
                    viewModelStationResults = viewModel != null ? viewModel.stationResults : null;
                    updateLiveDataRegistration(9, viewModelStationResults);


                    if (viewModelStationResults != null) {
                        // read viewModel.stationResults.getValue()
                        viewModelStationResultsGet = (Resource2) viewModelStationResults.getValue();
                    }
            }
        }
        // Runs for a keyword change, a new model or a full invalidation. viewModelKeywordGet is
        // null here when the model or keyword is null.
        if ((dirtyFlags & 0xc80L) != 0) {

            TextBindingAdapter.setText(this.searchInput, viewModelKeywordGet);
        }
        // Only a full invalidation, as at construction, sets the clear-icon size and installs the
        // text watcher. textCallback is passed as its last argument, with null for the other
        // three.
        if ((dirtyFlags & 0x800L) != 0) {

            this.searchInput.setClearIconSize(searchInput.getResources().getDimension(R.dimen._10dp));
            TextBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textCallback);
        }
        // All nine result binders write to the same resultsList, each given its own source's
        // Resource2. That value is null when the source, its value or the model is null, and each
        // binder runs only when its source's mask matches.
        if ((dirtyFlags & 0xc04L) != 0) {

            SearchResultBindingKt.bindAppFunctions(this.resultsList, viewModelFunctionResultsGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            SearchResultBindingKt.bindMalls(this.resultsList, viewModelMtrMallResultsGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            SearchResultBindingKt.bindAliasItems(this.resultsList, viewModelStationResultsGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            SearchResultBindingKt.bindStationItems(this.resultsList, viewModelLrStationResultsGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            SearchResultBindingKt.bindRouteItems(this.resultsList, viewModelPoiResultsGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            SearchResultBindingKt.bindFacilities(this.resultsList, viewModelFacilityTypeResultsGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            SearchResultBindingKt.bindStationShops(this.resultsList, viewModelWelraRiaResultsGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            SearchResultBindingKt.bindMallShops(this.resultsList, viewModelMallShopResultsGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            SearchResultBindingKt.bindNews(this.resultsList, viewModelNewsResultsGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.facilityTypeResults
        flag 1 (0x2L): viewModel.mtrMallResults
        flag 2 (0x4L): viewModel.functionResults
        flag 3 (0x8L): viewModel.lrStationResults
        flag 4 (0x10L): viewModel.newsResults
        flag 5 (0x20L): viewModel.mallShopResults
        flag 6 (0x40L): viewModel.welraRiaResults
        flag 7 (0x80L): viewModel.keyword
        flag 8 (0x100L): viewModel.poiResults
        flag 9 (0x200L): viewModel.stationResults
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
