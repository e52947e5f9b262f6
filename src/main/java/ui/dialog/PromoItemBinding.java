/*
 * Binds three variables held in PromoBindingBase, an int and two strings, onto a background view
 * and two TextViews under a ConstraintLayout root. Each setter stores its value, sets its own
 * dirty bit, notifies the property id that setVariable also dispatches on, and requests a rebind.
 * executeBindings then snapshots and clears the flags and updates only the views whose bits are
 * set. invalidateAll sets bit 0x8, which every view's mask includes, so the first pass after
 * construction updates all three views.
 */
package ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PromoItemBinding extends PromoBindingBase {

    private  static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null means no views are looked up by id; all four slots of the bindings array come from
     * views tagged in the layout.
     */
    private  static final android.util.SparseIntArray viewIds = null;
    // views
    @NonNull
    private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setter running during this pass marks a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityState = this.visibility;
        java.lang.String titleData = this.title;
        java.lang.String subtitleData = this.subtitle;

    // Mask 0x9 is the visibility bit 0x1 plus the invalidate-all bit 0x8; the int is turned into a
    // color drawable for the background.
    if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(visibilityState));
        }
        // Masks 0xa and 0xc pair the title bit 0x2 and the subtitle bit 0x4 with 0x8. After
        // setTitle alone, dirtyFlags is 0x2: 0x2 & 0xa is nonzero and the other two checks fail,
        // so only titleView is updated.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleData);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibilityState
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    public void setVisibilityState(int visibilityState) {
        this.visibility = visibilityState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    /**
     * Ids 189, 89 and 90 match those passed to notifyPropertyChanged in the three setters. The
     * visibility value must be an Integer, since unboxing null or casting another type throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (189 == variableId) {
            setVisibilityState((int) variable);
        }
        else if (89 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (90 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public PromoItemBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, includes, viewIds));
    }
    private PromoItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout, kept here because the base constructor takes only
        // slots 1 to 3. Clearing each tag removes the markers that mapBindings read.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
