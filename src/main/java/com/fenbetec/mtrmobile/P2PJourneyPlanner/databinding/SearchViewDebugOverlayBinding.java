/*
 * Binds a debug overlay layout to five nullable strings: a keyword and four timing texts, each
 * shown in its own TextView. Callers set values through the typed setters or through the id-based
 * setVariable. Each setter stores the string, raises one bit in mDirtyFlags under the object lock,
 * notifies listeners and asks the base class for a rebind. When the rebind runs, executeBindings
 * takes and clears the flags and pushes only the changed strings into their views. Instances come
 * from the static inflate and bind methods, which check the root tag before building the binding.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchViewDebugOverlayBinding extends ViewDataBinding  {

    /**
     * No included layouts and no id-to-slot table are passed to mapBindings, so the six slots are
     * filled only from the views the layout marks for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout p2pjpSearchviewSearchDebug;
    @NonNull
    public final TextView p2pjpSearchviewSearchDebugHrTime;
    @NonNull
    public final TextView p2pjpSearchviewSearchDebugInput;
    @NonNull
    public final TextView p2pjpSearchviewSearchDebugLrTime;
    @NonNull
    public final TextView p2pjpSearchviewSearchDebugPoiTime;
    @NonNull
    public final TextView p2pjpSearchviewSearchDebugTotalTime;
    // variables
    @Nullable
    private String mPoiTime;
    @Nullable
    private String mLrStationTime;
    @Nullable
    private String mHrStationTime;
    @Nullable
    private String mKeyword;
    @Nullable
    private String mTotalTime;

    /**
     * The 0 passed to the base class is the count of observed fields, which matches onFieldChange
     * always returning false.
     */
    public SearchViewDebugOverlayBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns a six-slot array: slot 0 is the root LinearLayout and slots 1 to 5
        // are the TextViews, cast here by index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.p2pjpSearchviewSearchDebug = (LinearLayout) bindings[0];
        // Each captured view has its tag cleared, so the layout's binding marker does not stay on
        // it.
        this.p2pjpSearchviewSearchDebug.setTag(null);
        this.p2pjpSearchviewSearchDebugHrTime = (TextView) bindings[2];
        this.p2pjpSearchviewSearchDebugHrTime.setTag(null);
        this.p2pjpSearchviewSearchDebugInput = (TextView) bindings[1];
        this.p2pjpSearchviewSearchDebugInput.setTag(null);
        this.p2pjpSearchviewSearchDebugLrTime = (TextView) bindings[3];
        this.p2pjpSearchviewSearchDebugLrTime.setTag(null);
        this.p2pjpSearchviewSearchDebugPoiTime = (TextView) bindings[4];
        this.p2pjpSearchviewSearchDebugPoiTime.setTag(null);
        this.p2pjpSearchviewSearchDebugTotalTime = (TextView) bindings[5];
        this.p2pjpSearchviewSearchDebugTotalTime.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules a first
        // pass that writes all five texts, even while they are still null.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5 in the mapping at the end of the class, and every mask in
                // executeBindings includes it, so this single bit forces all five texts to be
                // rewritten. It replaces earlier flags rather than adding to them, which loses
                // nothing because it already covers them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set only by invalidateAll. The lock
            // keeps this read consistent with setters writing flags on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the same ids that each setter passes to notifyPropertyChanged, casts the value to
     * String and delegates to that setter. A non-String value throws ClassCastException, and an
     * unknown id returns false with nothing stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setPoiTime((String) variable);
        }
        else if (15 == variableId) {
            setLrStationTime((String) variable);
        }
        else if (10 == variableId) {
            setHrStationTime((String) variable);
        }
        else if (12 == variableId) {
            setKeyword((String) variable);
        }
        else if (24 == variableId) {
            setTotalTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its own dirty bit under the lock,
     * notify observers of that property id, then request a rebind. Setting an equal value still
     * marks the field dirty.
     */
    public void setPoiTime(@Nullable String PoiTime) {
        this.mPoiTime = PoiTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public String getPoiTime() {
        return mPoiTime;
    }
    public void setLrStationTime(@Nullable String LrStationTime) {
        this.mLrStationTime = LrStationTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getLrStationTime() {
        return mLrStationTime;
    }
    public void setHrStationTime(@Nullable String HrStationTime) {
        this.mHrStationTime = HrStationTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public String getHrStationTime() {
        return mHrStationTime;
    }
    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getKeyword() {
        return mKeyword;
    }
    public void setTotalTime(@Nullable String totalTime) {
        this.mTotalTime = totalTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // this pass sets a bit in the now-empty field and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value set in between may be written now
        // and written again on the next pass.
        java.lang.String poiTime = mPoiTime;
        java.lang.String lrStationTime = mLrStationTime;
        java.lang.String hrStationTime = mHrStationTime;
        java.lang.String keyword = mKeyword;
        java.lang.String totalTime = mTotalTime;

        // Each mask pairs one field's bit with the 0x20 invalidate bit. For example, after only
        // setKeyword, dirtyFlags is 0x8: 0x8 & 0x28 is nonzero, so the input view updates, while
        // 0x8 & 0x24 is zero, so the hr time view is skipped.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.p2pjpSearchviewSearchDebugHrTime, hrStationTime);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.p2pjpSearchviewSearchDebugInput, keyword);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.p2pjpSearchviewSearchDebugLrTime, lrStationTime);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.p2pjpSearchviewSearchDebugPoiTime, poiTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.p2pjpSearchviewSearchDebugTotalTime, totalTime);
        }
    }
    /**
     * These overloads use the default DataBindingComponent when none is given.
     */
    @NonNull
    public static SearchViewDebugOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewDebugOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<SearchViewDebugOverlayBinding>inflate(inflater, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchViewDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewDebugOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay, null, false), bindingComponent);
    }
    @NonNull
    public static SearchViewDebugOverlayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewDebugOverlayBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, raises a
        // RuntimeException that includes the tag in its message.
        if (!"layout/p2pjp_view_search_view_debug_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchViewDebugOverlayBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poiTime
        flag 1 (0x2L): lrStationTime
        flag 2 (0x4L): hrStationTime
        flag 3 (0x8L): keyword
        flag 4 (0x10L): totalTime
        flag 5 (0x20L): null
    flag mapping end*/
}
