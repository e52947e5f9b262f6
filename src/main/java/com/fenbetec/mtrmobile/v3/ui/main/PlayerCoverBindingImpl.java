/*
 * Concrete binding for the player cover layout. It maps the layout's views into a four-slot array
 * and hands three of them to the base class. On rebind it pads the play button. It has no bindable
 * variables, so dirty state is one flag, set by invalidateAll and consumed by executeBindings.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;

public class PlayerCoverBindingImpl extends PlayerCoverBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.playerCoverV, 3);
    }
    @NonNull
    private final android.widget.FrameLayout playerRoot;

    private long mDirtyFlags = -1L;
    public PlayerCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView) bindings[2]
            );
        this.playerRoot = (android.widget.FrameLayout) bindings[0];
        this.playerRoot.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        // Sets the flag so the first executeBindings pass applies the play button padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the same lock, so an invalidateAll racing with
            // this pass is not lost; it stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 was set, which here means after invalidateAll.
            ViewExtensionsKt.setPaddingResource(this.playButton, 15);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
