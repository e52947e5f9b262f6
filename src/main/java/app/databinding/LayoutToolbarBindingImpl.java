/*
 * Builds LayoutToolbarBinding from an inflated FrameLayout root by mapping three ids to array
 * slots and passing the home button, info button and title to the base class. With no variables to
 * bind, the dirty flag only marks a pending rebind: invalidateAll sets it to 1, requestRebind
 * schedules the rebind, and executeBindings clears it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnHome, 1);
        // The title id comes from the parse library's R class, so the toolbar's title view must
        // carry that id for the mapping to find it.
        sViewsWithIds.put(com.parse.R.id.title, 2);
        sViewsWithIds.put(R.id.btnInfo, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public LayoutToolbarBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, plus btnHome, title and btnInfo at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnInfo sits in slot 3 but is passed as the second view, because the base constructor
        // orders btnInfo before title.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
