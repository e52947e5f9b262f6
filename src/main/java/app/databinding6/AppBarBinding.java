/*
 * Binds a layout whose only bound work is fitting the app bar to the window insets. The
 * constructor maps the inflated views into a two-slot array, passes the app bar and content layout
 * to the parent, then calls invalidateAll, which sets bit 0 and requests a rebind. executeBindings
 * takes and clears the flags under the lock and applies the insets while bit 0 is set. Only
 * invalidateAll sets that bit, so the insets are applied once after construction and again only
 * after another invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class AppBarBinding extends AppBarContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The view with the app bar id goes to slot 1 of the array the constructor reads; slot 0
        // is cast to the content LinearLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public AppBarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private AppBarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to locate this view.
        super.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means a flag set by another thread during this pass
        // is kept for the next pass. Example: flags 0x1 give local 0x1 and field 0, and the insets
        // are applied; a second call sees 0 and does nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                    WindowInsetsFrameLayout.applyAppBarInsets(super.contentLayout, super.appBar, null);
        }
    }

}
