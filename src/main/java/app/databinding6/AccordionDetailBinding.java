/*
 * Gives typed, direct access to the views of one detail screen and holds the two view models that
 * feed it. A subclass passes every view into the protected constructor, which stores each in a
 * public final field. The subclass also implements the two abstract setters that assign the
 * protected model fields. The view references are final and assigned once, so they stay fixed for
 * the life of the binding; only the two models can change afterwards.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ticketpurchase.TicketPurchaseViewModel;
import app.ticketpurchase.TicketSummaryViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

public abstract class AccordionDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final ImageView icon8;
    /**
     * This field is itself a binding object for an included layout, not a plain view, so its inner
     * views are reached through its own fields rather than directly from this class.
     */
    @NonNull
    public final JourneyPathPagerBinding summarySection;
    /**
     * This collapsible-section widget type appears twice in this class; secondarySection further
     * down is the second instance, so the two must not be swapped when passed in.
     */
    @NonNull
    public final LSCollapsibleSection expandableSection;
    @NonNull
    public final ShadowLayout shadowCard1;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RelativeLayout row1;
    @NonNull
    public final RelativeLayout row2;
    @NonNull
    public final ShadowLayout shadowCard2;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LSCollapsibleSection secondarySection;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView detailText1;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;
    @NonNull
    public final TextView detailText5;
    @NonNull
    public final TextView detailText6;
    @NonNull
    public final TextView detailText7;
    @NonNull
    public final TextView detailText8;
    @NonNull
    public final TextView detailText9;
    @NonNull
    public final TextView detailText10;
    @NonNull
    public final TextView detailText11;
    @NonNull
    public final TextView detailText12;
    @NonNull
    public final TextView detailText13;
    @NonNull
    public final LinearLayout rowA;
    @NonNull
    public final LinearLayout rowB;
    @NonNull
    public final LinearLayout rowC;
    /**
     * Stays null until the subclass's setDetailsModel assigns it. It is protected so that only
     * subclasses, which implement the setters, write to it.
     */
    protected TicketPurchaseViewModel mDetailsModel;
    /**
     * Filled only through setExpandModel. It is independent of mDetailsModel, so either model may
     * be set, replaced or left null on its own.
     */
    protected TicketSummaryViewModel mExpandModel;

    /**
     * Views arrive by position in the same order the fields are declared. Many share a type (nine
     * ImageViews, thirteen detailText TextViews plus three more), so a swapped argument still
     * compiles but attaches a view to the wrong field. _localFieldCount goes to ViewDataBinding as
     * the number of observable slots the subclass may register.
     */
    protected AccordionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, TextView titleText, TextView subtitleText,
        LinearLayout detailsLayout, View divider, ImageView icon1, ImageView icon2,
        ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6,
        ImageView icon7, ImageView icon8, JourneyPathPagerBinding summarySection,
        LSCollapsibleSection expandableSection, ShadowLayout shadowCard1, ImageView arrowIcon,
        RelativeLayout row1, RelativeLayout row2, ShadowLayout shadowCard2,
        View divider2, View divider3, NestedScrollView scrollView, FrameLayout contentFrame,
        LSCollapsibleSection secondarySection, TextView bodyText, TextView detailText1,
        TextView detailText2, TextView detailText3, TextView detailText4,
        TextView detailText5, TextView detailText6, TextView detailText7,
        TextView detailText8, TextView detailText9, TextView detailText10,
        TextView detailText11, TextView detailText12, TextView detailText13,
        LinearLayout rowA, LinearLayout rowB, LinearLayout rowC) {
        // Java requires the superclass call first, so the base binding is set up with the root and
        // component before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.divider = divider;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.summarySection = summarySection;
        this.expandableSection = expandableSection;
        this.shadowCard1 = shadowCard1;
        this.arrowIcon = arrowIcon;
        this.row1 = row1;
        this.row2 = row2;
        this.shadowCard2 = shadowCard2;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.secondarySection = secondarySection;
        this.bodyText = bodyText;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
    }

    /**
     * The annotation allows null; the subclass implementation decides how a null model affects the
     * views.
     */
    public abstract void setDetailsModel(@Nullable TicketPurchaseViewModel detailsModel);

    /**
     * Follows the same contract as setDetailsModel, but for the TicketSummaryViewModel slot.
     */
    public abstract void setExpandModel(@Nullable TicketSummaryViewModel expandModel);
}
