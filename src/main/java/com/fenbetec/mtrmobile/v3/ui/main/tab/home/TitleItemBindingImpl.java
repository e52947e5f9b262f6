/*
 * Concrete binding for the title row. setText sets bit 1, setVisible sets bit 2 and a full
 * invalidation sets bit 4, and each requests a rebind. executeBindings applies the label text when
 * mask 5 matches and the dot's visibility when mask 6 matches. The visible flag controls only the
 * dot, never the label.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import app.ui.view.ViewExtensionsKt;

public class TitleItemBindingImpl extends TitleItemBinding {
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Both are null because every view is reached through its binding tag: the root frame is slot
     * 0, the label slot 1 and the dot slot 2.
     */
    private static final SparseIntArray VIEW_ID_INDEX = null;

    private long pendingFlags;
    private final FrameLayout root;

    public TitleItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_ID_INDEX));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String text = this.mText;
        boolean visible = this.mVisible;
        // Example: setVisible(true) alone leaves the flags at 2, so only the dot updates. After
        // invalidateAll the flags are 4, and both the text and the dot are applied from the
        // current fields.
        long textChanged = 5 & dirtyFlags;
        if ((dirtyFlags & 6) != 0) {
            ViewExtensionsKt.setViewVisible(this.dotView, visible);
        }
        if (textChanged != 0) {
            TextBindingAdapter.setText(this.label, text);
        }
    }

    private TitleItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2], (TextView) bindings[1]);
        // Set to -1 until invalidateAll replaces it with 4.
        this.pendingFlags = -1L;
        this.dotView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.root = frameLayout;
        frameLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleItemBinding
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        // Property ids 161 and 191 match the ids setVariable routes to these setters.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleItemBinding
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 191 goes to setText and 161 to setVisible; any other id returns false. A null Boolean
        // for 161 throws when unboxed.
        if (191 == variableId) {
            setText((String) variable);
        } else if (161 != variableId) {
            return false;
        } else {
            setVisible(((Boolean) variable).booleanValue());
        }
        return true;
    }
}
