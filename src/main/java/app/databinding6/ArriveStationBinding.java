/*
 * Binds a layout made of a root LinearLayout holding one TextView, which is located by its id and
 * handed to the superclass. No data variables are bound, so each rebind pass only clears the dirty
 * flags and touches no view.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class ArriveStationBinding extends SingleTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 of the array from mapBindings receives the view with this id; slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.arrive_station_tv, 1);
    }

    /**
     * Instance initializers run once the superclass constructor returns, so this all-bits value is
     * in place before invalidateAll narrows it to 0x01.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public ArriveStationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ArriveStationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag by which mapBindings found the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, yet stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
