/*
 * Holds the views of the other-ticket screen and the OtherTicketViewModel bound to them. A
 * subclass supplies the icon, layout, ticket list, divider layout and description once through the
 * constructor and implements setViewModel. getViewModel returns the last stored model, or null.
 */
package app.ticket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ticket4.OtherTicketViewModel;

public abstract class OtherTicketBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ConstraintLayout layout;
    public final RecyclerView ticketList;
    public final LinearLayout dividerLayout;
    public final TextView descriptionText;

    /**
     * Assigned only by the subclass's setViewModel; it stays null until then.
     */
    protected OtherTicketViewModel viewModel;

    /**
     * Every view field is final, so the views passed here stay bound for the life of the object.
     */
    protected OtherTicketBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ConstraintLayout layout, RecyclerView ticketList, LinearLayout dividerLayout, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.layout = layout;
        this.ticketList = ticketList;
        this.dividerLayout = dividerLayout;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(OtherTicketViewModel viewModel);

    public OtherTicketViewModel getViewModel() {
        return viewModel;
    }
}
