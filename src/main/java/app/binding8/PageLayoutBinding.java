/*
 * Base binding for a ticketing content page: it holds fixed references to an action bar, a scroll
 * view, shadow and constraint containers, many LinearLayout rows, and the text views for title,
 * price, discount, date, time, route, station, statuses and labels. The subclass maps these views
 * and passes them to the constructor, which stores each argument in the field of the same name.
 * Page data arrives through the abstract setViewModel, and the protected viewModel field, typed
 * TicketingContentViewModel, is where the subclass can hold it.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketingContentViewModel;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class PageLayoutBinding extends ViewDataBinding {

    /**
     * actionBar is an MTRActionBar view, not an included binding, so callers use it directly as a
     * view.
     */
    public final MTRActionBar actionBar;
    public final LinearLayout contentContainer;
    public final ImageView iconImage;
    public final ImageView shareIcon;
    public final LinearLayout headerContainer;
    public final LinearLayout rowContainer;
    /**
     * The lettered layout, status and label fields say nothing about their role; which view each
     * holds is fixed only by the argument order the subclass passes in.
     */
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final LinearLayout layoutC;
    public final LinearLayout layoutD;
    public final LinearLayout layoutE;
    public final LinearLayout layoutF;
    public final LinearLayout layoutG;
    public final ShadowLayout shadowContainer;
    public final TextView titleText;
    public final ScrollView scrollView;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView originalPrice;
    public final TextView detailText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView routeText;
    public final TextView stationText;
    public final ConstraintLayout constraintA;
    public final ConstraintLayout constraintB;
    public final TextView statusA;
    public final TextView statusB;
    public final TextView statusC;
    public final TextView statusD;
    public final TextView statusE;
    public final TextView statusF;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    
    /**
     * Null until a model is supplied; the constructor does not set it.
     */
    protected TicketingContentViewModel viewModel;

    /**
     * Each view argument goes to one final field, so the references cannot be swapped after
     * construction. Many arguments share a type, so two same-typed views passed in the wrong order
     * still compile but land in the wrong fields; change this signature and the subclass call
     * together.
     */
    protected PageLayoutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final MTRActionBar actionBar, final LinearLayout contentContainer, final ImageView iconImage, final ImageView shareIcon, final LinearLayout headerContainer, final LinearLayout rowContainer, final LinearLayout layoutA, final LinearLayout layoutB, final LinearLayout layoutC, final LinearLayout layoutD, final LinearLayout layoutE, final LinearLayout layoutF, final LinearLayout layoutG, final ShadowLayout shadowContainer, final TextView titleText, final ScrollView scrollView, final TextView priceText, final TextView discountText, final TextView originalPrice, final TextView detailText, final TextView dateText, final TextView timeText, final TextView routeText, final TextView stationText, final ConstraintLayout constraintA, final ConstraintLayout constraintB, final TextView statusA, final TextView statusB, final TextView statusC, final TextView statusD, final TextView statusE, final TextView statusF, final TextView labelA, final TextView labelB, final TextView labelC, final TextView labelD) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.iconImage = iconImage;
        this.shareIcon = shareIcon;
        this.headerContainer = headerContainer;
        this.rowContainer = rowContainer;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
        this.layoutG = layoutG;
        this.shadowContainer = shadowContainer;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.discountText = discountText;
        this.originalPrice = originalPrice;
        this.detailText = detailText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.routeText = routeText;
        this.stationText = stationText;
        this.constraintA = constraintA;
        this.constraintB = constraintB;
        this.statusA = statusA;
        this.statusB = statusB;
        this.statusC = statusC;
        this.statusD = statusD;
        this.statusE = statusE;
        this.statusF = statusF;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
    }

    /**
     * The only entry point declared here for supplying page data; its body is provided by the
     * concrete subclass.
     */
    public abstract void setViewModel(TicketingContentViewModel model);
}
