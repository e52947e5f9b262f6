/*
 * Binds the map view controls layout, whose root is a MapViewControls view, to typed fields for
 * the from and to boxes, the swap area, and the reset, first/last train and search buttons. It
 * also exposes the ConstraintLayout Barrier and Group. The constructor reads every view from its
 * slot in the array that mapBindings returns, so each index must match an entry in sViewsWithIds.
 * No variables or expressions are bound, so the dirty flag only tracks whether executeBindings has
 * run since the last invalidation. All static entry points reach the constructor after the layout
 * tag check in bind.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbetec.mtrmobile.R;

public class P2PJPMapViewControlsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlFromBox, 1);
        sViewsWithIds.put(R.id.ivFromPoint, 2);
        sViewsWithIds.put(R.id.tvFromLabel, 3);
        sViewsWithIds.put(R.id.tvFromText, 4);
        sViewsWithIds.put(R.id.a, 5);
        sViewsWithIds.put(R.id.rlToBox, 6);
        sViewsWithIds.put(R.id.ivToPoint, 7);
        sViewsWithIds.put(R.id.tvToLabel, 8);
        sViewsWithIds.put(R.id.tvToText, 9);
        sViewsWithIds.put(R.id.b, 10);
        sViewsWithIds.put(R.id.flSwapLayout, 11);
        sViewsWithIds.put(R.id.barrierSearchButtons, 12);
        sViewsWithIds.put(R.id.view_p2pjp_search_bar_separator, 13);
        sViewsWithIds.put(R.id.btnReset, 14);
        sViewsWithIds.put(R.id.btnFirstLastTrain, 15);
        sViewsWithIds.put(R.id.btnSearch, 16);
        sViewsWithIds.put(R.id.border, 17);
        sViewsWithIds.put(R.id.groupRouteSelected, 18);
    }
    @NonNull
    public final android.widget.ImageView a;
    @NonNull
    public final android.widget.ImageView b;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierSearchButtons;
    @NonNull
    public final android.view.View border;
    @NonNull
    public final android.widget.Button btnFirstLastTrain;
    @NonNull
    public final android.widget.Button btnReset;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final android.widget.FrameLayout flSwapLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRouteSelected;
    @NonNull
    public final android.widget.ImageView ivFromPoint;
    @NonNull
    public final android.widget.ImageView ivToPoint;
    @NonNull
    private final com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.MapViewControls mboundView0;
    @NonNull
    public final android.widget.FrameLayout rlFromBox;
    @NonNull
    public final android.widget.FrameLayout rlToBox;
    @NonNull
    public final android.widget.TextView tvFromLabel;
    @NonNull
    public final android.widget.TextView tvFromText;
    @NonNull
    public final android.widget.TextView tvToLabel;
    @NonNull
    public final android.widget.TextView tvToText;
    @NonNull
    public final android.view.View viewP2pjpSearchBarSeparator;
    /**
     * Set to 1 by invalidateAll during construction and to 0 by executeBindings; non-zero means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public P2PJPMapViewControlsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 19 is the root plus 18 IDs; adding a view ID needs a larger size and a new cast
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.a = (android.widget.ImageView) bindings[5];
        this.b = (android.widget.ImageView) bindings[10];
        // The Barrier and Group are ConstraintLayout helpers; they are held here like ordinary
        // views so callers can change them.
        this.barrierSearchButtons = (androidx.constraintlayout.widget.Barrier) bindings[12];
        this.border = (android.view.View) bindings[17];
        this.btnFirstLastTrain = (android.widget.Button) bindings[15];
        this.btnReset = (android.widget.Button) bindings[14];
        this.btnSearch = (android.widget.Button) bindings[16];
        this.flSwapLayout = (android.widget.FrameLayout) bindings[11];
        // groupRouteSelected is a ConstraintLayout Group, so setting its visibility applies to
        // every view it references in the layout.
        this.groupRouteSelected = (androidx.constraintlayout.widget.Group) bindings[18];
        this.ivFromPoint = (android.widget.ImageView) bindings[2];
        this.ivToPoint = (android.widget.ImageView) bindings[7];
        // The root is cast to MapViewControls, so this binding can be used only with a layout
        // whose root element is that class.
        this.mboundView0 = (com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.MapViewControls) bindings[0];
        // Clears the layout marker tag once the root is bound.
        this.mboundView0.setTag(null);
        this.rlFromBox = (android.widget.FrameLayout) bindings[1];
        this.rlToBox = (android.widget.FrameLayout) bindings[6];
        this.tvFromLabel = (android.widget.TextView) bindings[3];
        this.tvFromText = (android.widget.TextView) bindings[4];
        this.tvToLabel = (android.widget.TextView) bindings[8];
        this.tvToText = (android.widget.TextView) bindings[9];
        this.viewP2pjpSearchBarSeparator = (android.view.View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized with executeBindings so that a flag set here is not lost while another
        // thread clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static P2PJPMapViewControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout, so the cast holds only while
        // R.layout.p2pjp_view_map_view_controls maps to this class.
        return (P2PJPMapViewControlsBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.p2pjp_view_map_view_controls, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static P2PJPMapViewControlsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so the root's layout parameters are not resolved
        // against any container; the caller must attach it.
        return bind(inflater.inflate(R.layout.p2pjp_view_map_view_controls, null, false), bindingComponent);
    }
    @NonNull
    public static P2PJPMapViewControlsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewControlsBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with its actual tag in the message,
        // before any cast in the constructor.
        if (!"layout/p2pjp_view_map_view_controls_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new P2PJPMapViewControlsBinding(bindingComponent, view);
    }


}
