/*
 * Binds a layout of a header include and a content TextView and has no variables of its own. Its
 * only observed field is the header in slot 0: a change there sets bit 1, and invalidateAll sets
 * bit 2. executeBindings clears the flags and forwards to the header binding, leaving contentText
 * untouched. Invalidation, pending checks and the lifecycle owner are all passed on to the header.
 */
package app.carbon.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

import app.binding8.FrameImageBinding;

public class CarbonContentBinding extends BaseCarbonContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Three slots: 0 is the root LinearLayout, 1 the header include, and 2 the content
        // TextView found by id.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = sIncludes2;
        sIncludes2.setIncludes(0, new String[]{"item_carbon_header"}, new int[]{1}, new int[]{R.layout.item_carbon_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_content, 2);
    }

    public CarbonContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarbonContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the header binding only.
        super(bindingComponent, root, 1, (FrameImageBinding) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.carbonHeader);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 2;
        }
        this.carbonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the header keeps the pair reported as
        // pending.
        if (this.carbonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and nothing is stored, so no variable reaches the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onCarbonHeaderChange((FrameImageBinding) object, fieldId);
    }

    private boolean onCarbonHeaderChange(FrameImageBinding CarbonHeader, int fieldId) {
        // Only field id 0 counts as a change; it sets bit 1 so the next pass runs.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs even when the flags were 0, so the header's pending bindings are flushed with this
        // one.
        ViewDataBinding.executeBindingsOn(this.carbonHeader);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.carbonHeader.setLifecycleOwner(lifecycleOwner);
    }
}
