/*
 * Connects TabSelectorBinding's fields to one layout with no variables. The constructor maps ten
 * slots, casts each to its field's type, and calls invalidateAll. executeBindings only clears the
 * single dirty bit, so no view is written after construction.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TabSelectorBindingImpl extends TabSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 9 in groups of three per tab, in the order tab, icon, title: hr at 1
        // to 3, lr at 4 to 6 and gm at 7 to 9.
        sViewsWithIds.put(R.id.rlTabHr, 1);
        sViewsWithIds.put(R.id.ivIconHr, 2);
        sViewsWithIds.put(R.id.tvTitleHr, 3);
        sViewsWithIds.put(R.id.rlTabLr, 4);
        sViewsWithIds.put(R.id.ivIconLr, 5);
        sViewsWithIds.put(R.id.tvTitleLr, 6);
        sViewsWithIds.put(R.id.rlTabGm, 7);
        sViewsWithIds.put(R.id.ivIconGm, 8);
        sViewsWithIds.put(R.id.tvTitleGm, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TabSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TabSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as tabsContainer, so there is no separate root field. As
        // another example, bindings[8], ivIconGm, becomes gmIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag through tabsContainer, since that field holds the root view.
        this.tabsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit used, which executeBindings later clears.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
