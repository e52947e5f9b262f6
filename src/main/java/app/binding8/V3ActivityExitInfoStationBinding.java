package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_activity_exit_info_station: the views come from their
 * binding_N tags; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class V3ActivityExitInfoStationBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView stationList;
    public final android.widget.LinearLayout adContainer;
    /** The included location bar (v3_component_filter_nearby) and transport selector (v3_component_filter_sort_widget). */
    @NonNull
    public final app.binding.station.LocationBase searchPanel;
    @NonNull
    public final app.binding.station.VisibilityIconBinding transportSelector;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"v3_component_filter_nearby", "v3_component_filter_sort_widget"}, new int[] {1, 2},
                new int[] {com.fenbetec.mtrmobile.R.layout.v3_component_filter_nearby, com.fenbetec.mtrmobile.R.layout.v3_component_filter_sort_widget});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public V3ActivityExitInfoStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private V3ActivityExitInfoStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.stationList = (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.fenbetec.mtrmobile.R.id.stationList);
        this.adContainer = (android.widget.LinearLayout) root.findViewById(com.fenbetec.mtrmobile.R.id.adContainer);
        this.searchPanel = (app.binding.station.LocationBase) bindings[1];
        setContainedBinding(this.searchPanel);
        this.transportSelector = (app.binding.station.VisibilityIconBinding) bindings[2];
        setContainedBinding(this.transportSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        searchPanel.invalidateAll();
        transportSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return searchPanel.hasPendingBindings() || transportSelector.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchPanel.setLifecycleOwner(lifecycleOwner);
        transportSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        executeBindingsOn(searchPanel);
        executeBindingsOn(transportSelector);
    }
}
