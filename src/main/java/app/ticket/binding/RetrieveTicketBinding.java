/*
 * Holds the views of the retrieve-purchased-ticket screen and the RetrieveTicketViewModel bound to
 * them. A subclass passes two images, a ticket list, a divider, two constraint layouts, two linear
 * layouts, a scroll view and two text views into the protected constructor, then implements
 * setViewModel to push model changes into them. getViewModel returns the last model stored, or
 * null before the first one.
 */
package app.ticket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ticket4.RetrieveTicketViewModel;

public abstract class RetrieveTicketBinding extends ViewDataBinding {

    public final ImageView ticketIcon;
    public final ImageView ticketImage;
    public final RecyclerView ticketList;
    public final View divider;
    public final ConstraintLayout purchasedTicketLayout;
    public final ConstraintLayout loginLayout;
    public final LinearLayout ticketLinearLayout;
    public final LinearLayout airportExpressLayout;
    public final NestedScrollView scrollView;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Written only by the subclass's setViewModel; read back by getViewModel and the binding pass.
     */
    protected RetrieveTicketViewModel viewModel;

    /**
     * localFieldCount sets how many observable slots the base class keeps. Each view is stored
     * once in a final field, and the subclass's cast order decides which slot each field receives.
     */
    protected RetrieveTicketBinding(Object bindingComponent, View root, int localFieldCount, ImageView ticketIcon, ImageView ticketImage, RecyclerView ticketList, View divider, ConstraintLayout purchasedTicketLayout, ConstraintLayout loginLayout, LinearLayout ticketLinearLayout, LinearLayout airportExpressLayout, NestedScrollView scrollView, TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.ticketIcon = ticketIcon;
        this.ticketImage = ticketImage;
        this.ticketList = ticketList;
        this.divider = divider;
        this.purchasedTicketLayout = purchasedTicketLayout;
        this.loginLayout = loginLayout;
        this.ticketLinearLayout = ticketLinearLayout;
        this.airportExpressLayout = airportExpressLayout;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * An implementation is expected to accept null and still refresh the views.
     */
    public abstract void setViewModel(RetrieveTicketViewModel viewModel);

    public RetrieveTicketViewModel getViewModel() {
        return viewModel;
    }
}
