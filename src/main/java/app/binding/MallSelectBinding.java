/*
 * Concrete binding for the mall selection layout. It maps the layout's view ids to array slots and
 * casts those slots into the base class fields. On the first binding pass it applies window insets
 * from the root layout to the app bar. No variables or observed fields exist, so later passes do
 * nothing unless invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class MallSelectBinding extends MallSelectBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the bindings array is the root view itself, so these ids use slots 1 to 5, and
        // mapBindings is asked for 6 slots to fit them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tv_select_mall, 2);
        sViewsWithIds.put(R.id.llMallsList, 3);
        sViewsWithIds.put(R.id.skipBtn, 4);
        sViewsWithIds.put(R.id.saveBtn, 5);
    }

    /**
     * All bits set means everything counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public MallSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any flag set by another thread
        // during the pass for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag invalidateAll sets, so the insets are applied on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, since this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MallSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LSAppBar) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (LSFooterActionButton) bindings[5]
                , (LSFooterActionButton) bindings[4]
                , (TextView) bindings[2]
        );
        // Clearing the layout tag frees it once mapBindings has found the view; setRootTag then
        // ties the root to this binding, and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
