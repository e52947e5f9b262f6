/*
 * Binds a nullable String title into the cell_list_header layout by calling
 * ListHeaderCell.setTitle on the root ListHeaderCell. setTitle, or setVariable with id 23, stores
 * the text in mTitle, which is declared at the end of the class, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings clears the bits under the lock and forwards
 * the title when either bit was set. The text is not written to the title TextView here, only
 * handed to ListHeaderCell.
 */
package com.fenbetec.mtrmobile.indexDisplay.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.components.ListHeaderCell;

public class ListHeaderCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the title view takes slot 1, matching the cast in the constructor.
        sViewsWithIds.put(R.id.title, 1);
    }

    /**
     * Private, unlike the title view, so outside code reaches the root cell only through the base
     * class's getRoot.
     */
    @NonNull
    private final ListHeaderCell headerCell;

    //region Generated
    private long mDirtyFlags = -1;

    @NonNull
    public final TextView title;

    public ListHeaderCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 2 is the root plus the one id registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.headerCell = (ListHeaderCell) bindings[0];
        // Clears the layout tag after mapping, so a later bind on this root fails its tag check.
        this.headerCell.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        // Leaves only bit 0x2, so the first pass sends the title even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1 bit, but 0x2 alone still passes the 0x3 test.
            mDirtyFlags = 0x2L;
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
        // Id 23 is the title, and other ids return false. A value that is not a String throws
        // ClassCastException.
        if (23 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        // Written outside the lock; only the dirty bit is guarded, and executeBindings reads
        // mTitle after taking its copy of the bits.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setTitle that runs during
            // binding causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;

        // 0x3 is the title bit plus the refresh bit. For example, setTitle("Lines") leaves 0x1,
        // and 0x1 & 0x3 = 1, so the text is forwarded, and so is a null.
        if ((dirtyFlags & 0x3L) != 0) {

            ListHeaderCell.setTitle(this.headerCell, title);
        }
    }

    @NonNull
    public static ListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListHeaderCellBinding>inflate(inflater, R.layout.cell_list_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the new view's tag in bind.
        return bind(inflater.inflate(R.layout.cell_list_header, null, false), bindingComponent);
    }

    @NonNull
    public static ListHeaderCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, showing the tag found, unless the view carries the cell_list_header layout tag.
        if (!"layout/cell_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListHeaderCellBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // fields
    @Nullable
    private String mTitle;
    //endregion
}
