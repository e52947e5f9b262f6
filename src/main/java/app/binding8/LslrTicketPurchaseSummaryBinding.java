package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.search3.TicketingContentViewModel;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Binds the layout v3_lslrticket_purchase_summary, the light rail ticket summary page: the action bar,
 * the station, fare and coupon rows, the payment method and saved card sections and the pay button come
 * from their binding_N tags (the page fills them itself); the views the page never reads are not in the
 * layout. The view model is only kept, a pass only clears the dirty flag.
 */
public class LslrTicketPurchaseSummaryBinding extends PageLayoutBinding {

    private long mDirtyFlags = -1L;

    public LslrTicketPurchaseSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
    }

    private LslrTicketPurchaseSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MTRActionBar) bindings[1],
                (LinearLayout) bindings[17],
                null, null, null,
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[11],
                null, null, null, null,
                (TextView) bindings[18],
                null, null, null, null, null, null, null, null, null,
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[15],
                null,
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6],
                null,
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[12]);
        for (int i = 0; i <= 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(TicketingContentViewModel model) {
        this.viewModel = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
