/*
 * Fills the segment binding from an inflated layout. A static id table assigns each child view a
 * slot, and the constructor casts those slots into the parent's fields. A dirty flag tracks
 * pending rebinds, but this binding has no variables or observed fields, so executeBindings only
 * clears the flag.
 */
package app.transit.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class RouteLineBindingImpl extends RouteLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indices read in the private constructor;
        // slot 0 is the root frame, which is why the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_full_line_view, 1);
        sViewsWithIds.put(R.id.ll_dotLine, 2);
        sViewsWithIds.put(R.id.line_downLine1, 3);
        sViewsWithIds.put(R.id.iv_line, 4);
        sViewsWithIds.put(R.id.ll_half_line_view, 5);
        sViewsWithIds.put(R.id.v_half_dotLine, 6);
        sViewsWithIds.put(R.id.iv_half_line, 7);
    }

    // views
    @NonNull
    private final FrameLayout frame;
    private long mDirtyFlags = -1L;

    public RouteLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots: the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RouteLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is the slot given to an id, so bindings[7] is iv_half_line and becomes
        // halfLine, and bindings[4] is iv_line and becomes lineIcon.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[6]
        );
        this.frame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the slot lookup read from the root; setRootTag then ties this binding to
        // the root view.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings; 1 marks a full rebind,
            // which executeBindings resets to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
