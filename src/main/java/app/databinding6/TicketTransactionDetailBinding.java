package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that ActivityTicketTransactionDetailBinding binds; ActivityTicketTransactionDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketTransactionDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSCollapsibleSection2 aboutLL;

    @NonNull
    public final View aboutLLView;

    @NonNull
    public final LSCollapsibleSection2 aboutSignleJourneyTicket;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton btnView;

    @NonNull
    public final View expandLine;

    @NonNull
    public final V3ItemTicketTransactionDetail2Binding includeDetail;

    @NonNull
    public final V3ItemTicketTransactionHeaderBinding includeHeader;

    @NonNull
    public final SimpleJourneyPathLayout journeyPathLayout;

    @NonNull
    public final LSCollapsibleSection2 routeRJSection;

    @NonNull
    public final LSCollapsibleSection2 routeSJSection;

    @NonNull
    public final ItemTicketDetailRouteRjBinding layRouteRJ;

    @NonNull
    public final ItemTicketDetailRouteSjBinding layRouteSJ;

    @NonNull
    public final View lineStatus;

    @NonNull
    public final View llInteriorQRView;

    @NonNull
    public final View llJourneyPathView;

    @NonNull
    public final LSCollapsibleSection2 ticketInfoSection;

    @NonNull
    public final LSCollapsibleSection2 qrCode;

    @NonNull
    public final ImageView qrcode;

    @NonNull
    public final LinearLayout qrcodeWrapper;

    @NonNull
    public final TextView tvAboutSjDetail;

    @NonNull
    public final TextView tvTncDetail;

    @Nullable
    protected boolean mExpanded;

    @Nullable
    protected LSTicketDetailViewModel mViewModel;

    protected TicketTransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSCollapsibleSection2 aboutLL
        , View aboutLLView
        , LSCollapsibleSection2 aboutSignleJourneyTicket
        , LSAppBar appBar
        , LSFooterActionButton btnView
        , View expandLine
        , V3ItemTicketTransactionDetail2Binding includeDetail
        , V3ItemTicketTransactionHeaderBinding includeHeader
        , SimpleJourneyPathLayout journeyPathLayout
        , LSCollapsibleSection2 routeRJSection
        , LSCollapsibleSection2 routeSJSection
        , ItemTicketDetailRouteRjBinding layRouteRJ
        , ItemTicketDetailRouteSjBinding layRouteSJ
        , View lineStatus
        , View llInteriorQRView
        , View llJourneyPathView
        , LSCollapsibleSection2 ticketInfoSection
        , LSCollapsibleSection2 qrCode
        , ImageView qrcode
        , LinearLayout qrcodeWrapper
        , TextView tvAboutSjDetail
        , TextView tvTncDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLL = aboutLL;
        this.aboutLLView = aboutLLView;
        this.aboutSignleJourneyTicket = aboutSignleJourneyTicket;
        this.appBar = appBar;
        this.btnView = btnView;
        this.expandLine = expandLine;
        this.includeDetail = includeDetail;
        this.includeHeader = includeHeader;
        this.journeyPathLayout = journeyPathLayout;
        this.routeRJSection = routeRJSection;
        this.routeSJSection = routeSJSection;
        this.layRouteRJ = layRouteRJ;
        this.layRouteSJ = layRouteSJ;
        this.lineStatus = lineStatus;
        this.llInteriorQRView = llInteriorQRView;
        this.llJourneyPathView = llJourneyPathView;
        this.ticketInfoSection = ticketInfoSection;
        this.qrCode = qrCode;
        this.qrcode = qrcode;
        this.qrcodeWrapper = qrcodeWrapper;
        this.tvAboutSjDetail = tvAboutSjDetail;
        this.tvTncDetail = tvTncDetail;
    }

    public abstract void setExpanded(@Nullable boolean expanded);

    @Nullable
    public boolean getExpanded() {
        return mExpanded;
    }

    public abstract void setViewModel(@Nullable LSTicketDetailViewModel viewModel);

    @Nullable
    public LSTicketDetailViewModel getViewModel() {
        return mViewModel;
    }

}
