/*
 * A data binding for a train-tip layout with no variables. The public constructor maps four views,
 * the root and three views with ids, into an array and passes them to the superclass.
 * executeBindings only clears the dirty flag, so the bound views are never set from data here.
 */
package app.cyrania;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.transit.ui.RttpLastTrainRouteBinding;

public class TrainTipBinding extends RttpLastTrainRouteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are array slots: last_train_tip goes to 1, station_name_ll to 2 and
        // ll_Display_Route to 3. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_train_tip, 1);
        sViewsWithIds.put(R.id.station_name_ll, 2);
        sViewsWithIds.put(R.id.ll_Display_Route, 3);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TrainTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrainTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so the superclass receives ll_Display_Route ahead of
        // station_name_ll.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[2]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Sets the flag to 1 and asks for a rebind, which ends with executeBindings clearing it.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
