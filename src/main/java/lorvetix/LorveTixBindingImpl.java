/*
 * Implements the tutorial item binding for a layout whose root is a RoundWrapperView, mapping the
 * image, title and description views by index. It declares no variables, so binding only sets and
 * clears a dirty flag.
 */
package lorvetix;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LorveTixBindingImpl extends LorveTixBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices fix the bindings array slots: 1 image, 2 title, 3 description and 0 the
        // root, so mapBindings is asked for 4 entries.
        sViewsWithIds.put(R.id.iv_tutorial_image, 1);
        sViewsWithIds.put(R.id.tv_tutorial_title, 2);
        sViewsWithIds.put(R.id.tv_tutorial_description, 3);
    }
    // views
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView mboundView0;

    public LorveTixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LorveTixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2 to match the parent constructor's parameter order of
        // image, description, title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root view, cast to the layout's root widget type.
        this.mboundView0 = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit covers all pending work because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as set without storing it, since the layout declares none.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so executing only clears the pending state
            // that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
