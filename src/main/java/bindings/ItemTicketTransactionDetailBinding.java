package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_ticket_transaction_detail: the transit-code (Alipay) details of a transaction: product, ticket and seat type, order and payment numbers, payment time, tap-in and tap-out times.
 * The transaction detail page fills the views itself; no bindable variables.
 */
public abstract class ItemTicketTransactionDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout alipayLayout;
    @NonNull
    public final TextView reProductName;
    @NonNull
    public final TextView ticketType;
    @NonNull
    public final TextView seatType;
    @NonNull
    public final LinearLayout orderNumberLayout;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final LinearLayout payOrderLayout;
    @NonNull
    public final TextView payOrderNumber;
    @NonNull
    public final LinearLayout payTimeLayout;
    @NonNull
    public final TextView payTime;
    @NonNull
    public final LinearLayout tapTimeInLayout;
    @NonNull
    public final TextView tapInTime;
    @NonNull
    public final LinearLayout tapTimeOutLayout;
    @NonNull
    public final TextView tapOutTime;

    protected ItemTicketTransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout alipayLayout
        , TextView reProductName
        , TextView ticketType
        , TextView seatType
        , LinearLayout orderNumberLayout
        , TextView orderNumber
        , LinearLayout payOrderLayout
        , TextView payOrderNumber
        , LinearLayout payTimeLayout
        , TextView payTime
        , LinearLayout tapTimeInLayout
        , TextView tapInTime
        , LinearLayout tapTimeOutLayout
        , TextView tapOutTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayLayout = alipayLayout;
        this.reProductName = reProductName;
        this.ticketType = ticketType;
        this.seatType = seatType;
        this.orderNumberLayout = orderNumberLayout;
        this.orderNumber = orderNumber;
        this.payOrderLayout = payOrderLayout;
        this.payOrderNumber = payOrderNumber;
        this.payTimeLayout = payTimeLayout;
        this.payTime = payTime;
        this.tapTimeInLayout = tapTimeInLayout;
        this.tapInTime = tapInTime;
        this.tapTimeOutLayout = tapTimeOutLayout;
        this.tapOutTime = tapOutTime;
    }
}
