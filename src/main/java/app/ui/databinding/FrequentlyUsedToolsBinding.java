/*
 * Binds a layout that has a LinearLayout root and one title TextView, but it declares no variables
 * and observes no fields, so binding only clears a dirty flag. The constructor maps the two views
 * and calls invalidateAll, which sets the single flag and requests a rebind. executeBindings then
 * clears the flag without writing to any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class FrequentlyUsedToolsBinding extends FrequentlyUsedToolsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title is located by its resource id and stored in slot 1 of the bindings array; slot
        // 0 holds the root layout.
        sViewsWithIds.put(R.id.nml_frequently_used_tools_title_vi, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bit 0x1 is used, and it means a rebind is pending; the constructor replaces the -1
     * starting value through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FrequentlyUsedToolsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a two-element array: the root at
        // index 0 and the id-mapped title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrequentlyUsedToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag instead of OR-ing it, because 0x1 is the only bit there is.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {

            // No variable belongs to this layout, yet every id is reported as accepted and nothing
            // is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, clearing the flag is the whole bind pass, and
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
