/*
 * Holds typed references to the views of the tourist_info_main layout so callers reach the app
 * bar, menu entries and ads container without findViewById. A static table maps each view ID to a
 * slot in the array that mapBindings fills, and the constructor casts each slot into its field. No
 * variables or expressions are bound, so the dirty flag only records whether a rebind is pending
 * and executeBindings writes nothing. Instances come from the inflate and bind factories, which
 * require the root view's layout tag.
 */
package com.fenbetec.mtrmobile.touristInfo;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.CommonNewTTP.component.ProportionalImageView;
import com.fenbetec.mtrmobile.R;

public class TouristInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout appBar;
    @NonNull
    public final TextView appBarTitle;
    @NonNull
    public final ImageView btnHome;
    @NonNull
    public final FrameLayout btnTripPlanner;
    @NonNull
    public final ProportionalImageView ivTripPlannerMap;
    @NonNull
    public final LinearLayout llAdsContainer;
    @NonNull
    public final FrameLayout menuAboutHK;
    @NonNull
    public final FrameLayout menuAttractions;
    @NonNull
    public final LinearLayout menuList;
    @NonNull
    public final FrameLayout menuTakingMTR;
    @NonNull
    public final FrameLayout menuTickets;
    @NonNull
    public final FrameLayout menuTripPlanner;
    /**
     * Starts at -1, all bits set, so a rebind counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each entry pairs a view ID with its index in the bindings array; the indexes must match
        // the casts in the constructor, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.btnHome, 2);
        sViewsWithIds.put(R.id.appBarTitle, 3);
        sViewsWithIds.put(R.id.btnTripPlanner, 4);
        sViewsWithIds.put(R.id.ivTripPlannerMap, 5);
        sViewsWithIds.put(R.id.menuList, 6);
        sViewsWithIds.put(R.id.menuTripPlanner, 7);
        sViewsWithIds.put(R.id.menuTakingMTR, 8);
        sViewsWithIds.put(R.id.menuTickets, 9);
        sViewsWithIds.put(R.id.menuAttractions, 10);
        sViewsWithIds.put(R.id.menuAboutHK, 11);
        sViewsWithIds.put(R.id.llAdsContainer, 12);
    }

    public TouristInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 13 covers slot 0 for the root plus the 12 IDs registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBar = (FrameLayout) bindings[1];
        this.appBarTitle = (TextView) bindings[3];
        this.btnHome = (ImageView) bindings[2];
        this.btnTripPlanner = (FrameLayout) bindings[4];
        this.ivTripPlannerMap = (ProportionalImageView) bindings[5];
        this.llAdsContainer = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been matched, before setRootTag links this
        // binding to the view.
        this.mboundView0.setTag(null);
        this.menuAboutHK = (FrameLayout) bindings[11];
        this.menuAttractions = (FrameLayout) bindings[10];
        this.menuList = (LinearLayout) bindings[6];
        this.menuTakingMTR = (FrameLayout) bindings[8];
        this.menuTickets = (FrameLayout) bindings[9];
        this.menuTripPlanner = (FrameLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because this binding has no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings resets the flag to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reports success for any variable ID but stores nothing, as the class has no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returning false means no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag under the lock; no view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TouristInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TouristInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TouristInfoBinding) DataBindingUtil.inflate(inflater, R.layout.tourist_info_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TouristInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TouristInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout_ attributes are not turned into layout
        // params until the view is attached.
        return bind(inflater.inflate(R.layout.tourist_info_main, null, false), bindingComponent);
    }

    @NonNull
    public static TouristInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TouristInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag (equals returns false on null), fails
        // with a RuntimeException.
        if ("layout/tourist_info_main_0".equals(view.getTag())) {
            return new TouristInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
