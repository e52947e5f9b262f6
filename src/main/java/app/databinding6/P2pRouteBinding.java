/*
 * Binds a route result screen to the eleven child views of the base class, with no variables. The
 * views are a NestedScrollView, a RelativeLayout, loading and error overlays, several LinearLayout
 * containers and a TextView. mapBindings fills twelve slots: the root LinearLayout at 0 and the
 * ids at 1 to 11. The private constructor passes them in the base-class order rather than by slot.
 * Because nothing is bound, executeBindings only clears the pending flag set by invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;

public class P2pRouteBinding extends P2pBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id p2pjp_route_content is cast to NestedScrollView, and the one with
        // scroll_content to RelativeLayout. Keep these indices in step with the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.p2pjp_route_content, 1);
        sViewsWithIds.put(R.id.scroll_content, 2);
        sViewsWithIds.put(R.id.p2pjp_route_lr_list, 3);
        sViewsWithIds.put(R.id.p2pjp_loading, 4);
        sViewsWithIds.put(R.id.p2pjp_connection_error, 5);
        sViewsWithIds.put(R.id.remarkLl, 6);
        sViewsWithIds.put(R.id.last_train_ll, 7);
        sViewsWithIds.put(R.id.tvRemark, 8);
        sViewsWithIds.put(R.id.normalTipLl, 9);
        sViewsWithIds.put(R.id.report_layout_wrapper, 10);
        sViewsWithIds.put(R.id.rl_cell_ads, 11);
    }
    // views
    @NonNull
    private final LinearLayout routeContent;

    private long mDirtyFlags = -1L;

    public P2pRouteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private P2pRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: slot 7 is the first argument and slot 1 the fifth. If a
        // layout change gives a view another type, the cast here throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (ErrorReloadOverlay) bindings[5]
                , (LoadingOverlay) bindings[4]
                , (NestedScrollView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[8]
        );
        this.routeContent = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root before setRootTag attaches the
        // binding.
        this.routeContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
