/*
 * Binds a shop item layout, passing its icon and title views, found by id, to IconTextBinding and
 * holding the root ConstraintLayout itself. With no observed fields and no expressions, the only
 * state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ShopItemBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_shop_view, 1);
        sViewsWithIds.put(R.id.tv_shop_title, 2);
    }

    private final ConstraintLayout shopLayout;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ShopItemBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ShopItemBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // bindings: 0 = shopLayout, 1 = iv_shop_view, 2 = tv_shop_title
        super(bindingComponent, root, 0,
                 (ImageView) bindings[1],
                 (TextView) bindings[2]);
        // The root in slot 0 is found by its tag, which is cleared after the lookup.
        this.shopLayout = (ConstraintLayout) bindings[0];
        this.shopLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        boolean variableSet = true;
            // Any id is reported as set, and no value is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
