/*
 * Concrete binding for the list layout. The constructor maps the inflated view tree into a slot
 * array and hands the app bar, ads container and RecyclerView to the base class. It then marks
 * everything dirty. setAdapter records the adapter and sets bit 0x1. executeBindings snapshots and
 * clears the flags under a lock, then assigns the adapter to the RecyclerView whenever bit 0x1 or
 * 0x2 is set.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import whatsapp.sticker.ui.StickerPackListAdapter;

public class ListBindingImpl extends AbstractListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These id'd views fill slots 2 and 3 of the bindings array; slot 0 is the root and slot 1
        // the RecyclerView.
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.llAdsContainer, 3);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so changes made during binding set fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickerPackListAdapter adapter = mAdapter;

        // Mask 3 covers the adapter bit (0x1) and the invalidateAll bit (0x2), so the first pass
        // binds even when no adapter was set, passing null.
        if ((dirtyFlags & 3) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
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
                // Sets only bit 0x2, which executeBindings treats the same as an adapter change.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: variable id of the adapter
        if (4 == variableId) {
            setAdapter((StickerPackListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable StickerPackListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: root, RecyclerView, app bar and ads container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout observes no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the adapter, even null, is applied on the first rebind pass.
        invalidateAll();
    }

}
