/*
 * Binds the map tab-bar layout to typed fields. The layout has three tabs, each made of a
 * container, an icon and a title, and no data variables. The static id table and the constructor
 * map ten slots from mapBindings, and bind accepts only a root that carries this layout's tag.
 * mDirtyFlags holds a single bit that invalidateAll sets and executeBindings clears. Because
 * executeBindings updates no views, hasPendingBindings only shows whether a rebind is still
 * outstanding.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class P2PJPMapViewTabBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIconGm;
    @NonNull
    public final ImageView ivIconHr;
    @NonNull
    public final ImageView ivIconLr;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlTabGm;
    @NonNull
    public final RelativeLayout rlTabHr;
    @NonNull
    public final RelativeLayout rlTabLr;
    @NonNull
    public final LinearLayout tabBar;
    @NonNull
    public final TextView tvTitleGm;
    @NonNull
    public final TextView tvTitleHr;
    @NonNull
    public final TextView tvTitleLr;

    /**
     * With no variables declared, every id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Slot 0 is the root. Slots 1 to 3, 4 to 6 and 7 to 9 are the container, icon and title of
        // each tab in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTabHr, 1);
        sViewsWithIds.put(R.id.ivIconHr, 2);
        sViewsWithIds.put(R.id.tvTitleHr, 3);
        sViewsWithIds.put(R.id.rlTabLr, 4);
        sViewsWithIds.put(R.id.ivIconLr, 5);
        sViewsWithIds.put(R.id.tvTitleLr, 6);
        sViewsWithIds.put(R.id.rlTabGm, 7);
        sViewsWithIds.put(R.id.ivIconGm, 8);
        sViewsWithIds.put(R.id.tvTitleGm, 9);
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (P2PJPMapViewTabBarBinding) DataBindingUtil.inflate(inflater, R.layout.p2pjp_view_map_view_tabbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.p2pjp_view_map_view_tabbar, null, false), bindingComponent);
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static P2PJPMapViewTabBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's root tag, including one with no tag, is
        // rejected with an exception.
        if ("layout/p2pjp_view_map_view_tabbar_0".equals(view.getTag())) {
            return new P2PJPMapViewTabBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public P2PJPMapViewTabBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Ten slots: the root plus the nine id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivIconGm = (ImageView) bindings[8];
        this.ivIconHr = (ImageView) bindings[2];
        this.ivIconLr = (ImageView) bindings[5];
        this.rlTabGm = (RelativeLayout) bindings[7];
        this.rlTabHr = (RelativeLayout) bindings[1];
        this.rlTabLr = (RelativeLayout) bindings[4];
        this.tabBar = (LinearLayout) bindings[0];
        // Only the root carried a binding tag, so only the root's tag is cleared.
        this.tabBar.setTag((Object) null);
        this.tvTitleGm = (TextView) bindings[9];
        this.tvTitleHr = (TextView) bindings[3];
        this.tvTitleLr = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can be reported here.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the entire bind step, because the layout has no binding
            // expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
