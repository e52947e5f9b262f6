/*
 * Holds the views of a tabbed banner layout: a root RelativeLayout, title, subtitle and footer
 * TextViews, a CardView, a TabLayout, a FrameLayout, an ImageView, an info LinearLayout and a
 * CustomAutoScrollViewPager. The constructor stores each one after the superclass is set up. No
 * variables are bound, so callers update the views directly.
 */
package app.databinding6;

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

public abstract class TabbedBannerBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView titleText;

  public final CardView cardView;

  /**
   * tabLayout and bannerPager are independent fields, and nothing in this class links the tabs to
   * the pager's pages.
   */
  public final TabLayout tabLayout;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView footerText;

  public final LinearLayout infoLayout;

  /**
   * The pager is held like any other view; this class neither configures nor starts its paging.
   */
  public final CustomAutoScrollViewPager bannerPager;

  protected TabbedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView titleText, CardView cardView, TabLayout tabLayout,
      FrameLayout frameLayout, ImageView imageView, TextView subtitleText, TextView footerText,
      LinearLayout infoLayout, CustomAutoScrollViewPager bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.cardView = cardView;
    this.tabLayout = tabLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.infoLayout = infoLayout;
    this.bannerPager = bannerPager;
  }
}
