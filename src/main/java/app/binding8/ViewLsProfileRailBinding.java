package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;


/**
 * Binds the layout view_ls_profile_rail: its rows are found by
 * id; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class ViewLsProfileRailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rail_title, 1);
        sViewsWithIds.put(R.id.frequent_stations_button, 2);
        sViewsWithIds.put(R.id.ticket_type_button, 3);
    }

    @NonNull
    public final TextView railTitle;

    @NonNull
    public final LinearLayout frequentStationsButton;

    @NonNull
    public final LinearLayout ticketTypeButton;

    private long mDirtyFlags = -1L;

    public ViewLsProfileRailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewLsProfileRailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.railTitle = (TextView) bindings[1];
        this.frequentStationsButton = (LinearLayout) bindings[2];
        this.ticketTypeButton = (LinearLayout) bindings[3];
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
}
