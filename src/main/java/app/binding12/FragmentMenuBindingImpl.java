/*
 * Concrete binding for the menu layout. It maps view ids to slots in a binding array, casts each
 * slot into a base-class field, and keeps the membership top bar in step with three LiveData
 * values of the HomeViewModel. Changes arrive through setViewModel, or through onFieldChange when
 * an observed LiveData emits; both only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, re-registers observers for the LiveData it
 * reads, and pushes values through static LSMembershipTopBar methods, so views change only inside
 * that pass.
 */
package app.binding12;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;

import home.HomeViewModel;
import home.MemberHeaderLiveData;

public class FragmentMenuBindingImpl extends FragmentMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.layBanner, 5);
        sViewsWithIds.put(R.id.vpBanner, 6);
        sViewsWithIds.put(R.id.tabDots, 7);
        sViewsWithIds.put(R.id.fixedBanner, 8);
        sViewsWithIds.put(R.id.frequentlyUsedToolsTitle, 9);
        sViewsWithIds.put(R.id.frequentlyUsedToolsButton, 10);
        sViewsWithIds.put(R.id.appsListTools, 11);
        sViewsWithIds.put(R.id.toolsCard, 12);
        sViewsWithIds.put(R.id.appsListEarnPoints, 13);
        sViewsWithIds.put(R.id.middle_tab, 14);
        sViewsWithIds.put(R.id.nearby_ll, 15);
        sViewsWithIds.put(R.id.location_not_have, 16);
        sViewsWithIds.put(R.id.location_not_have_image, 17);
        sViewsWithIds.put(R.id.location_not_have_tip, 18);
        sViewsWithIds.put(R.id.location_btn, 19);
        sViewsWithIds.put(R.id.select_station, 20);
        sViewsWithIds.put(R.id.location_is_have, 21);
        sViewsWithIds.put(R.id.location_select_txt_ll, 22);
        sViewsWithIds.put(R.id.icon_location, 23);
        sViewsWithIds.put(R.id.location_nearby_txt, 24);
        sViewsWithIds.put(R.id.select_other, 25);
        sViewsWithIds.put(R.id.recyclerView_nearby, 26);
        sViewsWithIds.put(R.id.line, 27);
        sViewsWithIds.put(R.id.recyclerView, 28);
    }

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills 29 slots, 0 to 28, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one slot per observed LiveData (station, membership,
        // banner visibility), matching cases 0 to 2 of onFieldChange. Each cast pairs a slot from
        // sViewsWithIds with a field of the matching type.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the tags on the two tag-located views, links root to this binding, and schedules
        // the first full pass.
        this.membershipTopBar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are dropped. Nothing is lost,
                // because every mask in executeBindings (0x19, 0x1a, 0x1c) includes 0x10: a full
                // rebind re-reads all three LiveData values and also runs the app bar and inset
                // wiring.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 100, the id that notifyPropertyChanged reports for the view model, is
        // accepted. Any other id returns false and changes nothing, and a value of the wrong type
        // fails on the cast.
        if (100 == variableId) {
            setViewModel((home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in all three masks, so switching view models re-reads and re-registers
            // every LiveData. Setting null does the same, and each registration slot and each top
            // bar call then receives null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. The slot number picks the dirty bit, and
        // returning true makes the base class schedule a rebind; a slot outside 0 to 2 is ignored.
        switch (localFieldId) {
            case 0 :
                return onStationChanged((LiveData) object, fieldId);
            case 1 :
                return onMembershipChanged((home.MemberHeaderLiveData) object, fieldId);
            case 2 :
                return onBooleanChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStationChanged(LiveData ViewModelStation, int fieldId) {
        // Only field id 0 sets the station bit; any other id returns false and triggers no rebind.
        // The membership and banner handlers below apply the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMembershipChanged(home.MemberHeaderLiveData ViewModelMembership, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanChanged(androidx.lifecycle.LiveData ViewModelBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change that lands while views are
            // updating sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        HRStation viewModelStationValue = null;
        MemberHeaderLiveData.MemberHeader viewModelMembershipValue = null;
        Boolean viewModelBooleanGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means station (0x1), view model (0x8) or full rebind (0x10). For example, a
            // station emission alone gives flags 0x1, which passes 0x19 but fails 0x1a and 0x1c,
            // so only bindStation runs.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelStation = ((viewModel != null) ? viewModel.dataState : null);
                // Points observer slot 0 at whatever LiveData the current view model holds, so an
                // earlier view model's LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelStation);
                viewModelStationValue = ((viewModelStation != null) ? (HRStation) viewModelStation.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelMembership = ((viewModel != null) ? viewModel.dataCache : null);
                updateLiveDataRegistration(1, viewModelMembership);
                viewModelMembershipValue = ((viewModelMembership != null) ? (MemberHeaderLiveData.MemberHeader) viewModelMembership.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelBannerVisible = ((viewModel != null) ? viewModel.isBannerVisible : null);
                updateLiveDataRegistration(2, viewModelBannerVisible);
                // With no view model, or no LiveData, the value stays null rather than false, and
                // bindVisibility receives that null.
                if (viewModelBannerVisible != null) {
                    viewModelBooleanGetValue = (Boolean) viewModelBannerVisible.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LSMembershipTopBar.bindState(this.membershipTopBar, viewModelMembershipValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            LSMembershipTopBar.bindStation(this.membershipTopBar, viewModelStationValue);
        }
        // Runs only on a full rebind from invalidateAll, not on later emissions or view model
        // changes, so the app bar link and inset listener are attached once per invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            LSMembershipTopBar.bindAppBarLayout(this.membershipTopBar, this.appBarLayout);
            LSMembershipTopBar.attachInsetListener(this.coordinatorLayout, this.membershipTopBar);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LSMembershipTopBar.bindVisibility(this.membershipTopBar, viewModelBooleanGetValue);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataState
        flag 1 (0x2L): viewModel.dataCache
        flag 2 (0x4L): viewModel.isBannerVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
