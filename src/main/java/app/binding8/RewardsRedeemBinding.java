package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;


/**
 * Binds the layout v3_activity_stamp_card_redeem_reward: the app bar and the list of the reward's locations, whose
 * rows are the view model's location list in the adapter (local field 0: the list's LiveData).
 */
public class RewardsRedeemBinding extends RewardsStampRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private long mDirtyFlags = -1L;

    public RewardsRedeemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RewardsRedeemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LSAppBar) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LSRewardsStampRedeemRewardModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable LSRewardsStampRedeemRewardAdapter adapter) {
        mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        updateLiveDataRegistration(0, mViewModel != null ? mViewModel.locationList : null);
        BindingAdapter.setAdapter(rewardsList, mAdapter, mViewModel != null ? mViewModel.locationList.getValue() : null);
    }
}
