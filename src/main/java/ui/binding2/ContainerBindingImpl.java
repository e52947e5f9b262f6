package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binding for a layout with no variables; the views are resolved once in the constructor, and
 * after that only the pending flag changes.
 */
public class ContainerBindingImpl extends ContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 becomes
        // primaryContainer and 2 becomes secondaryContainer.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    // views
    private final FrameLayout container;

    // non-zero while bindings are pending
    private long pendingBindings = -1L;

    /**
     * @param bindingComponent The {@link DataBindingComponent} used to set Bindings.
     * @param rootView The root {@link View} passed to the binding.
     */
    public ContainerBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // The bindings array has 3 slots: slot 0 for the container view plus the two ids mapped
        // above.
        this(bindingComponent, rootView,  mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2]);

        this.container = (FrameLayout) bindings[0];
        // The tag read by mapBindings is cleared once the view is resolved.
        this.container.setTag(null);
        setRootTag(root);

        // Marks the binding dirty, so the first rebind runs executeBindings.
        invalidateAll();
    }

    /**
     * Whether the binding has any pending change.
     * @return true on change binding data, false otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingBindings != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return always true
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Mark all bindings as pending and request a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingBindings = 1;
        }
        requestRebind();
    }

    /**
     * Nothing is bound, so this only clears the flag set by invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingBindings = 0;
        }
    }

    /**
     * @param localFieldId id of local field
     * @param observable observable data object
     * @param fieldId field id
     * @return always false
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local field count is 0, so no observable can trigger a rebind.
        return false;
    }
}
