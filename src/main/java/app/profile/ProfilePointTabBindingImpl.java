/*
 * Concrete binding for the point tab. Setting the points list or the presenter marks a dirty bit,
 * notifies the property change and requests a rebind. executeBindings later passes the current
 * values of both to PointTrxHistoryAdapter.bindHistory together with the RecyclerView. The setters
 * and executeBindings share mDirtyFlags and guard it by synchronizing on this: bit 0x1 marks
 * points, 0x2 the presenter and 0x4 a full invalidation.
 */
package app.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.List;

import app.profile2.PointTrxHistoryAdapter;

public class ProfilePointTabBindingImpl extends ProfilePointTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;


    public ProfilePointTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one bound view from the root; the private constructor casts that
        // single element to RecyclerView, so the layout's bound view must be a RecyclerView or a
        // ClassCastException follows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProfilePointTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        // Clears the tag the layout left on the view; setRootTag then stores this binding on the
        // root view so it can be found from that view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty and requests the first rebind, so the initial values (both
        // null) are applied once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4 alone; this is enough because executeBindings
            // rebinds when any of the three bits is set.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable( int variableId,  Object variable) {
        boolean variableSet = true;
        // Id 213 maps to points and 4 to presenter, matching the ids passed to
        // notifyPropertyChanged in the setters; any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (213 == variableId) {
            setPoints((List<LSCRMProfilePointResponse.PointTrxHistory>) variable);
        }
        else if (4 == variableId) {
            setPresenter((PointTrxHistoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoints(List<LSCRMProfilePointResponse.PointTrxHistory> points) {
        this.points = points;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pass that rebind
            // schedules sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public void setPresenter(PointTrxHistoryAdapter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Same pattern as setPoints with bit 0x2: store, mark dirty under the lock, notify
            // with id 4 and request a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter that runs during binding
            // sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<LSCRMProfilePointResponse.PointTrxHistory> points = this.points;
        PointTrxHistoryAdapter presenter = this.presenter;
        // The mask 0x7 covers all three bits, so either setter or invalidateAll rebinds both
        // values together; for example, setPoints alone leaves the flags at 0x1, and 0x1 & 0x7 is
        // nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            {
                // Either value may still be null, for example when only one setter has been
                // called, and bindHistory receives it as it is.
                PointTrxHistoryAdapter.bindHistory(this.recyclerView, presenter, points);
            }
        }
    }
}
