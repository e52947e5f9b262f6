/*
 * Data binding for a row whose root is an LSMileTixCell. It keeps one ShopCategoryItem and passes
 * it to LSMileTixCell.bind on the next binding pass after the item is set or after invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.station4.ShopCategoryItem;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSMileTixCell;

public class MileTixCellBindingImpl extends MileTixCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Child views take indices 1 to 3 in the mapped array, index 0 being the root; the
        // constructor casts pillHR to pillText and btnArrow to arrow.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.pillHR, 2);
        sViewsWithIds.put(R.id.btnArrow, 3);
    }

    private long mDirtyFlags = -1L;

    @Nullable
    private ShopCategoryItem mCategoryItem;

    public MileTixCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MileTixCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LSMileTixCell) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mileTix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a new category, so either one
                // triggers the bind in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 138, the same id passed to notifyPropertyChanged in setCategory, is handled; any
        // other id returns false.
        if (138 == variableId) {
            setCategory((ShopCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The category value is kept and the dirty flag is raised.
    public void setCategory(@Nullable ShopCategoryItem Category) {
        synchronized(this) {
            this.mCategoryItem = Category;
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ShopCategoryItem category = null;
        // Flags and category are read and reset under one lock, so a setCategory that lands during
        // binding raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            category = mCategoryItem;
        }
        // 0x3 covers both bits; the cell is bound with the stored category value.
        if ((dirtyFlags & 0x3L) != 0) {
            // Label, pill text and arrow are not set here; the one static call receives only the
            // root cell and the category, which may be null.
            LSMileTixCell.bind(this.mileTix, category);
        }
    }
}
