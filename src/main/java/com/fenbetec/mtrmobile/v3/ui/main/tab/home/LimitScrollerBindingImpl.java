/*
 * Concrete binding for the traffic scroller card. setExpanded and setText store a value, set a
 * dirty bit (1 expanded, 2 text, 4 full invalidation) and request a rebind. executeBindings then
 * applies only the parts whose bits are set. Expanded shows the root row and hides the wrapper,
 * collapsed does the reverse, and a full pass also sets the label's start icon.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import compat.DrawableUtils;
import app.ui.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.LimitScrollerView;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class LimitScrollerBindingImpl extends LimitScrollerBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        // limitScrollerView has no binding expression, so it is mapped to slot 4 by its id.
        VIEW_ID_INDEX.put(R.id.limitScrollerView, 4);
    }

    private long pendingFlags;
    private final FrameLayout root2;

    public LimitScrollerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_ID_INDEX));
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
            // Bit 4 is included in both the expanded mask 5 and the text mask 6, so a full
            // invalidation reapplies every binding.
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean collapsed;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean expanded = this.mExpanded;
        String text = this.mText;
        // Example: after setExpanded(false) alone the flags are 1. 1 & 5 is nonzero, so visibility
        // updates; 1 & 6 is zero, so the label text is left untouched.
        long expandedChanged = 5 & dirtyFlags;
        if (expandedChanged != 0) {
            collapsed = !expanded;
        } else {
            // This value is never used when the expanded bits are clear, because the visibility
            // block below checks the same mask.
            collapsed = false;
        }
        long textChanged = 6 & dirtyFlags;
        if (expandedChanged != 0) {
            ViewExtensionsKt.setViewVisible(this.root, expanded);
            // The root and the wrapper always get opposite visibility, so exactly one of them is
            // shown after any expanded update.
            ViewExtensionsKt.setViewVisible(this.wrapper, collapsed);
        }
        if (textChanged != 0) {
            // On a full pass before any setText call, mText is still null, and that null is passed
            // to the adapter.
            TextBindingAdapter.setText(this.trafficLabel, text);
        }
        // the start icon is only applied on a full rebind
        if ((dirtyFlags & 4) != 0) {
            TextView textView = this.trafficLabel;
            Drawable drawable = DrawableUtils.getDrawable(textView.getContext(), R.drawable.v3_icon_homepage_traffic_new);
            ViewExtensionsKt.setStartDrawable(textView, drawable, 16);
        }
    }

    private LimitScrollerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the outer frame, 1 the root row, 2 the wrapper, 3 the traffic label, and 4 the
        // scroller mapped by id. There are no observed fields, hence 0.
        super(bindingComponent, view, 0, (LinearLayout) bindings[1], (LimitScrollerView) bindings[4], (RoundWrapperView) bindings[2], (TextView) bindings[3]);
        // Set to -1 until invalidateAll replaces it with 4.
        this.pendingFlags = -1L;
        this.root.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.root2 = frameLayout;
        frameLayout.setTag(null);
        this.wrapper.setTag(null);
        this.trafficLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.LimitScrollerBinding
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        // Property id 57 is the same id setVariable routes to this setter.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.LimitScrollerBinding
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 57 goes to setExpanded and 118 to setText; any other id returns false. A null Boolean
        // for 57 throws when unboxed, while a null String for 118 is stored as is.
        if (57 == variableId) {
            setExpanded(((Boolean) variable).booleanValue());
        } else if (118 != variableId) {
            return false;
        } else {
            setText((String) variable);
        }
        return true;
    }
}
