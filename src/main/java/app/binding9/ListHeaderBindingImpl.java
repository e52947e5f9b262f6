/*
 * Binds one text value into a ListHeaderCell through ListHeaderCell.bindTitle. The constructor
 * maps the cell and title view and calls invalidateAll, so the title is bound once even with null
 * text. setText or setVariable stores the text, marks bit 0x1 under the lock and requests a
 * rebind. executeBindings then clears the flags and applies the text.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell;
import com.parse.R;

public class ListHeaderBindingImpl extends ListHeaderBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single ID places the title in slot 1; the header cell in slot 0 is found by its tag.
        sViewsWithIds.put(R.id.title, 1);
    }

    // dirty bits: 0x1 text, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots in all: the cell and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListHeaderCell) bindings[0]
            , (TextView) bindings[1]
            );
        this.headerCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2, which the 0x3 mask in executeBindings includes.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the text ID is accepted. A value that is not a String throws ClassCastException,
        // while null is accepted and bound as is.
        if (205 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mText;
        // 0x3 spans the text bit and the invalidate-all bit. Example: after setText the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so bindTitle runs with the stored text.
        if ((dirtyFlags & 0x3L) != 0) {
            ListHeaderCell.bindTitle(this.headerCell, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
