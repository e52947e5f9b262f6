/*
 * Binds the mobility card layout, which includes a suggested-route layout and a nearby-station
 * layout as nested bindings. Two boolean variables mark dirty bits and request a rebind;
 * executeBindings then shows or hides each nested root, and on full invalidation it calls
 * setPaddingResource on the refresh icon. Invalidation, pending checks, lifecycle owner and each
 * binding pass also reach both nested bindings, so the card and its children update together.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

import app.ui.view.ViewExtensionsKt;

public class MobilityCardBinding extends MobilityCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the two included layouts land in slots 2 and 3, matching the casts
        // in the private constructor, and the size 7 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"v3_layout_homepage_mobility_card_suggest_route", "v3_layout_homepage_mobility_card_nearby_station_info"}
            , new int[] {2, 3}
            , new int[] {R.layout.v3_layout_homepage_mobility_card_suggest_route,
                R.layout.v3_layout_homepage_mobility_card_nearby_station_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.routeAlertMsgRV, 4);
        sViewsWithIds.put(R.id.refreshContainer, 5);
        sViewsWithIds.put(R.id.refreshTimeV, 6);
    }
    private final android.widget.LinearLayout rootLayout;
    // 0x1, 0x2: included bindings, 0x4, 0x8: variables, 0x10: invalidate all
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public MobilityCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MobilityCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1 for the nearby-station and suggested-route
        // bindings dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBaseBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering each nested binding as contained ties its rebinds to this binding.
        setContainedBinding(this.nearbyStationInfo);
        // The refresh icon sits in slot 1, which the id map does not fill, so it is found through
        // its tag; that tag is cleared once mapped.
        this.refreshIconV.setTag(null);
        setContainedBinding(this.suggestRoute);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x10, which all three masks in
                // executeBindings (0x18, 0x10, 0x14) include, so every view binding runs on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        suggestRoute.invalidateAll();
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
        // The card reports pending work when either nested binding has unbound changes, even if
        // its own flags are clear.
        if (suggestRoute.hasPendingBindings()) {
            return true;
        }
        if (nearbyStationInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 84 and 82 are the ids the setters pass to notifyPropertyChanged; the cast
            // unboxes a Boolean, so null or another type throws, and unknown ids return false.
            if (84 == variableId) {
                setSuggestRouteVisible((boolean) variable);
            }
            else if (82 == variableId) {
                setNearbyVisible((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSuggestRouteVisible(boolean SuggestRouteVisible) {
        this.mSuggestRouteVisible = SuggestRouteVisible;
        // Bit 0x4 falls inside mask 0x14 only; for example, flags 0x4 give 0x4 & 0x18 = 0, so only
        // the suggested-route visibility is re-applied.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setNearbyVisible(boolean NearbyVisible) {
        this.mNearbyVisible = NearbyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        suggestRoute.setLifecycleOwner(lifecycleOwner);
        nearbyStationInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNearbyStationChanged((com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NearbyStationInfoBinding) object, fieldId);
            case 1 :
                return onSuggestRouteChanged((com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.SuggestRouteBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; other ids return false. executeBindings tests
     * neither 0x1 nor 0x2, but the pass it triggers still rebinds both nested bindings.
     */
    private boolean onNearbyStationChanged(NearbyStationInfoBinding NearbyStation, int fieldId) {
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
    private boolean onSuggestRouteChanged(SuggestRouteBaseBinding SuggestRoute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setter calls made during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // suggestRouteVisible
        boolean suggestRouteVisible = mSuggestRouteVisible;
        // nearbyVisible
        boolean nearbyVisible = mNearbyVisible;


        if((dirtyFlags & 0x18L) != 0) {
                ViewExtensionsKt.setViewVisible(this.nearbyStationInfo.getRoot(), nearbyVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                ViewExtensionsKt.setPaddingResource(this.refreshIconV, 8);
        }
        if((dirtyFlags & 0x14L) != 0) {
                ViewExtensionsKt.setViewVisible(this.suggestRoute.getRoot(), suggestRouteVisible);
        }
        executeBindingsOn(suggestRoute);
        executeBindingsOn(nearbyStationInfo);
    }
}
