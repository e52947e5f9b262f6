/*
 * Binds a two-row parking fee layout: the root LinearLayout plus, for each row, a row container, a
 * type text view and an auto-resizing availability title, all handed to the superclass. One
 * variable, id 219, can be set, but the rebind pass only clears the dirty flags.
 */
package app.databinding6;

import android.view.View;

import com.fenbetec.mtrmobile.R;

public class ParkingFeeBinding extends MallCarParkFooterBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_parking_fee_type, 1);
        sViewsWithIds.put(R.id.tv_parking_fee_type, 2);
        sViewsWithIds.put(R.id.tv_parking_fee_availability_title, 3);
        sViewsWithIds.put(R.id.ll_parking_fee_type2, 4);
        sViewsWithIds.put(R.id.tv_parking_fee_type2, 5);
        // Rows one and two use slots 1–3 and 4–6, matched by id; slot 0, the root, makes seven
        // slots in all.
        sViewsWithIds.put(R.id.tv_parking_fee_availability_title2, 6);
    }

    private long mDirtyFlags = -1L;

    public ParkingFeeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ParkingFeeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the root, the two row containers (slots 1 and 4), the two
        // availability titles (3 and 6) and the two type texts (2 and 5), in that order.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[4], (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[3], (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5]);

        this.firstRow.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the value this binding uses to mean everything is invalid.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding does not take it; a value of
        // another type makes the cast throw ClassCastException.
        if (219 == variableId) {
            setParkingFee((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark.ParkingFee) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setParkingFee(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark.ParkingFee ParkingFee) {
        this.mParkingFee = ParkingFee;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
