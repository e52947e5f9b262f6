/*
 * Binds two nullable Integer values, a title and an icon, into cell_list_header_with_icon by
 * passing them to the static setters of ListHeaderWithIconCell on the root view. Each setter
 * stores its value, sets its own dirty bit (0x1 for the title, 0x2 for the icon) and requests a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock.
 * It then calls the icon setter and the title setter, each only when its own bit or the refresh
 * bit was set, so changing one value leaves the other untouched.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.components.ListHeaderWithIconCell;

public class ListHeaderCellWithIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; icon and title take slots 1 and 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    public final ImageView icon;

    /**
     * Private, so callers reach the root cell only through the base class's getRoot, while icon
     * and title stay public.
     */
    @NonNull
    private final ListHeaderWithIconCell headerCell;

    //region Generated
    private long mDirtyFlags = -1;

    /**
     * Passed to ListHeaderWithIconCell.setIcon unchanged, including null.
     */
    @Nullable
    private Integer mIcon;

    @Nullable
    private Integer mTitle;

    @NonNull
    public final TextView title;

    public ListHeaderCellWithIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 3 is the root plus the two ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.headerCell = (ListHeaderWithIconCell) bindings[0];
        // Clears the layout tag after mapping, so a later bind on this root fails its tag check.
        this.headerCell.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Leaves only 0x4, which passes both masks in executeBindings, so the first pass runs both
        // cell setters, with nulls if nothing was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops pending title or icon bits, but 0x4 still makes both setters run.
            mDirtyFlags = 0x4L;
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
        // Id 23 is the title, the same id ListHeaderCellBinding uses for its String title, but
        // here the value must be an Integer or the cast throws ClassCastException; 11 is the icon.
        if (23 == variableId) {
            setTitle((Integer) variable);
        } else if (11 == variableId) {
            setIcon((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable Integer title) {
        // Written outside the lock; only the dirty bit is guarded, and executeBindings reads both
        // fields after taking its copy of the bits.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public Integer getTitle() {
        return mTitle;
    }

    public void setIcon(@Nullable Integer icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Integer getIcon() {
        return mIcon;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter called during binding
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer title = mTitle;
        Integer icon = mIcon;

        // 0x6 is the icon bit plus the refresh bit. For example, setIcon alone leaves 0x2, and 0x2
        // & 0x6 = 2, so the icon is set, while 0x2 & 0x5 = 0 skips the title below.
        if ((dirtyFlags & 0x6L) != 0) {

            // When both values are dirty, the icon is pushed before the title.
            ListHeaderWithIconCell.setIcon(this.headerCell, icon);
        }
        // 0x5 is the title bit plus the refresh bit. setTitle alone gives 0x1, and 0x1 & 0x5 = 1,
        // while 0x1 & 0x6 = 0, so only the title setter runs.
        if ((dirtyFlags & 0x5L) != 0) {

            ListHeaderWithIconCell.setTitle(this.headerCell, title);
        }
    }

    @NonNull
    public static ListHeaderCellWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListHeaderCellWithIconBinding>inflate(inflater, R.layout.cell_list_header_with_icon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListHeaderCellWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.cell_list_header_with_icon, null, false), bindingComponent);
    }

    @NonNull
    public static ListHeaderCellWithIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderCellWithIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, showing the tag it found, unless the view carries the cell_list_header_with_icon
        // layout tag.
        if (!"layout/cell_list_header_with_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListHeaderCellWithIconBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    //endregion
}
