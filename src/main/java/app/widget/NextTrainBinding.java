/*
 * Binding for a layout with a color bar view and a next-train container, which are found by id and
 * handed to ColorBarBinding. It has no variables or observed fields, so executeBindings only
 * clears the full-rebind bit that invalidateAll sets.
 */
package app.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class NextTrainBinding extends ColorBarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // colorV fills slot 1 and nextTrainContainer slot 2; slot 0 is the root RoundWrapperView,
        // whose tag is cleared.
        viewIds.put(R.id.colorV, 1);
        viewIds.put(R.id.nextTrainContainer, 2);
    }
    // views
    private final RoundWrapperView rootWrapper;

    // dirty flag
    private long dirtyFlags = -1L;

    public NextTrainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private NextTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.rootWrapper = (RoundWrapperView) bindings[0];
        this.rootWrapper.setTag(null);
        setRootTag(root);
        // Sets the single full-rebind bit 0x1, replacing the initial all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
