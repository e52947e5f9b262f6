/*
 * Binds the nearby-station section. On a full refresh it puts leading icons on the station name
 * and location texts. Whenever locationName changes, or on a full refresh, it writes that name
 * into the location text. setLocationName records the string, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. The station name text and the next-train list are
 * exposed only as handles, and no value is bound to them here.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NearbyStationInfoCardBinding extends NearbyStationInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root. Slots 1 (location) and 2 (station name) are tagged views, and
        // slots 3 and 4 are found by id, for five in total.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.nextTrainContainer, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.nextTrainLabelV, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NearbyStationInfoCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, as laid out in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NearbyStationInfoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags used to find the two tagged text views.
        this.stationNameText.setTag(null);
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives both the icons and the text, so the first pass writes the
                // location text even if no name was set.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the location name id is accepted. The value is cast to String, so null passes
        // through but an object of another type throws ClassCastException.
        if (191 == variableId) {
            setLocationName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationName(@Nullable String LocationName) {
        this.locationName = LocationName;
        synchronized(this) {
            // Bit 0x1 on its own updates the text but not the icons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since locationName is a plain String.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationName = this.locationName;
        if ((dirtyFlags & 0x2L) != 0) {
            // Each icon is loaded with its own view's context, and the numbers 14 and 16 go to
            // setDrawableStart as they stand.
            app.common.view.ViewExtensionsKt.setDrawableStart(this.stationNameText, resources.DrawableUtils.getDrawable(this.stationNameText.getContext(), com.fenbetec.mtrmobile.R.drawable.v3_icon_homepage_station_info), 14);
            app.common.view.ViewExtensionsKt.setDrawableStart(this.locationText, resources.DrawableUtils.getDrawable(this.locationText.getContext(), com.fenbetec.mtrmobile.R.drawable.v3_icon_homepage_mobility_card_location), 16);
        }
        // Example: setLocationName after the first pass gives mask 0x1. 0x1 & 0x2 is zero, so the
        // icons stay, while 0x1 & 0x3 is nonzero, so the text is rewritten. The initial mask 0x2
        // passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.locationText, locationName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationName
        flag 1 (0x2L): null
    flag mapping end*/
}
