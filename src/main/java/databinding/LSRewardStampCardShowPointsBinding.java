package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampShowPointsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Binds the layout activity_lsreward_stamp_card_show_points; its view model carries no state, so
 * a pass binds nothing.
 */
public class LSRewardStampCardShowPointsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
    }

    @NonNull
    public final LSAppBar appBar;

    @Nullable
    protected LSRewardsStampShowPointsViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public LSRewardStampCardShowPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LSRewardStampCardShowPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (LSAppBar) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSRewardsStampShowPointsViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(220);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((LSRewardsStampShowPointsViewModel) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
