/*
 * Builds LayoutFirstLastTrainBinding from an inflated root by mapping twelve view ids to array
 * slots, then passes those views to the base constructor. It declares no bindable variables or
 * observed fields, so the dirty flag only tracks whether a rebind is pending, and executeBindings
 * has nothing to apply beyond clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LayoutFirstLastTrainBindingImpl extends LayoutFirstLastTrainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings returns; slot 0 is reserved for
        // the root, so the twelve ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.tv_TitleFLT, 2);
        sViewsWithIds.put(R.id.p2pjp_route_header, 3);
        // This id is read from the lottie library's R class rather than the app's, so the layout's
        // view must carry that resource id to be found.
        sViewsWithIds.put(com.airbnb.lottie.R.id.content, 4);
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
    private final LinearLayout rootLayout;

    public LayoutFirstLastTrainBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the root slot plus the twelve mapped ids; adding an id to
        // sViewsWithIds needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutFirstLastTrainBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked; the casts follow
        // the base constructor's parameter order, so slot 4 (content) is passed second.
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
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that inflation put on the root layout before setRootTag attaches this
        // binding to the root view.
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
