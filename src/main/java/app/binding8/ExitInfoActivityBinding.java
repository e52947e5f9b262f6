/*
 * Binds the exit information screen: it finds the screen's views once, embeds the separately bound
 * action bar layout, and forwards lifecycle, invalidation and binding passes to that embedded
 * binding. The constructor maps the view tree into a ten-slot array, hands the typed views up to
 * DetailBinding, then marks everything dirty. Invalidation sets flags under the object lock and
 * requests a rebind. executeBindings later takes and clears those flags under the same lock and
 * runs the embedded binding's pending work. Local field 0, the embedded action bar, is the only
 * thing this binding observes.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;

public class ExitInfoActivityBinding extends DetailBinding  {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root and the included action bar fills slot 1, so the array needs ten
        // entries to reach slot 9 in the id map below.
        INCLUDES = new IncludedLayouts(10);
        INCLUDES.setIncludes(0, 
            new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {1},
            new int[] {R.layout.v3_activity_exit_info_actionbar});
        // Maps each view id to its slot in the bindings array. The constructor casts slot 2 to
        // RelativeLayout, slot 3 to TextView and so on, so any slot change here must match those
        // casts.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_quickest, 2);
        VIEW_IDS.put(R.id.tv_quick, 3);
        VIEW_IDS.put(R.id.line_left, 4);
        VIEW_IDS.put(R.id.ll_lift, 5);
        VIEW_IDS.put(R.id.tv_lift, 6);
        VIEW_IDS.put(R.id.line_right, 7);
        VIEW_IDS.put(R.id.container, 8);
        VIEW_IDS.put(R.id.llAdsContainer, 9);
    }

    private final LinearLayout rootLayout;

    // bit 0: included action bar changed, bit 1: full rebind requested
    private long dirtyFlags = -1;

    public ExitInfoActivityBinding(DataBindingComponent $component, View root) {
        // mapBindings walks the view tree once and returns the ten-slot array that the private
        // constructor unpacks.
        this($component, root, ViewDataBinding.mapBindings($component, root, 10, INCLUDES, VIEW_IDS));
    }

    private ExitInfoActivityBinding(DataBindingComponent $component, View root, Object[] bindings) {

        super($component, root, 1, (ActionBarBinding) bindings[1]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Registers the embedded action bar binding as a child of this one.
        this.setContainedBinding(this.actionbarBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then ties the root view
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first binding pass runs before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit rather than OR-ing it in, and
                // invalidates the embedded binding too, so both bind on the next pass.
                dirtyFlags = 0x2L;
        }
        actionbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first under the lock, then asks the embedded binding, so
            // pending work in either one counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the embedded action bar binding.
        actionbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed action bar; any other id is not tracked and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(ActionBarBinding ActionBar, int fieldId) {
        // Only field id 0 sets bit 0 and returns true, which lets the base class schedule a
        // rebind; other ids leave the flags alone.
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock, so a change made during this pass sets
        // bits again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The embedded binding runs its own pending bindings here; this screen binds no values
        // itself.
        ViewDataBinding.executeBindingsOn(actionbarBinding);
    }
}
