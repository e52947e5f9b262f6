package ca;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel;

/**
 * Binding of activity_lr_ticket_detail: the light rail ticket page around its card (include). The
 * ticket's view model is its one variable, handed on to the card.
 */
public abstract class LSLRTicketDetailBinding extends ViewDataBinding {
    @NonNull
    public final LSLRTicketDetailContentBinding content;

    @Bindable
    protected LSLRTicketDetailsViewModel mViewModel;

    protected LSLRTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSLRTicketDetailContentBinding content
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        setContainedBinding(this.content);
    }

    public abstract void setViewModel(@Nullable LSLRTicketDetailsViewModel viewModel);

    @Nullable
    public LSLRTicketDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
