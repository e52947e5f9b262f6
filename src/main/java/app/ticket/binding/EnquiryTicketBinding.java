/*
 * Holds the views of an enquiry-ticket screen together with the EnquiryTicketViewModel they show.
 * A subclass passes every view in once, through the protected constructor, and implements
 * setViewModel to decide how a new view model reaches those views. getViewModel only hands back
 * whatever setViewModel last stored, so it reads null until the first call.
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

import ticket4.EnquiryTicketViewModel;

public abstract class EnquiryTicketBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final ImageView imageView;
    public final View divider;
    public final ConstraintLayout enquiryLayout;
    public final ConstraintLayout loginLayout;
    public final RecyclerView ticketList;
    public final LinearLayout garreVioLayout;
    public final NestedScrollView scrollView;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Written by the subclass's setViewModel and read during its binding pass; it is never
     * assigned here.
     */
    protected EnquiryTicketViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the base class reserves. The views arrive
     * already cast from the layout mapping, and since every field is final, a binding keeps the
     * same views for its whole life.
     */
    protected EnquiryTicketBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, ImageView imageView, View divider, ConstraintLayout enquiryLayout, ConstraintLayout loginLayout, RecyclerView ticketList, LinearLayout garreVioLayout, NestedScrollView scrollView, TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.divider = divider;
        this.enquiryLayout = enquiryLayout;
        this.loginLayout = loginLayout;
        this.ticketList = ticketList;
        this.garreVioLayout = garreVioLayout;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted and leaves the bound
     * views fed with null values.
     */
    public abstract void setViewModel(EnquiryTicketViewModel viewModel);

    public EnquiryTicketViewModel getViewModel() {
        return viewModel;
    }
}
