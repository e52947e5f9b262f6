/*
 * Binds two visibility flags to the root views of the included suggested-route and nearby-station
 * sections. It also widens the alert icon's click area on each full refresh and drives both child
 * bindings. Each setter ors its own bit into a dirty mask guarded by a lock and requests a rebind.
 * The children are observed as local fields 0 and 1 and set bits 0x1 and 0x2 when they change.
 * executeBindings takes the mask, updates only the views whose bits are set, then runs the
 * suggested-route child and then the nearby-station child.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeMobilityCardBindingImpl extends HomeMobilityCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both included layouts sit directly under the root, slot 0, and their bindings land in
        // slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"v3_layout_homepage_mobility_card_suggest_route", "v3_layout_homepage_mobility_card_nearby_station_info"},
            new int[] {2, 3},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_suggest_route,
                com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_mobility_card_nearby_station_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeAlertMsgRV, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.refreshContainer, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.refreshTimeV, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HomeMobilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeMobilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 for the nearby-station child and index 1 for the
        // suggested-route child, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.nearbyStationInfo);
        this.alertIcon.setTag(null);
        setContainedBinding(this.suggestRouteInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and it is the only bit that re-applies the click
                // area.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full refresh also re-runs their own bindings.
        suggestRouteInfo.invalidateAll();
        nearbyStationInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the card.
        if (suggestRouteInfo.hasPendingBindings()) {
            return true;
        }
        if (nearbyStationInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is matched to its own setter. A null value would fail the boolean unboxing, and
        // any other id returns false.
        if (90 == variableId) {
            setSuggestRouteVisible((boolean) variable);
        }
        else if (89 == variableId) {
            setNearbyStationVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggestRouteVisible(boolean SuggestRouteVisible) {
        this.suggestRouteVisible = SuggestRouteVisible;
        synchronized(this) {
            // Bit 0x4 is tested only in the suggested-route mask 0x14, so the nearby section is
            // not re-applied by this change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setNearbyStationVisible(boolean NearbyStationVisible) {
        this.nearbyStationVisible = NearbyStationVisible;
        synchronized(this) {
            // Bit 0x8 is tested in mask 0x18 together with the full-refresh bit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        suggestRouteInfo.setLifecycleOwner(lifecycleOwner);
        nearbyStationInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a child binding to the handler for its local field index; unknown
        // indices return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNearbyStationInfo((com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding) object, fieldId);
            case 1 :
                return onChangeSuggestRouteInfo((com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNearbyStationInfo(com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding NearbyStationInfo, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in none of the visibility masks, so a pass caused only by this
                    // change updates no card views and just re-runs the children.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuggestRouteInfo(com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBinding SuggestRouteInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean suggestRouteVisible = this.suggestRouteVisible;
        boolean nearbyStationVisible = this.nearbyStationVisible;
        // Example: setNearbyStationVisible(false) leaves the mask at 0x8. 0x8 & 0x18 is nonzero,
        // so the nearby root gets false. 0x8 & 0x10 and 0x8 & 0x14 are both zero, so the click
        // area and the suggested route are left alone. After construction the mask is 0x10, which
        // matches all three tests, so false is passed for both sections.
        if ((dirtyFlags & 0x18L) != 0) {
            app.common.view.ViewExtensionsKt.setVisible(this.nearbyStationInfo.getRoot(), nearbyStationVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on full invalidation. The 8 is passed to setIncreasedClickArea unchanged.
            app.common.view.ViewExtensionsKt.setIncreasedClickArea(this.alertIcon, 8);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.common.view.ViewExtensionsKt.setVisible(this.suggestRouteInfo.getRoot(), suggestRouteVisible);
        }
        // The children run after the card's own updates on every pass, whichever bits were set.
        executeBindingsOn(suggestRouteInfo);
        executeBindingsOn(nearbyStationInfo);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nearbyStationInfo
        flag 1 (0x2L): suggestRouteInfo
        flag 2 (0x4L): suggestRouteVisible
        flag 3 (0x8L): nearbyStationVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
