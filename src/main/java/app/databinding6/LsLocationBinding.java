/*
 * Binds a location screen layout whose only binding is a window-insets call between the root
 * LinearLayout and the app bar. mapBindings fills three slots (root, app bar and pin view) from
 * the id table, and the private constructor passes them to the base class. invalidateAll sets bit
 * 1 and requests a rebind. executeBindings copies and clears that bit under the lock, then applies
 * the insets. With no variables or observed fields, bit 1 is set only by invalidateAll.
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
import com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView;

public class LsLocationBinding extends LocationFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }

    private LsLocationBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] includes) {
        super(bindings, root, 0, (LSAppBar) includes[1], (PinView) includes[2], (LinearLayout) includes[0]);
        this.dirtyFlags = -1L;
        this.layout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public LsLocationBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // Three slots: index 0 is the root layout, and 1 and 2 are the app bar and pin view from
        // the id table.
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted without storing anything, since this binding has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set by a concurrent invalidateAll
            // after this point survives for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.layout, this.appBar, null);
        }

    }
}
