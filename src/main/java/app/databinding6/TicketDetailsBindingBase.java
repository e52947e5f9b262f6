package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that TicketDetailsBinding binds; TicketDetailsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketDetailsBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final app.databinding6.TicketDetailsBindingBase2 includedBinding;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel viewModel;

    protected TicketDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout rootLayout
        , app.databinding6.TicketDetailsBindingBase2 includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel getViewModel() {
        return viewModel;
    }

}
