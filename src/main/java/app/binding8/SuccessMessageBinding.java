/*
 * Binds a fixed success screen: an app bar, a message, a detail text and a submit button in a
 * LinearLayout root. It declares no binding variables, so there are no expressions to evaluate.
 * The dirty flags only record whether the first pass has run. Construction maps the views, clears
 * the root tag and schedules that pass.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class SuccessMessageBinding extends AppBarFooterBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids fill slots 1 to 4; slot 0 is the root layout, found by its tag.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.success_msg, 2);
        sViewsWithIds.put(R.id.success_detail, 3);
        sViewsWithIds.put(R.id.submitBtn, 4);
    }
    private final LinearLayout rootLayout;

    public SuccessMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 5 covers slot 0 for the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private SuccessMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, so the detail text (3) is passed
        // before the message (2).
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LSFooterActionButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0, so hasPendingBindings reports true until the first executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; with no variables there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
