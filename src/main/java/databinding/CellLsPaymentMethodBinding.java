package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cell_ls_payment_method: one payment-method row; callers look up its tick, icon and
 * code views inside cell themselves; tokenNumber shows the masked saved card. No bindable variables.
 */
public abstract class CellLsPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout cell;
    @NonNull
    public final android.widget.TextView tokenNumber;

    protected CellLsPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout cell
        , android.widget.TextView tokenNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.tokenNumber = tokenNumber;
    }
}
