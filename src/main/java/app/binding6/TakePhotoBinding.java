/*
 * Finds the take-photo layout's two text views and root LinearLayout in a three-slot array; it
 * passes the text views to TakePhotoBindingBase and keeps the root itself. It binds no variables:
 * setVariable returns true for any id without storing anything, and executeBindings only clears
 * the dirty flags.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TakePhotoBinding extends TakePhotoBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 and 2 and the root layout takes slot 0, hence the count of 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.tvTakePhoto, 1);
        sViewsWithIds.put(R.ViewIds.tvSelectPhoto, 2);
    }
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public TakePhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TakePhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tvSelectPhoto) goes first because the base constructor takes the select-photo
        // text before the take-photo text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root layout has no field in the base class, so this subclass keeps it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit only keeps hasPendingBindings true until the next pass clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variable id is checked, so any variable is reported as set and then ignored.
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated; the pass only clears the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
