package app.ticket.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import ticket4.PaymentResultViewModel;

/**
 * Base for a binding that exposes appBar and payButton and takes a PaymentResultViewModel through
 * setTicketView.
 */
public abstract class TicketDetailBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final FrameLayout payButton;
    // variables
    protected PaymentResultViewModel ticketView;

    /**
     * This constructor will create ViewDataBinding attached to the view tree through `root`
     * @param bindingComponent The binding component to be used or null.
     * @param root The root view used to attach to the view tree while data binding
     * is alive.
     * @param localFieldCount The number of fields that have @Bindable properties
     */
    protected TicketDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LSAppBar appBar
        , FrameLayout payButton
        ) {
        // localFieldCount is forwarded unchanged as the number of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.payButton = payButton;
    }

    /**
     * The view model passed here may be null.
     */
    public abstract void setTicketView(@Nullable PaymentResultViewModel ticketView);

}
