/*
 * Binds a RouteSuggestionItem to the cell layout. setItem or invalidateAll sets bits in dirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, shows
 * or hides the container and label from stopValid, and hands the route to MinoLixAdapter for the
 * label text and divider background. The view slots come from mapBindings in a fixed order that
 * the private constructor relies on.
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

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;

import app.transit.eta.MinoLixAdapter;

public class RouteSuggestionCellBindingImpl extends RouteSuggestionCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout root;

    @NonNull
    private final View divider;

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; starting at -1 sets every bit, so the
     * first pass binds everything.
     */
    private long dirtyFlags = -1L;

    public RouteSuggestionCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The flags are copied and reset under the lock, so bits set by a setItem arriving during
        // the pass stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RouteSuggestionCell.RouteSuggestionItem viewModel = this.item;
        Boolean viewModelStopValid = null;
        boolean viewModelVisibility = false;
        CompleteRoutesResponse.PathRoute viewModelRoute = null;

        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelRoute = viewModel.route;
                viewModelStopValid = viewModel.stopValid;
            }

            // A null item or a null stopValid unboxes to false and hides the cell. For example,
            // stopValid false gives GONE for both the container and the label.
            viewModelVisibility = ViewDataBinding.safeUnbox(viewModelStopValid);

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= viewModelVisibility ? 8L : 4L;
            }
        }

        int viewModelVisibility1 = 0;
        if ((dirtyFlags & 3L) != 0L) {
            viewModelVisibility1 = viewModelVisibility ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            rootView.setVisibility(viewModelVisibility1);
            this.label.setVisibility(viewModelVisibility1);
            MinoLixAdapter.bindPathRouteText(this.label, viewModelRoute);
            MinoLixAdapter.bindPathRouteBackground(this.divider, viewModelRoute);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, leaving only the invalidation bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable RouteSuggestionCell.RouteSuggestionItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 23 is accepted, cast to the item type; any other id reports false.
        if (23 == variableId) {
                setItem((RouteSuggestionCell.RouteSuggestionItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by id, into slot 4; mapBindings fills the other slots itself.
        sViewsWithIds.put(R.id.stationIcon, 4);
            }

    private RouteSuggestionCellBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slot order is 0 root, 1 divider, 2 container, 3 label, 4 icon. Tags are cleared after
        // mapping, then invalidateAll schedules the first bind.
        super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[3], (ImageView) bindings[4]);
        this.rootView.setTag(null);
                this.label.setTag(null);
                this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
                this.divider = (View) bindings[1];
        this.divider.setTag(null);
                setRootTag(root);
        invalidateAll();
    }
}
