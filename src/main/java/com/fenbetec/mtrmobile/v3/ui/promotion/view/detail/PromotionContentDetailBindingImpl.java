/*
 * Locates the promotion detail views in an 11-slot array, passes them to the typed fields, and
 * keeps the two included bindings (bottom button and T&C section) in step with this one. The
 * shared state is a dirtyFlags bit set guarded by synchronized(this). invalidateAll sets the
 * full-rebind bit, and change callbacks from the includes set their own bits. executeBindings then
 * takes and clears the flags, paints the dim overlay gradient on a full rebind, and runs both
 * included bindings. The lifecycle owner and invalidation are forwarded to the includes.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

import app.common.view.ViewExtensionsKt;

import app.binding.button.BottomButtonBinding;
import app.binding.overlay.TncCollapsibleSectionBinding;

public class PromotionContentDetailBindingImpl extends PromotionContentDetailBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        // There are 11 slots. Slots 0 and 2 host includes whose roots fill slots 4 and 3, slots 5
        // to 10 are looked up by id below, and slot 1 is the dim overlay, which has no entry here.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"v3_layout_bottom_button"}, new int[]{4}, new int[]{R.layout.v3_layout_bottom_button});
        includedLayouts.setIncludes(2, new String[]{"v3_layout_tnc_collapsible_section"}, new int[]{3}, new int[]{R.layout.v3_layout_tnc_collapsible_section});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.photoContainer, 5);
        viewIdsMap.put(R.id.photoViewPager, 6);
        viewIdsMap.put(R.id.tabDots, 7);
        viewIdsMap.put(R.id.tagV, 8);
        viewIdsMap.put(R.id.titleV, 9);
        // R.id.contentV fills slot 10, which the constructor hands to titleButton.
        viewIdsMap.put(R.id.contentV, 10);
    }
    // views
    @NonNull
    private final LinearLayout bottomSectionRoot;
    @NonNull
    private final LinearLayout contentRoot;

    /**
     * Bit 0x1 marks a bottom-button change, 0x2 a T&C section change and 0x4 a full rebind; the
     * starting value of -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public PromotionContentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsMap));
    }
    private PromotionContentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched local fields, matching localFieldId cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (BottomButtonBinding) bindings[4]
                , (TextView) bindings[10]
                , (FrameLayout) bindings[5]
                , (ViewPager2) bindings[6]
                , (FrameLayout) bindings[1]
                , (TabLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TncCollapsibleSectionBinding) bindings[3]
                );
        // Registers the included binding as contained in this one, so its rebinds are coordinated
        // through this binding.
        setContainedBinding(this.bottomButton);
        this.bottomSectionRoot = (LinearLayout) bindings[0];
        // Each captured view's tag is cleared once it sits in its slot.
        this.bottomSectionRoot.setTag(null);
        this.contentRoot = (LinearLayout) bindings[2];
        this.contentRoot.setTag(null);
        this.dimOverlay.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        // Forces a first pass, so the overlay gradient is applied even though no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        // Included bindings are invalidated too, so a full rebind refreshes them as well as the
        // overlay.
        tncSection.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since executeBindings runs both.
        if (tncSection.hasPendingBindings()) {
            return true;
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes receive the same owner as this binding.
        tncSection.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom button and 1 the T&C section; any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onBottomButtonChange((BottomButtonBinding) object, fieldId);
            case 1 :
                return onTncSectionChange((TncCollapsibleSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBottomButtonChange(BottomButtonBinding BottomButton, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true tells the caller a rebind is needed, and
        // other ids report false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTncSectionChange(TncCollapsibleSectionBinding TncSection, int fieldId) {
        // Same pattern as the bottom button, but it sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a change flagged while binding runs
        // lands in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit paints the overlay; bits 0x1 and 0x2 are cleared without
        // further action, because the includes are executed below on every pass.
        if ((dirtyFlags & 0x4L) != 0) {
                // Gives dimOverlay a gradient from transparent to v3_color_black_mark70, with both
                // colours resolved against the overlay's own context.
                ViewExtensionsKt.setGradientBackgroundDip(this.dimOverlay,
                        0,
                        getColorFromResource(this.dimOverlay, R.color.transparent),
                        getColorFromResource(this.dimOverlay, R.color.v3_color_black_mark70),
                        false,
                        true,
                        0,
                        0f,
                        false,
                        0f,
                        false,
                        false,
                        false,
                        false,
                        false);
        }
        // Included bindings run after this binding's own work on each pass, whichever bits were
        // set.
        executeBindingsOn(tncSection);
        executeBindingsOn(bottomButton);
    }
}
