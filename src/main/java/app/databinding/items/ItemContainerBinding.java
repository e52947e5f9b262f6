/*
 * Concrete container binding that finds the icon container and name views by id, passes them to
 * AbstractContainerBinding and keeps the root ConstraintLayout. No variables are bound, so the
 * dirty flag only tracks whether a rebind has been requested since the last executeBindings. The
 * public constructor feeds a three-slot array from mapBindings into the private one. That
 * constructor casts the entries, tags the root and calls invalidateAll.
 */
package app.databinding.items;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

@SuppressLint("RestrictedApi")
public class ItemContainerBinding extends AbstractContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // R.id.iconContainer is read into slot 1 and cast to FrameLayout, so that id must name a
        // FrameLayout in this layout. R.id.nameV goes to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconContainer, 1);
        sViewsWithIds.put(R.id.nameV, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, which marks the binding pending until the first executeBindings resets it
     * to zero.
     */
    private long dirtyFlags = -1L;

    public ItemContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 and the two mapped ids at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0 || false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and any nonzero value makes hasPendingBindings return true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(@NonNull int variableId, @Nullable Object object) {

        boolean variableSet = true;

        return variableSet;
    }

    //region Constructor
    private ItemContainerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                     @NonNull Object[] _bindings) {
        super(_bindingComponent, _root, 0,
                (FrameLayout) _bindings[1],
                (TextView) _bindings[2]);

        // Slot 0 is the root ConstraintLayout. Its tag is cleared and the root is tagged with this
        // binding before invalidateAll requests the first rebind.
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
    //endregion Constructor
}
