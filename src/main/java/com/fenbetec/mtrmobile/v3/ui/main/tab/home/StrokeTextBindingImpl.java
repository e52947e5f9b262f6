/*
 * Concrete binding that renders one OblaLioData. setItem stores the item and sets bit 1, and a
 * full invalidation sets bit 2. Any pass with either bit reads the message, background colour and
 * icon resource from the item and pushes them into the title, the stroke view background and the
 * icon.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.homecards.OblaLioData;
import app.ui.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class StrokeTextBindingImpl extends StrokeTextBinding {
    /**
     * There are no id-only views: each slot comes from a tagged view. The root stroke view is slot
     * 0, the icon slot 1 and the title slot 2.
     */
    private static final SparseIntArray viewIds = null;
    private static final IncludedLayouts INCLUDES = null;

    private long pendingFlags;
    private final ImageView icon;

    public StrokeTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    private StrokeTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (RoundWrapperView) bindings[0]);
        // Set to -1 until invalidateAll replaces it with 2. The first pass then applies whatever
        // item is set by the time it runs.
        this.pendingFlags = -1L;
        ImageView imageView = (ImageView) bindings[1];
        this.icon = imageView;
        imageView.setTag(null);
        this.title.setTag(null);
        this.strokeView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String msg;
        int bgColor;
        int iconRes;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        OblaLioData oblaLioData = this.mItem;
        // With a null item the values fall back to null text, colour 0 and resource 0. These
        // defaults are still applied below, so a null item is pushed into the views rather than
        // skipped.
        if ((dirtyFlags & 3) != 0 && oblaLioData != null) {
            msg = oblaLioData.getMsg();
            bgColor = oblaLioData.getBgColor();
            iconRes = oblaLioData.getIcon();
        } else {
            msg = null;
            bgColor = 0;
            iconRes = 0;
        }
        // Example: setItem(x) leaves the flags at 1, and 1 & 3 is nonzero, so all three views
        // update together. A pass with neither bit set touches no view.
        if ((dirtyFlags & 3) != 0) {
            ViewExtensionsKt.setImageResourceIfSet(this.icon, iconRes);
            TextBindingAdapter.setText(this.title, msg);
            ViewBackgroundAdapter.setBackground(this.strokeView, ColorBindingAdapter.convertColorToDrawable(bgColor));
        }
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.StrokeTextBinding
    public void setItem(OblaLioData oblaLioData) {
        this.mItem = oblaLioData;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        // Property id 32 is the item, the same id setVariable accepts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 32 returns false; a value of another type fails the cast with
        // ClassCastException.
        if (32 != variableId) {
            return false;
        }
        setItem((OblaLioData) variable);
        return true;
    }
}
