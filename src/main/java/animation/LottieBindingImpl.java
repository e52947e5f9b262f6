/*
 * Concrete binding for a layout whose root is a FrameLayout holding one view with id
 * animationView; it maps that view by index and declares no variables or observed fields. The
 * dirty-flag long starts with every bit set, invalidateAll narrows it to one bit and requests a
 * rebind, and executeBindings only clears it, since nothing is pushed into the views.
 */
package animation;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LottieBindingImpl extends LottieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array receives the animation view and slot 0 is the root, which
        // is why mapBindings is asked for 2 entries.
        sViewsWithIds.put(R.id.animationView, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 relies on the layout giving animationView that index in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports success without storing anything, as the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
