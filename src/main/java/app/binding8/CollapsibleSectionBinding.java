/*
 * Gives typed access to a collapsible section widget and four text views, plus a slot for the view
 * model that feeds them. The base class keeps the views, and a subclass implements setSectionModel
 * to take the model and bind its values into these views.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search3.TicketSelectionViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;

public abstract class CollapsibleSectionBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LSCollapsibleSection2 sectionView;

    public final TextView headerText;

    public final TextView bodyText;

    public final TextView footerText;

    /**
     * Stays null until a subclass stores a model here; this class never reads or assigns it.
     */
    protected TicketSelectionViewModel mSectionModel;

    protected CollapsibleSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , LSCollapsibleSection2 sectionView
        , TextView headerText
        , TextView bodyText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.sectionView = sectionView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views; callers set the
     * model through this method rather than the field.
     */
    public abstract void setSectionModel(TicketSelectionViewModel sectionModel);

}
