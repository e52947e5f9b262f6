package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.databinding6.JourneyPathBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

/**
 * Binding of lslrticket_purchase_panel: the sliding ticket panel of the purchase page: header
 * (include), from/to station buttons, journey path (include), the adult and concessionary rows
 * (standard and first class: price, minus and add buttons) and the about-ticket and terms
 * sections. The fragment fills the views itself; the view model is the page's one variable.
 */
public abstract class LslrTicketPurchasePanelBinding extends ViewDataBinding {
    @NonNull
    public final LslrTicketPurchasePanelHeaderBinding panelHeader;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout scrollContent;
    @NonNull
    public final LinearLayout slideContainer;
    @NonNull
    public final View peekAnchor;
    @NonNull
    public final View collapseArea;
    @NonNull
    public final RelativeLayout fromStationButton;
    @NonNull
    public final TextView fromStationLabel;
    @NonNull
    public final TextView fromStationText;
    @NonNull
    public final RelativeLayout toStationButton;
    @NonNull
    public final TextView toStationLabel;
    @NonNull
    public final TextView toStationText;
    @NonNull
    public final JourneyPathBinding journeyPath;
    @NonNull
    public final TextView adultPriceText;
    @NonNull
    public final ImageView adultMinusButton;
    @NonNull
    public final ImageView adultAddButton;
    @NonNull
    public final TextView concessionaryPriceText;
    @NonNull
    public final ImageView concessionaryMinusButton;
    @NonNull
    public final ImageView concessionaryAddButton;
    @NonNull
    public final View standardClassOnlyView;
    @NonNull
    public final TextView firstClassHeader;
    @NonNull
    public final TextView firstClassNote;
    @NonNull
    public final LinearLayout firstClassAdultLayout;
    @NonNull
    public final View firstClassAdultDivider;
    @NonNull
    public final TextView adultFirstClassPriceText;
    @NonNull
    public final ImageView adultFirstClassMinusButton;
    @NonNull
    public final ImageView adultFirstClassAddButton;
    @NonNull
    public final LinearLayout firstClassConcessionaryLayout;
    @NonNull
    public final View firstClassConcessionaryDivider;
    @NonNull
    public final TextView concessionaryFirstClassPriceText;
    @NonNull
    public final ImageView concessionaryFirstClassMinusButton;
    @NonNull
    public final ImageView concessionaryFirstClassAddButton;
    @NonNull
    public final View firstClassBottomDivider;
    @NonNull
    public final LSCollapsibleSection aboutTicketSection;
    @NonNull
    public final TextView aboutTicketText;
    @NonNull
    public final LSCollapsibleSection termsSection;
    @NonNull
    public final TextView termsText;

    @Bindable
    protected LSHRTicketPurchaseViewModel mViewModel;

    protected LslrTicketPurchasePanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LslrTicketPurchasePanelHeaderBinding panelHeader
        , ScrollView scrollView
        , LinearLayout scrollContent
        , LinearLayout slideContainer
        , View peekAnchor
        , View collapseArea
        , RelativeLayout fromStationButton
        , TextView fromStationLabel
        , TextView fromStationText
        , RelativeLayout toStationButton
        , TextView toStationLabel
        , TextView toStationText
        , JourneyPathBinding journeyPath
        , TextView adultPriceText
        , ImageView adultMinusButton
        , ImageView adultAddButton
        , TextView concessionaryPriceText
        , ImageView concessionaryMinusButton
        , ImageView concessionaryAddButton
        , View standardClassOnlyView
        , TextView firstClassHeader
        , TextView firstClassNote
        , LinearLayout firstClassAdultLayout
        , View firstClassAdultDivider
        , TextView adultFirstClassPriceText
        , ImageView adultFirstClassMinusButton
        , ImageView adultFirstClassAddButton
        , LinearLayout firstClassConcessionaryLayout
        , View firstClassConcessionaryDivider
        , TextView concessionaryFirstClassPriceText
        , ImageView concessionaryFirstClassMinusButton
        , ImageView concessionaryFirstClassAddButton
        , View firstClassBottomDivider
        , LSCollapsibleSection aboutTicketSection
        , TextView aboutTicketText
        , LSCollapsibleSection termsSection
        , TextView termsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelHeader = panelHeader;
        setContainedBinding(this.panelHeader);
        this.scrollView = scrollView;
        this.scrollContent = scrollContent;
        this.slideContainer = slideContainer;
        this.peekAnchor = peekAnchor;
        this.collapseArea = collapseArea;
        this.fromStationButton = fromStationButton;
        this.fromStationLabel = fromStationLabel;
        this.fromStationText = fromStationText;
        this.toStationButton = toStationButton;
        this.toStationLabel = toStationLabel;
        this.toStationText = toStationText;
        this.journeyPath = journeyPath;
        setContainedBinding(this.journeyPath);
        this.adultPriceText = adultPriceText;
        this.adultMinusButton = adultMinusButton;
        this.adultAddButton = adultAddButton;
        this.concessionaryPriceText = concessionaryPriceText;
        this.concessionaryMinusButton = concessionaryMinusButton;
        this.concessionaryAddButton = concessionaryAddButton;
        this.standardClassOnlyView = standardClassOnlyView;
        this.firstClassHeader = firstClassHeader;
        this.firstClassNote = firstClassNote;
        this.firstClassAdultLayout = firstClassAdultLayout;
        this.firstClassAdultDivider = firstClassAdultDivider;
        this.adultFirstClassPriceText = adultFirstClassPriceText;
        this.adultFirstClassMinusButton = adultFirstClassMinusButton;
        this.adultFirstClassAddButton = adultFirstClassAddButton;
        this.firstClassConcessionaryLayout = firstClassConcessionaryLayout;
        this.firstClassConcessionaryDivider = firstClassConcessionaryDivider;
        this.concessionaryFirstClassPriceText = concessionaryFirstClassPriceText;
        this.concessionaryFirstClassMinusButton = concessionaryFirstClassMinusButton;
        this.concessionaryFirstClassAddButton = concessionaryFirstClassAddButton;
        this.firstClassBottomDivider = firstClassBottomDivider;
        this.aboutTicketSection = aboutTicketSection;
        this.aboutTicketText = aboutTicketText;
        this.termsSection = termsSection;
        this.termsText = termsText;
    }

    public abstract void setViewModel(@Nullable LSHRTicketPurchaseViewModel viewModel);

    @Nullable
    public LSHRTicketPurchaseViewModel getViewModel() {
        return mViewModel;
    }
}
