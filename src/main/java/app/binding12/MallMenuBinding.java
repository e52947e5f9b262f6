/*
 * Keeps the mall menu screen in step with a HomeViewModel, a MallMenuAdapter and a MallViewModel3.
 * The three setters and the LiveData observers each raise a bit and call requestRebind.
 * executeBindings then takes the bits under the object lock, re-reads only the LiveData those bits
 * cover, and re-registers them so that later changes come back through onFieldChange. It pushes
 * the values into the top bar, the results list, the banner image and the two included bindings.
 * The constructor ends with invalidateAll so that the first pass also does the one-time wiring,
 * and setLifecycleOwner passes the owner on to both included bindings.
 */
package app.binding12;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import barcode.ViewBindings;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;

import home.HomeViewModel;
import home.MemberHeaderLiveData;

import java.util.List;

import app.binding8.ListContainerBinding;

import app.mall2.MallViewModel3;

/**
 * Binds the mall menu layout to three variables (HomeViewModel, MallMenuAdapter, MallViewModel3)
 * and twelve observed fields. Each source owns one bit of mDirtyFlags, as listed in the flag
 * mapping at the end, and executeBindings redoes only the sections whose bits are set.
 */
public class MallMenuBinding extends SearchBarBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
    // Sized to ten slots, the same count that the public constructor passes to mapBindings.
    sIncludes = new IncludedLayouts(10);
    // Slot 0, the root, includes the header layout and keeps its binding in slot 7.
    sIncludes.setIncludes(0, 
            new String[] {"view_ls_mall_menu_header"},
            new int[] {7},
            new int[] {R.layout.view_ls_mall_menu_header});
        // Slot 2 includes the same header layout a second time, bound in slot 6, so the two
        // includes are separate ListContainerBinding instances.
        sIncludes.setIncludes(2, 
            new String[] {"view_ls_mall_menu_header"},
            new int[] {6},
            new int[] {R.layout.view_ls_mall_menu_header});
    // Views that have no binding expression are found by id alone: appBarLayout goes into slot 8
    // and scrollView into slot 9. They are handed to the superclass and are never tagged or bound
    // here.
    sViewsWithIds = new SparseIntArray();
    int i = R.id.appBarLayout;
    sViewsWithIds.put(i,8);
            int j = R.id.scrollView;
            sViewsWithIds.put(j,9);
    }

    /**
     * mapBindings walks the inflated root and fills a ten-slot array by tag, include and id, and
     * the private constructor then casts each slot to its view type.
     */
    public MallMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MallMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observed local fields, which are ids 0 to 11 in onFieldChange. Slots
        // 6 and 7 are the included header bindings, and slots 8 and 9 are the id-only views.
        super(bindingComponent, root, 12
            , (AppBarLayout) bindings[8]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (LSMembershipTopBar) bindings[5]
            , (ListContainerBinding) bindings[6]
            , (ListContainerBinding) bindings[7]
            , (RecyclerView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (LSSingleCardViewNestedScrollView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, and setRootTag then attaches
        // this binding to the root view.
        this.searchBar.setTag(null);
        this.searchEditText.setTag(null);
        this.emptyContainer.setTag(null);
        this.membershipTopBar.setTag(null);
        // Links each included binding to this one as its container, so their pending work is run
        // from this binding's passes through executeBindingsOn.
        setContainedBinding(this.loadingView);
        setContainedBinding(this.noResultView);
        this.resultsList.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs last because it schedules the first pass, and that pass touches every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR. It replaces the field's starting value of -1
            // (every bit set) with only the full-refresh bit 0x8000. Every mask tested in
            // executeBindings contains 0x8000, so the next pass rebuilds every section.
            mDirtyFlags = 0x8000L;
        }
        // The children are invalidated as well, because their expressions are tracked by their own
        // flags and not by this binding's.
        loadingView.invalidateAll();
        noResultView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the same lock that the setters and markDirtyFlag
        // methods take. The children are then asked in turn outside the lock, and pending work in
        // any of them makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (noResultView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    @SuppressWarnings("LocalFinal")
    public boolean setVariable(int variableId, Object variable)  {
        // An id this layout does not use returns false, which tells the caller that no expression
        // here takes that variable. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (100 == variableId) {
            setDataModel((HomeViewModel) variable);
        }
        else if (4 == variableId) {
            setViewModel((MallMenuAdapter) variable);
        }
        else if (205 == variableId) {
            setModel((MallViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataModel(HomeViewModel DataModel) {
        // The field is written before the bit is raised, so the pass that the bit triggers already
        // sees the new model. Bit 0x1000 re-reads dataState, dataCache and isBannerVisible. A null
        // model drops all three registrations and passes null to the three top-bar calls.
        this.dataModel = DataModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MallMenuAdapter ViewModel) {
        // Bit 0x2000 appears only in the shortcut mask 0xe34d. A new adapter therefore re-reads
        // the six list-related LiveData of the model and calls bindShortcuts again with the new
        // adapter.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModel(MallViewModel3 Model) {
        // Bit 0x4000 is in the shortcut, banner and include masks. A new MallViewModel3 therefore
        // re-registers all seven of its LiveData and is handed to both included bindings.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included bindings observe their own LiveData under the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        noResultView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, for example 5 for
        // dataState. Each case raises the bit at that same position (1L << id), so case 5 sets
        // 0x20 and case 10 sets 0x400. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return markDirtyFlag0((LiveData) object, fieldId);
            case 1 : {
                return markDirtyFlag1((ListContainerBinding) object, fieldId);
            }
            case 2 :
                return markDirtyFlag2((LiveData) object, fieldId);
            case 3 :
                return markDirtyFlag3((LiveData) object, fieldId);
            case 4 :
                return markDirtyFlag4((LiveData) object, fieldId);
            case 5 :
                return markDirtyFlag5((LiveData) object, fieldId);
            case 6 :
                return markDirtyFlag6((LiveData) object, fieldId);
            case 7 : {
                return markDirtyFlag7((ListContainerBinding) object, fieldId);
            }
            case 8 :
                return markDirtyFlag8((LiveData) object, fieldId);
            case 9 :
                return markDirtyFlag9((LiveData) object, fieldId);
            case 10 :
                return markDirtyFlag10((MemberHeaderLiveData) object, fieldId);
            case 11 :
                return markDirtyFlag11((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each markDirtyFlag method sets its bit only when fieldId is 0. Any other fieldId leaves the
     * flags alone and returns false, so no rebind follows.
     */
    private boolean markDirtyFlag0(LiveData ModelMerchantOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x80, which belong to the included bindings, appear in no mask tested by
     * executeBindings. They only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean markDirtyFlag1(ListContainerBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag2(LiveData ModelFacilities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag3(LiveData ModelSmartFunctions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag4(LiveData ModelBannerUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag5(LiveData DataModelTargetStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag6(LiveData ModelOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag7(ListContainerBinding NoResultView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag8(LiveData ModelSelectedMallCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag9(LiveData ModelCarparkAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag10(MemberHeaderLiveData DataModelDataCache, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag11(LiveData DataModelIsBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // dataModel
        HomeViewModel dataModel = this.dataModel;
        // viewModel
        MallMenuAdapter viewModel = this.viewModel;
        // model
        MallViewModel3 model = this.model;
        // These stay null when their section is skipped or dataModel is null. The top-bar calls
        // that use them run under the same masks that fill them, so a null reaches the view only
        // when that section was actually refreshed.
        HRStation dataModelTargetStationGetValue = null;
        MemberHeaderLiveData.MemberHeader dataModelDataCacheGetValue = null;
        Boolean dataModelIsBannerVisibleGetValue = null;

        // 0x9c20 = full refresh 0x8000 | dataModel 0x1000 | isBannerVisible 0x800 | dataCache
        // 0x400 | dataState 0x20.
        if ((dirtyFlags & 0x9c20L) != 0) {
            // Example: only dataState changes, so dirtyFlags is 0x20. Here 0x20 & 0x9c20 and 0x20
            // & 0x9020 are non-zero, while 0x9400 and 0x9800 give 0. Of the three top-bar calls,
            // only bindStation runs.
            if ((dirtyFlags & 0x9020L) != 0) {
                LiveData dataModelTargetStation = null;
                if (dataModel != null) {
                    // read dataModel.dataState
                    dataModelTargetStation = dataModel.dataState;
                }
                // Re-registering on each covered pass moves the observer onto the current
                // dataModel's LiveData, and passing null drops the previous observation.
                updateLiveDataRegistration(5, dataModelTargetStation);
                if (dataModelTargetStation != null) {
                    // read dataModel.dataState.getValue()
                    dataModelTargetStationGetValue = (HRStation) dataModelTargetStation.getValue();
                }
            }
            if ((dirtyFlags & 0x9400L) != 0) {
                LiveData dataModelDataCache = null;
                if (dataModel != null) {
                    // read dataModel.dataCache
                    dataModelDataCache = dataModel.dataCache;
                }
                updateLiveDataRegistration(10, dataModelDataCache);
                if (dataModelDataCache != null) {
                    // read dataModel.dataCache.getValue()
                    dataModelDataCacheGetValue = (MemberHeaderLiveData.MemberHeader) dataModelDataCache.getValue();
                }
            }
            if ((dirtyFlags & 0x9800L) != 0) {
                LiveData dataModelIsBannerVisible = null;
                if (dataModel != null) {
                    // read dataModel.isBannerVisible
                    dataModelIsBannerVisible = dataModel.isBannerVisible;
                }
                updateLiveDataRegistration(11, dataModelIsBannerVisible);
                if (dataModelIsBannerVisible != null) {
                    // read dataModel.isBannerVisible.getValue()
                    dataModelIsBannerVisibleGetValue = (Boolean) dataModelIsBannerVisible.getValue();
                }
            }
        }

        // 0xe34d joins merchantOffers, facilities, smartFunctions, offers, selectedMallCode and
        // carparkAvailable with the adapter, model and full-refresh bits. The outer test uses
        // 0xe35d, which adds bannerUrl (0x10) so that one check covers both inner blocks.
        long modelDirtyFlags = dirtyFlags & 0xe34dL;
        // These are the defaults when no model is set: bindShortcuts gets false for both booleans
        // and null for each list and for the mall code.
        boolean modelHasMerchantOffers = false;
        boolean modelCarparkAvailableGetValue = false;
        List modelOffersGetValue = null;
        List modelSmartFunctionsGetValue = null;
        List modelFacilitiesGetValue = null;
        String modelSelectedMallCodeGetValue = null;
        String modelBannerUrlGetValue = null;

        if ((dirtyFlags & 0xe35dL) != 0) {
            // All six LiveData are handled together. A change to any one of them, such as offers
            // (0x40), re-reads and re-registers the other five as well and passes all of them to
            // bindShortcuts.
            if (modelDirtyFlags != 0) {
                LiveData modelMerchantOffers = null;
                LiveData modelFacilities = null;
                LiveData modelSmartFunctions = null;
                LiveData modelOffers = null;
                LiveData modelSelectedMallCode = null;
                LiveData modelCarparkAvailable = null;
                if (model != null) {
                    modelMerchantOffers = model.merchantOffers;
                    modelFacilities = model.facilities;
                    modelSmartFunctions = model.smartFunctions;
                    modelOffers = model.offers;
                    modelSelectedMallCode = model.selectedMallCode;
                    modelCarparkAvailable = model.carparkAvailable;
                }
                updateLiveDataRegistration(0, modelMerchantOffers);
                updateLiveDataRegistration(2, modelFacilities);
                updateLiveDataRegistration(3, modelSmartFunctions);
                updateLiveDataRegistration(6, modelOffers);
                updateLiveDataRegistration(8, modelSelectedMallCode);
                updateLiveDataRegistration(9, modelCarparkAvailable);
                Boolean modelMerchantOffersValue = modelMerchantOffers != null ? (Boolean) modelMerchantOffers.getValue() : null;
                modelFacilitiesGetValue = modelFacilities != null ? (List) modelFacilities.getValue() : null;
                modelSmartFunctionsGetValue = modelSmartFunctions != null ? (List) modelSmartFunctions.getValue() : null;
                modelOffersGetValue = modelOffers != null ? (List) modelOffers.getValue() : null;
                if (modelSelectedMallCode != null) {
                    modelSelectedMallCodeGetValue = (String) modelSelectedMallCode.getValue();
                }
                Boolean modelCarparkAvailableValue = modelCarparkAvailable != null ? (Boolean) modelCarparkAvailable.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value counts as false in both flags.
                modelHasMerchantOffers = ViewDataBinding.safeUnbox(modelMerchantOffersValue);
                modelCarparkAvailableGetValue = ViewDataBinding.safeUnbox(modelCarparkAvailableValue);
            }
            // 0xc010 covers bannerUrl, a new model and a full refresh.
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData modelBannerUrl = null;
                if (model != null) {
                    // read model.bannerUrl
                    modelBannerUrl = model.bannerUrl;
                }
                updateLiveDataRegistration(4, modelBannerUrl);
                if (modelBannerUrl != null) {
                    // read model.bannerUrl.getValue()
                    modelBannerUrlGetValue = (String) modelBannerUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // The banner URL goes to searchEditText through loadImage under the same mask that
            // read it. When the model or its bannerUrl is null, loadImage receives null.
            ViewBindings.loadImage(this.searchEditText, modelBannerUrlGetValue);
        }
        // Runs only on a full refresh, which means construction or invalidateAll. It calls into
        // LSCardView and LSMembershipTopBar with fixed arguments: the empty container with TRUE,
        // the top bar with the app bar, and the coordinator layout with the top bar.
        if ((dirtyFlags & 0x8000L) != 0) {
            LSCardView.applyRoundedOutline(this.emptyContainer, Boolean.TRUE);
            LSMembershipTopBar.bindAppBarLayout(this.membershipTopBar, this.appBar);
            LSMembershipTopBar.attachInsetListener(this.coordinatorLayout, this.membershipTopBar);
        }
        // A dataCache change refreshes only bindState and leaves the station and visibility calls
        // untouched.
        if ((dirtyFlags & 0x9400L) != 0) {
            LSMembershipTopBar.bindState(this.membershipTopBar, dataModelDataCacheGetValue);
        }
        if ((dirtyFlags & 0x9800L) != 0) {
            LSMembershipTopBar.bindVisibility(this.membershipTopBar, dataModelIsBannerVisibleGetValue);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            LSMembershipTopBar.bindStation(this.membershipTopBar, dataModelTargetStationGetValue);
        }
        // Both included bindings take the same MallViewModel3. It is set before executeBindingsOn
        // below, so they bind it in this same pass.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.loadingView.setViewModel(model);
            this.noResultView.setViewModel(model);
        }
        // Tests modelDirtyFlags instead of a fresh mask, so bindShortcuts runs exactly when the
        // six values above were re-read.
        if (modelDirtyFlags != 0) {
            LSMallMenuFragment.bindShortcuts(this.resultsList, viewModel, modelHasMerchantOffers, modelCarparkAvailableGetValue, modelOffersGetValue, modelSmartFunctionsGetValue, modelFacilitiesGetValue, modelSelectedMallCodeGetValue);
        }
        // The included bindings run their own pending work on every pass, after this binding has
        // pushed its values, whether or not any parent bit concerned them.
        executeBindingsOn(loadingView);
        executeBindingsOn(noResultView);
    }

    /* flag mapping
        flag 0 (0x1L): model.merchantOffers
        flag 1 (0x2L): loadingView
        flag 2 (0x4L): model.facilities
        flag 3 (0x8L): model.smartFunctions
        flag 4 (0x10L): model.bannerUrl
        flag 5 (0x20L): dataModel.dataState
        flag 6 (0x40L): model.offers
        flag 7 (0x80L): noResultView
        flag 8 (0x100L): model.selectedMallCode
        flag 9 (0x200L): model.carparkAvailable
        flag 10 (0x400L): dataModel.dataCache
        flag 11 (0x800L): dataModel.isBannerVisible
        flag 12 (0x1000L): dataModel
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): model
        flag 15 (0x8000L): null
    flag mapping end*/
}
