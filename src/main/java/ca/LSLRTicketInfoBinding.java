package ca;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketInfoViewModel;

/**
 * Binding of activity_lr_ticket_info: the light rail ticket's route page; the activity adds one
 * row per route leg to routeContainer. The view model is the page's one variable.
 */
public abstract class LSLRTicketInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout routeContainer;

    @Bindable
    protected LSLRTicketInfoViewModel mViewModel;

    protected LSLRTicketInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout routeContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeContainer = routeContainer;
    }

    public abstract void setViewModel(@Nullable LSLRTicketInfoViewModel viewModel);

    @Nullable
    public LSLRTicketInfoViewModel getViewModel() {
        return mViewModel;
    }
}
