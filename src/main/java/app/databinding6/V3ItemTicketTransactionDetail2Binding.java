package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout v3_item_ticket_transaction_detail_2: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class V3ItemTicketTransactionDetail2Binding extends ViewDataBinding {

    protected V3ItemTicketTransactionDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Whether the detail rows are shown (the including page's expanded state). */
    public abstract void setExpanded(boolean expanded);

    @NonNull
    public static V3ItemTicketTransactionDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V3ItemTicketTransactionDetail2Binding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_detail_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V3ItemTicketTransactionDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V3ItemTicketTransactionDetail2Binding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_detail_2, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static V3ItemTicketTransactionDetail2Binding bind(@NonNull View view) {
        return (V3ItemTicketTransactionDetail2Binding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_detail_2);
    }

}
