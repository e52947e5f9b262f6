/*
 * Binds the reaction bar so that the reaction button gets the REACTION_LIKE status through
 * LSNewsFeedReactionEmojiButton.applyStatus on the first pass and after each invalidateAll. With
 * no ids table, mapBindings finds both views by their binding tags. No variables or observed
 * fields exist.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedReactionEmojiButton;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;

public class ReactionBarBindingImpl extends ReactionBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ReactionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: 0 is the container, which is also the root, and 1 is the reaction button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ReactionBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (LSNewsFeedReactionEmojiButton) objArr[1], (LinearLayout) objArr[0]);
        // Starts with every bit set so that hasPendingBindings is true before invalidateAll
        // narrows the flags to bit 1.
        this.mDirtyFlags = -1L;
        this.reactionButton.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 1, so the test passes and the status is
        // applied again. After a pass they are 0, and another executeBindings applies nothing.
        if ((j & 1) != 0) {
            LSNewsFeedReactionEmojiButton.applyStatus(this.reactionButton, LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE);
        }
    }
}
