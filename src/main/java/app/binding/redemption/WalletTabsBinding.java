/*
 * Binds the wallet tabs layout: it maps 13 views, passes twelve to WalletTabsBaseBinding and keeps
 * the outer FrameLayout as rootLayout2. The pager adapter is the single bound value. setAdapter
 * stores it, ORs flag 0x1 and requests a rebind, while invalidateAll replaces the flags with 0x4.
 * executeBindings installs the adapter on the ViewPager whenever either bit is set. setViewModel
 * only records the view model and schedules nothing.
 */
package app.binding.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletPagerAdapter;

public class WalletTabsBinding extends WalletTabsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 12 are found by id. Slot 0, the FrameLayout root, and slot 1, the ViewPager,
        // come from binding tags, which are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.iv_filter, 3);
        sViewsWithIds.put(R.id.tab_container, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.tabs1, 6);
        sViewsWithIds.put(R.id.tabs2, 7);
        sViewsWithIds.put(R.id.tabs3, 8);
        sViewsWithIds.put(R.id.non_member_tab_container, 9);
        sViewsWithIds.put(R.id.ll_disable_tab, 10);
        sViewsWithIds.put(R.id.vLine, 11);
        sViewsWithIds.put(R.id.register_btn, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout2;

    public WalletTabsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WalletTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (com.google.android.material.tabs.TabItem) bindings[6]
                , (com.google.android.material.tabs.TabItem) bindings[7]
                , (com.google.android.material.tabs.TabItem) bindings[8]
                , (android.view.View) bindings[11]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        // Kept apart from the base's rootLayout, which is the LinearLayout in slot 2.
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the refresh bit, dropping a pending 0x1; the adapter is
                // still applied because 0x4 lies inside the 0x5 mask.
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
        // Id 4 routes to setAdapter and id 220 to setViewModel; other ids return false.
        if (4 == variableId) {
            setAdapter((RewardsWalletPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((LSRewardsWalletViewModel) variable);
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
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletPagerAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // An OR rather than an assignment keeps a pending refresh bit, so the next pass still
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable maps to the adapter.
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
        // Read after the flags are cleared, so an adapter set during this pass sets 0x1 again and
        // triggers another pass.
        RewardsWalletPagerAdapter adapter = this.adapter;
        // For example, after construction the flags are 0x4 and 0x4 & 0x5 = 0x4, so the adapter,
        // possibly null, is applied. After setAdapter, 0x1 & 0x5 = 0x1.
        if ((dirtyFlags & 0x5L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
    }


    @Override
    public void setViewModel(@Nullable LSRewardsWalletViewModel ViewModel) {
        // No flag is set and no rebind is requested, so nothing on screen changes from this call.
        this.viewModel = ViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
