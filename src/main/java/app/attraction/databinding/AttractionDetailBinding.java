/*
 * Declares the typed view handles for the attraction detail screen and the slot for the
 * AttractionRouteViewModel it shows. A subclass fills every final field once, in its constructor,
 * from views already located in the inflated layout. It also implements setAttraction, which
 * stores the model and schedules a rebind. The hero section is held as its own
 * AttractionHeroBinding rather than as plain views, so callers reach its button and image through
 * heroBinding.
 */
package app.attraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel;
import com.fenbetec.mtrmobile.tools.CustomScrollView;

public abstract class AttractionDetailBinding extends ViewDataBinding {
  public final RelativeLayout appBar;

  public final TextView appBarTitle;

  public final ImageView btnBookmark;

  public final ImageView btnHome;

  public final ImageView btnShare;

  /**
   * Child binding for the included hero layout; on each rebind it receives the same view model as
   * this binding, not a separate one.
   */
  public final AttractionHeroBinding heroBinding;

  public final ImageView ivAddressArrow;

  public final ImageView ivCat;

  public final LinearLayout llAddress;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llExit;

  /**
   * Typed as a plain View rather than a layout, so only View methods such as setVisibility work on
   * it without a cast.
   */
  public final View exitDistanceRemark;

  public final LinearLayout rlCat;

  public final LinearLayout llRoot;

  public final CustomScrollView scrollView;

  public final TextView tvAddress;

  public final TextView tvAttractionType;

  public final TextView tvDescription;

  public final TextView tvDirection;

  /**
   * Last model passed to setAttraction, read on each rebind; it may be null, which empties the
   * address, description and direction texts.
   */
  protected AttractionRouteViewModel mAttraction;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; the view
   * arguments follow the order in which the fields are declared.
   */
  protected AttractionDetailBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout appBar, TextView appBarTitle,
      ImageView btnBookmark, ImageView btnHome, ImageView btnShare,
      AttractionHeroBinding heroBinding, ImageView ivAddressArrow, ImageView ivCat,
      LinearLayout llAddress, LinearLayout llAdsContainer, LinearLayout llExit,
      View exitDistanceRemark, LinearLayout rlCat, LinearLayout llRoot, CustomScrollView scrollView,
      TextView tvAddress, TextView tvAttractionType, TextView tvDescription, TextView tvDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.btnBookmark = btnBookmark;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.heroBinding = heroBinding;
    this.ivAddressArrow = ivAddressArrow;
    this.ivCat = ivCat;
    this.llAddress = llAddress;
    this.llAdsContainer = llAdsContainer;
    this.llExit = llExit;
    this.exitDistanceRemark = exitDistanceRemark;
    this.rlCat = rlCat;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAttractionType = tvAttractionType;
    this.tvDescription = tvDescription;
    this.tvDirection = tvDirection;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; the views change only
   * when the pending bindings run, not inside this call.
   */
  public abstract void setAttraction(AttractionRouteViewModel attraction);
}
