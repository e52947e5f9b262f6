/*
 * Abstract binding for a large ticket-purchase screen. It stores final references to the layout's
 * views, from pagers, tab layouts and a journey-path widget to rows of icons, step layouts and
 * labels. It also has two protected handler fields. A subclass fills every field once through the
 * single constructor and implements the two setters; the base reads neither handler.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

import app.ticketpurchase.TicketPurchaseViewModel;
import app.ticketpurchase.TicketSummaryViewModel;

public abstract class TicketPurchaseBinding2 extends ViewDataBinding {
    /**
     * Assigned once in the constructor like every field here and never replaced, so it stays valid
     * for the binding's lifetime.
     */
    public final RelativeLayout rootLayout;
    /**
     * There are three ViewPager2 fields, pager, secondPager and detailPager; they share a type, so
     * code driving one must pick it by field.
     */
    public final ViewPager2 pager;
    public final ViewPager2 secondPager;
    /**
     * Start and end wrappers share a type and are passed next to each other, start first.
     */
    public final RoundWrapperView roundWrapperStart;
    public final RoundWrapperView roundWrapperEnd;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    /**
     * Twelve ImageView fields run from iconFirst to iconTwelfth, with the close ImageButton placed
     * between the fourth and the fifth; the constructor expects the same interleaving.
     */
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    /**
     * The only ImageButton, so it alone has a distinct type among the icons.
     */
    public final ImageButton closeButton;
    public final ImageView iconFifth;
    public final ImageView iconSixth;
    public final ImageView iconSeventh;
    public final ImageView iconEighth;
    public final ImageView iconNinth;
    public final ImageView iconTenth;
    public final ImageView iconEleventh;
    public final ImageView iconTwelfth;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final SimpleJourneyPathLayout journeyPath;
    /**
     * stepLayout is followed by fourteen numbered step layouts, all LinearLayout; a misordered
     * argument among these fifteen compiles but wires the wrong row.
     */
    public final LinearLayout stepLayout;
    public final LinearLayout stepOneLayout;
    public final LinearLayout stepTwoLayout;
    public final LinearLayout stepThreeLayout;
    public final LinearLayout stepFourLayout;
    public final LinearLayout stepFiveLayout;
    public final LinearLayout stepSixLayout;
    public final LinearLayout stepSevenLayout;
    public final LinearLayout stepEightLayout;
    public final LinearLayout stepNineLayout;
    public final LinearLayout stepTenLayout;
    public final LinearLayout stepElevenLayout;
    public final LinearLayout stepTwelveLayout;
    public final LinearLayout stepThirteenLayout;
    public final LinearLayout stepFourteenLayout;
    /**
     * The info and price blocks mix RelativeLayout, TextView and LinearLayout fields; each is
     * copied from its argument without checks, so a null passed by a subclass stays null.
     */
    public final RelativeLayout infoRelative;
    public final TextView infoTitle;
    public final TextView infoSubtitle;
    public final LinearLayout infoLayout;
    public final TextView priceText;
    public final RelativeLayout priceLayout;
    public final RelativeLayout summaryLayout;
    public final TextView summaryText;
    public final ScrollView scrollContainer;
    public final View divider;
    /**
     * There are four TabLayout fields, tabLayout, dateTabLayout, timeTabLayout and stepTabLayout,
     * the last declared well below the others; all come from the Material components library.
     */
    public final TabLayout tabLayout;
    public final TabLayout dateTabLayout;
    public final TabLayout timeTabLayout;
    /**
     * Date, time, total, note and discount are five consecutive TextViews, so their argument order
     * matters as much as the labels'.
     */
    public final TextView dateText;
    public final TextView timeText;
    public final TextView totalText;
    public final TextView noteText;
    public final TextView discountText;
    /**
     * Bottom and action panels are both ConstraintLayouts and are passed next to each other,
     * bottom first.
     */
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout actionPanel;
    public final ViewPager2 detailPager;
    public final FrameLayout overlayFrame;
    public final TabLayout stepTabLayout;
    /**
     * Thirteen label TextViews, labelOne to labelThirteen, are passed one after another just
     * before the three trailing LinearLayouts.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final LinearLayout footerStepLayout;
    public final LinearLayout footerSubLayout;
    public final LinearLayout extraLayout;
    /**
     * Protected handler fields for subclasses to store what the abstract setters receive; this
     * base never reads or sets them.
     */
    protected TicketPurchaseViewModel selectionHandler;
    protected TicketSummaryViewModel purchaseHandler;

    /**
     * Takes every view in declaration order after the binding component, the root and the
     * observable-slot count. With so many same-typed parameters the compiler cannot catch a swap,
     * so any change to the field list must be mirrored here and in every caller, in the same
     * position.
     */
    protected TicketPurchaseBinding2(Object localBinding, View root, int integer, RelativeLayout rootLayout, ViewPager2 pager, ViewPager2 secondPager, RoundWrapperView roundWrapperStart, RoundWrapperView roundWrapperEnd, LinearLayout headerLayout, TextView titleText, TextView subtitleText, LinearLayout contentLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageButton closeButton, ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh, ImageView iconEighth, ImageView iconNinth, ImageView iconTenth, ImageView iconEleventh, ImageView iconTwelfth, LinearLayout bodyLayout, LinearLayout footerLayout, SimpleJourneyPathLayout journeyPath, LinearLayout stepLayout, LinearLayout stepOneLayout, LinearLayout stepTwoLayout, LinearLayout stepThreeLayout, LinearLayout stepFourLayout, LinearLayout stepFiveLayout, LinearLayout stepSixLayout, LinearLayout stepSevenLayout, LinearLayout stepEightLayout, LinearLayout stepNineLayout, LinearLayout stepTenLayout, LinearLayout stepElevenLayout, LinearLayout stepTwelveLayout, LinearLayout stepThirteenLayout, LinearLayout stepFourteenLayout, RelativeLayout infoRelative, TextView infoTitle, TextView infoSubtitle, LinearLayout infoLayout, TextView priceText, RelativeLayout priceLayout, RelativeLayout summaryLayout, TextView summaryText, ScrollView scrollContainer, View divider, TabLayout tabLayout, TabLayout dateTabLayout, TabLayout timeTabLayout, TextView dateText, TextView timeText, TextView totalText, TextView noteText, TextView discountText, ConstraintLayout bottomPanel, ConstraintLayout actionPanel, ViewPager2 detailPager, FrameLayout overlayFrame, TabLayout stepTabLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen, LinearLayout footerStepLayout, LinearLayout footerSubLayout, LinearLayout extraLayout) {
        // ViewDataBinding receives only the first three arguments; the views are kept only in the
        // fields below.
        super(localBinding
        , root
        , integer);
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.secondPager = secondPager;
        this.roundWrapperStart = roundWrapperStart;
        this.roundWrapperEnd = roundWrapperEnd;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.closeButton = closeButton;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
        this.iconTwelfth = iconTwelfth;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.journeyPath = journeyPath;
        this.stepLayout = stepLayout;
        this.stepOneLayout = stepOneLayout;
        this.stepTwoLayout = stepTwoLayout;
        this.stepThreeLayout = stepThreeLayout;
        this.stepFourLayout = stepFourLayout;
        this.stepFiveLayout = stepFiveLayout;
        this.stepSixLayout = stepSixLayout;
        this.stepSevenLayout = stepSevenLayout;
        this.stepEightLayout = stepEightLayout;
        this.stepNineLayout = stepNineLayout;
        this.stepTenLayout = stepTenLayout;
        this.stepElevenLayout = stepElevenLayout;
        this.stepTwelveLayout = stepTwelveLayout;
        this.stepThirteenLayout = stepThirteenLayout;
        this.stepFourteenLayout = stepFourteenLayout;
        this.infoRelative = infoRelative;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.infoLayout = infoLayout;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.scrollContainer = scrollContainer;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.dateTabLayout = dateTabLayout;
        this.timeTabLayout = timeTabLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.discountText = discountText;
        this.bottomPanel = bottomPanel;
        this.actionPanel = actionPanel;
        this.detailPager = detailPager;
        this.overlayFrame = overlayFrame;
        this.stepTabLayout = stepTabLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.footerStepLayout = footerStepLayout;
        this.footerSubLayout = footerSubLayout;
        this.extraLayout = extraLayout;
    }

    /**
     * Abstract, so binding the selection handler to views is left to the subclass; the field above
     * is where it can be kept.
     */
    public abstract void setSelectionHandler(TicketPurchaseViewModel selectionHandler);

    /**
     * Same contract for the purchase handler, typed as TicketSummaryViewModel.
     */
    public abstract void setPurchaseHandler(TicketSummaryViewModel purchaseHandler);
}
