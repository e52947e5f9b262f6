/*
 * Binds the video player layout, which has no variables. mapBindings gathers four views, the
 * constructor passes them to VideoPlayerBinding and calls invalidateAll, and executeBindings uses
 * the single dirty bit 0x1 to enlarge the close button's touch area once.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 2 and 3 are found by id. Index 0 is the root FrameLayout and index 1 the close
        // button, as the private constructor's casts show.
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.playerCoverV, 3);
    }

    private final FrameLayout rootContainer;
    private long mDirtyFlags = -1L;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4,
                        sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (FrameLayout) bindings[3], (LSYouTubePlayerView) bindings[2]);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.closeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses. No setter sets it, so only invalidateAll
            // triggers the binding work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and reset under the lock, so an invalidateAll arriving during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click area depends on no variable, so it is applied only after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setIncreasedClickArea(this.closeBtn, 15);
        }
    }
}
