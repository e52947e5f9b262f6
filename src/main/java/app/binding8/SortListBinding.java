/*
 * Binds a sort list screen whose root linear layout includes an action bar layout, a sort selector
 * with its image, and a recycler view. The static tables place the included action bar in slot 1
 * and three id'd views in slots 2 to 4, and the constructor casts them for the base class.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the nested action bar
 * binding. onFieldChange turns action bar changes into bit 0x1, and executeBindings clears the
 * bits and runs the action bar's pending bindings.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;

public class SortListBinding extends SortListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the included action bar, and 2 to 4 are views with ids;
        // this count matches the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Declares that the view in slot 0 includes v3_activity_exit_info_actionbar, whose binding
        // goes in slot 1.
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {1}, new int[] {R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings indices cast in the private constructor.
        sViewsWithIds.put(R.id.choose_sort_rl, 2);
        sViewsWithIds.put(R.id.choose_sort_image, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so all bits read as dirty until invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public SortListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SortListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActionBarBinding) bindings[1], (ImageView) bindings[3], (RelativeLayout) bindings[2], (RecyclerView) bindings[4]
        );
        // Makes this binding the container of the action bar binding, so a rebind requested by the
        // action bar goes through this binding.
        this.setContainedBinding(this.actionBarBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override()
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidates the included action bar as well, so both layouts refresh in the next pass.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here, even when this object's own flags
        // are zero.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override()
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for every id.
            return variableSet;
    }

    @Override()
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included action bar the same lifecycle owner as this binding.
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(ActionBarBinding ActionBar, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the action bar change; returning true tells the base class
                    // to schedule a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read, because the only work done is on the
            // included binding.
            this.dirtyFlags = 0;
        }
        // Runs the action bar's pending bindings now, as part of this binding's pass.
        ViewDataBinding.executeBindingsOn(this.actionBarBinding);
    }
}
