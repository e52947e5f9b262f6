/*
 * Binds a LinearLayout root with a single text view and exposes no variables. The public
 * constructor resolves two slots, and the superclass takes the root and the text view from that
 * array. Afterwards the constructor clears the root's tag and schedules one rebind. That rebind
 * only resets the dirty flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EarnPointsBinding extends LinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the one text view id; the root needs no entry because it always takes slot 0.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.tv_earn_points, 1);
    }

    public EarnPointsBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and the text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsMap));
    }

    private EarnPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );

        // view0 was filled by the super constructor from slot 0, so it is ready to use here.
        view0.setTag(null);
        setRootTag(root);
        // Flags the first rebind, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough here because the only pending work is a full rebind.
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
        // Every id is reported as set, and no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are computed, so the rebind only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
