/*
 * Holds the views of a transport-options screen (quickest and lift tabs, their scroll containers,
 * an empty state, a bottom bar with other-way and last-train items, and an ads container) and
 * embeds an included action bar binding. No data is bound directly; invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to the included
 * binding as well, so the two behave as one. dirtyFlags, under the object's lock, tracks this
 * binding's own pending pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TransportOptionsBinding extends AbstractTransportOptionsBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 1, the content layout, contains one included layout whose binding is stored at slot
        // 2 of the 22-slot array.
        includes = new IncludedLayouts(22);
        includes.setIncludes(1, new String[] {"v3_activity_exit_info_actionbar"},
                        new int[] {2},
                        new int[] {R.layout.v3_activity_exit_info_actionbar});
        // Slots 3 to 21 come from the id table; slots 0 and 1 are the tagged root and content
        // layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_quickest, 3);
        viewsWithIds.put(R.id.iv_quickIcon, 4);
        viewsWithIds.put(R.id.tv_quick, 5);
        viewsWithIds.put(R.id.line_left, 6);
        viewsWithIds.put(R.id.ll_lift, 7);
        viewsWithIds.put(R.id.iv_liftIcon, 8);
        viewsWithIds.put(R.id.tv_lift, 9);
        viewsWithIds.put(R.id.line_right, 10);
        viewsWithIds.put(R.id.sv_quick, 11);
        viewsWithIds.put(R.id.ll_quickestContainer, 12);
        viewsWithIds.put(R.id.sv_lift, 13);
        viewsWithIds.put(R.id.ll_byLiftContainer, 14);
        viewsWithIds.put(R.id.emptyLayout, 15);
        viewsWithIds.put(R.id.tvEmptyContent, 16);
        viewsWithIds.put(R.id.bottom, 17);
        viewsWithIds.put(R.id.ll_other_way, 18);
        viewsWithIds.put(R.id.other_way, 19);
        viewsWithIds.put(R.id.last_train_tip, 20);
        viewsWithIds.put(R.id.llAdsContainer, 21);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    public TransportOptionsBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 22, includes,
                                viewsWithIds));
    }

    private long dirtyFlags = -1L;

    private TransportOptionsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the one onFieldChange checks for the
        // included binding.
        super(bindingComponent, root, 1
                , (ImageButtonBarBinding) bindings[2]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[20]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[18]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[19]
                , (ScrollView) bindings[13]
                , (ScrollView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                );
        // Makes this binding the container of the included one, so its rebind requests run through
        // this binding.
        this.setContainedBinding(this.imageButtonBar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData used by the included binding follows the same lifecycle
        // as this one.
        this.imageButtonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the included binding too makes its views refresh on the next pass, which
        // reaches it through executeBindingsOn.
        this.imageButtonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked first; a pending pass in the included binding also counts as
        // pending here.
        if (this.imageButtonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
        ) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((ImageButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinding(ImageButtonBarBinding Binding, int fieldId) {
        // Field id 0 marks the whole included binding as changed; returning true makes the caller
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No own views are bound, so the flags are only cleared before the included binding
            // runs its pending work.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(imageButtonBar);
    }
}
