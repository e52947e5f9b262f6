/*
 * Concrete item binding that finds six views by id, hands five to AbstractItemBinding and keeps
 * the root ConstraintLayout itself. It binds no variables: invalidateAll marks it dirty and
 * requests a rebind, executeBindings only clears the flag, and onFieldChange reports no change.
 * The public constructor builds the view array with mapBindings. The private constructor casts and
 * stores the entries, then triggers the first rebind.
 */
package app.databinding.items;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

@SuppressLint("RestrictedApi")
public class ItemBinding extends AbstractItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are indices into the array that mapBindings returns: 1 icon container, 2
        // icon, 3 drag placeholder, 4 operate button, 5 name. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconContainer, 1);
        sViewsWithIds.put(R.id.iconV, 2);
        sViewsWithIds.put(R.id.dragPlaceholderV, 3);
        sViewsWithIds.put(R.id.operateBtn, 4);
        sViewsWithIds.put(R.id.nameV, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at first, so the binding reports pending bindings from construction until
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6 covers the root at slot 0 plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    private ItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                     @NonNull Object[] _bindings) {
        // Slots are reordered to match the superclass parameters: 3 placeholder, 1 icon container,
        // 2 icon, 5 name, 4 operate button. A view of a different type in any slot makes its cast
        // throw ClassCastException here.
        super(_bindingComponent, _root, 0, (View) _bindings[3], (ShadowLayout) _bindings[1],
                (ImageView) _bindings[2], (TextView) _bindings[5], (ImageView) _bindings[4]);

        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);

        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first binding pass.
        setRootTag(_root);
        invalidateAll();
    }
    //endregion Constructor
}
