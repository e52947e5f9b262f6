/*
 * Holds view references for a layout whose root is a LinearLayout containing an app bar and a back
 * button. The binding has no variables of its own. The public constructor resolves all three views
 * into an array and passes them to the superclass. It then schedules one rebind, which only clears
 * the dirty flag, because nothing in this class writes to the views.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class BackButtonAppBarBinding extends AppBarFooterBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is always the root.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.appBar, 1);
        viewIdsMap.put(R.id.btn_back, 2);
    }

    private final LinearLayout rootLayout;
    public BackButtonAppBarBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: the root in slot 0, the app bar in slot 1 and the back button in slot
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }

    private BackButtonAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LSAppBar) bindings[1]
                , (LSFooterActionButton) bindings[2]
        );

        rootLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag the layout placed on the root, so the view does not keep it after
        // binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value with one bit, which is enough to mark a full
            // rebind as pending.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, which makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
