/*
 * Abstract view binding for a banner section with ten views: an outer container, title and card, a
 * tab strip, an auto-scrolling pager with its frame and indicator container, an arrow image, and
 * texts for more and empty states. It declares no data variable. The constructor only stores the
 * views a subclass hands in, after the base class has been set up.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import utilV2.CustomAutoScrollViewPager;

public abstract class HomeBannerBinding extends ViewDataBinding {
  public final RelativeLayout bannerContainer;

  public final TextView titleText;

  public final CardView bannerCard;

  public final TabLayout tabLayout;

  public final FrameLayout pagerFrame;

  public final ImageView arrowImage;

  public final TextView moreText;

  public final TextView emptyText;

  public final LinearLayout indicatorContainer;

  public final CustomAutoScrollViewPager bannerPager;

  /**
   * Each argument is stored unchanged in the field of the same name; the base constructor has to
   * run first, as Java requires.
   */
  protected HomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, TextView titleText, CardView bannerCard, TabLayout tabLayout,
      FrameLayout pagerFrame, ImageView arrowImage, TextView moreText, TextView emptyText,
      LinearLayout indicatorContainer, CustomAutoScrollViewPager bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
    this.bannerCard = bannerCard;
    this.tabLayout = tabLayout;
    this.pagerFrame = pagerFrame;
    this.arrowImage = arrowImage;
    this.moreText = moreText;
    this.emptyText = emptyText;
    this.indicatorContainer = indicatorContainer;
    this.bannerPager = bannerPager;
  }
}
