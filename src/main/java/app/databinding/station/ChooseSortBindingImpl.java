/*
 * Binds the sort-selection layout. The static tables place the included action bar in slot 2 and
 * the id'd views in slots 3 to 6. mapBindings fills a seven-slot array, and the private
 * constructor casts it into the base fields. The action bar is a contained binding and receives
 * invalidation, lifecycle owner and execution calls. The only data-driven work is configuring the
 * sort RecyclerView through StationListAdapter.applyOptions.
 */
package app.databinding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

public class ChooseSortBindingImpl extends ChooseSortBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, slot 1 the RecyclerView (found by tag, since it has no id
        // mapping), slot 2 the action bar include, and slots 3 to 6 the views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The action bar layout is included directly inside the root (slot 0), and its binding
        // lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_sort_rl, 3);
        sViewsWithIds.put(R.id.choose_sort_image, 4);
        sViewsWithIds.put(R.id.layoutBanner, 5);
        sViewsWithIds.put(R.id.cwvBanner, 6);
    }

    public ChooseSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChooseSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single local field id 0 (the action bar) handled by
        // onFieldChange.
        super(bindingComponent, root, 1
            , (app.databinding.ActionBarBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.fenbetec.mtrmobile.adManagerV2.CustomWebView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.actionBarBinding);
        this.chooseSortLayout.setTag(null);
        this.sortRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so after this call the flags are exactly 0x4. The action bar is
        // invalidated as well.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Other ids return false.
        if (205 == variableId) {
            setViewModel((StationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StationViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarBinding((app.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is BR._all. Only a whole-binding change of the action bar marks this binding
     * dirty.
     */
    private boolean onChangeActionBarBinding(app.databinding.ActionBarBinding ActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so this pass acts on a
        // consistent set of flags. Example: after invalidateAll the flags are 0x4, so applyOptions
        // runs and then the action bar executes. After an action bar change the flags are 0x1, so
        // only the action bar executes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4 is only set by invalidateAll, so the list is set up on full rebinds
        if ((dirtyFlags & 0x4L) != 0) {
            StationListAdapter.applyOptions(this.sortRecycler, null, Boolean.TRUE, Boolean.FALSE, null, null);
        }
        // The child runs after the RecyclerView is set up, and it runs on every pass, whatever
        // bits were set.
        executeBindingsOn(actionBarBinding);
    }
    // dirty flag bits: 0x1 action bar, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
