/*
 * Abstract binding for a screen whose root linear layout holds a content frame, a coordinator
 * layout and a bottom bar. It also holds two nested bindings, panel and sheet, for included
 * layouts. It carries two view models, one for ticket purchase and one for the ticket summary,
 * each set through an abstract setter that subclasses implement.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.ticketpurchase.TicketPurchaseViewModel;
import app.ticketpurchase.TicketSummaryViewModel;

public abstract class CoordinatorContentBinding extends ViewDataBinding {

    public final LinearLayout root;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final LinearLayout bottomBar;
    /**
     * These are child bindings rather than plain views; the views inside them are reached through
     * these objects.
     */
    public final MapBindingBase panel;
    public final AccordionDetailBinding sheet;
    protected TicketPurchaseViewModel viewModel;
    protected TicketSummaryViewModel detailViewModel;
    protected CoordinatorContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , FrameLayout contentFrame
        , CoordinatorLayout coordinator
        , LinearLayout bottomBar
        , MapBindingBase panel
        , AccordionDetailBinding sheet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.bottomBar = bottomBar;
        this.panel = panel;
        this.sheet = sheet;
    }
    /**
     * The two setters take different view model types that match the two protected fields above.
     * Both fields stay null until a subclass sets them.
     */
    public abstract void setDetailViewModel(TicketSummaryViewModel TicketSummaryViewModel);
    public abstract void setViewModel(TicketPurchaseViewModel TicketPurchaseViewModel);

}
