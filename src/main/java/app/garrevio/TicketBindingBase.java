/*
 * Abstract data-binding base for a payment result layout. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding and keeps six views it is given
 * (app bar, shadow, content layout, scroll view and two buttons) as final public fields. The view
 * model sits in a protected field whose setter each concrete subclass supplies.
 */
package app.garrevio;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import ticket.viewmodel.PaymentResultViewModel;

public abstract class TicketBindingBase extends ViewDataBinding {

    protected PaymentResultViewModel viewModel;
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;

    /**
     * The views arrive already located and are stored as given; localFieldCount sizes the observer
     * slots that ViewDataBinding keeps for the subclass.
     */
    protected TicketBindingBase(@Nullable Object dataBindingComponent, @NonNull View root,
            int localFieldCount, LSAppBar appBar, ShadowLayout shadowLayout,
            RelativeLayout contentLayout, ScrollView scrollView, Button leftButton, Button rightButton) {
        super(dataBindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.shadowLayout = shadowLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setViewModel(@Nullable PaymentResultViewModel viewModel);
}
