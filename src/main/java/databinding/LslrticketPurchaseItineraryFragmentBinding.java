package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding.station.ToolbarBinding;

/**
 * Binding of lslrticket_purchase_itinerary_fragment: the light rail ticket's itinerary page: toolbar
 * (include, back button), origin and destination zone and names, issue date and time, current time,
 * ticket id and QR code. The fragment fills the views itself; no bindable variables.
 */
public abstract class LslrticketPurchaseItineraryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvOriginZone;
    @NonNull
    public final TextView tvOriginStationEn;
    @NonNull
    public final TextView tvOriginStationCn;
    @NonNull
    public final TextView tvDestinationZone;
    @NonNull
    public final TextView tvDestinationStationEn;
    @NonNull
    public final TextView tvDestinationStationCn;
    @NonNull
    public final TextView tvIssueDate;
    @NonNull
    public final TextView tvIssueTime;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final TextView tvTicketId;
    @NonNull
    public final TextView tvIssueDateTime;

    protected LslrticketPurchaseItineraryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbar
        , ImageView ivQrCode
        , TextView tvOriginZone
        , TextView tvOriginStationEn
        , TextView tvOriginStationCn
        , TextView tvDestinationZone
        , TextView tvDestinationStationEn
        , TextView tvDestinationStationCn
        , TextView tvIssueDate
        , TextView tvIssueTime
        , TextView tvCurrentTime
        , TextView tvTicketId
        , TextView tvIssueDateTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.ivQrCode = ivQrCode;
        this.tvOriginZone = tvOriginZone;
        this.tvOriginStationEn = tvOriginStationEn;
        this.tvOriginStationCn = tvOriginStationCn;
        this.tvDestinationZone = tvDestinationZone;
        this.tvDestinationStationEn = tvDestinationStationEn;
        this.tvDestinationStationCn = tvDestinationStationCn;
        this.tvIssueDate = tvIssueDate;
        this.tvIssueTime = tvIssueTime;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTicketId = tvTicketId;
        this.tvIssueDateTime = tvIssueDateTime;
    }
}
