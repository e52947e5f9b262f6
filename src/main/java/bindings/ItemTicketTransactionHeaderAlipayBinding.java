package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;

/**
 * Binding of item_ticket_transaction_header_alipay: the transit-code (Alipay) transaction header image.
 * The transaction detail page fills the views itself; the page's view model is its one variable.
 */
public abstract class ItemTicketTransactionHeaderAlipayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerHRImage;

    @Bindable
    protected LSTicketDetailViewModel mViewModel;

    protected ItemTicketTransactionHeaderAlipayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerHRImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerHRImage = headerHRImage;
    }

    public abstract void setViewModel(@Nullable LSTicketDetailViewModel viewModel);

    @Nullable
    public LSTicketDetailViewModel getViewModel() {
        return mViewModel;
    }
}
