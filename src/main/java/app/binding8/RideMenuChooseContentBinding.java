/*
 * Holds the views of a scrollable ride-menu content layout with one included promotions layout,
 * bound as a HeaderSectionBinding, and binds no variables of its own. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on the nested headerSection binding, and
 * executeBindings clears this binding's flags and then runs the nested binding's pass. The
 * included binding is also observed as field 0, so its changes mark this binding dirty.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RideMenuChooseContentBinding extends app.binding8.ShadowCardBinding5 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots. setIncludes(1, ...) places the include inside the view at slot 1, the inner
        // LinearLayout rather than the root. Its binding occupies slot 4 and is inflated from
        // R.layout.v3_layout_station_info_promotions.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1
            , new String[] {"v3_layout_station_info_promotions"}
            , new int[] {4}
            , new int[] {
                com.fenbetec.mtrmobile.R.layout.v3_layout_station_info_promotions});
        // Plain views placed by id into slots 2, 3 and 5 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_menu_hr_choose_card, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_menu_lr_choose_card, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.lr_route_info_ll, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeAlertMsgRV, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.card_view, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.right_crow, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_fall_car_tip, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_train_ll, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.mtr_train_time, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rl_cell_ads, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomSpaceV, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public RideMenuChooseContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count passed to mapBindings, which walks root once to fill the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RideMenuChooseContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observable field, the included header. Slot 4 is cast to
        // HeaderSectionBinding because mapBindings stores the nested binding object there.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (com.lihang.ShadowLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (app.binding8.HeaderSectionBinding) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The NestedScrollView root (slot 0) and the inner LinearLayout holding the include (slot
        // 1) are kept here rather than passed to the superclass.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Makes this binding the container of headerSection, so rebind requests from the include
        // go through this binding.
        setContainedBinding(this.headerSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. headerSection is invalidated too, since clearing
                // this binding's flags does nothing to its own state.
                mDirtyFlags = 0x2L;
        }
        headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or the included header still has bits set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        headerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables: every id is reported as handled and nothing is
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((app.binding8.HeaderSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(app.binding8.HeaderSectionBinding Header, int fieldId) {
        // fieldId 0 from headerSection, local field 0, marks 0x1 and schedules a rebind. Other
        // field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views of its own to set, so the pass only clears the flags.
        // executeBindingsOn then brings the included header up to date in the same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerSection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): null
    flag mapping end*/
}
