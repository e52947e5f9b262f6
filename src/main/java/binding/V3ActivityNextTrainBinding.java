package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_activity_next_train (NextTrainActivity): the action bar (the included
 * v3_activity_exit_info_actionbar), the search box, the result header (the included
 * v3_component_filter_search_result) and the container of the station list.
 */
public class V3ActivityNextTrainBinding extends app.binding8.SearchBoxBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts are children of the root (entry 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar", "v3_component_filter_search_result"}, new int[] {1, 2}, new int[] {R.layout.v3_activity_exit_info_actionbar, R.layout.v3_component_filter_search_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.searchBox, 4);
    }

    private long mDirtyFlags = -1L;

    public V3ActivityNextTrainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private V3ActivityNextTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (app.databinding.ActionBarBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[4]
                , (app.binding.station.SearchResultsBinding) bindings[2]);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.listHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        listHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings() || listHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        listHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout has no expressions of its own: a pass runs the included bindings. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(listHeader);
    }
}
