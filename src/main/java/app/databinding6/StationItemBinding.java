/*
 * Binds a layout whose only view with an id is tv_station and which has no bound variables, so its
 * binding state is a single pending flag. The public constructor asks mapBindings for two slots.
 * The private constructor hands slot 1 to SingleTextBinding4 and keeps the frame from slot 0.
 * invalidateAll then sets the flag and schedules a rebind, and executeBindings only clears it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationItemBinding extends SingleTextBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_station, 1);
    }
    /**
     * Root frame taken from slot 0; the constructor clears its tag.
     */
    @NonNull
    private final FrameLayout container;
    //region Members - Fields
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public StationItemBinding(DataBindingComponent component, View root) {
        // Two slots: 0 for the root frame and 1 for tv_station, as listed in viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
    }

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        // True from the start, because dirtyFlags begins at -1 and invalidateAll then sets 0x1;
        // only executeBindings brings it back to false.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private StationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
