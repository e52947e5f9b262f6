/*
 * Concrete binding for the promotion layout. mapBindings walks the tree under root and fills a
 * 12-slot array, which the private constructor casts and hands to the superclass. The layout has
 * no variables or observables, so the dirty-flag cycle binds nothing to any view. invalidateAll
 * sets a flag and requests a rebind, and executeBindings clears it. The cycle only makes
 * hasPendingBindings report true until the next pass.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class PromotionLayoutBindingImpl extends PromotionLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and these numbers must match the
        // indexes the private constructor reads. For example, R.id.tabDots maps to 6, and
        // bindings[6] is cast to TabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.promotionContainer, 4);
        sViewsWithIds.put(R.id.bannerViewPager, 5);
        sViewsWithIds.put(R.id.tabDots, 6);
        sViewsWithIds.put(R.id.slideContainer, 7);
        sViewsWithIds.put(R.id.topRectangleV, 8);
        sViewsWithIds.put(R.id.filterContainer, 9);
        sViewsWithIds.put(R.id.listViewPager, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a binding is pending from creation; invalidateAll in the
     * constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PromotionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the 11 id-mapped views. sIncludes is null,
        // so no included layouts are tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PromotionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenbetec.mtrmobile.v3.widget.NoScrollViewPager) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[4]
            , (com.lihang.ShadowLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.view.View) bindings[8]
            );
        // The root LinearLayout has no public field, so it is kept privately. Its plain tag is
        // cleared, and setRootTag then links root back to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so every id is reported as accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags is what makes hasPendingBindings return
            // false after a pass.
            mDirtyFlags = 0;
        }
    }

}
