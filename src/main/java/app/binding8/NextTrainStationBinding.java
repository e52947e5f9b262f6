package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;


/**
 * Binds the layout v3_fragment_next_train_station as the NearbyStationBinding its fragment reads: the views come from
 * their binding_N tags, the tab row (binding_4) is the NearbyListBinding of emptyState; the layout has no expressions
 * of its own, so a pass only clears the dirty flag.
 */
public class NextTrainStationBinding extends NearbyStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public NextTrainStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private NextTrainStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[15], (ImageView) bindings[2], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[8], (ImageView) bindings[13], (TextView) bindings[3], (LinearLayout) bindings[6],
                (NearbyStationCell) bindings[9], (TextView) bindings[11], (NestedScrollView) bindings[5],
                (RecyclerView) bindings[7], new TabsBinding(bindingComponent, (View) bindings[4]), (TextView) bindings[12],
                (LinearLayout) bindings[10], (TextView) bindings[14]);
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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

    /** The heavy rail and light rail tab row of the page. */
    static class TabsBinding extends NearbyListBinding {
        TabsBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
