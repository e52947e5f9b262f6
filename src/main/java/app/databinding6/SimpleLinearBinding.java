/*
 * Binds a layout whose root LinearLayout is itself the ad container, with no variables or observed
 * data. A binding pass only clears the dirty flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearBinding extends GoogleAdCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public SimpleLinearBinding(DataBindingComponent component, @NonNull View view) {
        // One slot, the root view at index 0; there are no id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only clears the flag, and hasPendingBindings then
        // reports false.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled even though the value is ignored.
        return true;
    }

    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view at index 0 is passed to the parent as the ad container.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.adContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
