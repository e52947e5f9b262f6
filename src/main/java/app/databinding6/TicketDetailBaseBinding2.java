package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketDetailBinding4 binds; TicketDetailBinding4 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketDetailBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout llAlipayTransactionNum;

    @NonNull
    public final LinearLayout llEntryTime;

    @NonNull
    public final LinearLayout llExitTime;

    @NonNull
    public final LinearLayout llInvoiceNo;

    @NonNull
    public final LinearLayout llMtrJourneyTransactionNum;

    @NonNull
    public final LinearLayout llPurchaseOn;

    @NonNull
    public final LinearLayout llTicketId;

    @NonNull
    public final LinearLayout llTicketType;

    @NonNull
    public final LinearLayout llTransactionTime;

    @NonNull
    public final LinearLayout llTransactionsRecords;

    @NonNull
    public final LinearLayout llTravelClass;

    @NonNull
    public final TextView tvEnptyTime;

    @NonNull
    public final TextView tvExitTime;

    @NonNull
    public final TextView tvInvoiceNo;

    @NonNull
    public final TextView tvMtrJourneyTransactionNum;

    @NonNull
    public final TextView tvPurchaseOn;

    @NonNull
    public final TextView tvTicketId;

    @NonNull
    public final TextView tvTicketType;

    @NonNull
    public final TextView tvTransactionNum;

    @NonNull
    public final TextView tvTransactionTime;

    @NonNull
    public final TextView tvTransactionsRecords;

    @NonNull
    public final TextView tvTravelClass;

    @Nullable
    protected LSTicketDetailViewModel viewModel;

    protected TicketDetailBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , LinearLayout llAlipayTransactionNum
        , LinearLayout llEntryTime
        , LinearLayout llExitTime
        , LinearLayout llInvoiceNo
        , LinearLayout llMtrJourneyTransactionNum
        , LinearLayout llPurchaseOn
        , LinearLayout llTicketId
        , LinearLayout llTicketType
        , LinearLayout llTransactionTime
        , LinearLayout llTransactionsRecords
        , LinearLayout llTravelClass
        , TextView tvEnptyTime
        , TextView tvExitTime
        , TextView tvInvoiceNo
        , TextView tvMtrJourneyTransactionNum
        , TextView tvPurchaseOn
        , TextView tvTicketId
        , TextView tvTicketType
        , TextView tvTransactionNum
        , TextView tvTransactionTime
        , TextView tvTransactionsRecords
        , TextView tvTravelClass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.llAlipayTransactionNum = llAlipayTransactionNum;
        this.llEntryTime = llEntryTime;
        this.llExitTime = llExitTime;
        this.llInvoiceNo = llInvoiceNo;
        this.llMtrJourneyTransactionNum = llMtrJourneyTransactionNum;
        this.llPurchaseOn = llPurchaseOn;
        this.llTicketId = llTicketId;
        this.llTicketType = llTicketType;
        this.llTransactionTime = llTransactionTime;
        this.llTransactionsRecords = llTransactionsRecords;
        this.llTravelClass = llTravelClass;
        this.tvEnptyTime = tvEnptyTime;
        this.tvExitTime = tvExitTime;
        this.tvInvoiceNo = tvInvoiceNo;
        this.tvMtrJourneyTransactionNum = tvMtrJourneyTransactionNum;
        this.tvPurchaseOn = tvPurchaseOn;
        this.tvTicketId = tvTicketId;
        this.tvTicketType = tvTicketType;
        this.tvTransactionNum = tvTransactionNum;
        this.tvTransactionTime = tvTransactionTime;
        this.tvTransactionsRecords = tvTransactionsRecords;
        this.tvTravelClass = tvTravelClass;
    }

    public abstract void setViewModel(@Nullable LSTicketDetailViewModel viewModel);

    @Nullable
    public LSTicketDetailViewModel getViewModel() {
        return viewModel;
    }

}
