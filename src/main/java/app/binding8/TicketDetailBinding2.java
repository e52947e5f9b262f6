/*
 * Base binding for a ticket detail screen made of collapsible sections, an app bar, a footer
 * action button, a journey path view, plain View dividers, an icon, an info container with label
 * and value texts, and four included layouts held as their own binding objects. The subclass
 * passes every view and included binding to the constructor in declaration order. Data arrives
 * through two abstract setters, one for an LSTicketDetailViewModel and one for an expanded flag.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class TicketDetailBinding2 extends ViewDataBinding {

    public final LSCollapsibleSection2 fareSection;
    public final View divider;
    public final LSCollapsibleSection2 ticketSection;
    public final LSAppBar appBar;
    public final LSFooterActionButton footerButton;
    public final View separator;
    /**
     * pathInfo, pathDetail, includeA and includeB are binding objects for included layouts, so
     * their views are reached through the fields of those bindings, not directly.
     */
    public final DetailRowBinding pathInfo;
    public final LargeDetailBinding pathDetail;
    public final SimpleJourneyPathLayout journeyPath;
    public final LSCollapsibleSection2 section1;
    public final LSCollapsibleSection2 section2;
    public final ConstraintPanelBinding includeA;
    public final FourColumnBinding includeB;
    public final View divider3;
    public final View dividerB;
    public final View dividerC;
    public final LSCollapsibleSection2 section3;
    public final LSCollapsibleSection2 section4;
    public final ImageView icon;
    public final LinearLayout infoContainer;
    public final TextView label;
    public final TextView value;
    
    protected LSTicketDetailViewModel ticketViewModel;
    /**
     * A primitive boolean, so it starts false and cannot be null, unlike the view model field,
     * which starts null.
     */
    protected boolean expanded;

    /**
     * Several LSCollapsibleSection2 and plain View arguments share a type, so swapping two of them
     * compiles but binds the wrong view.
     */
    protected TicketDetailBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSCollapsibleSection2 fareSection, final View divider, final LSCollapsibleSection2 ticketSection, final LSAppBar appBar, final LSFooterActionButton footerButton, final View separator, final DetailRowBinding pathInfo, final LargeDetailBinding pathDetail, final SimpleJourneyPathLayout journeyPath, final LSCollapsibleSection2 section1, final LSCollapsibleSection2 section2, final ConstraintPanelBinding includeA, final FourColumnBinding includeB, final View divider2, final View dividerB, final View dividerC, final LSCollapsibleSection2 section3, final LSCollapsibleSection2 section4, final ImageView icon, final LinearLayout infoContainer, final TextView labelText, final TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fareSection = fareSection;
        this.divider = divider;
        this.ticketSection = ticketSection;
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.separator = separator;
        this.pathInfo = pathInfo;
        this.pathDetail = pathDetail;
        this.journeyPath = journeyPath;
        this.section1 = section1;
        this.section2 = section2;
        this.includeA = includeA;
        this.includeB = includeB;
        // The parameters divider2, labelText and valueText fill the fields divider3, label and
        // value; match arguments by position, not by name, when changing the call.
        this.divider3 = divider2;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.section3 = section3;
        this.section4 = section4;
        this.icon = icon;
        this.infoContainer = infoContainer;
        this.label = labelText;
        this.value = valueText;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setTicketViewModel(LSTicketDetailViewModel model);
}
