package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketMenuBinding binds; TicketMenuBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LsTicketPurchaseMenuBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final android.widget.LinearLayout llAEL;

    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final android.widget.LinearLayout llCitySave;

    @NonNull
    public final android.widget.LinearLayout llHRSingleJourneyTicket;

    @NonNull
    public final android.widget.LinearLayout llGarreVio;

    @NonNull
    public final android.widget.LinearLayout llPromotions;

    @NonNull
    public final android.widget.LinearLayout llTicketType;

    @NonNull
    public final android.widget.LinearLayout llTouristTicket;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ticketMenuRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRideOffers;

    @NonNull
    public final android.widget.TextView tvTicketType;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter ticketMenuAdapter;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuRideOfferAdapter rideOfferAdapter;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel viewModel;

    protected LsTicketPurchaseMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout llAEL
        , android.widget.LinearLayout llAdsContainer
        , android.widget.LinearLayout llCitySave
        , android.widget.LinearLayout llHRSingleJourneyTicket
        , android.widget.LinearLayout llGarreVio
        , android.widget.LinearLayout llPromotions
        , android.widget.LinearLayout llTicketType
        , android.widget.LinearLayout llTouristTicket
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView ticketMenuRecycler
        , androidx.recyclerview.widget.RecyclerView rvRideOffers
        , android.widget.TextView tvTicketType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llAEL = llAEL;
        this.llAdsContainer = llAdsContainer;
        this.llCitySave = llCitySave;
        this.llHRSingleJourneyTicket = llHRSingleJourneyTicket;
        this.llGarreVio = llGarreVio;
        this.llPromotions = llPromotions;
        this.llTicketType = llTicketType;
        this.llTouristTicket = llTouristTicket;
        this.container = container;
        this.ticketMenuRecycler = ticketMenuRecycler;
        this.rvRideOffers = rvRideOffers;
        this.tvTicketType = tvTicketType;
    }

    public abstract void setTicketMenuAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter ticketMenuAdapter);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter getTicketMenuAdapter() {
        return ticketMenuAdapter;
    }

    public abstract void setRideOfferAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuRideOfferAdapter rideOfferAdapter);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuRideOfferAdapter getRideOfferAdapter() {
        return rideOfferAdapter;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel getViewModel() {
        return viewModel;
    }

}
