package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_layout_newsfeed_page: the news list and the empty/error block under it (icon, tip and a
 * button) and the loading spinner. The variable layoutVisibility is true for the plain empty state, which offers no button, and false for
 * the error state, whose button reloads.
 */
public class NewsfeedPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyContainer, 2);
        sViewsWithIds.put(R.id.emptyIcon, 3);
        sViewsWithIds.put(R.id.emptyTip, 4);
        sViewsWithIds.put(R.id.emptyBtn, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView emptyTip;
    @NonNull
    public final TextView emptyBtn;
    @NonNull
    public final View loadingView;

    private boolean mLayoutVisibility;
    private boolean mLoadingVisible;
    // 0x1: layoutVisibility, 0x2: invalidate all, 0x4: loadingVisible
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public NewsfeedPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewsfeedPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.emptyContainer = (LinearLayout) bindings[2];
        this.emptyIcon = (ImageView) bindings[3];
        this.emptyTip = (TextView) bindings[4];
        this.emptyBtn = (TextView) bindings[5];
        this.loadingView = (View) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setLayoutVisibility(boolean layoutVisibility) {
        mLayoutVisibility = layoutVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getLayoutVisibility() {
        return mLayoutVisibility;
    }

    /** Shows or hides the page's loading spinner. */
    public void setLoadingVisible(boolean loadingVisible) {
        mLoadingVisible = loadingVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public boolean getLoadingVisible() {
        return mLoadingVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            emptyBtn.setVisibility(mLayoutVisibility ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            loadingView.setVisibility(mLoadingVisible ? View.VISIBLE : View.GONE);
        }
    }
}
