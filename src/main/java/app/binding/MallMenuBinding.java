/*
 * Connects the mall menu screen's views to two view models and an adapter. The constructor maps
 * the inflated view tree into inherited view fields. Twelve observed slots are watched: LiveData
 * from the mall and shop view models, plus the two included ModelContainerBinding layouts. Each
 * slot, each of the three bound variables and a full-refresh marker owns one bit of mDirtyFlags.
 * Change callbacks and setters only set a bit and request a rebind. executeBindings later reads
 * and clears the bits, re-registers observers on the LiveData it reaches, and updates only the
 * views whose masks match. It then runs both child bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;

import java.util.List;

import app.databinding6.ModelContainerBinding;
import app.home.HomeViewModel;
import app.home.MemberHeaderViewModel;
import app.mall.MallDetailViewModel;
import app.common.time.ViewBindings;

/**
 * The view fields and the mallViewModel, mallAdapter and shopViewModel variables are inherited
 * from SearchResultsBaseBinding. This class supplies the view mapping, observation and update
 * logic.
 */
public class MallMenuBinding extends SearchResultsBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots. Slot 0, the root, includes the header layout as slot 7. Slot 2
        // includes the same layout as slot 6, so the two included bindings are separate instances.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_ls_mall_menu_header"}, new int[]{7}, new int[]{R.layout.view_ls_mall_menu_header});
        sIncludes.setIncludes(2, new String[]{"view_ls_mall_menu_header"}, new int[]{6}, new int[]{R.layout.view_ls_mall_menu_header});
        // Slots 8 and 9 are found by view id rather than by binding tag, which is why the
        // constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 9);
    }

    // Each bit marks one observed field or variable whose bindings must be re-run.
    private long mDirtyFlags;

    public MallMenuBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 10-element array indexed by the slot numbers
        // declared above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MallMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observer slots and must cover ids 0 to 11 used in
        // onFieldChange. Each cast position must match the slot numbering in sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 12, (AppBarLayout) bindings[8], (FrameLayout) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[3], (LSMembershipTopBar) bindings[5], (ModelContainerBinding) bindings[6], (ModelContainerBinding) bindings[7], (RecyclerView) bindings[4], (CoordinatorLayout) bindings[0], (LSSingleCardViewNestedScrollView) bindings[9]);
        // -1 sets every bit. invalidateAll below then replaces it with the single full-refresh
        // bit.
        mDirtyFlags = -1;
        // Clears the tags mapBindings used to locate each bound view.
        this.emptyContainer.setTag(null);
        this.noResultIcon.setTag(null);
        this.searchBarWrapper.setTag(null);
        this.topBar.setTag(null);
        // Links the included bindings to this one as their container.
        setContainedBinding(this.searchResultTitle);
        setContainedBinding(this.tipsView);
        this.resultsList.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 15 (32768) is contained in every mask in executeBindings. The next pass
            // therefore refreshes every view and also runs the one-time top-bar and insets setup.
            mDirtyFlags = 32768;
        }
        this.searchResultTitle.invalidateAll();
        this.tipsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or either child has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchResultTitle.hasPendingBindings()) {
            return true;
        }
        if (this.tipsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children receive the same owner so the LiveData they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchResultTitle.setLifecycleOwner(lifecycleOwner);
        this.tipsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks bit 1 << localFieldId and returns true only when it marked something.
        // The base class treats true as a reason to request a rebind.
        switch (localFieldId) {
            case 0:
                return onHasMerchantOffersChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onSearchResultTitleChanged((ModelContainerBinding) object, fieldId);
            case 2:
                return onFacilitiesChanged((LiveData<List<MTRMallFacility>>) object, fieldId);
            case 3:
                return onSmartFunctionsChanged((LiveData<List<MTRSmartMallFunction>>) object, fieldId);
            case 4:
                return onMallBannerChanged((LiveData<String>) object, fieldId);
            case 5:
                return onSelectedStationChanged((MutableLiveData<HRStation>) object, fieldId);
            case 6:
                return onMallOffersChanged((LiveData<List<MTRMallOffer>>) object, fieldId);
            case 7:
                return onTipsViewChanged((ModelContainerBinding) object, fieldId);
            case 8:
                return onMallCodeChanged((MutableLiveData<String>) object, fieldId);
            case 9:
                return onHasCarparksChanged((LiveData<Boolean>) object, fieldId);
            case 10:
                // onMemberHeaderChanged reads only fieldId, so passing null instead of object does
                // not change its result.
                return onMemberHeaderChanged(null, fieldId);
            case 11:
                return onShowAnyBannerChanged((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * All twelve handlers share this shape. Only fieldId 0 marks the slot dirty. The bit runs from
     * 1 for id 0 up to 2048 for id 11.
     */
    private boolean onHasMerchantOffersChanged(LiveData<Boolean> mallViewModelHasMerchantOffers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bits 2 and 128, for the two included bindings, appear in no mask of executeBindings. Such a
     * change only leads to the child bindings being executed at the end of the pass.
     */
    private boolean onSearchResultTitleChanged(ModelContainerBinding searchResultTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onFacilitiesChanged(LiveData<List<MTRMallFacility>> mallViewModelFacilities, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onSmartFunctionsChanged(LiveData<List<MTRSmartMallFunction>> mallViewModelSmartFunctions, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onMallBannerChanged(LiveData<String> mallViewModelMallBanner, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onSelectedStationChanged(MutableLiveData<HRStation> mallViewModelSelectedStation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onMallOffersChanged(LiveData<List<MTRMallOffer>> mallViewModelMallOffers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onTipsViewChanged(ModelContainerBinding tipsView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onMallCodeChanged(MutableLiveData<String> shopViewModelMallCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onHasCarparksChanged(LiveData<Boolean> mallViewModelHasCarparks, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onMemberHeaderChanged(MemberHeaderViewModel memberHeader, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onShowAnyBannerChanged(LiveData<Boolean> mallViewModelShowAnyBanner, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes ids 109, 4 and 220 to the typed setters. Any other id returns false so the caller
        // can tell the variable is not part of this layout.
        if (109 == variableId) {
            setMallViewModel((HomeViewModel) variable);
        } else if (4 == variableId) {
            setMallAdapter((MallMenuAdapter) variable);
        } else if (220 != variableId) {
            return false;
        } else {
            setShopViewModel((MallDetailViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMallViewModel(HomeViewModel mallViewModel) {
        // Bit 4096 occurs only in the 39968 family of masks, so a new mall view model re-reads the
        // selected station, member header and banner flag, leaving shop-driven views alone.
        this.mallViewModel = mallViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setMallAdapter(MallMenuAdapter mallAdapter) {
        // Bit 8192 occurs only in masks 58205 and 58189. An adapter change re-registers and
        // re-reads all six shop list/flag LiveData and calls bindMenuItems, but skips the banner
        // image and the included layouts.
        this.mallAdapter = mallAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setShopViewModel(MallDetailViewModel shopViewModel) {
        // Bit 16384 is in masks 58205, 58189, 49168 and 49152. A new shop view model refreshes the
        // menu, the banner image and the model of both included layouts.
        this.shopViewModel = shopViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the same lock the setters use. A change arriving
        // mid-pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeViewModel mallViewModel = this.mallViewModel;
        MallMenuAdapter mallAdapter = this.mallAdapter;
        MallDetailViewModel shopViewModel = this.shopViewModel;
        // Defaults used when a view model or LiveData is missing: null references and false
        // booleans are what reach the view helpers.
        HRStation mallViewModelSelectedStationGet = null;
        MemberHeaderViewModel.MemberHeaderState mallViewModelMemberHeaderGet = null;
        Boolean mallViewModelShowAnyBannerGet = null;
        boolean shopViewModelHasMerchantOffersGet = false;
        boolean shopViewModelHasCarparksGet = false;
        List<MTRMallFacility> shopViewModelFacilitiesGet = null;
        List<MTRSmartMallFunction> shopViewModelSmartFunctionsGet = null;
        String shopViewModelMallBannerGet = null;
        List<MTRMallOffer> shopViewModelMallOffersGet = null;
        String shopViewModelMallCodeGet = null;
        // 39968 is the union of the three inner masks. Each inner mask is its LiveData bit plus
        // the mall view model bit 4096 and the full bit 32768, for example 36896 = 32 + 4096 +
        // 32768.
        if ((39968 & dirtyFlags) != 0) {
            if ((36896 & dirtyFlags) != 0) {
                LiveData<HRStation> mallViewModelSelectedStation = null;
                if (mallViewModel != null) {
                    mallViewModelSelectedStation = mallViewModel.selectedStation;
                }
                // Re-points slot 5 at the current LiveData, or unregisters it when null, so a
                // replaced view model stops driving the top bar.
                updateLiveDataRegistration(5, mallViewModelSelectedStation);
                if (mallViewModelSelectedStation != null) {
                    mallViewModelSelectedStationGet = (HRStation) mallViewModelSelectedStation.getValue();
                }
            }
            if ((37888 & dirtyFlags) != 0) {
                MemberHeaderViewModel mallViewModelMemberHeader = null;
                if (mallViewModel != null) {
                    // Slot 10 observes mallViewModel.requestTracker, and its value is cast to
                    // MemberHeaderState for the top bar.
                    mallViewModelMemberHeader = mallViewModel.requestTracker;
                }
                updateLiveDataRegistration(10, mallViewModelMemberHeader);
                if (mallViewModelMemberHeader != null) {
                    mallViewModelMemberHeaderGet = (MemberHeaderViewModel.MemberHeaderState) mallViewModelMemberHeader.getValue();
                }
            }
            if ((38912 & dirtyFlags) != 0) {
                LiveData<Boolean> mallViewModelShowAnyBanner = null;
                if (mallViewModel != null) {
                    mallViewModelShowAnyBanner = mallViewModel.showAnyBanner;
                }
                updateLiveDataRegistration(11, mallViewModelShowAnyBanner);
                if (mallViewModelShowAnyBanner != null) {
                    mallViewModelShowAnyBannerGet = mallViewModelShowAnyBanner.getValue();
                }
            }
        }
        // 58205 is the union of 58189 (menu data) and 49168 (banner).
        if ((58205 & dirtyFlags) != 0) {
            // 58189 = 32768 + 16384 + 8192 plus the six LiveData bits 1, 4, 8, 64, 256 and 512.
            // Because bindMenuItems takes all six values together, a post to any one of them
            // re-reads every one.
            if ((58189 & dirtyFlags) != 0) {
                LiveData<Boolean> shopViewModelHasMerchantOffers;
                LiveData<List<MTRMallFacility>> shopViewModelFacilities;
                LiveData<List<MTRSmartMallFunction>> shopViewModelSmartFunctions;
                LiveData<List<MTRMallOffer>> shopViewModelMallOffers;
                LiveData<String> shopViewModelMallCode;
                LiveData<Boolean> shopViewModelHasCarparks;
                if (shopViewModel != null) {
                    shopViewModelHasMerchantOffers = shopViewModel.hasMerchantOffers;
                    shopViewModelFacilities = shopViewModel.facilities;
                    shopViewModelSmartFunctions = shopViewModel.smartFunctions;
                    shopViewModelMallOffers = shopViewModel.mallOffers;
                    shopViewModelMallCode = shopViewModel.mallCode;
                    shopViewModelHasCarparks = shopViewModel.hasCarparks;
                } else {
                    shopViewModelHasMerchantOffers = null;
                    shopViewModelFacilities = null;
                    shopViewModelSmartFunctions = null;
                    shopViewModelMallOffers = null;
                    shopViewModelMallCode = null;
                    shopViewModelHasCarparks = null;
                }
                updateLiveDataRegistration(0, shopViewModelHasMerchantOffers);
                updateLiveDataRegistration(2, shopViewModelFacilities);
                updateLiveDataRegistration(3, shopViewModelSmartFunctions);
                updateLiveDataRegistration(6, shopViewModelMallOffers);
                updateLiveDataRegistration(8, shopViewModelMallCode);
                updateLiveDataRegistration(9, shopViewModelHasCarparks);
                // getValue can return null before a first value is set. safeUnbox below turns a
                // null Boolean into false.
                Boolean shopViewModelHasMerchantOffersValue = shopViewModelHasMerchantOffers != null ? shopViewModelHasMerchantOffers.getValue() : null;
                if (shopViewModelFacilities != null) {
                    shopViewModelFacilitiesGet = shopViewModelFacilities.getValue();
                }
                if (shopViewModelSmartFunctions != null) {
                    shopViewModelSmartFunctionsGet = shopViewModelSmartFunctions.getValue();
                }
                if (shopViewModelMallOffers != null) {
                    shopViewModelMallOffersGet = shopViewModelMallOffers.getValue();
                }
                if (shopViewModelMallCode != null) {
                    shopViewModelMallCodeGet = (String) shopViewModelMallCode.getValue();
                }
                Boolean shopViewModelHasCarparksValue = shopViewModelHasCarparks != null ? shopViewModelHasCarparks.getValue() : null;
                shopViewModelHasMerchantOffersGet = safeUnbox(shopViewModelHasMerchantOffersValue);
                shopViewModelHasCarparksGet = safeUnbox(shopViewModelHasCarparksValue);
            }
            // 49168 = banner bit 16 + 16384 + 32768. For example, a mallBanner post sets only bit
            // 16: 58205 and 49168 match but 58189 does not. Only the banner is re-read and the
            // icon reloaded.
            if ((49168 & dirtyFlags) != 0) {
                LiveData<String> shopViewModelMallBanner = null;
                if (shopViewModel != null) {
                    shopViewModelMallBanner = shopViewModel.mallBanner;
                }
                updateLiveDataRegistration(4, shopViewModelMallBanner);
                if (shopViewModelMallBanner != null) {
                    shopViewModelMallBannerGet = shopViewModelMallBanner.getValue();
                }
            }
        }
        // Uses the same mask as the read block above. The image receives the freshly read URL, or
        // null when the shop view model or its banner is absent.
        if ((49168 & dirtyFlags) != 0) {
            ViewBindings.loadImageSimple(this.noResultIcon, shopViewModelMallBannerGet);
        }
        // Runs only on the full-refresh bit, which means the first pass and after invalidateAll,
        // never on data changes.
        if ((32768 & dirtyFlags) != 0) {
            LSCardView.applyRoundedOutline(this.searchBarWrapper, Boolean.valueOf(true));
            LSMembershipTopBar.bindAppBarLayout(this.topBar, this.appBar);
            LSMembershipTopBar.bindWindowInsets(this.rootLayout, this.topBar);
        }
        if ((37888 & dirtyFlags) != 0) {
            LSMembershipTopBar.setDataItem(this.topBar, mallViewModelMemberHeaderGet);
        }
        if ((dirtyFlags & 38912) != 0) {
            LSMembershipTopBar.bindVisibility(this.topBar, mallViewModelShowAnyBannerGet);
        }
        if ((36896 & dirtyFlags) != 0) {
            LSMembershipTopBar.bindStation(this.topBar, mallViewModelSelectedStationGet);
        }
        // 49152 = 16384 + 32768. The included layouts get a new model only when the shop view
        // model itself is replaced, not when its LiveData posts.
        if ((dirtyFlags & 49152) != 0) {
            this.searchResultTitle.setModel(shopViewModel);
            this.tipsView.setModel(shopViewModel);
        }
        // The adapter is passed even when null, together with the values read above, or their
        // false/null defaults.
        if ((58189 & dirtyFlags) != 0) {
            LSMallMenuFragment.bindMenuItems(this.resultsList, mallAdapter, shopViewModelHasMerchantOffersGet, shopViewModelHasCarparksGet, shopViewModelMallOffersGet, shopViewModelSmartFunctionsGet, shopViewModelFacilitiesGet, shopViewModelMallCodeGet);
        }
        // Children run after setModel above so they bind against the model set in this same pass.
        executeBindingsOn(this.searchResultTitle);
        executeBindingsOn(this.tipsView);
    }

}
