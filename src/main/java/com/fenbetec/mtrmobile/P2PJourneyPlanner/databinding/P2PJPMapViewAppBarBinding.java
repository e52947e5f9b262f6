/*
 * Binds the map view app bar layout, a FrameLayout root holding a home button, a title and an info
 * button, to typed fields. The constructor reads each view from its index in the array that
 * mapBindings returns. No variables or expressions are bound, so rebinding only clears the dirty
 * flag. The inflate and bind entry points all end at the constructor after checking the layout
 * tag.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbetec.mtrmobile.R;

public class P2PJPMapViewAppBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnHome, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btnInfo, 3);
    }
    @NonNull
    public final android.widget.ImageView btnHome;
    @NonNull
    public final android.widget.ImageView btnInfo;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView title;
    private long mDirtyFlags = -1L;

    public P2PJPMapViewAppBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus three IDs; it must exceed the highest index used in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnHome = (android.widget.ImageView) bindings[1];
        this.btnInfo = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout marker tag once the root is bound.
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings clears
                // it.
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
    public static P2PJPMapViewAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (P2PJPMapViewAppBarBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.p2pjp_view_map_view_actionbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static P2PJPMapViewAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.p2pjp_view_map_view_actionbar, null, false), bindingComponent);
    }
    @NonNull
    public static P2PJPMapViewAppBarBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPMapViewAppBarBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, so a mismatched view fails here
        // instead of at a cast.
        if (!"layout/p2pjp_view_map_view_actionbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new P2PJPMapViewAppBarBinding(bindingComponent, view);
    }


}
