/*
 * Binds the remark page: the view model's transactions list and the presenter go to the recycler
 * view, and window insets are applied to the container on full invalidation. Setters set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the lock and
 * updates the views. No fields are observed, so a change inside the view model reaches the views
 * only through setViewModel or invalidateAll.
 */
package app.lifestyle.binding;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorDetailViewModel;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;

public class ZalveLorRemarkBindingImpl extends ZalveLorRemarkBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions take slots 2 and 3, after the container at 0 and the
     * recycler view at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.tvZalveLorRemark, 3);
    }

    public ZalveLorRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ZalveLorRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2. Every mask below includes it, so a full invalidation rebinds
                // the list and reapplies the insets.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable 4: presenter, variable 220: viewModel
        if (4 == variableId) {
            setPresenter((ZalveLorAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((ZalveLorDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ZalveLorAdapter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change rebinds the list through mask 0x7 but does not reapply the
            // insets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ZalveLorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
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
        ZalveLorAdapter presenter = mPresenter;
        // A raw List read as a plain field on each pass, so replacing it in the view model goes
        // unnoticed until the next rebind.
        java.util.List viewModelTransactions = null;
        ZalveLorDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactions
                        viewModelTransactions = viewModel.transactions;
                    }
        }
        // Mask 0x7 means a change of presenter or view model, or a full invalidation, rebinds the
        // adapter, with a null list when there is no view model.
        if ((dirtyFlags & 0x7L) != 0) {

            com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.setAdapter(this.recyclerView, presenter, viewModelTransactions);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Insets are applied to the container relative to the app bar only when flag 2 is set.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.container, appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
