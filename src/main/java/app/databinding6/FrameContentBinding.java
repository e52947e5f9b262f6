/*
 * Abstract binding for a layout with a title, a message text and a frame container. It also has a
 * ticket purchase view model field, for which this class declares no setter.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticketpurchase.TicketPurchaseViewModel;

public abstract class FrameContentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView messageText;
    public final FrameLayout container;

    protected FrameContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView messageText
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.container = container;
    }
    /**
     * Protected so a subclass can store the view model and read it back; null until then.
     */
    protected TicketPurchaseViewModel viewModel;

}
