/*
 * Binds a layout with an app bar and a submit button. Its only binding work is applying window
 * insets to the root layout relative to the app bar on a full refresh. It has no variables and
 * observes nothing, so invalidateAll is the only thing that sets a dirty bit.
 */
package app.databinding6;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class SubmitBarBinding extends SubmitBarBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * appBar and submitBtn are found by id at slots 1 and 2; the root layout at slot 0 is found by
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.submitBtn, 2);
    }
    /**
     * Slot 0, held here rather than in the base class because only the insets call uses it.
     */
    private final android.widget.LinearLayout rootLayout;

    public SubmitBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubmitBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LSFooterActionButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit and the only trigger for the insets call.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs once per invalidateAll, including the constructor's call. With bit 0x1 clear, a
        // rebind does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, appBar, null);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
