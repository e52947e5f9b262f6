package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import viewmodel.LSTicketingSummaryViewModel;

/**
 * Binding of lslrticket_purchase_summary: header (include), from/to stations, adult and
 * concessionary ticket rows, total, payment-method and saved-token containers, footer button.
 * The fragment fills the views itself; the view model is the page's one variable.
 */
public abstract class LsTicketPurchaseSummaryBinding extends ViewDataBinding {
    @NonNull
    public final LsTicketPurchaseSummaryHeaderBinding header;
    @NonNull
    public final TextView fromStationText;
    @NonNull
    public final TextView toStationText;
    @NonNull
    public final LinearLayout adultTicketRow;
    @NonNull
    public final TextView adultTicketLabel;
    @NonNull
    public final TextView adultTicketCount;
    @NonNull
    public final TextView adultTicketPriceText;
    @NonNull
    public final LinearLayout concessionaryTicketRow;
    @NonNull
    public final TextView concessionaryTicketLabel;
    @NonNull
    public final TextView concessionaryTicketCount;
    @NonNull
    public final TextView concessionaryTicketPriceText;
    @NonNull
    public final TextView totalPaymentText;
    @NonNull
    public final LinearLayout paymentMethodContainer;
    @NonNull
    public final TextView paymentTokenHeader;
    @NonNull
    public final LinearLayout paymentTokenContainer;
    @NonNull
    public final LSFooterActionButton footer;

    @Bindable
    protected LSTicketingSummaryViewModel mViewModel;

    protected LsTicketPurchaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LsTicketPurchaseSummaryHeaderBinding header
        , TextView fromStationText
        , TextView toStationText
        , LinearLayout adultTicketRow
        , TextView adultTicketLabel
        , TextView adultTicketCount
        , TextView adultTicketPriceText
        , LinearLayout concessionaryTicketRow
        , TextView concessionaryTicketLabel
        , TextView concessionaryTicketCount
        , TextView concessionaryTicketPriceText
        , TextView totalPaymentText
        , LinearLayout paymentMethodContainer
        , TextView paymentTokenHeader
        , LinearLayout paymentTokenContainer
        , LSFooterActionButton footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        setContainedBinding(this.header);
        this.fromStationText = fromStationText;
        this.toStationText = toStationText;
        this.adultTicketRow = adultTicketRow;
        this.adultTicketLabel = adultTicketLabel;
        this.adultTicketCount = adultTicketCount;
        this.adultTicketPriceText = adultTicketPriceText;
        this.concessionaryTicketRow = concessionaryTicketRow;
        this.concessionaryTicketLabel = concessionaryTicketLabel;
        this.concessionaryTicketCount = concessionaryTicketCount;
        this.concessionaryTicketPriceText = concessionaryTicketPriceText;
        this.totalPaymentText = totalPaymentText;
        this.paymentMethodContainer = paymentMethodContainer;
        this.paymentTokenHeader = paymentTokenHeader;
        this.paymentTokenContainer = paymentTokenContainer;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable LSTicketingSummaryViewModel viewModel);

    @Nullable
    public LSTicketingSummaryViewModel getViewModel() {
        return mViewModel;
    }
}
