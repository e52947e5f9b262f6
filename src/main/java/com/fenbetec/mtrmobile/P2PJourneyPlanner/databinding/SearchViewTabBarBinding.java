/*
 * Binds the search tab bar layout, which has no data variables. It only exposes the root
 * FrameLayout, three tab FrameLayouts and their three TextViews as fields. The static id table
 * tells mapBindings which slot each identified view goes into, so callers can reach those views
 * directly from the binding. The dirty-flag cycle still runs, but executeBindings writes nothing
 * because nothing is bound. Instances come from the inflate and bind methods, which check the root
 * tag first.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SearchViewTabBarBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 to 6 and mapBindings is asked for seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabHistory, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSearchHistory, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabMtr, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSearchMtr, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabLr, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSearchLr, 6);
    }
    // views
    @NonNull
    public final FrameLayout flSearchTabbar;
    @NonNull
    public final FrameLayout tabHistory;
    @NonNull
    public final FrameLayout tabLr;
    @NonNull
    public final FrameLayout tabMtr;
    @NonNull
    public final TextView tvSearchHistory;
    @NonNull
    public final TextView tvSearchLr;
    @NonNull
    public final TextView tvSearchMtr;

    public SearchViewTabBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flSearchTabbar = (FrameLayout) bindings[0];
        this.flSearchTabbar.setTag(null);
        // Fields are cast by the slot numbers from the table above. For example, tabLr comes from
        // slot 5 because R.id.tabLr was put at 5.
        this.tabHistory = (FrameLayout) bindings[1];
        this.tabLr = (FrameLayout) bindings[5];
        this.tabMtr = (FrameLayout) bindings[3];
        this.tvSearchHistory = (TextView) bindings[2];
        this.tvSearchLr = (TextView) bindings[6];
        this.tvSearchMtr = (TextView) bindings[4];
        // Only the root's tag is cleared; the six views found by id get no setTag call.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag in the mapping at the end of the class, so this marks
                // the binding for one pass that has nothing to update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidateAll and the next pass, since no setter exists
            // to raise a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock; with no bound values, clearing them is
            // the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SearchViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the tab bar layout and attaches it to root only when
        // attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<SearchViewTabBarBinding>inflate(inflater, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_browsing_tabbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchViewTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind so the tag check applies.
        return bind(inflater.inflate(com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_browsing_tabbar, null, false), bindingComponent);
    }
    @NonNull
    public static SearchViewTabBarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewTabBarBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, including a null tag, by throwing a
        // RuntimeException.
        if (!"layout/p2pjp_view_search_view_browsing_tabbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchViewTabBarBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
