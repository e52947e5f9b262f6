/*
 * Concrete binding for the point-filter status layout. mapBindings gathers the ShadowLayout root
 * in slot 0 and six id-tagged views in slots 1 to 6, and the private constructor casts each slot
 * into the matching PointFilterStatusBinding field. With no variables or observed fields, the only
 * state is mDirtyFlags, which invalidateAll sets before requestRebind and executeBindings resets
 * to zero.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class PointFilterStatusBindingImpl extends PointFilterStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    /**
     * The slot numbers set here decide the indexes read in the private constructor, so changing
     * one requires changing both.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.llHeader, 1);
        sViewsWithIds.put(R.ViewIds.ivCloseButton, 2);
        sViewsWithIds.put(R.ViewIds.llContent, 3);
        sViewsWithIds.put(R.ViewIds.llFooter, 4);
        sViewsWithIds.put(R.ViewIds.btnReset, 5);
        sViewsWithIds.put(R.ViewIds.btnApply, 6);
    }

    private final com.lihang.ShadowLayout mRoot;

    private long mDirtyFlags = -1L;

    public PointFilterStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedViews, sViewsWithIds));
    }

    private PointFilterStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] and bindings[5] feed btnApply and btnReset, the reverse of their
        // registration order, because the parent takes btnApply first.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[6]
            , (com.lihang.ShadowLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mRoot = (com.lihang.ShadowLayout) bindings[0];
        this.mRoot.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
