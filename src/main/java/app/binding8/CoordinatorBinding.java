/*
 * Ties together a coordinator layout screen. It holds the root, frame, coordinator and inner
 * layout views, plus two nested bindings: a SystemMapPanelBinding as header and the
 * CollapsibleDetailBinding as content. It declares the same two view models as that content
 * binding, with abstract setters for subclasses.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final LinearLayout root;
    /**
     * A nested binding; the ticket panel views, such as the station pickers and count buttons, are
     * reached through this field.
     */
    public final CollapsibleDetailBinding includedContent;
    public final SystemMapPanelBinding includedHeader;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;

    protected TicketSummaryViewModel dataGroup;
    protected TicketPurchaseViewModel dataItem;
    public final LinearLayout layout;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, FrameLayout frame, CoordinatorLayout coordinator, LinearLayout layout,
        SystemMapPanelBinding includedHeader, CollapsibleDetailBinding includedContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.frame = frame;
    this.coordinator = coordinator;
    this.layout = layout;
    this.includedHeader = includedHeader;
    this.includedContent = includedContent;
  }

    public abstract void setDataGroup(TicketSummaryViewModel dataGroup);
    public abstract void setDataItem(TicketPurchaseViewModel dataItem);
}
