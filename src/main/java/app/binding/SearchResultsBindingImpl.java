/*
 * Binds a SearchViewModel to a search screen: a text field carries the search title both ways, and
 * a single results list receives nine kinds of result data. Each of the ten LiveData sources owns
 * a local field slot and one dirty bit, bit 10 marks a new view model and bit 11 a full refresh. A
 * change callback sets the matching bit and the base class schedules a rebind. executeBindings
 * then takes and clears the bits, re-reads only the dirty sources, moves its observers onto the
 * current LiveData objects and hands each value to a SearchResultBindingKt binder. An inverse
 * listener writes typed text back into viewModel.searchTitle.
 */
package app.binding;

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
import com.fenbetec.mtrmobile.BR;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.widget.CustomEditText;

import app.search.binding.SearchResultBindingKt;
import app.lifestyle.viewmodel2.SearchViewModel;
import ui.StationOrPoiWrapper;

import java.util.List;

public class SearchResultsBindingImpl extends SearchActivityBinding  {

    /**
     * Stays null because this layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts localincludes = null;
        sIncludes = localincludes;
        // Maps view ids to slots in the bindings array that mapBindings fills.
        SparseIntArray localviewsWithIds = new SparseIntArray();
        sViewsWithIds = localviewsWithIds;
        // Slots 3 to 11 are found by id; slots 0 to 2 are absent from this table, so mapBindings
        // finds them through their binding tags instead.
        localviewsWithIds.put(R.id.appBar, 3);
        localviewsWithIds.put(R.id.llSearchBarWrapper, 4);
        localviewsWithIds.put(R.id.llSearchBar, 5);
        localviewsWithIds.put(R.id.searchIconV, 6);
        localviewsWithIds.put(R.id.searchResultTitle, 7);
        localviewsWithIds.put(R.id.emptyContainer, 8);
        localviewsWithIds.put(R.id.loadingView, 9);
        localviewsWithIds.put(R.id.noResultIcon, 10);
        localviewsWithIds.put(R.id.tipsView, 11);
    }

    /**
     * 12 is the length of the bindings array, one entry for each slot 0 to 11 that the private
     * constructor reads.
     */
    public SearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed fields, one per LiveData slot 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange; each cast must match the view type the
        // layout places at that slot.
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
        // The tag-found views get their binding tags cleared once they are mapped.
        this.searchInput.setTag(null);
        this.resultList.setTag(null);
        this.noResultLayout.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings pass reads every source and does the
        // one-time view setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning just 0x800 is enough, because every mask tested in executeBindings
                // includes 0x800, so a full refresh reaches every block.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit, including the full-refresh bit, is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object  variable) {
        boolean variableSet = true;
            // 220 is the id this class passes to notifyPropertyChanged for the view model; any
            // other id returns false so the caller knows this binding has no such variable.
            if (220 == variableId) {
                setSearchViewModel((SearchViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel ViewModel) {
        // Storing the model first matters: bit 0x400 is in every source mask, so the next pass
        // re-reads all ten sources from this model and moves the observers onto its LiveData
        // objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings;
        // an unknown slot returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFacilitiesResource((LiveData<Resource2<List<StationFacilitiesType>>>) object, fieldId);
            case 1 :
                return onChangeViewModelMallsResource((LiveData<Resource2<List<MTRMall>>>) object, fieldId);
            case 2 :
                return onChangeViewModelAppFunctionsResource((LiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>>) object, fieldId);
            case 3 :
                return onChangeViewModelDistrictsResource((LiveData<Resource2<List<StationOrPoiWrapper>>>) object, fieldId);
            case 4 :
                return onChangeViewModelNewsResource((LiveData<Resource2<List<News>>>) object, fieldId);
            case 5 :
                return onChangeViewModelMallShopsResource((LiveData<Resource2<List<MTRMallShop>>>) object, fieldId);
            case 6 :
                return onChangeViewModelStationShopsResource((LiveData<Resource2<List<WelraRia>>>) object, fieldId);
            case 7 :
                return onChangeViewModelSearchTitle((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTipsResource((LiveData<Resource2<List<StationOrPoiWrapper>>>) object, fieldId);
            case 9 :
                return onChangeViewModelSearchResultsResource((LiveData<Resource2<List<StationOrPoiWrapper>>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFacilitiesResource(LiveData<Resource2<List<StationFacilitiesType>>> ViewModelFacilitiesResource, int fieldId) {
        // LiveData changes arrive as BR._all, so only that id sets the bit; returning true makes
        // the base class request a rebind. The nine handlers below follow the same pattern, each
        // with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallsResource(LiveData<Resource2<List<MTRMall>>> ViewModelMallsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppFunctionsResource(LiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> ViewModelAppFunctionsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistrictsResource(LiveData<Resource2<List<StationOrPoiWrapper>>> ViewModelDistrictsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewsResource(LiveData<Resource2<List<News>>> ViewModelNewsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallShopsResource(LiveData<Resource2<List<MTRMallShop>>> ViewModelMallShopsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationShopsResource(LiveData<Resource2<List<WelraRia>>> ViewModelStationShopsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchTitle(MutableLiveData<String> ViewModelSearchTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsResource(LiveData<Resource2<List<StationOrPoiWrapper>>> ViewModelTipsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is the highest source bit, one below the view-model bit 0x400.
     */
    private boolean onChangeViewModelSearchResultsResource(LiveData<Resource2<List<StationOrPoiWrapper>>> ViewModelSearchResultsResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before binding starts, so a change that
        // arrives during this pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchTitleGet = null;
        Resource2<List<MTRMallShop>> viewModelMallShopsResourceGet = null;
        LiveData<Resource2<List<StationOrPoiWrapper>>> viewModelSearchResultsResource = null;
        Resource2<List<StationFacilitiesType>> viewModelFacilitiesResourceGet = null;
        MutableLiveData<String> viewModelSearchTitle = null;
        Resource2<List<LSCMSAppFunctionResponse.AppFunction>> viewModelAppFunctionsResourceGet = null;
        LiveData<Resource2<List<StationOrPoiWrapper>>> viewModelDistrictsResource = null;
        Resource2<List<StationOrPoiWrapper>> viewModelDistrictsResourceGet = null;
        // A local copy keeps the whole pass on one model even if setSearchViewModel runs
        // meanwhile.
        SearchViewModel viewModel = this.viewModel;
        LiveData<Resource2<List<StationOrPoiWrapper>>> viewModelTipsResource = null;
        Resource2<List<StationOrPoiWrapper>> viewModelSearchResultsResourceGet = null;
        Resource2<List<MTRMall>> viewModelMallsResourceGet = null;
        LiveData<Resource2<List<MTRMallShop>>> viewModelMallShopsResource = null;
        LiveData<Resource2<List<StationFacilitiesType>>> viewModelFacilitiesResource = null;
        Resource2<List<WelraRia>> viewModelStationShopsResourceGet = null;
        LiveData<Resource2<List<MTRMall>>> viewModelMallsResource = null;
        LiveData<Resource2<List<WelraRia>>> viewModelStationShopsResource = null;
        LiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> viewModelAppFunctionsResource = null;
        LiveData<Resource2<List<News>>> viewModelNewsResource = null;
        Resource2<List<News>> viewModelNewsResourceGet = null;
        Resource2<List<StationOrPoiWrapper>> viewModelTipsResourceGet = null;

        // 0xfff covers bits 0 to 11; every later mask lies inside it, so when it is zero no reads
        // or view updates happen.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1. For example, if only facilitiesResult emits,
            // dirtyFlags is 0x1, so this block and the facilities binder run while every other
            // source is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facilitiesResult
                        viewModelFacilitiesResource = viewModel.facilitiesResult;
                    }
                    // With a null model this passes null, which unregisters slot 0 so the screen
                    // stops observing the old LiveData.
                    updateLiveDataRegistration(0, viewModelFacilitiesResource);


                    // The value stays null with no model or before the first emission, and that
                    // null still reaches the binder below.
                    if (viewModelFacilitiesResource != null) {
                        // read viewModel.facilitiesResult.getValue()
                        viewModelFacilitiesResourceGet = viewModelFacilitiesResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mtrMallsResult
                        viewModelMallsResource = viewModel.mtrMallsResult;
                    }
                    updateLiveDataRegistration(1, viewModelMallsResource);


                    if (viewModelMallsResource != null) {
                        // read viewModel.mtrMallsResult.getValue()
                        viewModelMallsResourceGet = viewModelMallsResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.functionsResult
                        viewModelAppFunctionsResource = viewModel.functionsResult;
                    }
                    updateLiveDataRegistration(2, viewModelAppFunctionsResource);


                    if (viewModelAppFunctionsResource != null) {
                        // read viewModel.functionsResult.getValue()
                        viewModelAppFunctionsResourceGet = viewModelAppFunctionsResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lrStationsResult
                        viewModelDistrictsResource = viewModel.lrStationsResult;
                    }
                    updateLiveDataRegistration(3, viewModelDistrictsResource);


                    if (viewModelDistrictsResource != null) {
                        // read viewModel.lrStationsResult.getValue()
                        viewModelDistrictsResourceGet = viewModelDistrictsResource.getValue();
                    }
            }
            // 0xc10 pairs the news bit 0x10 with the view-model and full-refresh bits.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newsResult
                        viewModelNewsResource = viewModel.newsResult;
                    }
                    updateLiveDataRegistration(4, viewModelNewsResource);


                    if (viewModelNewsResource != null) {
                        // read viewModel.newsResult.getValue()
                        viewModelNewsResourceGet = viewModelNewsResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mallShopsResult
                        viewModelMallShopsResource = viewModel.mallShopsResult;
                    }
                    updateLiveDataRegistration(5, viewModelMallShopsResource);


                    if (viewModelMallShopsResource != null) {
                        // read viewModel.mallShopsResult.getValue()
                        viewModelMallShopsResourceGet = viewModelMallShopsResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationShopsResult
                        viewModelStationShopsResource = viewModel.stationShopsResult;
                    }
                    updateLiveDataRegistration(6, viewModelStationShopsResource);


                    if (viewModelStationShopsResource != null) {
                        // read viewModel.stationShopsResult.getValue()
                        viewModelStationShopsResourceGet = viewModelStationShopsResource.getValue();
                    }
            }
            // The search title uses bit 0x80, and the same mask drives the text update further
            // down.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchTitle
                        viewModelSearchTitle = viewModel.searchTitle;
                    }
                    updateLiveDataRegistration(7, viewModelSearchTitle);


                    if (viewModelSearchTitle != null) {
                        // read viewModel.searchTitle.getValue()
                        viewModelSearchTitleGet = viewModelSearchTitle.getValue();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100; the bit order follows the flag table at the end of
            // the class, not the order of the field names.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.poisResult
                        viewModelTipsResource = viewModel.poisResult;
                    }
                    updateLiveDataRegistration(8, viewModelTipsResource);


                    if (viewModelTipsResource != null) {
                        // read viewModel.poisResult.getValue()
                        viewModelTipsResourceGet = viewModelTipsResource.getValue();
                    }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, the stationsResult bit.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationsResult
                        viewModelSearchResultsResource = viewModel.stationsResult;
                    }
                    // Slot 9 is the last observed field, matching the count of 10 given to the
                    // constructor.
                    updateLiveDataRegistration(9, viewModelSearchResultsResource);


                    if (viewModelSearchResultsResource != null) {
                        // read viewModel.stationsResult.getValue()
                        viewModelSearchResultsResourceGet = viewModelSearchResultsResource.getValue();
                    }
            }
        }
        // Runs for a title change or a new model; a null title is passed on as is.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTitleGet);
        }
        // Bit 0x800 is set only by invalidateAll, so this setup runs on full refreshes and not
        // when a single source changes.
        if ((dirtyFlags & 0x800L) != 0) {

            // read @dimen/_10dp
            float searchInputClearIconSize = this.searchInput.getResources().getDimension(R.dimen._10dp);

            this.searchInput.setClearIconSize(searchInputClearIconSize);
            // Attaches the inverse listener so edits in searchInput flow back to the view model;
            // the three null arguments mean no before, on or after text callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null
            , mboundView01searchInputandroidTextAttrChanged);
            // Applies window insets between noResultLayout and appBar once per full refresh.
            WindowInsetsFrameLayout.applyWindowInsets(this.noResultLayout, this.appBar, null);
        }
        // All nine binders target the same resultList. After a new model or a full refresh every
        // one of them runs in this order in a single pass, so a binder lower in the list always
        // runs after those above it.
        if ((dirtyFlags & 0xc04L) != 0) {

            SearchResultBindingKt.bindFunctionsResult(this.resultList, viewModelAppFunctionsResourceGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            SearchResultBindingKt.bindMtrMallsResult(this.resultList, viewModelMallsResourceGet);
        }
        // stationsResult uses bit 0x200, so this check sits out of bit order among the binder
        // calls.
        if ((dirtyFlags & 0xe00L) != 0) {

            SearchResultBindingKt.bindStationsResult(this.resultList, viewModelSearchResultsResourceGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            SearchResultBindingKt.bindLrStationsResult(this.resultList, viewModelDistrictsResourceGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            SearchResultBindingKt.bindPoisResult(this.resultList, viewModelTipsResourceGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            SearchResultBindingKt.bindFacilitiesResult(this.resultList, viewModelFacilitiesResourceGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            SearchResultBindingKt.bindStationShopsResult(this.resultList, viewModelStationShopsResourceGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            SearchResultBindingKt.bindMallShopsResult(this.resultList, viewModelMallShopsResourceGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // News is the last binder called in a pass.
            SearchResultBindingKt.bindNewsResult(this.resultList, viewModelNewsResourceGet);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener mboundView01searchInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text in searchInput changes; it reads the current text as a String and
        // stores it into viewModel.searchTitle.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchTitle.getValue()
            //         is viewModel.searchTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel.searchTitle != null
            boolean viewModelSearchTitleJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchTitle
            MutableLiveData<String> viewModelSearchTitle1 = null;
            // viewModel
            SearchViewModel viewModel = SearchResultsBindingImpl.this.viewModel;



            // If the model or its searchTitle is null, the typed text is dropped and nothing is
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchTitle1 = viewModel.searchTitle;

                viewModelSearchTitleJavaLangObjectNull = (viewModelSearchTitle1) != (null);
                if (viewModelSearchTitleJavaLangObjectNull) {




                    // setValue makes the searchTitle observer fire, which sets bit 0x80 and
                    // schedules a pass that writes this same text back into searchInput.
                    viewModelSearchTitle1.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.facilitiesResult
        flag 1 (0x2L): viewModel.mtrMallsResult
        flag 2 (0x4L): viewModel.functionsResult
        flag 3 (0x8L): viewModel.lrStationsResult
        flag 4 (0x10L): viewModel.newsResult
        flag 5 (0x20L): viewModel.mallShopsResult
        flag 6 (0x40L): viewModel.stationShopsResult
        flag 7 (0x80L): viewModel.searchTitle
        flag 8 (0x100L): viewModel.poisResult
        flag 9 (0x200L): viewModel.stationsResult
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
