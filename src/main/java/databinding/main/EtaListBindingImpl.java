/*
 * Binds the list layout by mapping its inflated views into a nine-slot array, casting each slot
 * into the base class fields, and chaining the included refresh binding so it rebinds with this
 * one. The dirty-flag long records pending work: invalidateAll sets it, onFieldChange marks the
 * include's bit, and executeBindings clears it and forwards execution to the include.
 */
package databinding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EtaListBindingImpl extends EtaListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The top bar at slot 1 includes one layout whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"v3_refresh_bottom"},
            new int[] {2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_refresh_bottom});
        // Views found by id get fixed slots 3 to 8, leaving 0 to 2 for the root, the top bar and
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDestination, 3);
        sViewsWithIds.put(R.id.tvPlatform, 4);
        sViewsWithIds.put(R.id.v_place_holder, 5);
        sViewsWithIds.put(R.id.tvNextTrain, 6);
        sViewsWithIds.put(R.id.nt_hr_list, 7);
        sViewsWithIds.put(R.id.llAdsContainer, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EtaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root RelativeLayout; the 1 passed up is the single observed local field, the
     * include.
     */
    private EtaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[7]
            , (app.databinding6.RefreshBindingBase) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Tags are cleared after mapping, and setContainedBinding makes the include route its
        // rebind requests through this binding.
        this.llTopBar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.refreshBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is separate from the include's 0x1 bit, so a full invalidation shows as
                // pending on its own.
                mDirtyFlags = 0x2L;
        }
        refreshBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (refreshBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing, as the base class declares no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        refreshBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included refresh binding; only fieldId 0 from it sets bit 0x1 and
        // returns true, other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshBottom((app.databinding6.RefreshBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshBottom(app.databinding6.RefreshBindingBase RefreshBottom, int fieldId) {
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
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change arriving
            // during execution sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(refreshBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
