/*
 * Binds the exit information screen, whose layout includes an action bar layout with its own
 * binding nested inside this one. The constructor maps ten view slots, hands them to the base
 * class, links the nested binding and triggers a first rebind. Invalidation, pending checks, the
 * lifecycle owner and binding passes are all forwarded to the nested action bar, and a change
 * reported by that binding sets a dirty bit here. No variables are bound, so a binding pass only
 * clears the flags and runs the nested binding.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

public class ExitInfoBinding extends ExitInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The array has ten slots: 0 is the root, 1 is the included action bar, and 2 to 9 are the
        // ids below. setIncludes(0, ...) states that the include sits inside the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        String[] layouts = new String[1];
        layouts[0] = "v3_activity_exit_info_actionbar";
        int[] indexes = new int[1];
        indexes[0] = 1;
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.v3_activity_exit_info_actionbar;
        includes.setIncludes(0, layouts, indexes, layoutIds);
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
    private long dirtyFlags = -1;
    @Nullable
    private final LinearLayout rootLayout;

    public ExitInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, VIEW_IDS));

    }

    private ExitInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by position, so each index must agree with VIEW_IDS. For example, slot 8 is
        // R.id.container and slot 2 is R.id.ll_quickest.
        super(bindingComponent, root, 1, (ImageButtonBarBinding) bindings[1], (FrameLayout) bindings[8], (ImageView) bindings[4], (ImageView) bindings[7], (LinearLayout) bindings[9], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[3]);
        this.setContainedBinding(this.actionBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        switch (i) {
            case 0:
                return this.onActionBarChanged((ImageButtonBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, and bit 0x1 is left for changes coming from the
            // action bar.
            this.dirtyFlags = 0x2L;
        }
        this.actionBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too.
        return this.actionBarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object p_object) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.actionBarBinding);
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true; any other id is ignored and returns false.
     */
    private boolean onActionBarChanged(ImageButtonBarBinding p_imageButtonBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
