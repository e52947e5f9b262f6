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
 * The binding of the included layout v3_item_ticket_transaction_header: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class V3ItemTicketTransactionHeaderBinding extends ViewDataBinding {

    protected V3ItemTicketTransactionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static V3ItemTicketTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V3ItemTicketTransactionHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V3ItemTicketTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V3ItemTicketTransactionHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static V3ItemTicketTransactionHeaderBinding bind(@NonNull View view) {
        return (V3ItemTicketTransactionHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header);
    }

}
