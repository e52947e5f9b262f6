/*
 * Builds MapViewControlsBinding from a root that is itself a MapViewControls view, mapping
 * eighteen ids to array slots and handing each view to the base constructor. There are no
 * variables or observed fields, so mDirtyFlags only records whether a rebind is pending. It starts
 * with every bit set; invalidateAll sets it to 1, hasPendingBindings reports any nonzero value,
 * and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.controls.MapViewControls;

public class MapViewControlsBindingImpl extends MapViewControlsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout's order: the from box and its contents take 1 to 5, the to box 6
        // to 10, then the swap layout, barrier, separator, the three buttons, the border and the
        // group take 11 to 18.
        sViewsWithIds.put(R.id.rlFromBox, 1);
        sViewsWithIds.put(R.id.ivFromPoint, 2);
        sViewsWithIds.put(R.id.tvFromLabel, 3);
        sViewsWithIds.put(R.id.tvFromText, 4);
        sViewsWithIds.put(R.id.a, 5);
        sViewsWithIds.put(R.id.rlToBox, 6);
        sViewsWithIds.put(R.id.ivToPoint, 7);
        sViewsWithIds.put(R.id.tvToLabel, 8);
        sViewsWithIds.put(R.id.tvToText, 9);
        sViewsWithIds.put(R.id.b, 10);
        sViewsWithIds.put(R.id.flSwapLayout, 11);
        sViewsWithIds.put(R.id.barrierSearchButtons, 12);
        sViewsWithIds.put(R.id.view_p2pjp_search_bar_separator, 13);
        sViewsWithIds.put(R.id.btnReset, 14);
        sViewsWithIds.put(R.id.btnFirstLastTrain, 15);
        sViewsWithIds.put(R.id.btnSearch, 16);
        sViewsWithIds.put(R.id.border, 17);
        sViewsWithIds.put(R.id.groupRouteSelected, 18);
    }
    // views
    @NonNull
    private final MapViewControls rootLayout;

    public MapViewControlsBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover the root at 0 and the eighteen ids at 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MapViewControlsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast in the base constructor's order, not by slot number: the ImageViews
        // at slots 5 and 10 go first, and the Buttons pass slot 15, then 14, then 16 to match
        // btnFirstLastTrain, btnReset and btnSearch.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.view.View) bindings[17]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[16]
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.constraintlayout.widget.Group) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[13]
                );
        // The root is cast to MapViewControls, so the layout's top element must be that view type
        // or construction fails with a ClassCastException.
        this.rootLayout = (com.fenbetec.mtrmobile.tripPlanner.controls.MapViewControls) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
