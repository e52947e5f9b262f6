/*
 * Binds the news feed screen, which has no variables of its own and wires in the included filter
 * and sort widget. Its own dirty flags only record invalidation and changes signalled by that
 * child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach
 * the child binding, which keeps it in step with the parent.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.station.VisibilityIconBinding;
import com.fenbetec.mtrmobile.R;

public class NewsFeedFragmentBinding extends NewsFeedBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsIdMap;

    static {
        // Eleven slots in all. The include entry says the layout at slot 0 holds
        // v3_component_filter_sort_widget, whose binding goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[] {"v3_component_filter_sort_widget"}, new int[] {1}, new int[] {R.layout.v3_component_filter_sort_widget});
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.newsFeedTitleV, 2);
        viewsIdMap.put(R.id.filterContainer, 3);
        viewsIdMap.put(R.id.filterButtonContainer, 4);
        viewsIdMap.put(R.id.stationContainer, 5);
        viewsIdMap.put(R.id.selectedStationPrefix, 6);
        viewsIdMap.put(R.id.selectedStation, 7);
        viewsIdMap.put(R.id.viewPager, 8);
        viewsIdMap.put(R.id.noNetWorkContainer, 9);
        viewsIdMap.put(R.id.titleV, 10);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public NewsFeedFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsIdMap));
    }
    private NewsFeedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (VisibilityIconBinding) bindings[1]
            , (com.lihang.ShadowLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.filterSortWidget);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Also invalidates the child, so a full refresh covers the included widget too.
        filterSortWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the child has work, even when its own flags are zero.
        if (filterSortWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the child's lifecycle-aware bindings follow this screen's
        // lifecycle.
        filterSortWidget.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterSortChanged((VisibilityIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFilterSortChanged(VisibilityIconBinding FilterSort, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id is reported as unhandled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The parent has no views of its own to write, so a pass only clears its flags and runs
        // the child's pending bindings.
        ViewDataBinding.executeBindingsOn(filterSortWidget);
    }
}
