package app.contactus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;

/**
 * Binds the layout v3_fragment_contact_us_station_tab: the station bar (v3_component_filter_nearby), the search
 * input, the search results and the transport selector are included layouts; the station list is found by id.
 * The layout has no expressions of its own, so a pass only runs the included bindings.
 */
public class ContactUsStationTabBinding extends ViewDataBinding {

    @NonNull
    public final LocationBase stationInfo;
    @NonNull
    public final SearchInputBase searchBar;
    @NonNull
    public final SearchResultsBinding resultPanel;
    @NonNull
    public final VisibilityIconBinding transportSelector;
    @NonNull
    public final RecyclerView hrStationRecyclerView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"v3_component_filter_nearby", "v3_component_filter_search_input", "v3_component_filter_search_result", "v3_component_filter_sort_widget"},
                new int[] {1, 2, 3, 4},
                new int[] {com.fenbetec.mtrmobile.R.layout.v3_component_filter_nearby, com.fenbetec.mtrmobile.R.layout.v3_component_filter_search_input,
                        com.fenbetec.mtrmobile.R.layout.v3_component_filter_search_result, com.fenbetec.mtrmobile.R.layout.v3_component_filter_sort_widget});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.hrStationRecyclerView, 5);
    }

    private long mDirtyFlags = -1L;

    public ContactUsStationTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContactUsStationTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.stationInfo = (LocationBase) bindings[1];
        setContainedBinding(this.stationInfo);
        this.searchBar = (SearchInputBase) bindings[2];
        setContainedBinding(this.searchBar);
        this.resultPanel = (SearchResultsBinding) bindings[3];
        setContainedBinding(this.resultPanel);
        this.transportSelector = (VisibilityIconBinding) bindings[4];
        setContainedBinding(this.transportSelector);
        this.hrStationRecyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        stationInfo.invalidateAll();
        searchBar.invalidateAll();
        resultPanel.invalidateAll();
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
        return stationInfo.hasPendingBindings() || searchBar.hasPendingBindings()
                || resultPanel.hasPendingBindings() || transportSelector.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stationInfo.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        resultPanel.setLifecycleOwner(lifecycleOwner);
        transportSelector.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(stationInfo);
        executeBindingsOn(searchBar);
        executeBindingsOn(resultPanel);
        executeBindingsOn(transportSelector);
    }
}
