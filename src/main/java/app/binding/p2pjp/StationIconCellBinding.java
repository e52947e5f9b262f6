/*
 * Binds the station cell layout for a view model. setViewModel or invalidateAll sets a dirty bit
 * and requests a rebind, and executeBindings then sets the station label's text to null through
 * TextBindingAdapter. The four view slots are filled by mapBindings, with the icon and arrow
 * located by id.
 */
package app.binding.p2pjp;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.LandMarkMapUtil;

import adapters.TextBindingAdapter;

public class StationIconCellBinding extends StationCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout root;

    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll; -1 marks every bit, so the first
     * pass runs.
     */
    private long dirtyFlags = -1L;

    public StationIconCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The flags are read and cleared together under the lock, so a change made after this
        // point leaves a nonzero value for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.setText(this.stationLabel, null);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public void setViewModel(@Nullable LandMarkMapUtil viewModel) {
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Accepts only variable id 23, cast to the view model type; other ids return false.
        if (23 == variableId) {
                setViewModel((LandMarkMapUtil) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stationIcon, 2);
                sViewsWithIds.put(R.id.stationArrow, 3);
    }

    private StationIconCellBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slots are 0 root, 1 label, 2 icon, 3 arrow, which the super call reorders into arrow,
        // icon, label. Only the root and label tags are cleared.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
                this.stationLabel.setTag(null);
                setRootTag(root);
        invalidateAll();
    }
}
