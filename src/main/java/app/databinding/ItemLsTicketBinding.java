package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout item_ls_ticket: a ticket row: rail ticket (stations, date, fare, status) and QR ticket (name, journey, status, validity).
 */
public class ItemLsTicketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extra_ticket_layout, 1);
        sViewsWithIds.put(R.id.rail_ticket_layout, 2);
        sViewsWithIds.put(R.id.qr_ticket_layout, 3);
        sViewsWithIds.put(R.id.rail_ticket_detail, 4);
        sViewsWithIds.put(R.id.ticket_icon, 5);
        sViewsWithIds.put(R.id.status_icon, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.from_station, 8);
        sViewsWithIds.put(R.id.arrow_icon, 9);
        sViewsWithIds.put(R.id.to_station, 10);
        sViewsWithIds.put(R.id.purchase_date, 11);
        sViewsWithIds.put(R.id.fare, 12);
        sViewsWithIds.put(R.id.qr_ticket_icon, 13);
        sViewsWithIds.put(R.id.qr_ticket_name, 14);
        sViewsWithIds.put(R.id.qr_ticket_subtitle, 15);
        sViewsWithIds.put(R.id.single_journey_layout, 16);
        sViewsWithIds.put(R.id.single_journey_text, 17);
        sViewsWithIds.put(R.id.return_journey_layout, 18);
        sViewsWithIds.put(R.id.return_journey_station, 19);
        sViewsWithIds.put(R.id.qr_status_icon, 20);
        sViewsWithIds.put(R.id.qr_status_text, 21);
        sViewsWithIds.put(R.id.qr_validity, 22);
    }

    @NonNull
    public final android.widget.LinearLayout extraTicketLayout;
    @NonNull
    public final android.widget.LinearLayout railTicketLayout;
    @NonNull
    public final android.widget.LinearLayout qrTicketLayout;
    @NonNull
    public final android.widget.LinearLayout railTicketDetail;
    @NonNull
    public final android.widget.ImageView ticketIcon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView fromStation;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.TextView toStation;
    @NonNull
    public final android.widget.TextView purchaseDate;
    @NonNull
    public final android.widget.TextView fare;
    @NonNull
    public final android.widget.ImageView qrTicketIcon;
    @NonNull
    public final android.widget.TextView qrTicketName;
    @NonNull
    public final android.widget.TextView qrTicketSubtitle;
    @NonNull
    public final android.widget.LinearLayout singleJourneyLayout;
    @NonNull
    public final android.widget.TextView singleJourneyText;
    @NonNull
    public final android.widget.LinearLayout returnJourneyLayout;
    @NonNull
    public final android.widget.TextView returnJourneyStation;
    @NonNull
    public final android.widget.ImageView qrStatusIcon;
    @NonNull
    public final android.widget.TextView qrStatusText;
    @NonNull
    public final android.widget.TextView qrValidity;

    private long mDirtyFlags = -1L;

    public ItemLsTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ItemLsTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.extraTicketLayout = (android.widget.LinearLayout) bindings[1];
        this.railTicketLayout = (android.widget.LinearLayout) bindings[2];
        this.qrTicketLayout = (android.widget.LinearLayout) bindings[3];
        this.railTicketDetail = (android.widget.LinearLayout) bindings[4];
        this.ticketIcon = (android.widget.ImageView) bindings[5];
        this.statusIcon = (android.widget.ImageView) bindings[6];
        this.statusText = (android.widget.TextView) bindings[7];
        this.fromStation = (android.widget.TextView) bindings[8];
        this.arrowIcon = (android.widget.ImageView) bindings[9];
        this.toStation = (android.widget.TextView) bindings[10];
        this.purchaseDate = (android.widget.TextView) bindings[11];
        this.fare = (android.widget.TextView) bindings[12];
        this.qrTicketIcon = (android.widget.ImageView) bindings[13];
        this.qrTicketName = (android.widget.TextView) bindings[14];
        this.qrTicketSubtitle = (android.widget.TextView) bindings[15];
        this.singleJourneyLayout = (android.widget.LinearLayout) bindings[16];
        this.singleJourneyText = (android.widget.TextView) bindings[17];
        this.returnJourneyLayout = (android.widget.LinearLayout) bindings[18];
        this.returnJourneyStation = (android.widget.TextView) bindings[19];
        this.qrStatusIcon = (android.widget.ImageView) bindings[20];
        this.qrStatusText = (android.widget.TextView) bindings[21];
        this.qrValidity = (android.widget.TextView) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemLsTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLsTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_ls_ticket, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLsTicketBinding bind(@NonNull View view) {
        return new ItemLsTicketBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
