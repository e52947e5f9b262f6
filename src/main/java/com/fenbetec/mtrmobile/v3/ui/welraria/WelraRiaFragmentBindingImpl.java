/*
 * Shows or hides the tools container and the tab layout based on a single page index. setPageIndex
 * stores the index, sets bit 1 in mDirtyFlags and requests a rebind, while invalidateAll sets bit
 * 2. executeBindings takes and clears the bits and, when either bit is set, applies both
 * visibilities. The binding observes no fields, so only these two calls lead to a rebind.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import app.common.view.ViewExtensionsKt;

public class WelraRiaFragmentBindingImpl extends WelraRiaFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings. Slots 0, 1 and 2 (root, toolsContainer and
     * tabLayout) are absent here and are found through their binding tags, which the constructor
     * then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the page index changed and bit 2 means a full refresh.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.actionBar, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.bannerViewPager, 5);
        sViewsWithIds.put(R.id.spaceV, 6);
        sViewsWithIds.put(R.id.coverV, 7);
        sViewsWithIds.put(R.id.selectedStationBtn, 8);
        sViewsWithIds.put(R.id.selectedStationNameV, 9);
        sViewsWithIds.put(R.id.toolsRv, 10);
        sViewsWithIds.put(R.id.allStationBtn, 11);
    }

    public WelraRiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WelraRiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (MTRActionBar) bindings[3], (TextView) bindings[11], (ViewPager2) bindings[5], (ImageView) bindings[7], (NestedScrollView) bindings[4], (LinearLayout) bindings[1], (ShadowLayout) bindings[8], (TextView) bindings[9], (View) bindings[6], (TabLayout) bindings[2], (RecyclerView) bindings[10]);
        // Starts at all ones until invalidateAll narrows it to bit 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolsContainer.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int pageIndex = this.mPageIndex;
        boolean visibleTabLayout = false;
        boolean visibleTabContainer = false;
        // Mask 3 covers both a page index change and a full refresh. pageIndex > 0 shows the tools
        // container and pageIndex > 1 also shows the tab layout. For example, 0 hides both, 1
        // shows only the container and 2 shows both.
        if (((dirtyFlags & 3) != 0 ? 1 : 0) != 0) {
            visibleTabContainer = pageIndex > 0;
            if ((dirtyFlags & 3) != 0) {
                if (pageIndex > 1) {
                    visibleTabLayout = true;
                } else {
                    visibleTabLayout = false;
                }
            }
        }
        if (((dirtyFlags & 3) != 0 ? 1 : 0) != 0) {
            ViewExtensionsKt.setVisible(this.toolsContainer, visibleTabContainer);
            ViewExtensionsKt.setVisible(this.tabLayout, visibleTabLayout);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The answer comes only from this binding's own bits, because it has no included bindings.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        if (145 == variableId) {
            setPageIndex(((Integer) object).intValue());
            return true;
        }
        return false;
    }
}
