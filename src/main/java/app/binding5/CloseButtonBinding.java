/*
 * Binds a layout whose root frame holds an app bar, a footer button and an inner frame, filling
 * the base-class view fields from the views mapped out of the inflated root. It observes nothing:
 * the constructor reserves zero observable slots, onFieldChange always returns false, and
 * executeBindings only clears the pending flags, so a binding pass writes to no view. The view
 * model can be stored through setVariable or setViewModel, but nothing here reads it.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.viewmodel2.BooleanStateViewModel;

public class CloseButtonBinding extends AppBarFooterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These layout ids map to slots 1 to 3 of the binding array, and rootLayout takes slot 0,
        // which is why the public constructor asks for four slots.
        sViewsWithIds.put(R.id.rootLayout2, 1 );
        sViewsWithIds.put(R.id.appBar2, 2 );
        sViewsWithIds.put(R.id.btnClose, 3 );
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public CloseButtonBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private CloseButtonBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (LSAppBar) _bindings[2]
            , (LSFooterActionButton) _bindings[3]
            , (FrameLayout) _bindings[1]
            );
        this.rootLayout = (FrameLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and any nonzero value makes hasPendingBindings
                // report true until executeBindings resets the flags to zero.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((BooleanStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BooleanStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
}
