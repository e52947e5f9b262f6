/*
 * Concrete binding for the icon item layout, which has no variables. Construction maps five view
 * slots, and each binding pass only clears the dirty flag because nothing is bound.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class IconItemBindingImpl extends IconItemBinding {
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots 1 to 4. The static block below fills it, and that block runs before
     * any constructor reads the map.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long pendingFlags;
    private final LinearLayout root;

    public IconItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observed fields exist (0 is passed to the superclass), so no change ever requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, returning true for any id, including
        // ones this layout does not declare.
        return true;
    }

    private IconItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The wrapper comes from slot 1 (iconContainer), the icon from 2 (iconV), the name from 4
        // (nameV) and the shadow from 3 (strokeView). The root is slot 0.
        super(bindingComponent, view, 0, (RoundWrapperView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (ShadowLayout) bindings[3]);
        // Set to -1 until invalidateAll replaces it with 1.
        this.pendingFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.root = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIds.put(R.id.iconContainer, 1);
        viewIds.put(R.id.iconV, 2);
        viewIds.put(R.id.strokeView, 3);
        viewIds.put(R.id.nameV, 4);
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
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false after the first pass until
        // invalidateAll runs again.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
}
