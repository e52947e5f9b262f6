package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_ticket_transaction_status: the ticket status row: status signal icon, status text and the indicator dot.
 * The transaction detail page fills the views itself; no bindable variables.
 */
public abstract class ItemTicketTransactionStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icStatusSignal;
    @NonNull
    public final TextView ticketStatus;
    @NonNull
    public final View indicatorDot;

    protected ItemTicketTransactionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icStatusSignal
        , TextView ticketStatus
        , View indicatorDot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icStatusSignal = icStatusSignal;
        this.ticketStatus = ticketStatus;
        this.indicatorDot = indicatorDot;
    }
}
