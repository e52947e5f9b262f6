/*
 * Exposes the views of a journey planning screen as 76 public final fields, together with two view
 * model variables. The views cover pagers, tab rows, a header, icon buttons, step and detail rows,
 * time, ETA and fare texts, and footer rows. A concrete binding passes every view to the protected
 * constructor, which stores each one in a single field. Several fields take an argument whose name
 * differs from the field's own name. The two abstract setters are how callers hand in the
 * TicketPurchaseViewModel and TicketSummaryViewModel, and the subclass decides what they update.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;

public abstract class JourneyPlannerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
  /**
   * Filled from the constructor argument named dateTabs.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout dayTabs;
  /**
   * detailLayout1 to detailLayout6 take the arguments of the same names, passed in that order
   * after stepLayout9.
   */
  @NonNull
  public final android.widget.LinearLayout detailLayout1;
  @NonNull
  public final android.widget.LinearLayout detailLayout2;
  @NonNull
  public final android.widget.LinearLayout detailLayout3;
  @NonNull
  public final android.widget.LinearLayout detailLayout4;
  @NonNull
  public final android.widget.LinearLayout detailLayout5;
  @NonNull
  public final android.widget.LinearLayout detailLayout6;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 detailPager;
  @NonNull
  public final android.widget.ImageView expandIcon;
  @NonNull
  public final android.widget.LinearLayout fareLayout;
  @NonNull
  public final android.widget.ImageView favoriteIcon;
  /**
   * footerRowA, footerRowB and footerRowC take the footerKmbLayout, footerBusLayout and
   * footerLightRailLayout arguments, in that order; they are the last three parameters.
   */
  @NonNull
  public final android.widget.LinearLayout footerRowA;
  @NonNull
  public final android.widget.LinearLayout footerRowB;
  @NonNull
  public final android.widget.LinearLayout footerRowC;
  @NonNull
  public final android.widget.FrameLayout mapContainer;
  /**
   * Filled from the constructor argument named pager, while routePager and detailPager keep their
   * own argument names.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mainPager;
  @NonNull
  public final com.google.android.material.tabs.TabLayout mainTabs;
  @NonNull
  public final android.widget.ImageView menuIcon;
  @NonNull
  public final android.widget.LinearLayout resultLayout;
  @NonNull
  public final com.google.android.material.tabs.TabLayout routeTabs;
  @NonNull
  public final android.widget.ImageView searchIcon;
  @NonNull
  public final com.google.android.material.tabs.TabLayout sectionTabs;
  @NonNull
  public final android.widget.ImageView shareIcon;
  /**
   * The one SimpleJourneyPathLayout in the binding, passed between fareLayout and stepLayout1.
   */
  @NonNull
  public final com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout journeyPath;
  /**
   * topWrapper and bottomWrapper are both RoundWrapperView and sit next to each other in the
   * parameter list, so swapping them compiles without error.
   */
  @NonNull
  public final com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView topWrapper;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 routePager;
  @NonNull
  public final com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView bottomWrapper;
  @NonNull
  public final android.widget.LinearLayout headerLayout;
  @NonNull
  public final android.widget.TextView headerTitle;
  @NonNull
  public final android.widget.TextView headerSubtitle;
  @NonNull
  public final android.widget.ImageView startIcon;
  @NonNull
  public final android.widget.ImageView endIcon;
  @NonNull
  public final android.widget.ImageView swapIcon;
  @NonNull
  public final android.widget.ImageView refreshIcon;
  @NonNull
  public final android.widget.ImageView infoIcon;
  @NonNull
  public final android.widget.ImageView closeIcon;
  @NonNull
  public final android.widget.ImageView backIcon;
  /**
   * stepLayout1 to stepLayout9 are stored in the same order as the constructor receives them.
   */
  @NonNull
  public final android.widget.LinearLayout stepLayout1;
  @NonNull
  public final android.widget.LinearLayout stepLayout2;
  @NonNull
  public final android.widget.LinearLayout stepLayout3;
  @NonNull
  public final android.widget.LinearLayout stepLayout4;
  @NonNull
  public final android.widget.LinearLayout stepLayout5;
  @NonNull
  public final android.widget.LinearLayout stepLayout6;
  @NonNull
  public final android.widget.LinearLayout stepLayout7;
  @NonNull
  public final android.widget.LinearLayout stepLayout8;
  @NonNull
  public final android.widget.LinearLayout stepLayout9;
  @NonNull
  public final android.widget.RelativeLayout timeRow;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.LinearLayout priceRow;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.RelativeLayout transferRow;
  @NonNull
  public final android.widget.RelativeLayout arrivalRow;
  @NonNull
  public final android.widget.TextView arrivalText;
  @NonNull
  public final android.widget.ScrollView contentScroll;
  /**
   * A plain View, so any view class in that slot is accepted.
   */
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView summaryText;
  @NonNull
  public final android.widget.TextView durationText;
  @NonNull
  public final android.widget.TextView distanceText;
  @NonNull
  public final android.widget.TextView departureText;
  @NonNull
  public final android.widget.TextView destinationText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topPanel;
  @NonNull
  public final android.widget.TextView etaText;
  /**
   * Filled from the constructor argument named etaArrivalText.
   */
  @NonNull
  public final android.widget.TextView etaUnitText;
  /**
   * Filled from the constructor argument named etaDescriptionText.
   */
  @NonNull
  public final android.widget.TextView stopText;
  /**
   * Filled from the constructor argument named detailTitleText.
   */
  @NonNull
  public final android.widget.TextView lineText;
  /**
   * Filled from the constructor argument named detailDescriptionText.
   */
  @NonNull
  public final android.widget.TextView terminusText;
  @NonNull
  public final android.widget.TextView platformText;
  /**
   * Filled from the constructor argument named etaStatusText.
   */
  @NonNull
  public final android.widget.TextView statusText;
  /**
   * Filled from the constructor argument named travelTimeTitleText.
   */
  @NonNull
  public final android.widget.TextView seatText;
  /**
   * Filled from the constructor argument named travelTimeDescriptionText.
   */
  @NonNull
  public final android.widget.TextView travelText;
  @NonNull
  public final android.widget.TextView tipText;
  /**
   * Filled from the constructor argument named attentionText.
   */
  @NonNull
  public final android.widget.TextView tipIndicatorText;
  @NonNull
  public final android.widget.TextView tipMessageText;
  /**
   * Filled from the constructor argument named noteText; the priceText argument fills the
   * priceText field instead.
   */
  @NonNull
  public final android.widget.TextView priceValueText;
  // variables
  protected TicketPurchaseViewModel mMainPresenter;
  /**
   * Both view model fields are protected so subclasses can read and write them. This class never
   * assigns them, so they are null until a subclass stores a value.
   */
  protected TicketSummaryViewModel mListPresenter;

  /**
   * The parameter order is the contract the concrete binding follows when it passes views from its
   * binding array, and it differs from the field declaration order. Many neighbours share a type:
   * for instance mainTabs, routeTabs and dateTabs are all TabLayouts, and most of the trailing
   * parameters are TextViews. Passing any of these out of order puts the wrong view in a field
   * without a compile error.
   */
  protected JourneyPlannerBinding(Object bindingComponent, View root_, int localFieldCount
    , com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar
    , androidx.viewpager2.widget.ViewPager2 pager
    , androidx.viewpager2.widget.ViewPager2 routePager
    , com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView topWrapper
    , com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView bottomWrapper
    , android.widget.LinearLayout headerLayout
    , android.widget.TextView headerTitle
    , android.widget.TextView headerSubtitle
    , android.widget.LinearLayout resultLayout
    , android.widget.ImageView startIcon
    , android.widget.ImageView endIcon
    , android.widget.ImageView swapIcon
    , android.widget.ImageView refreshIcon
    , android.widget.ImageView favoriteIcon
    , android.widget.ImageView shareIcon
    , android.widget.ImageView infoIcon
    , android.widget.ImageView closeIcon
    , android.widget.ImageView backIcon
    , android.widget.ImageView menuIcon
    , android.widget.ImageView searchIcon
    , android.widget.ImageView expandIcon
    , android.widget.LinearLayout fareLayout
    , com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout journeyPath
    , android.widget.LinearLayout stepLayout1
    , android.widget.LinearLayout stepLayout2
    , android.widget.LinearLayout stepLayout3
    , android.widget.LinearLayout stepLayout4
    , android.widget.LinearLayout stepLayout5
    , android.widget.LinearLayout stepLayout6
    , android.widget.LinearLayout stepLayout7
    , android.widget.LinearLayout stepLayout8
    , android.widget.LinearLayout stepLayout9
    , android.widget.LinearLayout detailLayout1
    , android.widget.LinearLayout detailLayout2
    , android.widget.LinearLayout detailLayout3
    , android.widget.LinearLayout detailLayout4
    , android.widget.LinearLayout detailLayout5
    , android.widget.LinearLayout detailLayout6
    , android.widget.RelativeLayout timeRow
    , android.widget.TextView timeText
    , android.widget.LinearLayout priceRow
    , android.widget.TextView priceText
    , android.widget.RelativeLayout transferRow
    , android.widget.RelativeLayout arrivalRow
    , android.widget.TextView arrivalText
    , android.widget.ScrollView contentScroll
    , android.view.View divider
    , com.google.android.material.tabs.TabLayout mainTabs
    , com.google.android.material.tabs.TabLayout routeTabs
    , com.google.android.material.tabs.TabLayout dateTabs
    , android.widget.TextView summaryText
    , android.widget.TextView durationText
    , android.widget.TextView distanceText
    , android.widget.TextView departureText
    , android.widget.TextView destinationText
    , androidx.constraintlayout.widget.ConstraintLayout topPanel
    , androidx.constraintlayout.widget.ConstraintLayout bottomPanel
    , androidx.viewpager2.widget.ViewPager2 detailPager
    , android.widget.FrameLayout mapContainer
    , com.google.android.material.tabs.TabLayout sectionTabs
    , android.widget.TextView etaText
    , android.widget.TextView etaArrivalText
    , android.widget.TextView etaDescriptionText
    , android.widget.TextView detailTitleText
    , android.widget.TextView detailDescriptionText
    , android.widget.TextView platformText
    , android.widget.TextView etaStatusText
    , android.widget.TextView travelTimeTitleText
    , android.widget.TextView travelTimeDescriptionText
    , android.widget.TextView tipText
    , android.widget.TextView attentionText
    , android.widget.TextView tipMessageText
    , android.widget.TextView noteText
    , android.widget.LinearLayout footerKmbLayout
    , android.widget.LinearLayout footerBusLayout
    , android.widget.LinearLayout footerLightRailLayout
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.actionBar = actionBar;
    this.mainPager = pager;
    this.routePager = routePager;
    this.topWrapper = topWrapper;
    this.bottomWrapper = bottomWrapper;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.resultLayout = resultLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.swapIcon = swapIcon;
    this.refreshIcon = refreshIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.infoIcon = infoIcon;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.expandIcon = expandIcon;
    this.fareLayout = fareLayout;
    this.journeyPath = journeyPath;
    this.stepLayout1 = stepLayout1;
    this.stepLayout2 = stepLayout2;
    this.stepLayout3 = stepLayout3;
    this.stepLayout4 = stepLayout4;
    this.stepLayout5 = stepLayout5;
    this.stepLayout6 = stepLayout6;
    this.stepLayout7 = stepLayout7;
    this.stepLayout8 = stepLayout8;
    this.stepLayout9 = stepLayout9;
    this.detailLayout1 = detailLayout1;
    this.detailLayout2 = detailLayout2;
    this.detailLayout3 = detailLayout3;
    this.detailLayout4 = detailLayout4;
    this.detailLayout5 = detailLayout5;
    this.detailLayout6 = detailLayout6;
    this.timeRow = timeRow;
    this.timeText = timeText;
    this.priceRow = priceRow;
    this.priceText = priceText;
    this.transferRow = transferRow;
    this.arrivalRow = arrivalRow;
    this.arrivalText = arrivalText;
    this.contentScroll = contentScroll;
    this.divider = divider;
    this.mainTabs = mainTabs;
    this.routeTabs = routeTabs;
    this.dayTabs = dateTabs;
    this.summaryText = summaryText;
    this.durationText = durationText;
    this.distanceText = distanceText;
    this.departureText = departureText;
    this.destinationText = destinationText;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.detailPager = detailPager;
    this.mapContainer = mapContainer;
    this.sectionTabs = sectionTabs;
    this.etaText = etaText;
    this.etaUnitText = etaArrivalText;
    this.stopText = etaDescriptionText;
    this.lineText = detailTitleText;
    this.terminusText = detailDescriptionText;
    this.platformText = platformText;
    this.statusText = etaStatusText;
    this.seatText = travelTimeTitleText;
    this.travelText = travelTimeDescriptionText;
    this.tipText = tipText;
    this.tipIndicatorText = attentionText;
    this.tipMessageText = tipMessageText;
    this.priceValueText = noteText;
    this.footerRowA = footerKmbLayout;
    this.footerRowB = footerBusLayout;
    this.footerRowC = footerLightRailLayout;
  }

  /**
   * Takes the TicketPurchaseViewModel even though the parameter is named listener; null is
   * accepted, and the concrete binding decides how mMainPresenter is set.
   */
  public abstract void setMainListener(@Nullable TicketPurchaseViewModel listener);
  /**
   * Takes the TicketSummaryViewModel for mListPresenter under the same rules as setMainListener.
   */
  public abstract void setRouteListener(@Nullable TicketSummaryViewModel listener);
}
