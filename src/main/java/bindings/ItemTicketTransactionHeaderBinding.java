package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;

/**
 * Binding of item_ticket_transaction_header: the transaction header: ticket image and name, fare, valid date or valid-minutes row, remark.
 * The transaction detail page fills the views itself; the page's view model is its one variable.
 */
public abstract class ItemTicketTransactionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView ticketImage;
    @NonNull
    public final TextView ticketName;
    @NonNull
    public final TextView fare;
    @NonNull
    public final TextView ticketValidDate;
    @NonNull
    public final LinearLayout validMin;
    @NonNull
    public final TextView validMinText;
    @NonNull
    public final TextView textViewRemark;

    @Bindable
    protected LSTicketDetailViewModel mViewModel;

    protected ItemTicketTransactionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , ImageView ticketImage
        , TextView ticketName
        , TextView fare
        , TextView ticketValidDate
        , LinearLayout validMin
        , TextView validMinText
        , TextView textViewRemark
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.ticketImage = ticketImage;
        this.ticketName = ticketName;
        this.fare = fare;
        this.ticketValidDate = ticketValidDate;
        this.validMin = validMin;
        this.validMinText = validMinText;
        this.textViewRemark = textViewRemark;
    }

    public abstract void setViewModel(@Nullable LSTicketDetailViewModel viewModel);

    @Nullable
    public LSTicketDetailViewModel getViewModel() {
        return mViewModel;
    }
}
