package app.databinding6;

import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that TicketDetailsBinding2 binds; TicketDetailsBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketDetailsBindingBase2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBtnInfo;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder ivQrCode;

    @NonNull
    public final android.widget.ImageView ivQrCodeBg;

    @NonNull
    public final android.widget.LinearLayout infoButton;

    @NonNull
    public final android.widget.TextView currentTimeText;

    @NonNull
    public final android.widget.TextView toStationNameText;

    @NonNull
    public final android.widget.TextView toZoneText;

    @NonNull
    public final android.widget.TextView ticketFareText;

    @NonNull
    public final android.widget.TextView tvFareTitle;

    @NonNull
    public final android.widget.TextView orderRefIdText;

    @NonNull
    public final android.widget.TextView tvOrderRefIDTitle;

    @NonNull
    public final android.widget.TextView fromStationNameText;

    @NonNull
    public final android.widget.TextView fromZoneText;

    @NonNull
    public final android.widget.TextView validDateText;

    @NonNull
    public final android.widget.TextView ticketStatusText;

    @NonNull
    public final android.widget.TextView tvStatusTitle;

    @NonNull
    public final android.widget.TextView ticketIdText;

    @NonNull
    public final android.widget.TextView validDateSecondText;

    @Nullable
    protected LSLRTicketDetailsViewModel viewModel;

    protected TicketDetailsBindingBase2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBtnInfo
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder ivQrCode
        , android.widget.ImageView ivQrCodeBg
        , android.widget.LinearLayout infoButton
        , android.widget.TextView currentTimeText
        , android.widget.TextView toStationNameText
        , android.widget.TextView toZoneText
        , android.widget.TextView ticketFareText
        , android.widget.TextView tvFareTitle
        , android.widget.TextView orderRefIdText
        , android.widget.TextView tvOrderRefIDTitle
        , android.widget.TextView fromStationNameText
        , android.widget.TextView fromZoneText
        , android.widget.TextView validDateText
        , android.widget.TextView ticketStatusText
        , android.widget.TextView tvStatusTitle
        , android.widget.TextView ticketIdText
        , android.widget.TextView validDateSecondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtnInfo = ivBtnInfo;
        this.ivQrCode = ivQrCode;
        this.ivQrCodeBg = ivQrCodeBg;
        this.infoButton = infoButton;
        this.currentTimeText = currentTimeText;
        this.toStationNameText = toStationNameText;
        this.toZoneText = toZoneText;
        this.ticketFareText = ticketFareText;
        this.tvFareTitle = tvFareTitle;
        this.orderRefIdText = orderRefIdText;
        this.tvOrderRefIDTitle = tvOrderRefIDTitle;
        this.fromStationNameText = fromStationNameText;
        this.fromZoneText = fromZoneText;
        this.validDateText = validDateText;
        this.ticketStatusText = ticketStatusText;
        this.tvStatusTitle = tvStatusTitle;
        this.ticketIdText = ticketIdText;
        this.validDateSecondText = validDateSecondText;
    }

    public abstract void setViewModel(@Nullable LSLRTicketDetailsViewModel viewModel);

    @Nullable
    public LSLRTicketDetailsViewModel getViewModel() {
        return viewModel;
    }

}
