/*
 * Connects RouteFareBinding's twelve view fields to one layout with no bound variables. The
 * constructor maps thirteen slots, with slot 0 as the root LinearLayout, casts each slot to its
 * field's type, and calls invalidateAll. executeBindings only clears the single dirty bit, so the
 * binding never changes a view after construction.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class RouteFareBindingImpl extends RouteFareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 12, and slot 0 is the root. The 13 passed to
        // mapBindings must stay one more than the highest slot, because bindings[12] is read
        // below.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.tv_TitleFLT, 2);
        sViewsWithIds.put(R.id.p2pjp_route_header, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.first_last_opening_time, 5);
        sViewsWithIds.put(R.id.tv_StationName, 6);
        sViewsWithIds.put(R.id.tv_StationOpeningHour, 7);
        sViewsWithIds.put(R.id.firstLastTrainItemContainer, 8);
        sViewsWithIds.put(R.id.tv_Remark_title, 9);
        sViewsWithIds.put(R.id.tv_Remark_text, 10);
        sViewsWithIds.put(R.id.p2pjp_fare_progress, 11);
        sViewsWithIds.put(R.id.p2pjp_connection_error, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RouteFareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RouteFareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in RouteFareBinding's parameter order, not slot order. For example,
        // bindings[12], the p2pjp_connection_error view, becomes connectionErrorOverlay, and
        // bindings[2], tv_TitleFLT, becomes titleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here, and the other mapped views keep theirs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is one dirty bit because there are no variables. It is set at construction
                // and cleared by the first executeBindings.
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
        // Returns true for any id without storing anything.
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
