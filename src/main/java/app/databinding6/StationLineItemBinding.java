/*
 * Binds a station line row whose ten views are located once through mapBindings and handed to the
 * parent. With no variables, executeBindings only clears the dirty flags, and this class writes no
 * view after construction.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationLineItemBinding extends ItemRowBinding {


    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    private
    long mDirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Nine ids fill slots 1 to 9. Slot 0 is not listed here and is the slot cast to
        // ConstraintLayout below. The constructor casts slots 2, 4 and 6 to ImageView and slots 3
        // and 5 to plain View, so a layout change to these views must keep those types.
        viewIds.put(R.id.ll_spLine, 1);
        viewIds.put(R.id.iv_StationPoint, 2);
        viewIds.put(R.id.iv_downLine, 3);
        viewIds.put(R.id.iv_route_rj, 4);
        viewIds.put(R.id.iv_downLine2, 5);
        viewIds.put(R.id.iv_StationPoint2, 6);
        viewIds.put(R.id.tv_StationNameFrom, 7);
        viewIds.put(R.id.tvFromRemark, 8);
        viewIds.put(R.id.tv_StationNameTo, 9);
    }


    public StationLineItemBinding(@NonNull
                                  DataBindingComponent bindingComponent, @NonNull
                                  View root) {
        // The 10 is the slot count: slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so hasPendingBindings stays true until the first
            // executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // This class has no variables. The value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }


    private
    StationLineItemBinding(@NonNull
                           DataBindingComponent bindingComponent, @NonNull
                           View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[5], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[6], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[9]);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
