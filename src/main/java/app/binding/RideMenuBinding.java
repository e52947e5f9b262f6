/*
 * Binds the ride menu screen to a home view model, a header adapter and a rewards view model,
 * feeding a membership top bar, a promotions recycler view and an alighting reminder widget.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads each affected LiveData, moves its
 * observer and calls only the binders whose masks match. One pass can thus serve many changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alightingReminderV2.AlightingReminderWidget;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

import java.util.List;

import app.home.HomeViewModel;
import app.home.MemberHeaderViewModel;
import lifestyle.ride.menu.RideMenuAdapter;
import viewmodel2.DigitalRewardViewModel;

public class RideMenuBinding extends ProfileHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.fixedBanner, 6);
        sViewsWithIds.put(R.id.toolsCard, 7);
    }

    /**
     * Bits: 0x1 rideOffers, 0x2 searchQuery, 0x4 requestTracker, 0x8 showAnyBanner and 0x10
     * selectedStation (observed slots 0 to 4); 0x20 profile view model, 0x40 header item, 0x80
     * member header, 0x100 full invalidation.
     */
    private long mDirtyFlags = -1L;

    /**
     * Same view object the superclass receives from slot 3, kept here for the top bar binders.
     */
    @NonNull
    private final LSMembershipTopBar mboundView1;
    @NonNull
    private final AlightingReminderWidget profile;

    public RideMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler uses only fieldId. A LiveData change arrives with field id 0, so the
     * handler marks its slot's bit and returns true, which makes the framework request a rebind.
     * Any other id marks nothing and returns false.
     */
    private boolean onChangeRideOffers(LiveData<List<RideOffer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 carries the profile view model's searchQuery LiveData, so bit 0x2 marks a change to
     * that query.
     */
    private boolean onChangeStationId(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries requestTracker; this handler ignores its first argument, so onFieldChange can
     * pass null.
     */
    private boolean onChangeStatus(MemberHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStation(LiveData<HRStation> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each setter stores its value, marks its own bit and raises the same property id that
     * setVariable dispatches on. The views change only when the requested rebind runs
     * executeBindings.
     */
    @Override
    public void setHeaderItem(@Nullable RideMenuAdapter HeaderItem) {
        this.mHeaderItem = HeaderItem;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setProfileViewModel(@Nullable HomeViewModel ProfileViewModel) {
        this.mProfileViewModel = ProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setMemberHeader(@Nullable DigitalRewardViewModel MemberHeader) {
        this.mMemberHeader = MemberHeader;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so each case must stay aligned with those calls and with the bit its handler sets.
        switch (localFieldId) {
            case 0:
                return onChangeRideOffers((LiveData<List<RideOffer>>) object, fieldId);
            case 1:
                return onChangeStationId((LiveData<String>) object, fieldId);
            case 2:
                return onChangeStatus(null, fieldId);
            case 3:
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeStation((LiveData<HRStation>) object, fieldId);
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
        String profileViewModelSearchQuery = null;
        java.lang.Boolean profileViewModelShowAnyBanner = null;
        java.util.List<RideOffer> memberHeaderRideOffersValue = null;
        HRStation profileViewModelSelectedStationValue = null;
        RideMenuAdapter headerItemData = this.mHeaderItem;
        DigitalRewardViewModel memberHeaderData = this.mMemberHeader;
        MemberHeaderViewModel.MemberHeaderState profileViewModelRequestTrackerValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> profileViewModelShowAnyBanner1 = null;
        androidx.lifecycle.LiveData<java.util.List<RideOffer>> memberHeaderRideOffers = null;
        LiveData<HRStation> profileViewModelSelectedStation = null;
        HomeViewModel profileViewModel = this.mProfileViewModel;
        LiveData<java.lang.String> profileViewModelSearchQuery1 = null;
        MemberHeaderViewModel profileViewModelRequestTracker = null;

        // 0x13e is the union of the four inner masks, so home view model reads are skipped when
        // only member header, header item or ride offer bits are set. For example, setMemberHeader
        // alone gives 0x80, and 0x80 & 0x13e is 0.
        if ((dirtyFlags & 0x13eL) != 0) {

            // 0x122 covers full invalidation, a new profile view model or a searchQuery change.
            if ((dirtyFlags & 0x122L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.searchQuery
                    profileViewModelSearchQuery1 = profileViewModel.searchQuery;
                }
                // Moves slot 1's observer to the current LiveData, so a replaced view model stops
                // notifying this binding; with a null view model the slot observes nothing and the
                // query stays null.
                updateLiveDataRegistration(1, profileViewModelSearchQuery1);


                if (profileViewModelSearchQuery1 != null) {
                    // read ProfileViewModel.searchQuery.getValue()
                    profileViewModelSearchQuery = profileViewModelSearchQuery1.getValue();
                }
            }
            // 0x124 gathers the requestTracker inputs; its value is cast to the member header
            // state the top bar binder takes.
            if ((dirtyFlags & 0x124L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.requestTracker
                    profileViewModelRequestTracker = profileViewModel.requestTracker;
                }
                updateLiveDataRegistration(2, profileViewModelRequestTracker);


                if (profileViewModelRequestTracker != null) {
                    // read ProfileViewModel.requestTracker.getValue()
                    profileViewModelRequestTrackerValue = (MemberHeaderViewModel.MemberHeaderState) profileViewModelRequestTracker.getValue();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.showAnyBanner
                    profileViewModelShowAnyBanner1 = profileViewModel.showAnyBanner;
                }
                updateLiveDataRegistration(3, profileViewModelShowAnyBanner1);


                if (profileViewModelShowAnyBanner1 != null) {
                    // read ProfileViewModel.showAnyBanner.getValue()
                    profileViewModelShowAnyBanner = profileViewModelShowAnyBanner1.getValue();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.selectedStation
                    profileViewModelSelectedStation = profileViewModel.selectedStation;
                }
                updateLiveDataRegistration(4, profileViewModelSelectedStation);


                if (profileViewModelSelectedStation != null) {
                    // read ProfileViewModel.selectedStation.getValue()
                    profileViewModelSelectedStationValue = profileViewModelSelectedStation.getValue();
                }
            }
        }
        // 0x1c1 is full invalidation, member header, header item or rideOffers. It includes the
        // header item bit so the offers are re-read when only the adapter changed, because
        // bindPromotions needs both values.
        if ((dirtyFlags & 0x1c1L) != 0) {

            if (memberHeaderData != null) {
                // read memberHeader.rideOffers
                memberHeaderRideOffers = memberHeaderData.rideOffers;
            }
            updateLiveDataRegistration(0, memberHeaderRideOffers);


            if (memberHeaderRideOffers != null) {
                // read memberHeader.rideOffers.getValue()
                memberHeaderRideOffersValue = memberHeaderRideOffers.getValue();
            }
        }
        // Each binder below uses the same mask as its read above, so it runs only in a pass that
        // filled its locals.
        if ((dirtyFlags & 0x128L) != 0) {

            LSMembershipTopBar.setPromotionVisible(this.mboundView1, profileViewModelShowAnyBanner);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            LSMembershipTopBar.setDataItem(this.mboundView1, profileViewModelRequestTrackerValue);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            LSMembershipTopBar.setStation(this.mboundView1, profileViewModelSelectedStationValue);
        }
        // Among the setters and handlers, only invalidateAll sets 0x100. Linking the top bar to
        // its app bar and applying insets therefore happens on the first pass and on full
        // invalidations, not on data changes.
        if ((dirtyFlags & 0x100L) != 0) {

            LSMembershipTopBar.bindAppBar(this.mboundView1, this.mboundView6);
            LSMembershipTopBar.bindWindowInsets(this.coordinatorLayout, this.mboundView1);
        }
        // Example: rideOffers emits, and slot 0 sets 0x1. Since 0x1 & 0x13e is 0, no home reads
        // run; since 0x1 & 0x1c1 is nonzero, the offers are re-read and the promotions are
        // rebound.
        if ((dirtyFlags & 0x1c1L) != 0) {

            LSRideMenuFragment.bindPromotions(this.recyclerView, headerItemData, memberHeaderRideOffersValue);
        }
        // Runs after a new profile view model or a searchQuery change; with a null view model the
        // widget receives null.
        if ((dirtyFlags & 0x122L) != 0) {

            this.profile.setupNearByStationID(profileViewModelSearchQuery);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (109 == variableId) {
            setProfileViewModel((HomeViewModel) variable);
        } else if (4 == variableId) {
            setHeaderItem((RideMenuAdapter) variable);
        } else if (220 == variableId) {
            setMemberHeader((DigitalRewardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings contains 0x100, so the next
            // pass redoes all reads and binders.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    private RideMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Five observed slots match onFieldChange cases 0 to 4. mapBindings filled 8 slots, with
        // slot 0 the coordinator root and slots 4 to 7 the id-mapped views.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[4]
                , (LSCardView) bindings[6]
                , (LSMembershipTopBar) bindings[3]
                , (LSCardViewNestedScrollView) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (LSCardView) bindings[7]
                , (AlightingReminderWidget) bindings[1]
        );
        this.mboundView1 = (LSMembershipTopBar) bindings[3];
        this.profile = (AlightingReminderWidget) bindings[1];
        // Clearing the layout tags frees them once mapBindings has found the views; setRootTag
        // ties the root to this binding, and invalidateAll schedules the first full pass.
        this.mboundView1.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.profile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
