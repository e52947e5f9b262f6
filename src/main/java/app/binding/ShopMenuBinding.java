/*
 * Binds the shop menu screen to a station view model, a menu adapter and a shop view model,
 * feeding a membership top bar, an error overlay, a category recycler view and two nested header
 * bindings. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers each affected LiveData,
 * then calls only the binders whose masks match. The nested headers get the shop view model, run
 * their own pass at the end of each pass, and share this binding's invalidation, pending state and
 * lifecycle owner.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import app.common.WelraRiaViewModel2;
import app.databinding6.ShopMenuHeaderBinding;
import app.home.HomeViewModel;
import app.home.MemberHeaderViewModel;
import lifestyle.adapters.ShopMenuAdapter;
import utilV2.SpecialImageView;

public class ShopMenuBinding extends ShopMenuBaseBinding {

    /**
     * Sized to the 11 binding slots. Slot 0, the root, includes one header layout into slot 7, and
     * slot 1, the content frame, includes the other into slot 6. That is why slot 6 becomes
     * headerShopMenuFirst and slot 7 headerShopMenuSecond.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_ls_shop_menu_header"}, new int[]{7}, new int[]{R.layout.view_ls_shop_menu_header});
        sIncludes.setIncludes(1, new String[]{"view_ls_shop_menu_header"}, new int[]{6}, new int[]{R.layout.view_ls_shop_menu_header});
        // Views found by id take slots 8 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.iv_shop_img, 10);
    }

    /**
     * Bits: 0x1 categories, 0x2 first header, 0x4 offersState, 0x8 selectedStation, 0x10 offers,
     * 0x20 second header, 0x40 requestTracker, 0x80 showAnyBanner (slots 0 to 7 in order); 0x100
     * station view model, 0x200 menu adapter, 0x400 shop view model, 0x800 full invalidation.
     */
    private long mDirtyFlags = -1L;

    /**
     * Error overlay from slot 3, not exposed as a public field and updated only by the
     * offers-state binder.
     */
    private final LSErrorReloadOverlay mboundView3;

    public ShopMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Like every handler below, this one marks its slot's bit when a change arrives with field id
     * 0 and returns true so the framework requests a rebind; any other field id is ignored.
     */
    private boolean onChangeViewModelState(MergedResource viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds requestTracker; the first argument is ignored, so onFieldChange passes null.
     */
    private boolean onChangeStatus(MemberHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStation(LiveData<HRStation> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategories(LiveData<List<WelraRiaCategory>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOffers(LiveData<List<WelraRiaOffer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderFirst(ShopMenuHeaderBinding HeaderFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderSecond(ShopMenuHeaderBinding HeaderSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each setter stores its value, marks its own bit and raises the property id setVariable
     * dispatches on. The views change only when the requested rebind runs executeBindings.
     */
    @Override
    public void setStationViewModel(@Nullable HomeViewModel stationViewModel) {
        this.stationViewModel = stationViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable ShopMenuAdapter menuViewModel) {
        this.menuViewModel = menuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x400 appears in masks 0xe15, 0xe11, 0xc04 and 0xc00, so a new shop view model refreshes
     * every shop-derived read and the headers' view model.
     */
    @Override
    public void setShopViewModel(@Nullable WelraRiaViewModel2 shopViewModel) {
        this.shopViewModel = shopViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot numbers passed to updateLiveDataRegistration in
        // executeBindings and must stay aligned with them.
        switch (localFieldId) {
            case 0:
                return onChangeCategories((LiveData<List<WelraRiaCategory>>) object, fieldId);
            case 1:
                return onChangeHeaderFirst((ShopMenuHeaderBinding) object, fieldId);
            case 2:
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 3:
                return onChangeStation((LiveData<HRStation>) object, fieldId);
            case 4:
                return onChangeOffers((LiveData<List<WelraRiaOffer>>) object, fieldId);
            case 5:
                return onChangeHeaderSecond((ShopMenuHeaderBinding) object, fieldId);
            case 6:
                return onChangeStatus(null, fieldId);
            case 7:
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> stationViewModelShowAnyBanner = null;
        java.util.List<WelraRiaOffer> shopViewModelOffersValue = null;
        MergedResource shopViewModelOffersState = null;
        java.lang.Boolean stationViewModelShowAnyBanner1 = null;
        HRStation stationViewModelSelectedStationValue = null;
        MergedResource.MergedState shopViewModelOffersStateValue = null;
        java.util.List<WelraRiaCategory> shopViewModelShopCategoriesForStationValue = null;
        HomeViewModel stationViewModel = this.stationViewModel;
        ShopMenuAdapter menuViewModel = this.menuViewModel;
        androidx.lifecycle.LiveData<java.util.List<WelraRiaOffer>> shopViewModelOffers = null;
        WelraRiaViewModel2 shopViewModel = this.shopViewModel;
        MemberHeaderViewModel.MemberHeaderState stationViewModelRequestTrackerValue = null;
        androidx.lifecycle.LiveData<java.util.List<WelraRiaCategory>> shopViewModelShopCategoriesForStation = null;
        MemberHeaderViewModel stationViewModelRequestTracker = null;
        LiveData<HRStation> stationViewModelSelectedStation1 = null;

        // 0x9c8 unites the three station view model masks, so passes caused only by shop data skip
        // these reads.
        if ((dirtyFlags & 0x9c8L) != 0) {


            if ((dirtyFlags & 0x908L) != 0) {

                if (stationViewModel != null) {
                    // read stationViewModel.selectedStation
                    stationViewModelSelectedStation1 = stationViewModel.selectedStation;
                }
                // Moves slot 3's observer to the current LiveData; a null view model leaves the
                // slot unobserved and the value null.
                updateLiveDataRegistration(3, stationViewModelSelectedStation1);


                if (stationViewModelSelectedStation1 != null) {
                    // read stationViewModel.selectedStation.getValue()
                    stationViewModelSelectedStationValue = stationViewModelSelectedStation1.getValue();
                }
            }
            if ((dirtyFlags & 0x940L) != 0) {

                if (stationViewModel != null) {
                    // read stationViewModel.requestTracker
                    stationViewModelRequestTracker = stationViewModel.requestTracker;
                }
                updateLiveDataRegistration(6, stationViewModelRequestTracker);


                if (stationViewModelRequestTracker != null) {
                    // read stationViewModel.requestTracker.getValue()
                    stationViewModelRequestTrackerValue = (MemberHeaderViewModel.MemberHeaderState) stationViewModelRequestTracker.getValue();
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {

                if (stationViewModel != null) {
                    // read stationViewModel.showAnyBanner
                    stationViewModelShowAnyBanner = stationViewModel.showAnyBanner;
                }
                updateLiveDataRegistration(7, stationViewModelShowAnyBanner);


                if (stationViewModelShowAnyBanner != null) {
                    // read stationViewModel.showAnyBanner.getValue()
                    stationViewModelShowAnyBanner1 = stationViewModelShowAnyBanner.getValue();
                }
            }
        }
        // 0xe15 unites the shop masks. It includes 0x200 because the menu adapter shares one
        // binder with the lists.
        if ((dirtyFlags & 0xe15L) != 0) {

            // Categories and offers are read and registered together because bindCategories takes
            // both lists. Example: offers emits, and slot 4 sets 0x10. Since 0x10 & 0x9c8 is 0,
            // station reads are skipped; 0x10 & 0xe11 is nonzero, so both lists are read; 0x10 &
            // 0xc04 is 0, so the overlay is untouched; bindCategories then runs.
            if ((dirtyFlags & 0xe11L) != 0) {

                if (shopViewModel != null) {
                    // read shopViewModel.shopCategoriesForStation
                    shopViewModelShopCategoriesForStation = shopViewModel.shopCategoriesForStation;
                    // read shopViewModel.offers
                    shopViewModelOffers = shopViewModel.offers;
                }
                updateLiveDataRegistration(0, shopViewModelShopCategoriesForStation);
                updateLiveDataRegistration(4, shopViewModelOffers);


                if (shopViewModelShopCategoriesForStation != null) {
                    // read shopViewModel.shopCategoriesForStation.getValue()
                    shopViewModelShopCategoriesForStationValue = shopViewModelShopCategoriesForStation.getValue();
                }


                if (shopViewModelOffers != null) {
                    // read shopViewModel.offers.getValue()
                    shopViewModelOffersValue = shopViewModelOffers.getValue();
                }
            }
            // 0xc04 covers full invalidation, a new shop view model or an offersState change; the
            // value is cast to the merged state the overlay binds.
            if ((dirtyFlags & 0xc04L) != 0) {

                if (shopViewModel != null) {
                    // read shopViewModel.offersState
                    shopViewModelOffersState = shopViewModel.offersState;
                }
                updateLiveDataRegistration(2, shopViewModelOffersState);


                if (shopViewModelOffersState != null) {
                    // read shopViewModel.offersState.getValue()
                    shopViewModelOffersStateValue = (MergedResource.MergedState) shopViewModelOffersState.getValue();
                }
            }
        }
        // Among the setters and handlers, only invalidateAll sets 0x800. The rounded outline, app
        // bar link and window insets are therefore applied on the first pass and on full
        // invalidations only.
        if ((dirtyFlags & 0x800L) != 0) {

            LSCardView.applyRoundedOutline(this.contentLayout, Boolean.TRUE);
            LSMembershipTopBar.bindAppBarLayout(this.header, this.appBarLayout);
            LSMembershipTopBar.bindWindowInsets(this.rootLayout, this.header);
        }
        // Each binder reuses its read mask, so it sees locals filled earlier in this pass.
        if ((dirtyFlags & 0xc04L) != 0) {

            LSErrorReloadOverlay.bindState(this.mboundView3, shopViewModelOffersStateValue, null);
        }
        if ((dirtyFlags & 0x940L) != 0) {

            LSMembershipTopBar.setDataItem(this.header, stationViewModelRequestTrackerValue);
        }
        if ((dirtyFlags & 0x980L) != 0) {

            LSMembershipTopBar.bindVisibility(this.header, stationViewModelShowAnyBanner1);
        }
        if ((dirtyFlags & 0x908L) != 0) {

            LSMembershipTopBar.bindStation(this.header, stationViewModelSelectedStationValue);
        }
        // The headers receive the shop view model before their own passes run at the end, so they
        // bind with the new value in this same pass.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.headerShopMenuFirst.setViewModel(shopViewModel);
            this.headerShopMenuSecond.setViewModel(shopViewModel);
        }
        // A new menu adapter alone (0x200) re-runs this binder with freshly read lists, because
        // 0x200 is also in 0xe11.
        if ((dirtyFlags & 0xe11L) != 0) {

            LSShopMenuFragment.bindCategories(this.recyclerView, menuViewModel, shopViewModelShopCategoriesForStationValue, shopViewModelOffersValue);
        }
        // Runs the header bindings on every pass, whatever the flags, so their pending changes are
        // flushed together with this binding's.
        executeBindingsOn(headerShopMenuFirst);
        executeBindingsOn(headerShopMenuSecond);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either header counts as pending here, since their passes run inside
        // executeBindings.
        if (headerShopMenuFirst.hasPendingBindings()) {
            return true;
        }
        if (headerShopMenuSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so callers know the variable is not part of this layout.
        boolean variableSet = true;
        if (109 == variableId) {
            setStationViewModel((HomeViewModel) variable);
        } else if (4 == variableId) {
            setMenuViewModel((ShopMenuAdapter) variable);
        } else if (220 == variableId) {
            setShopViewModel((WelraRiaViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x800, so the next pass redoes all reads and
            // binders; the headers are invalidated too, so they rebind fully.
            mDirtyFlags = 0x800L;
        }
        headerShopMenuFirst.invalidateAll();
        headerShopMenuSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the headers' LiveData bindings observe under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerShopMenuFirst.setLifecycleOwner(lifecycleOwner);
        headerShopMenuSecond.setLifecycleOwner(lifecycleOwner);
    }

    private ShopMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Eight observed slots, matching onFieldChange cases 0 to 7.
        super(bindingComponent, root, 8
                , (AppBarLayout) bindings[8]
                , (FrameLayout) bindings[1]
                , (SpecialImageView) bindings[10]
                , (LinearLayout) bindings[2]
                , (LSMembershipTopBar) bindings[5]
                , (ShopMenuHeaderBinding) bindings[6]
                , (ShopMenuHeaderBinding) bindings[7]
                , (RecyclerView) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (LSSingleCardViewNestedScrollView) bindings[9]
        );
        // Clearing the layout tags frees them once mapBindings has found the views.
        this.contentFrame.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView3 = (LSErrorReloadOverlay) bindings[3];
        this.mboundView3.setTag(null);
        this.header.setTag(null);
        // Marks each header as contained in this binding, so their rebind requests are routed here
        // and run in this binding's pass.
        setContainedBinding(this.headerShopMenuFirst);
        setContainedBinding(this.headerShopMenuSecond);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after setContainedBinding, so the headers' invalidation requests are routed to
        // this binding.
        invalidateAll();
    }

}
