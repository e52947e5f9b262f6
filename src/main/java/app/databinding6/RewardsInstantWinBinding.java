/*
 * Concrete binding for a tab strip with three tabs above a view pager. Its only bound expression
 * puts the adapter into the pager. setAdapter and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears the bits under the lock and applies the
 * adapter when bit 0x1 or 0x4 is set.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class RewardsInstantWinBinding extends ViewPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps tab ids to slots 2 to 5 of the bindings array. The private constructor's casts take
        // slot 0 for the root layout and slot 1 for the pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.tabs0, 3);
        sViewsWithIds.put(R.id.tabs1, 4);
        sViewsWithIds.put(R.id.tabs2, 5);
    }

    /**
     * Every bit starts set, so hasPendingBindings reports work until the constructor's
     * invalidateAll replaces the flags with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RewardsInstantWinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAdapter(com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinViewPagerAdapter adapter) {
        this.adapter = adapter;
        // Bit 0x1 marks a new adapter. The lock stops this from racing with executeBindings, which
        // reads and clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinViewPagerAdapter adapter = this.adapter;
        // 0x5 combines the adapter bit 0x1 and the full-refresh bit 0x4, so invalidateAll also
        // reapplies the current adapter, even a null one.
        if ((dirtyFlags & 0x5L) != 0) {
            this.viewPager.setAdapter(adapter);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the adapter id and 220 the view model id. Any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinViewPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel viewModel) {
        // No flag is set and no rebind is requested, because executeBindings never reads the view
        // model.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field can report a
        // change.
        return false;
    }

    private RewardsInstantWinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.google.android.material.tabs.TabItem) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // mapBindings has already found these views by their tags, so the tags are cleared.
        this.layoutContainer.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
