/*
 * Binds a label string and a checked flag onto a row layout, showing one of two checkbox drawables
 * for the flag. Each setter records its value, sets a dirty bit under the lock and requests a
 * rebind. executeBindings snapshots and clears the bits and redraws only the views whose inputs
 * changed. The constructor maps the views and calls invalidateAll, so the first pass sets both the
 * text and the image.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ImageBindingAdapter;
import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;

public class CheckableRowBindingImpl extends CheckableRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 of the mapped array receive these id-only views; the expression-bound
        // root, label and icon fill slots 0 to 2.
        sViewsWithIds.put(R.id.ll_mall_item, 3);
        sViewsWithIds.put(R.id.lineV, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final ImageView checkIcon;


    public CheckableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckableRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // initialize views
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the all-ones start value to the invalidate-all
                // bit alone, which is part of both masks used in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any other ID returns false so callers know the variable was not taken; a value of the
        // wrong type fails at the cast with ClassCastException.
        if (81 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (207 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        // The rebind is scheduled rather than run here, so a label change followed by a checked
        // change is applied in one pass with bits 0x1 and 0x2 set.
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(207);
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
            // Taking and zeroing the flags together under the lock means a concurrent setter's bit
            // is either in this snapshot or left for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        String label = this.label;
        android.graphics.drawable.Drawable ifCheckedDrawable = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null checked unboxes to false and so selects the unchecked drawable.
            boolean ifChecked = ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0x5L) != 0) {
                if(ifChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if(ifChecked) {
                    // The drawable is loaded with the icon view's own context whenever the checked
                    // bit or the invalidate-all bit is set.
                    ifCheckedDrawable = DrawableUtils.getDrawable(checkIcon.getContext(), R.drawable.v3_select_checkbox_checked);
            }
            else {
                    ifCheckedDrawable = DrawableUtils.getDrawable(checkIcon.getContext(), R.drawable.v3_select_checkbox_uncheck);
            }
        }
        // Example: after setLabel alone the snapshot is 0x2; 0x2 & 0x6 rewrites the text, while
        // 0x2 & 0x5 is 0, so the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.setImage(this.checkIcon, ifCheckedDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): label
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): checked is false
        flag 4 (0x10L): checked is true
    flag mapping end*/
}
