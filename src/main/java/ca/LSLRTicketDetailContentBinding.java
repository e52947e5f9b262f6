package ca;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel;

/**
 * Binding of lr_ticket_detail_content: the light rail ticket card: its header (adult or
 * concessionary colour), the animated status view, the QR code and the details button. The
 * ticket's view model is its one variable.
 */
public abstract class LSLRTicketDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cardHeader;
    @NonNull
    public final View statusView;
    @NonNull
    public final ImageView qrCodeView;
    @NonNull
    public final View detailsButton;

    @Bindable
    protected LSLRTicketDetailsViewModel mViewModel;

    protected LSLRTicketDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cardHeader
        , View statusView
        , ImageView qrCodeView
        , View detailsButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHeader = cardHeader;
        this.statusView = statusView;
        this.qrCodeView = qrCodeView;
        this.detailsButton = detailsButton;
    }

    public abstract void setViewModel(@Nullable LSLRTicketDetailsViewModel viewModel);

    @Nullable
    public LSLRTicketDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
