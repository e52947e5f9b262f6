package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_ticket_transaction_detail_2: the ticket details card of a transaction: fare row, purchase date, ticket or order number, buy time, auto-load note, terms row and the ticket's QR code.
 * The transaction detail page fills the views itself; no bindable variables.
 */
public abstract class ItemTicketTransactionDetail2Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout ticketFare;
    @NonNull
    public final View ticketFareLine;
    @NonNull
    public final TextView ticketPurchaseDate;
    @NonNull
    public final TextView textBuyTime;
    @NonNull
    public final TextView tickerNumb;
    @NonNull
    public final View buyTicketTimeLine;
    @NonNull
    public final TextView buyTicketTime;
    @NonNull
    public final TextView textAutoLoad;
    @NonNull
    public final LinearLayout layoutTC;
    @NonNull
    public final ImageView qrcode;

    protected ItemTicketTransactionDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout detailLayout
        , LinearLayout ticketFare
        , View ticketFareLine
        , TextView ticketPurchaseDate
        , TextView textBuyTime
        , TextView tickerNumb
        , View buyTicketTimeLine
        , TextView buyTicketTime
        , TextView textAutoLoad
        , LinearLayout layoutTC
        , ImageView qrcode
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.ticketFare = ticketFare;
        this.ticketFareLine = ticketFareLine;
        this.ticketPurchaseDate = ticketPurchaseDate;
        this.textBuyTime = textBuyTime;
        this.tickerNumb = tickerNumb;
        this.buyTicketTimeLine = buyTicketTimeLine;
        this.buyTicketTime = buyTicketTime;
        this.textAutoLoad = textAutoLoad;
        this.layoutTC = layoutTC;
        this.qrcode = qrcode;
    }
}
