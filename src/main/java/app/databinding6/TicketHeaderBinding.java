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
public abstract class TicketHeaderBinding extends ViewDataBinding {

    protected TicketHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TicketHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TicketHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TicketHeaderBinding bind(@NonNull View view) {
        return (TicketHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header);
    }

}
