/*
 * Gives typed access to the thirty-three views of a transport detail card, from the shadow
 * container and layouts down to six numbered labels, and keeps one ticket purchase view model. The
 * constructor hands the component, root and observed-field count to the base class first, then
 * stores each view in a final field, so the views stay fixed for the life of the binding. The
 * model reaches the views only through setModel, which a subclass implements, and mModel is where
 * a subclass can keep it. The fields are public, so callers read views directly rather than
 * through getters.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import app.search3.TicketPurchaseViewModel2;

public abstract class TransportDetailBinding extends ViewDataBinding {

    public final ShadowLayout shadowCard;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final ConstraintLayout headerLayout;

    public final View separator;

    public final TextView titleText;

    public final ImageView logoImage;

    public final ImageView arrowIcon;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final LinearLayout footerColumn;

    public final LinearLayout bodyLayout;

    public final LinearLayout infoLayout;

    public final LinearLayout actionLayout;

    public final LinearLayout extraLayout;

    public final ImageView badgeIcon;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView noteText;

    public final Button actionButton;

    public final TextView priceText;

    public final TextView timeText;

    public final TextView fareText;

    public final TextView durationText;

    public final TextView distanceText;

    public final ConstraintLayout cardLayout;

    public final ConstraintLayout cardFooter;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    /**
     * Null until a subclass stores a model; this class neither reads nor writes it.
     */
    protected TicketPurchaseViewModel2 mModel;

    protected TransportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowCard
        , ConstraintLayout contentLayout
        , View divider
        , ConstraintLayout headerLayout
        , View separator
        , TextView titleText
        , ImageView logoImage
        , ImageView arrowIcon
        , LinearLayout leftColumn
        , LinearLayout rightColumn
        , LinearLayout footerColumn
        , LinearLayout bodyLayout
        , LinearLayout infoLayout
        , LinearLayout actionLayout
        , LinearLayout extraLayout
        , ImageView badgeIcon
        , TextView subtitleText
        , TextView detailText
        , TextView noteText
        , Button actionButton
        , TextView priceText
        , TextView timeText
        , TextView fareText
        , TextView durationText
        , TextView distanceText
        , ConstraintLayout cardLayout
        , ConstraintLayout cardFooter
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
        , TextView labelSix
    ) {
        // Fifteen parameters are TextViews, seven are LinearLayouts and four are
        // ConstraintLayouts, so arguments passed in the wrong order still compile and silently put
        // the wrong view behind a field. Subclasses must keep this exact order.
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowCard = shadowCard;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.separator = separator;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.arrowIcon = arrowIcon;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.footerColumn = footerColumn;
        this.bodyLayout = bodyLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.extraLayout = extraLayout;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.timeText = timeText;
        this.fareText = fareText;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.cardLayout = cardLayout;
        this.cardFooter = cardFooter;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    /**
     * A subclass maps the model's values onto these views; this is the only model entry point this
     * class declares.
     */
    public abstract void setModel(TicketPurchaseViewModel2 model);

}
