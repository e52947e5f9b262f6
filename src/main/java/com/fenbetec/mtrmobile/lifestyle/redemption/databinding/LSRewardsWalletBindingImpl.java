/*
 * Binds the rewards wallet layout; its only bound expression pushes the adapter variable into the
 * ViewPager. setAdapter and the constructor's full invalidation set bits in mDirtyFlags and
 * request a rebind. executeBindings then calls setAdapter on the pager when either bit is present.
 * No LiveData is observed, so field changes never schedule work.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsWalletBindingImpl extends LSRewardsWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views that have ids but no bindings are mapped to slots 2 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.tabs1, 4);
        sViewsWithIds.put(R.id.tabs2, 5);
        sViewsWithIds.put(R.id.tabs3, 6);
        sViewsWithIds.put(R.id.iv_filter, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LSRewardsWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root FrameLayout in 0 and the ViewPager in 1 are located by binding
        // tag, and the rest by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LSRewardsWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags on the two tag-located views; the id-located views keep theirs.
        this.mboundView0.setTag(null);
        this.vpgInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in mask 0x5, so the first pass installs whatever adapter is set at
                // that time, or null if none has been set yet.
                mDirtyFlags = 0x4L;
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
        // Routes ids 4 and 222 to the typed setters; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletViewPagerAdapter) variable);
        }
        else if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletViewPagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so the next pass hands this adapter to the pager.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel ViewModel) {
        // Only stores the view model: it sets no bit, sends no notification and requests no
        // rebind, and executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always returns false, so no rebind is ever scheduled from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears it under the lock, so an adapter set during this pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletViewPagerAdapter adapter = mAdapter;
        // Mask 0x5 combines the adapter bit 0x1 with the full-invalidation bit 0x4. For example,
        // setAdapter(a) sets 0x1 and this calls vpgInfo.setAdapter(a), and a null adapter is
        // passed straight through.
        if ((0x5L & dirtyFlags) != 0) {
            this.vpgInfo.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
