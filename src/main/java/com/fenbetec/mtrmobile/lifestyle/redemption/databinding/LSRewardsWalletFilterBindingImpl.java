/*
 * Concrete filter-screen binding that maps the layout's views into slots, hands them to the parent
 * constructor and runs one binding step. Construction sets dirty bit 0x2 and requests a rebind.
 * The next executeBindings sees that bit, clears the flags and applies window insets to the inner
 * LinearLayout together with the app bar. No LiveData is observed, so nothing in this class sets a
 * dirty bit again unless invalidateAll is called.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsWalletFilterBindingImpl extends LSRewardsWalletFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 come from view ids; slots 0 and 1 hold the root RelativeLayout and inner
        // LinearLayout, which have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.rl_CategoryFilterScroll, 3);
        sViewsWithIds.put(R.id.rl_dataFilter, 4);
        sViewsWithIds.put(R.id.tv_reset, 5);
        sViewsWithIds.put(R.id.tv_done, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LSRewardsWalletFilterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LSRewardsWalletFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per the id map, slot 6 is tv_done and slot 5 is tv_reset, so tvDone and tvReset take
        // them in that crossed order; zero local fields means no observables are tracked.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 so that the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 222 is accepted and routed to setViewModel; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletFilterViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so insets are applied once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.mboundView1, this.appBar, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
