package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_activity_physical_gift_collect_now (LSPhysicalGiftCollectNowActivity): the views of PhysicalGiftCollectNowBinding, found by id; a pass
 * hands the list its adapter and the reward's locations, the page fills the rest.
 */
public class PhysicalGiftCollectNowBinding2 extends app.binding4.PhysicalGiftCollectNowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
    }

    private long mDirtyFlags = -1L;

    public PhysicalGiftCollectNowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhysicalGiftCollectNowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
                , (android.widget.HorizontalScrollView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter value) {
        this.adapter = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The list takes the adapter and the reward's locations (where it allows a reservation); the page fills the rest. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter.setLocations(recyclerView, adapter,
                viewModel != null && viewModel.allow_reservation ? viewModel.redemptionLocation : null, viewModel != null ? viewModel.campaignReward : null);
    }
}
