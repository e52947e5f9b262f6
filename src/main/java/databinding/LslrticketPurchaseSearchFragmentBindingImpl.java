package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds lslrticket_purchase_search_fragment (root tag layout/lslrticket_purchase_search_fragment_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class LslrticketPurchaseSearchFragmentBindingImpl extends LslrticketPurchaseSearchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tp_search_back_button, 1);
        sViewsWithIds.put(R.id.tp_search_header_title, 2);
        sViewsWithIds.put(R.id.tp_search_history_tab, 3);
        sViewsWithIds.put(R.id.tp_search_history_tab_text, 4);
        sViewsWithIds.put(R.id.tp_search_station_tab, 5);
        sViewsWithIds.put(R.id.tp_search_station_tab_text, 6);
        sViewsWithIds.put(R.id.tp_search_browse_container, 7);
        sViewsWithIds.put(R.id.tp_search_browse_list, 8);
        sViewsWithIds.put(R.id.tp_search_result_list, 9);
        sViewsWithIds.put(R.id.tp_search_edit_text, 10);
        sViewsWithIds.put(R.id.tp_search_progress_keyword, 11);
        sViewsWithIds.put(R.id.tp_search_progress_station, 12);
        sViewsWithIds.put(R.id.tp_search_progress_landmark, 13);
        sViewsWithIds.put(R.id.tp_search_progress_place, 14);
        sViewsWithIds.put(R.id.tp_search_progress_google, 15);
    }

    private long mDirtyFlags = -1L;

    public LslrticketPurchaseSearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LslrticketPurchaseSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , new SearchBar((android.widget.EditText) bindings[10])
                , new SearchProgress((android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15]));
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
