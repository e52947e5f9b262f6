/*
 * Binds the loading flag to the visibility of two views: the content container is shown when not
 * loading, and the loading animation when loading. setLoading and invalidateAll set bits in a
 * dirty mask guarded by a lock and then request a rebind. executeBindings later takes and clears
 * that mask. When any bit is set, it pushes both visibility values through setVisible.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBindingImpl extends EmptyStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id, each mapped to its slot in the bindings array. Slot 0 is the root,
        // and slots 1 and 2 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.recyclerView, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.emptyContainer, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.emptyIconV, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.emptyTipV, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.emptyBtn, 7);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public EmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all: the root, two tagged views, and five views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The tags used to find these views during mapping are cleared once the views are
        // captured.
        this.contentContainer.setTag(null);
        this.loadingAnimation.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first pass applies visibility even though loading was never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x2, which the 0x3 mask in
                // executeBindings still matches.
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
        // Only the loading id is accepted. A null variable would fail the unboxing cast to
        // boolean, and any other id returns false.
        if (175 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x1 marks loading as changed; or-ing it in keeps a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed under the lock, so a setter that runs during this pass
            // sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        // Example: after setLoading(true) the mask is 0x1, so contentContainer gets false and
        // loadingAnimation gets true. Right after construction the mask is 0x2 and loading is
        // still false, so the values are reversed.
        boolean contentContainerVisible = (dirtyFlags & 0x3L) != 0 ? !loading : false;
        if ((dirtyFlags & 0x3L) != 0) {
            app.common.view.ViewExtensionsKt.setVisible(this.contentContainer, contentContainerVisible);
            app.common.view.ViewExtensionsKt.setVisible(this.loadingAnimation, loading);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
