/*
 * Binds a receipt detail screen. The constructor looks up the root and thirty-nine identified
 * views once, casts each to its widget type and passes them to the base class constructor, which
 * keeps them as fields. No view content is set here, because executeBindings only clears the
 * pending flag, so callers fill the views through those fields. A view model can be supplied
 * directly or through setVariable, and it is only stored.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PointsProfileViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ReceiptDetailBinding extends ScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is reserved for
        // the root, which is why 40 slots are requested for ids numbered 1 to 39.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ll_profile_detail, 2);
        sViewsWithIds.put(R.id.tv_point_header, 3);
        sViewsWithIds.put(R.id.ll_approval_date_layout, 4);
        sViewsWithIds.put(R.id.tv_approval_date, 5);
        sViewsWithIds.put(R.id.ll_status_layout, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.ll_submission_date_layout, 8);
        sViewsWithIds.put(R.id.tv_submission_date, 9);
        sViewsWithIds.put(R.id.ll_campaign_layout, 10);
        sViewsWithIds.put(R.id.tv_campaign_name, 11);
        sViewsWithIds.put(R.id.ll_shop_layout, 12);
        sViewsWithIds.put(R.id.tv_shop_name, 13);
        sViewsWithIds.put(R.id.ll_mall_layout, 14);
        sViewsWithIds.put(R.id.tv_mall_name, 15);
        sViewsWithIds.put(R.id.ll_receipt_type_layout, 16);
        sViewsWithIds.put(R.id.tv_receipt_type, 17);
        sViewsWithIds.put(R.id.ll_receipt_no_layout, 18);
        sViewsWithIds.put(R.id.tv_receipt_no, 19);
        sViewsWithIds.put(R.id.ll_receipt_date_layout, 20);
        sViewsWithIds.put(R.id.tv_receipt_date, 21);
        sViewsWithIds.put(R.id.ll_spending_amount_layout, 22);
        sViewsWithIds.put(R.id.tv_amount, 23);
        sViewsWithIds.put(R.id.ll_bonus_layout, 24);
        sViewsWithIds.put(R.id.tv_bonus, 25);
        sViewsWithIds.put(R.id.ll_point_layout, 26);
        sViewsWithIds.put(R.id.tv_point, 27);
        sViewsWithIds.put(R.id.tv_remark_title, 28);
        sViewsWithIds.put(R.id.tv_remark, 29);
        sViewsWithIds.put(R.id.tv_receipts, 30);
        sViewsWithIds.put(R.id.fl_receipts, 31);
        sViewsWithIds.put(R.id.flViewReceipt, 32);
        sViewsWithIds.put(R.id.ivViewReceipt, 33);
        sViewsWithIds.put(R.id.btnViewReceipt, 34);
        sViewsWithIds.put(R.id.flViewPayment, 35);
        sViewsWithIds.put(R.id.ivViewPayment, 36);
        sViewsWithIds.put(R.id.btnViewPayment, 37);
        sViewsWithIds.put(R.id.flNoPayment, 38);
        sViewsWithIds.put(R.id.tvNoPayment, 39);

    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ReceiptDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(
                        bindingComponent, root, 40, sIncludes, sViewsWithIds
                )
        );
    }

    private ReceiptDetailBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the base constructor's parameter order, not slot order, so each cast
        // must match the view type at that slot; a layout with a different widget there fails here
        // with a ClassCastException. The 0 means no observable fields are tracked.
        super(
                bindingComponent, root, 0, (LSAppBar) bindings[1], (Button) bindings[37],
                (Button) bindings[34], (FrameLayout) bindings[38], (FrameLayout) bindings[31],
                (FrameLayout) bindings[35], (FrameLayout) bindings[32], (ImageView) bindings[36],
                (ImageView) bindings[33], (LinearLayout) bindings[4], (LinearLayout) bindings[24],
                (LinearLayout) bindings[10], (LinearLayout) bindings[14],
                (LinearLayout) bindings[26], (LinearLayout) bindings[2],
                (LinearLayout) bindings[20], (LinearLayout) bindings[18],
                (LinearLayout) bindings[16], (LinearLayout) bindings[12],
                (LinearLayout) bindings[22], (LinearLayout) bindings[6],
                (LinearLayout) bindings[8], (TextView) bindings[23], (TextView) bindings[5],
                (TextView) bindings[25], (TextView) bindings[11], (TextView) bindings[15],
                (TextView) bindings[39], (TextView) bindings[27], (TextView) bindings[3],
                (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[17],
                (TextView) bindings[30], (TextView) bindings[29], (TextView) bindings[28],
                (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[9]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings relied on, and setRootTag then associates this
        // binding with the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only marks them as done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; the specific bit is not tested anywhere in this
            // class.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    public void setViewModel(PointsProfileViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read the model.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 205 is the only variable accepted. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false so the caller knows it
        // was not applied.
        if (205 == variableId) {
            setViewModel((PointsProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
