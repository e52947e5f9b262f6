/*
 * Builds the view tree for a ConstraintLayout root and maps four views by id: a recycler view, a
 * text view, a shadow container and a button. A view model can be set through setVariable or
 * setViewModel, but it is only stored in the inherited field. No expression reads it, so
 * executeBindings just clears mDirtyFlags and updates no view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SearchResultBinding2 extends ZalveLorDetailLeftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll sets the value to exactly 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.IdResources.recyclerView, 1);
        sViewsWithIds.put(R.IdResources.noResults, 2);
        sViewsWithIds.put(R.IdResources.bottomView, 3);
        sViewsWithIds.put(R.IdResources.submitBtn, 4);
    }

    public SearchResultBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the bits ends any pending rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit; hasPendingBindings reports true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 220 is the only variable accepted; any other id returns false so the caller knows
        // nothing was set.
        if (220 == variableId) {
            setViewModel((app.ticketpurchase.ZalveLorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ticketpurchase.ZalveLorViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since nothing in
        // executeBindings reads it.
        this.viewModel = ViewModel;
    }

    private SearchResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; slots 1 to 4 come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
