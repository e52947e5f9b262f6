/*
 * Binds the transaction list screen. setAdapter, setViewModel and invalidateAll each set one dirty
 * bit and request a rebind, and executeBindings then hands the adapter and the model's
 * transactions to the recycler view. No LiveData is registered, so getTransactions is re-read only
 * when the adapter or the model is set again or the binding is invalidated. Window insets are
 * applied between contentWrapper and appBar on a full invalidate only.
 */
package app.zalvelor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.TransactionListViewModel;

import java.util.List;

/**
 * Binds a ZalveLorAdapter and a TransactionListViewModel to the transaction list. Dirty bits are
 * listed at mDirtyFlags.
 */
public class ZalveLorListBindingImpl extends ZalveLorListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by id, while slots 0 and 1 (contentWrapper, recyclerView) are the
        // views whose tags are cleared below. tvRemark and tvRemarkTwo are the views with ids
        // tvZalveLorRemark and tvZalveLorRemark2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.tvZalveLorRemark, 3);
        sViewsWithIds.put(R.id.tvZalveLorRemark2, 4);
    }

    public ZalveLorListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZalveLorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[2]
            , (FitContentRecyclerView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The binding tags of the two tagged views are cleared after mapping; setRootTag and
        // invalidateAll then attach the binding to root and schedule its first pass.
        this.recyclerView.setTag(null);
        this.contentWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 is enough, since 0x4 is inside the 0x7 mask and so also sets
                // the recycler again.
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
        // 4 selects the adapter and 220 the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setAdapter((ZalveLorAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((TransactionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(ZalveLorAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // 0x1 makes the next pass call MultiBindingAdapter.setAdapter again with the new
            // adapter and the current model's transactions.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TransactionListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read getTransactions from the new model; a null model
            // passes null transactions.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZalveLorAdapter adapter = this.adapter;
        TransactionListViewModel viewModel = this.viewModel;
        List viewModelTransactions = null;

        // All three bits feed a single call, so setting either variable binds both again; with a
        // null model the transactions stay null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelTransactions = viewModel.getTransactions();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            MultiBindingAdapter.setAdapter(this.recyclerView, adapter, viewModelTransactions);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on bit 0x4, so insets are set at construction and on invalidateAll, not on
            // each variable change.
            WindowInsetsFrameLayout.applyWindowInsets(this.contentWrapper, this.appBar, null);
        }
    }
    // dirty flags: 0x1 adapter, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
