/*
 * Concrete data binding for the two-frame layout. The public constructor has the library find the
 * root and both frames, hands the frames to FormBinding, then invalidates so a rebind is
 * scheduled. A view model arrives either through setViewModel directly or through setVariable by
 * id. executeBindings only clears the dirty flags and updates no view from the model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class FormBindingImpl extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each frame's resource id to its slot in the bindings array. Slot 0 is reserved for
        // the root, so the array built in the constructor has three entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.flForm1, 1);
        viewsWithIds.put(R.id.flForm2, 2);
    }
    @NonNull
    private final com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * first runs.
     */
    private long dirtyFlags = -1L;

    public FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[1]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[2]
            );
        this.rootLayout = (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[0];
        // Clears the data-binding tag left on the root view once the library has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the generated binding id of the view model variable
        if (220 == variableId) {
            setViewModel((MellaViaReceiptViewModel) variable);
        }
        else {
            // Any other id is refused, so a caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MellaViaReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
