/*
 * Keeps a reference to a single see-more text view inside a linear-layout root, with no data
 * bound. mapBindings fills a two-slot array, the root at slot 0 and the text view at slot 1 from
 * the id table, and the private constructor hands the text view to the parent and schedules a
 * pass. dirtyFlags, read and written under the object's lock, holds the only state: -1 at
 * creation, 1 after invalidateAll, 0 after executeBindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SeeMoreBinding extends PromotionHeadItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_see_more, 1);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SeeMoreBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, includes,
                                viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    private SeeMoreBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been mapped, then setRootTag marks the
        // root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int index, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
