/*
 * Wraps a route card layout whose twelve views are located by mapBindings and handed to the
 * parent; no data variables are bound. Its only binding work applies window-inset padding to
 * headerLayout on the first pass after invalidateAll, and passes with no bit set do nothing.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ViewInsetsPadding;

public class StationRouteBinding extends CardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 11 come from ids and slot 0 is the root, so mapBindings is given 12 slots.
        sparseIntArray.put(R.id.iv_Home, 1);
        sparseIntArray.put(R.id.stationLl, 2);
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.tvOrigin, 4);
        sparseIntArray.put(R.id.crow, 5);
        sparseIntArray.put(R.id.tvDestination, 6);
        sparseIntArray.put(R.id.tvDestination1, 7);
        sparseIntArray.put(R.id.timeLl, 8);
        sparseIntArray.put(R.id.tvMin, 9);
        sparseIntArray.put(R.id.tvMinTip, 10);
        sparseIntArray.put(R.id.tv_price, 11);
    }

    public StationRouteBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StationRouteBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[5], (ImageButton) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[11]);
        // All bits stay set until invalidateAll narrows the flags to bit 1.
        this.mDirtyFlags = -1;
        // Clears the binding tag that was used to find headerLayout during mapping.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and only this method sets it, since no variable or field
            // change sets any bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the local count is 0), so changes never set flags here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This runs only when invalidateAll has set bit 1, so the padding is not re-applied on
        // other rebinds. For example, the constructor's invalidateAll makes the first pass apply
        // it, and the flags are then already cleared to 0.
        if ((dirtySnapshot & 1) != 0) {
            ViewInsetsPadding.applyInsetsPadding(this.headerLayout, true);
        }
    }
}
