package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

/**
 * Binds the detail layout to two variables, a TicketSummaryViewModel and a
 * TicketPurchaseViewModel. Each is set through its own abstract setter.
 */
public abstract class CollapsibleDetailBinding extends ViewDataBinding {
    /**
     * Binding of an included layout. Its views are reached through it and are not duplicated as
     * fields here.
     */
    public final JourneyPathTabBinding includedSection;
    public final TextView textM;
    public final TextView textI;
    public final ImageView iconF;
    public final FrameLayout frameContainer;
    public final TextView textN;
    public final ImageView iconD;
    public final LinearLayout layoutA;
    public final ShadowLayout shadowA;
    public final LSCollapsibleSection collapsibleSection;
    public final TextView textJ;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout layoutE;
    public final TextView textE;
    public final ImageView iconA;
    public final RelativeLayout layoutD;
    public final RelativeLayout layoutC;
    public final TextView textG;
    public final LinearLayout layoutB;
    public final ImageView iconG;
    public final TextView textL;
    public final TextView textF;
    public final View dividerA;
    public final ImageView iconI;
    public final TextView textB;
    public final TextView textH;
    public final LinearLayout layoutG;
    public final ImageView iconE;
    public final NestedScrollView scrollContainer;
    public final TextView textK;
    public final TextView textC;
    public final ImageView iconB;
    public final ShadowLayout shadowB;
    public final LinearLayout layoutF;
    public final LSCollapsibleSection collapsibleSectionB;
    public final ImageView iconH;
    public final View divider;
    public final TextView textA;
    public final TextView textD;
    public final View dividerB;
    public final ImageView iconC;

    /**
     * Both variables start as null until their setters run.
     */
    protected TicketSummaryViewModel dataGroup;
    protected TicketPurchaseViewModel dataItem;

    /**
     * Forty-one views and one nested binding are passed by position, in an order unlike the
     * fields. divider comes before dividerA, and iconI follows shadowA rather than the other
     * icons. With sixteen TextViews, nine ImageViews, two ShadowLayouts and two
     * LSCollapsibleSections, a swap within one type compiles but binds the wrong view.
     */
    protected CollapsibleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutA, TextView title, TextView subtitle, LinearLayout layoutB, View divider,
        ImageView iconA, ImageView iconB, ImageView iconC, ImageView iconD, ImageView iconE,
        ImageView iconF, ImageView iconG, ImageView iconH, JourneyPathTabBinding includedSection,
        LSCollapsibleSection collapsibleSection, ShadowLayout shadowA, ImageView iconI,
        RelativeLayout layoutC, RelativeLayout layoutD, ShadowLayout shadowB, View dividerA,
        View dividerB, NestedScrollView scrollContainer, FrameLayout frameContainer,
        LSCollapsibleSection collapsibleSectionB, TextView textA, TextView textB, TextView textC,
        TextView textD, TextView textE, TextView textF, TextView textG, TextView textH,
        TextView textI, TextView textJ, TextView textK, TextView textL, TextView textM,
        TextView textN, LinearLayout layoutE, LinearLayout layoutF, LinearLayout layoutG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedSection = includedSection;
    this.layoutA = layoutA;
    this.title = title;
    this.subtitle = subtitle;
    this.layoutB = layoutB;
    this.dividerA = dividerA;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.iconF = iconF;
    this.iconG = iconG;
    this.iconH = iconH;
    this.collapsibleSection = collapsibleSection;
    this.shadowA = shadowA;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.shadowB = shadowB;
    this.dividerB = dividerB;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.frameContainer = frameContainer;
    this.collapsibleSectionB = collapsibleSectionB;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.textH = textH;
    this.textI = textI;
    this.textJ = textJ;
    this.textK = textK;
    this.textL = textL;
    this.textM = textM;
    this.textN = textN;
    this.iconI = iconI;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
  }

    /**
     * Implemented by the concrete binding, which applies each value to the views.
     */
    public abstract void setDataGroup(TicketSummaryViewModel dataGroup);
    public abstract void setDataItem(TicketPurchaseViewModel dataItem);
}
