/*
 * Data-binding class for a facility-details layout. The public constructor has mapBindings collect
 * 4 views into an array, where viewIndexById gives each id's slot and slot 0 holds the root. The
 * private constructor passes those views to LayoutBindingBase by cast. No variables are bound, so
 * the dirty flag only records whether a rebind is pending.
 */
package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class FacilityDetailsBinding extends LayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots must match the casts in the private constructor: 1 is the app bar, 2 the title, 3 the
     * content layout.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.appBar1, 1);
        viewIndexById.put(R.id.tv_Facility_Title, 2);
        viewIndexById.put(R.id.ll_Facilities_Details, 3);
    }
    /**
     * Starting at -1 means hasPendingBindings is true until the first executeBindings;
     * invalidateAll sets it to 1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FacilityDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        // Uses the same instance lock as hasPendingBindings and invalidateAll, so the flag is read
        // and written consistently.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    private FacilityDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag attaches this binding to the root view, and
        // invalidateAll schedules the first rebind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }
}
