/*
 * Binds a route map layout to the base class, with no variables. The layout is a ConstraintLayout
 * root holding two RelativeLayouts and two ImageViews. mapBindings fills five slots: the root at 0
 * and the four ids at 1 to 4. The private constructor passes them as the two ImageViews followed
 * by the two RelativeLayouts. The root stays in this class's own field. The dirty flags only
 * record whether a rebind is pending.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class RouteMapBinding extends LrGoogleMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_MapLayout, 1);
        sViewsWithIds.put(R.id.iv_routeMap, 2);
        sViewsWithIds.put(R.id.locationIconBg, 3);
        sViewsWithIds.put(R.id.location_icon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout routeContainer;

    private long mDirtyFlags = -1L;

    public RouteMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RouteMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is slots 2, 4, 3, 1: the two ImageViews, then the RelativeLayout with id
        // locationIconBg, then the one with id rl_MapLayout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.routeContainer = (ConstraintLayout) bindings[0];
        this.routeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single pending bit. requestRebind schedules executeBindings, which resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
