/*
 * Binds a list layout with a root linear container, an app bar and a list container, without
 * variables or observed fields. mapBindings fills a three-slot view array, the private constructor
 * assigns it, and invalidateAll marks the one dirty bit. The next executeBindings pass then hands
 * the root container and app bar to WindowInsetsFrameLayout.applyWindowInsets.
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

public class LSAppBarListBinding extends LSAppBarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is found by its binding tag in slot 0; the app bar id goes to slot 1 and the
        // list view id to slot 2.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ll_listview, 2);
    }

    private final LinearLayout listContainer;
    /**
     * Starts fully set, then reduced to 0x1 by the invalidateAll call at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LSAppBarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LSAppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: no observable is registered, so onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.listContainer = (LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings relied on to find the root container.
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
            // Returns true while the invalidation bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no layout variables, so any id is accepted and its value ignored.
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
            // Reading and clearing under the same lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The insets step runs only after invalidateAll, so it runs once after construction and
        // once after each later full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyWindowInsets(this.listContainer, this.appBar, null);
        }
    }
}
