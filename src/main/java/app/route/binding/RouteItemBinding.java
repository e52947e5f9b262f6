/*
 * Connects the route item layout's views to the fields of AbstractRouteItemBinding. A static table
 * gives each view ID a slot number, ViewDataBinding.mapBindings fills an array by walking the root
 * view, and the private constructor casts each slot into the matching field. The binding declares
 * no variables: setVariable stores nothing, onFieldChange ignores changes, and executeBindings
 * only clears the dirty flag. invalidateAll sets the flag and requests a rebind, so
 * hasPendingBindings reports true until executeBindings runs.
 */
package app.route.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RouteItemBinding extends AbstractRouteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers are indices into the bindings array that mapBindings fills. Slot 0 is kept
        // for the root view itself, so the views take slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.actionBar, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rl_bg, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvRouteNumber, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeLabel, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llRouteRemark, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvRouteRemark, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.spaceView, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.iv_switch, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.obmeRoStationRecyclerView, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomDecorationLine, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llRouteRemark1, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeRemark1, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public RouteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the array size: slot 0 for the root plus 12 view slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RouteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Each cast reads the
        // slot given in the static table; for example, R.id.actionBar was mapped to 1, so
        // bindings[1] becomes actionBar.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The root view sits in slot 0 and must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be found from
        // the view.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flag with its single bit instead of OR-ing it in, because
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use, so
            // a write in progress is never seen half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to push into the views; clearing the flag makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
