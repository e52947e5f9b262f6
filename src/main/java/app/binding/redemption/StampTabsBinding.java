/*
 * Binds the stamp tabs layout to a pager-based parent binding, keeping the root FrameLayout in a
 * private field. The adapter is the one bound value: setAdapter stores it, sets flag 0x1 and
 * requests a rebind, and executeBindings then installs it on the ViewPager. invalidateAll uses
 * flag 0x4, so the adapter is also reapplied on a full refresh. setViewModel only stores the view
 * model.
 */
package app.binding.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;

public class StampTabsBinding extends RewardsStampBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is the view with id rootLayout, a LinearLayout passed to the parent. It is
        // distinct from the FrameLayout root held in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.tab_container, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.tabs1, 5);
        sViewsWithIds.put(R.id.tabs2, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public StampTabsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StampTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (com.google.android.material.tabs.TabItem) bindings[5]
                , (com.google.android.material.tabs.TabItem) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        // The outer FrameLayout is not among the parent's parameters, so it is kept here. Its
        // binding tag is cleared like the ViewPager's.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the refresh bit; because 0x4 lies inside the 0x5 mask
                // used when binding, the adapter is still applied.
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
        boolean variableSet = true;
        // Id 220 routes to setViewModel and id 4 to setAdapter; any other id returns false.
        if (220 == variableId) {
            setViewModel((LSRewardsStampViewModel) variable);
        }
        else if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardPagerAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // ORs so that a pending full refresh (0x4) is not erased when the adapter changes
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners using the same id 4 that setVariable maps to the adapter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flag snapshot, so the latest adapter set before this pass is the one
        // applied.
        com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardPagerAdapter adapter = this.adapter;
        // 0x5 covers both the adapter bit and the refresh bit. After setAdapter the flags are 0x1,
        // after invalidateAll they are 0x4, and either gives a nonzero result. A null adapter is
        // passed to the pager as is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
    }


    @Override
    public void setViewModel(@Nullable LSRewardsStampViewModel ViewModel) {
        // Stores the view model only; no flag is set, so no rebind follows.
        this.viewModel = ViewModel;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
