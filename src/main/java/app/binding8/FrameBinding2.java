/*
 * Binds two text views and a FrameLayout container from an inflated layout, and keeps a slot for a
 * TicketPurchaseViewModel. The views are fixed at construction. The view model field starts null
 * and has no setter here, so only subclasses or code in this package can set it.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search3.TicketPurchaseViewModel;

public abstract class FrameBinding2 extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout container;
    protected TicketPurchaseViewModel viewModel;

    protected FrameBinding2(final Object _bindingComponent, final View _root,
                            final int _localFieldCount, final TextView titleText,
                            final TextView subtitleText, final FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
}
