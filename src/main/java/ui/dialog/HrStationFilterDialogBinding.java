package ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import app.binding.station.VisibilityIconBinding;

/**
 * Implementation of DialogBinding: slot 0 is the root, 1-8 the tagged views, 9 the included sort
 * widget. It binds no variables.
 */
public class HrStationFilterDialogBinding extends DialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    static {
        sIncludes.setIncludes(0, new String[] {"v3_component_filter_sort_widget"}, new int[] {9},
                new int[] {R.layout.v3_component_filter_sort_widget});
    }

    public HrStationFilterDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private HrStationFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , new SearchBar((View) bindings[2], (EditText) bindings[3])
            , (VisibilityIconBinding) bindings[9]
            , (RecyclerView) bindings[4]
            , new ResultLayout((View) bindings[5], (RecyclerView) bindings[6], (View) bindings[7], (View) bindings[8])
            );
        for (int i = 0; i <= 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setContainedBinding(this.transportSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        transportSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return transportSelector.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(transportSelector);
    }
}
