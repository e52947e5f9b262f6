package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import adapter.ShoppingDiningAdapter;
import viewmodel.LSPointEarningShoppingDiningViewModel;

/**
 * Binds the layout activity_ls_point_earning_shopping_dining: the app bar, titled shopping or
 * dining by the view model, and the list the adapter fills.
 */
public class ActivityLsPointEarningShoppingDiningBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final LSAppBar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected ShoppingDiningAdapter mAdapter;
    @Nullable
    protected LSPointEarningShoppingDiningViewModel mViewModel;

    // dirty flags: 0x1 adapter, 0x2 viewModel, 0x4 rebind all
    private long mDirtyFlags = -1L;

    public ActivityLsPointEarningShoppingDiningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityLsPointEarningShoppingDiningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (LSAppBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAdapter(@Nullable ShoppingDiningAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setViewModel(@Nullable LSPointEarningShoppingDiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((LSPointEarningShoppingDiningViewModel) variable);
            return true;
        }
        if (variable instanceof ShoppingDiningAdapter) {
            setAdapter((ShoppingDiningAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0 && recyclerView.getAdapter() != mAdapter) {
            recyclerView.setAdapter(mAdapter);
        }
        if ((dirtyFlags & 0x6L) != 0 && mViewModel != null) {
            toolbar.setText(mViewModel.isShopping ? R.string.mweshop_shopping_header_vi : R.string.mwedine_shopping_header_vi);
        }
    }
}
