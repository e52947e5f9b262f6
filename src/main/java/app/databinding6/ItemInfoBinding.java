/*
 * Drives five views of an item card from five setters. Each setter stores its value in a parent
 * field, marks one dirty bit under the object lock, notifies observers and requests a rebind.
 * executeBindings later takes and clears the bits in one locked step and writes only the views
 * whose bits are set, so several setter calls made before the next pass are handled together.
 * invalidateAll sets bit 0x20, which every mask in executeBindings contains, so it forces a full
 * refresh. The constructor calls it, so the first pass writes every view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class ItemInfoBinding extends ShadowInfoBinding {


    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    // dirty bits: 0x1 expanded, 0x2 footer, 0x4 title, 0x8 active, 0x10 subtitle, 0x20 invalidate all
    private
    long mDirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.parentLayout, 5);
    }


    public ItemInfoBinding(@NonNull
                           DataBindingComponent bindingComponent, @NonNull
                           View root) {
        // mapBindings fills a six-slot array from the root view and the viewIds table, and the
        // private constructor then casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }


    @Override
    public void setTitle(@Nullable
                         String title) {
// update fields
        this.label = title;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized (this) {
            mDirtyFlags |= 4;
        }

// notify change
        notifyPropertyChanged(43);

// request rebind
        super.requestRebind();
    }


    @Override
    public void setActive(boolean active) {
// update fields
        this.showDetail = active;
        synchronized (this) {
            mDirtyFlags |= 8;
        }

// notify change
        notifyPropertyChanged(69);

// request rebind
        super.requestRebind();
    }


    @Override
    public void setSubtitle(@Nullable
                            String subtitle) {
// update fields
        this.mTitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 16;
        }

// notify change
        notifyPropertyChanged(95);

// request rebind
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // The snapshot and zeroing happen together under the lock. A setter that runs during this
        // pass sets its bit again, and the next pass picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.visible;
        String description = this.description;
        String label = this.label;
        boolean showDetail = this.showDetail;
        String title = this.mTitle;
        int labelVisibility = 0;
        int detailVisibility = 0;

        // Bit 0x1 is expanded and 0x20 is invalidate all. Example: after only setExpanded(false),
        // dirtyFlags is 0x1, labelVisibility becomes GONE, and the only write below is labelView's
        // visibility, because 0x1 fails the 0x24, 0x30, 0x28 and 0x22 masks.
        if ((dirtyFlags & 0x21L) != 0) {
            if ((dirtyFlags & 0x21) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            labelVisibility = expanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if ((dirtyFlags & 0x28) != 0) {
                if (showDetail) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // the detail container is hidden while showDetail is set
            detailVisibility = showDetail ? View.GONE : View.VISIBLE;
        }

        // Each write below is gated on its own source bit plus 0x20. A view is left untouched
        // unless its input changed or everything was invalidated.
        if ((dirtyFlags & 0x21L) != 0) {
            this.labelView.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.detailContainer.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
    }


    @Override
    public void setFooter(@Nullable
                          String description) {
// update fields
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 2;
        }

// notify change
        notifyPropertyChanged(126);

// request rebind
        super.requestRebind();
    }


    @Override
    public void setExpanded(boolean expanded) {
// update fields
        this.visible = expanded;
        synchronized (this) {
            mDirtyFlags |= 1;
        }

// notify change
        notifyPropertyChanged(170);

// request rebind
        super.requestRebind();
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
            // Assigns rather than ORs. Single-field bits are not needed here because 0x20 is in
            // every mask executeBindings checks.
            mDirtyFlags = 32;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Ids 170 and 69 take a Boolean that is unboxed, so null there throws
        // NullPointerException, and a value of the wrong type throws ClassCastException. Unknown
        // ids return false and change nothing.
        boolean variableSet = true;
        if (170 == variableId) {
            setExpanded((Boolean) variable);
        } else if (126 == variableId) {
            setFooter((String) variable);
        } else if (43 == variableId) {
            setTitle((String) variable);
        } else if (69 == variableId) {
            setActive((Boolean) variable);
        } else if (95 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    private
    ItemInfoBinding(@NonNull
                    DataBindingComponent bindingComponent, @NonNull
                    View root, Object[] bindings) {
        // Slot 5 comes from the parentLayout entry in viewIds. The parent constructor's parameter
        // order fixes which slot becomes which field, so reordering either side hands the wrong
        // views to the fields or fails a cast.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ShadowLayout) bindings[0], (TextView) bindings[1], (View) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[5]);
        this.labelView.setTag(null);
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        this.detailContainer.setTag(null);
        this.descriptionView.setTag(null);
        // Attaches this binding to the root view after the child views' binding tags have been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
