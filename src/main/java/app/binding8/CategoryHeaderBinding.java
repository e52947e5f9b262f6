/*
 * Connects an inflated layout holding a title container and two text views to its base binding
 * class. The public constructor walks the view tree once with mapBindings, and the private
 * constructor casts the found views into the base constructor and tags the root. No variables or
 * observable fields are bound, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a single dirty flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class CategoryHeaderBinding extends CategoryHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id maps to its index in the array mapBindings returns; index 0 is taken by the
        // root, so these start at 1.
        viewIdMap.put(R.id.ll_title, 1);
        viewIdMap.put(R.id.tvCategoryName, 2);
        viewIdMap.put(R.id.tvBtnSeeAll, 3);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;
    public CategoryHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private CategoryHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, so slot 3 (tvBtnSeeAll) comes before
        // slot 2 (tvCategoryName); the 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The invalidateAll call below replaces this with 1 and schedules the first binding pass.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

}
