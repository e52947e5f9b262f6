/*
 * Concrete binding for the scan layout. It locates the layout's views once at construction and has
 * no variables or expressions to bind, so each rebind only clears the pending flag.
 */
package app.scan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ScanBindingImpl extends ScanBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long pendingBindings;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
        // LinearLayout, which has no entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 1);
        sparseIntArray.put(R.id.bar_code_view, 2);
        sparseIntArray.put(R.id.fl_layout, 3);
        sparseIntArray.put(R.id.txt_scan_text, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingBindings != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.pendingBindings = 1L;
        }
        requestRebind();
    }

    public ScanBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 5 is the slot count: the root plus the four ids mapped above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewsWithIds));
    }

    private ScanBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LSAppBar) objArr[1], (CodeScannerView) objArr[2], (FrameLayout) objArr[3], (LinearLayout) objArr[0], (TextView) objArr[4]);
        // All bits are set until invalidateAll replaces them with 1 and schedules the first
        // rebind.
        this.pendingBindings = -1L;
        // Removes the tag the layout placed on the root before setRootTag records this binding on
        // the view.
        this.linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions there is nothing to apply, so this only marks nothing pending,
            // which hasPendingBindings then reports.
            this.pendingBindings = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there is no observed field whose change could need a rebind.
        return false;
    }
}
