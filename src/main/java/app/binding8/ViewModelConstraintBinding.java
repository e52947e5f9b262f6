/*
 * Binds a ConstraintLayout root with a content view and eight text views, and carries a
 * TicketCountViewModel. The views are fixed at construction and stored as public final fields. The
 * view model starts null and is set only through setViewModel, whose work a concrete subclass
 * supplies.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketCountViewModel;

public abstract class ViewModelConstraintBinding extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;
    public final View contentView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView actionText;
    /**
     * Null until it is set; nothing in this class reads it.
     */
    protected TicketCountViewModel viewModel;

    protected ViewModelConstraintBinding(final Object _bindingComponent, final View _root,
                                         final int _localFieldCount, final ConstraintLayout constraintRoot,
                                         final View contentView, final TextView titleText,
                                         final TextView subtitleText, final TextView valueText,
                                         final TextView labelText, final TextView detailText,
                                         final TextView statusText, final TextView footerText,
                                         final TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.contentView = contentView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    /**
     * Abstract, so each concrete binding decides how the new model is stored and reflected in the
     * views. Set it before expecting data to appear in the text views.
     */
    public abstract void setViewModel(final TicketCountViewModel viewModel);
}
