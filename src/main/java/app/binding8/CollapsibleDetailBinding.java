/*
 * Holds the views of a ticket purchase panel. These include from and to station pickers with a
 * swap button, plus and minus buttons for adult, family, concessionary and pass counts, two
 * collapsible sections, two shadows and a scroll container, together with an included
 * JourneyPathTabBinding. A subclass hands every view to the constructor once, and because the
 * fields are final the set of bound views is fixed after construction. Two abstract setters take a
 * TicketSummaryViewModel and a TicketPurchaseViewModel, which have protected fields as their
 * slots.
 */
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

public abstract class CollapsibleDetailBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout; its own views are reached through it, not through
     * fields here.
     */
    public final JourneyPathTabBinding includedSection;
    public final TextView textM;
    public final TextView textI;
    public final ImageView concessionaryPlus;
    public final FrameLayout frameContainer;
    public final TextView textN;
    public final ImageView familyPlus;
    public final LinearLayout measuredLayout;
    public final ShadowLayout shadowA;
    public final LSCollapsibleSection collapsibleSection;
    public final TextView textJ;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout collapseButton;
    public final TextView textE;
    public final ImageView adultMinus;
    public final RelativeLayout toStationLayout;
    public final RelativeLayout fromStationLayout;
    public final TextView textG;
    public final LinearLayout sizedLayout;
    public final ImageView passMinus;
    public final TextView textL;
    public final TextView textF;
    public final View dividerA;
    public final ImageView swapButton;
    public final TextView toStationText;
    public final TextView textH;
    public final LinearLayout layoutG;
    public final ImageView concessionaryMinus;
    public final NestedScrollView scrollContainer;
    public final TextView textK;
    public final TextView textC;
    public final ImageView adultPlus;
    public final ShadowLayout shadowB;
    public final LinearLayout layoutF;
    public final LSCollapsibleSection collapsibleSectionB;
    public final ImageView passPlus;
    public final View divider;
    public final TextView fromStationText;
    public final TextView textD;
    public final View dividerB;
    public final ImageView familyMinus;

    /**
     * These are assigned only by subclasses; no code in this class reads either model.
     */
    protected TicketSummaryViewModel dataGroup;
    protected TicketPurchaseViewModel dataItem;

    /**
     * Forty-one views and one nested binding are passed by position, in an order unlike the
     * fields. divider comes before dividerA, and swapButton follows shadowA rather than the other
     * icons. With sixteen TextViews, nine ImageViews, two ShadowLayouts and two
     * LSCollapsibleSections, a swap within one type compiles but binds the wrong view.
     */
    protected CollapsibleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout measuredLayout, TextView title, TextView subtitle, LinearLayout sizedLayout, View divider,
        ImageView adultMinus, ImageView adultPlus, ImageView familyMinus, ImageView familyPlus, ImageView concessionaryMinus,
        ImageView concessionaryPlus, ImageView passMinus, ImageView passPlus, JourneyPathTabBinding includedSection,
        LSCollapsibleSection collapsibleSection, ShadowLayout shadowA, ImageView swapButton,
        RelativeLayout fromStationLayout, RelativeLayout toStationLayout, ShadowLayout shadowB, View dividerA,
        View dividerB, NestedScrollView scrollContainer, FrameLayout frameContainer,
        LSCollapsibleSection collapsibleSectionB, TextView fromStationText, TextView toStationText, TextView textC,
        TextView textD, TextView textE, TextView textF, TextView textG, TextView textH,
        TextView textI, TextView textJ, TextView textK, TextView textL, TextView textM,
        TextView textN, LinearLayout collapseButton, LinearLayout layoutF, LinearLayout layoutG) {
    // Fields are assigned in an order that follows neither the field list nor the parameter list.
    // Each parameter is still stored exactly once, so the order of these statements has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedSection = includedSection;
    this.measuredLayout = measuredLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.sizedLayout = sizedLayout;
    // dividerA is set here, ahead of divider, even though divider is the fifth view argument and
    // dividerA the twenty-first.
    this.dividerA = dividerA;
    this.adultMinus = adultMinus;
    this.adultPlus = adultPlus;
    this.familyMinus = familyMinus;
    this.familyPlus = familyPlus;
    this.concessionaryMinus = concessionaryMinus;
    this.concessionaryPlus = concessionaryPlus;
    this.passMinus = passMinus;
    this.passPlus = passPlus;
    this.collapsibleSection = collapsibleSection;
    this.shadowA = shadowA;
    this.fromStationLayout = fromStationLayout;
    this.toStationLayout = toStationLayout;
    this.shadowB = shadowB;
    this.dividerB = dividerB;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.frameContainer = frameContainer;
    this.collapsibleSectionB = collapsibleSectionB;
    this.fromStationText = fromStationText;
    this.toStationText = toStationText;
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
    // swapButton is stored near the end even though it arrives right after shadowA; only the name
    // pairing matters, not the position.
    this.swapButton = swapButton;
    this.collapseButton = collapseButton;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
  }

    /**
     * The body lives in a subclass; the protected field dataGroup is the slot for this summary
     * model.
     */
    public abstract void setDataGroup(TicketSummaryViewModel dataGroup);
    /**
     * The body lives in a subclass; the protected field dataItem is the slot for this purchase
     * model.
     */
    public abstract void setDataItem(TicketPurchaseViewModel dataItem);
}
