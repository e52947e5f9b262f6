/*
 * Binds a layout that holds a drag-sort list, a RecyclerView and a bottom button section inside a
 * root RelativeLayout. A sortItems view model can be set through variable id 220, but it is only
 * stored. executeBindings writes nothing to the views and just clears the dirty flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.R;
import app.minolix.MinoLixToolViewModel;

public class TransitListBinding extends DragListBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as all ones. The constructor's invalidateAll sets it to 2, the full-rebind bit in
     * this class.
     */
    private long mDirtyFlags = -1;

    public TransitListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setSortItems(@Nullable MinoLixToolViewModel sortItems) {
        this.sortItems = sortItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 220 is routed to setSortItems; any other id returns false.
        if (220 == variableId) {
            this.setSortItems( (MinoLixToolViewModel) variable);
        } else{
            handled = false;
        }

        return handled;
    }

    private TransitListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the parent in its parameter order: the shadow section (3), done button
        // (4), drag-sort list (1) and RecyclerView (2).
        super(bindingComponent, root, 0, (ShadowLayout) bindings[3], (RelativeLayout) bindings[4], (DragSortListView) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_transit, 1);
        sViewsWithIds.put(R.id.rvTransit, 2);
        sViewsWithIds.put(R.id.bottomBtnSection, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
    }
}
