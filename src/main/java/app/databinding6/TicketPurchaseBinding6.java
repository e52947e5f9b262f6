/*
 * Holds a title text, a price text and a button container of a ticket purchase layout, plus a
 * view-model variable set through an abstract setViewModel that a concrete subclass implements.
 * The constructor passes the component, root and observed-field count to ViewDataBinding before
 * storing the views.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;

public abstract class TicketPurchaseBinding6 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final FrameLayout buttonContainer;

    protected LSHRTicketPurchaseViewModel mViewModel;

    protected TicketPurchaseBinding6(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView priceText, FrameLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.buttonContainer = buttonContainer;
    }

    public abstract void setViewModel(@Nullable LSHRTicketPurchaseViewModel viewModel);
}
