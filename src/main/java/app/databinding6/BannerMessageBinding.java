/*
 * Holds the view references for a banner layout whose root is a constraint layout, and runs its
 * binding passes without binding any data. The public constructor asks ViewDataBinding.mapBindings
 * to fill a five-slot array, with the id table placing views at slots 1 to 4, then hands the cast
 * views to the parent constructor. A single long, dirtyFlags, guarded by the object's lock, tracks
 * whether a pass is due: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class BannerMessageBinding extends ShadowCardBinding4 {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root, cast
     * below to ConstraintLayout.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bannerBg, 1);
        viewsWithIds.put(R.id.iconV, 2);
        viewsWithIds.put(R.id.messageV, 3);
        viewsWithIds.put(R.id.closeV, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass has run.
     */
    private long dirtyFlags = -1L;

    public BannerMessageBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 5, includes,
                                viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so a pass only clears the flags, under the same lock the
            // other methods use.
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

    private BannerMessageBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's parameter order, not slot order: slot 4
        // (closeV) comes before slot 2 (iconV).
        super(bindingComponent, root, 0
                , (ShadowLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
