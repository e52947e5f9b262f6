/*
 * Binds one label string to a text view inside a frame root. setLabel stores the value, marks bit
 * 0x1 under the lock and requests a rebind. executeBindings snapshots and clears the flags, then
 * writes the text when either the label bit or the invalidate-all bit is set.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

public class LabelBindingImpl extends LabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means no views are mapped beyond the two bound ones, which fill slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView labelView;


    public LabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // initialize views
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags resets the all-ones start value to just the invalidate-all
                // bit, which the 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout answers only to variable ID 23, the same ID that setLabel notifies; any
        // other ID returns false.
        if (23 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a concurrent setLabel from being lost: its bit lands
            // either in this snapshot or in the next one.
            mDirtyFlags = 0;
        }
        String label = this.label;
        // Both 0x1 and 0x2 pass this mask, so a label change and a full invalidation both rewrite
        // the text, including with a null label.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.labelView, label);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
