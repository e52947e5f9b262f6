/*
 * Binds a list layout made of a root linear container, an app bar and an inner list container, and
 * it has no variables or observed fields. The public constructor has mapBindings collect the views
 * into a three-slot array, and the private one casts them into fields. invalidateAll sets the
 * single dirty bit, so the next executeBindings pass applies window insets to the root container
 * together with the app bar.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class LSAppBarListBaseBinding extends LSAppBarLayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root; the app bar and list view ids map to slots 1 and 2, which the
        // private constructor casts to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ll_listview, 2);
    }

    private final LinearLayout listContainer;
    /**
     * All bits start set, but the constructor's invalidateAll call narrows this to 0x1 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LSAppBarListBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LSAppBarListBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is zero because nothing is registered for change tracking.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.listContainer = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root container.
        this.listContainer.setTag(null);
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
            // Any nonzero bit, including the 0x1 left by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so the value is dropped and true is reported for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so insets are applied once per full invalidation, starting
        // with the one from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyWindowInsets(this.listContainer, this.appBar, null);
        }
    }
}
