/*
 * Concrete binding for a date barrier layout with no variables and no observed data; its only work
 * is setting an end drawable on the title view. The constructor maps views, clears their binding
 * tags and calls invalidateAll. The first executeBindings then runs with bit 0x1, and nothing sets
 * it again unless invalidateAll is called.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.extension.KotlinViewExtensionKt;
import app.binding.checkbox.DrawableUtils;

import com.fenbetec.mtrmobile.R;

public class DateBarrierLayoutBinding extends DateBarrierBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places untagged views by id after the tagged root (slot 0) and tagged view (slot 1) in the
     * five-slot array.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.titleV, 2);
        sViewIdMap.put(R.id.barrier, 3);
        sViewIdMap.put(R.id.dateV, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x1, the only bit used.
     */
    private long mDirtyFlags = -1;

    public DateBarrierLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an invalidateAll during this pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            TextView textView = this.titleView;
            // Loads the check-mark drawable through the title view's own context and sets it as
            // the end drawable; 16 is passed through to the extension as it stands.
            KotlinViewExtensionKt.setEndDrawable(textView, DrawableUtils.getDrawable(textView.getContext(), R.drawable.v3_icon_green_check_mark), 16);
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is registered, so there is no change to handle.
        return false;
    }

    private DateBarrierLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, stays in this class; the other entries go to the
        // base in its parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (Barrier) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
