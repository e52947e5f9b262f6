/*
 * Gives typed access to a scrolling map info layout: a header, several section containers, a
 * custom nested scroll view, two titles and a footer. One field holds a nested binding rather than
 * a view. The class declares no variables or setters, so it serves only as a set of final
 * references. All eighteen values must be supplied together through the protected constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.MNestedScrollView;

/**
 * Holds the views of a scrolling map info layout. alightingReminder is the nested binding of an included
 * layout, not a view.
 */
public abstract class MapInfoScrollBinding extends ViewDataBinding {
  public final LinearLayout scrollContent;

  public final TextView headerText;

  /**
   * The included alighting reminder (v3_view_jp_alighting_reminder): reach its views through this binding's own fields.
   */
  public final ArrivalStatusBinding alightingReminder;

  public final LinearLayout infoContainer;

  public final ImageView infoIcon;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LinearLayout sectionFour;

  public final RelativeLayout sectionFive;

  public final FrameLayout sectionSix;

  /**
   * Typed as the custom nested scroll view class rather than a platform scroll view, so callers
   * can use that class's own members without a cast.
   */
  public final MNestedScrollView nestedScroll;

  public final LinearLayout sectionSeven;

  public final FrameLayout sectionEight;

  public final TextView titleOne;

  public final TextView titleTwo;

  public final LinearLayout footerContainer;

  public final TextView footerText;

  protected MapInfoScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout scrollContent, TextView headerText, ArrivalStatusBinding alightingReminder,
      LinearLayout infoContainer, ImageView infoIcon, LinearLayout sectionOne,
      LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour,
      RelativeLayout sectionFive, FrameLayout sectionSix, MNestedScrollView nestedScroll,
      LinearLayout sectionSeven, FrameLayout sectionEight, TextView titleOne, TextView titleTwo,
      LinearLayout footerContainer, TextView footerText) {
    // The base class is initialised before any field is set; the nested alighting binding is
    // stored like the views and is not re-created here.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContent = scrollContent;
    this.headerText = headerText;
    this.alightingReminder = alightingReminder;
    this.infoContainer = infoContainer;
    this.infoIcon = infoIcon;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.nestedScroll = nestedScroll;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

}
