/*
 * Binds the promotion photo detail layout to two included bindings: a bottom button binding and a
 * terms-and-conditions section binding. The layout has no view model variable of its own. Its
 * flags only record a change in either included binding (0x1, 0x2) or a full invalidation (0x4).
 * Each executeBindings pass styles the tabs container only after full invalidation, then executes
 * both included bindings. Invalidation, pending-work checks and lifecycle owners are passed on to
 * both includes.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.station.ShadowButtonBase;
import app.ui.view.ViewExtensionsKt;
import app.binding.overlay.TncCollapsibleSectionBinding;

public class PromotionPhotoDetailBindingImpl extends V3FragmentPromotionContentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Starts at -1 so that every bit is set before the constructor's invalidateAll narrows the
     * flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout has 11 binding slots. The button layout included in slot 0 lands in slot 4,
        // and the terms section included in slot 2 lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"v3_layout_bottom_button"}, new int[]{4}, new int[]{com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button});
        sIncludes.setIncludes(2, new String[]{"v3_layout_tnc_collapsible_section"}, new int[]{3}, new int[]{com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section});
        // Slots 5 to 10 belong to views that have ids but no expressions, such as the photo pager
        // and its tab dots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabDots, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.photoViewPager, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tagV, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.photoContainer, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.contentV, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleV, 9);
    }

    public PromotionPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PromotionPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed to the base fields by position: 4 is the action bar button binding,
        // 3 is the terms section, and 1 is the tabs container. The count of 2 local fields covers
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (ShadowButtonBase) bindings[4], (android.widget.TextView) bindings[10], (android.widget.FrameLayout) bindings[5], (androidx.viewpager2.widget.ViewPager2) bindings[6], (android.widget.FrameLayout) bindings[1], (com.google.android.material.tabs.TabLayout) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (TncCollapsibleSectionBinding) bindings[3]);
        // Both included bindings are registered as contained, so a change in either marks this
        // binding dirty.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tabsContainer.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is tested in executeBindings. Invalidating the included bindings here is
            // what makes their own content refresh.
            mDirtyFlags = 0x4L;
        }
        tncSection.invalidateAll();
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists when this binding's flags are non-zero or when either included
        // binding still has bindings to run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tncSection.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId but stores nothing, because this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits 0x1 and 0x2 only trigger a rebind; the pass that follows runs executeBindingsOn for
        // both includes.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButtonViewModel((ShadowButtonBase) object, fieldId);
            case 1 :
                return onChangeTncSectionViewModel((TncCollapsibleSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButtonViewModel(ShadowButtonBase ViewModel, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTncSectionViewModel(TncCollapsibleSectionBinding ViewModel, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner, so their LiveData observation follows this
        // screen's lifecycle.
        tncSection.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only on full invalidation does the tabs container get a rounded background, built from
        // the transparent and v3_color_black_mark70 colour resources.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setRoundedBackgroundDp(this.tabsContainer, 0, getColorFromResource(this.tabsContainer, com.fenbetec.mtrmobile.R.color.transparent), getColorFromResource(this.tabsContainer, com.fenbetec.mtrmobile.R.color.v3_color_black_mark70), false, true, 0, 0, false, 0, false, false, false, false, false
            );
        }
        // The terms section executes before the action bar in every pass, whichever bits were
        // dirty.
        executeBindingsOn(tncSection);
        executeBindingsOn(actionBar);
    }
}
