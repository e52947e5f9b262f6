/*
 * Declares the view references of a landmark detail layout as public final fields. It also holds
 * two nested bindings, one for the hero section and one for the report-problem row, and a
 * protected view model slot. A concrete subclass finds each view and passes it to the constructor
 * in parameter order. Subclasses must implement setViewModel.
 */
package app.databinding.landmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.exitInfo.activity.ExitLandmarkDetailViewModel;
import com.fenbetec.mtrmobile.tools.CustomScrollView;

import app.binding8.TwoTextBinding;

public abstract class ExitInfoBinding extends ViewDataBinding {
  public final RelativeLayout appBar;

  public final TextView appBarTitle;

  public final ImageView btnBookmark;

  public final ImageView btnHome;

  public final ImageView btnShare;

  /**
   * Binding of an included layout rather than a plain view. Its own views are reached through this
   * object.
   */
  public final LandmarkHeroBinding landmarkHero;

  /**
   * Nested binding for the included report-problem row.
   */
  public final TwoTextBinding reportProblem;

  public final ImageView ivWebsiteArrow;

  /**
   * Written only by the subclass's setViewModel. This base class never reads it.
   */
  protected ExitLandmarkDetailViewModel viewModel;

  public final LinearLayout llAddress;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llLinks;

  public final LinearLayout llHeader;

  public final CustomScrollView scrollView;

  public final TextView tvAddress;

  public final TextView tvRemarkContent;

  public final TextView tvRemarkText;

  /**
   * The parameter order must match the casts in the subclass constructor, since views are assigned
   * strictly by position. _localFieldCount tells ViewDataBinding how many observed fields the
   * subclass tracks.
   */
  protected ExitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBar, TextView appBarTitle, ImageView btnBookmark, ImageView btnHome,
      ImageView btnShare, LandmarkHeroBinding landmarkHero, TwoTextBinding reportProblem,
      ImageView ivWebsiteArrow, LinearLayout llAddress, LinearLayout llAdsContainer,
      LinearLayout llLinks, LinearLayout llHeader, CustomScrollView scrollView, TextView tvAddress,
      TextView tvRemarkContent, TextView tvRemarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.btnBookmark = btnBookmark;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.landmarkHero = landmarkHero;
    this.reportProblem = reportProblem;
    this.ivWebsiteArrow = ivWebsiteArrow;
    this.llAddress = llAddress;
    this.llAdsContainer = llAdsContainer;
    this.llLinks = llLinks;
    this.llHeader = llHeader;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvRemarkContent = tvRemarkContent;
    this.tvRemarkText = tvRemarkText;
  }

  public abstract void setViewModel(ExitLandmarkDetailViewModel viewModel);
}
