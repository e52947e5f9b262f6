/*
 * Declares the binding for the digital coupon detail screen. It exposes the screen's widgets as
 * final fields, which the subclass constructor fills once. It leaves three variables (a collect
 * click listener, a coupon name and a view model) to abstract setters that the generated subclass
 * implements.
 */
package app.privilege.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

public abstract class DigitalCouponDetailBinding extends ViewDataBinding {
  /**
   * Handed to the coupon collect view each time the bindings run.
   */
  protected View.OnClickListener onCollectItemListener;

  /**
   * Written unchanged into the coupon name text view.
   */
  protected String couponName;

  protected LSDigitalCouponDetailViewModel mViewModel;

  public final LSAppBar appBar;

  public final LSFooterActionButton footerButton;

  public final TextView timeView;

  public final ImageView coverImage;

  public final LinearLayout descriptionLayout;

  public final RedemptionLocationView redemptionLocationView;

  public final LSCollapsibleSection collapsibleSection;

  public final CouponCollectView couponCollectView;

  public final LinearLayout rootLayout;

  public final TextView descriptionText;

  public final TextView termsText;

  /**
   * The views arrive already resolved from the inflated layout, so the constructor only stores
   * them and does no lookups.
   */
  protected DigitalCouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerButton, TextView timeView, ImageView coverImage,
      LinearLayout descriptionLayout, RedemptionLocationView redemptionLocationView,
      LSCollapsibleSection collapsibleSection, CouponCollectView couponCollectView,
      LinearLayout rootLayout, TextView descriptionText, TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerButton = footerButton;
    this.timeView = timeView;
    this.coverImage = coverImage;
    this.descriptionLayout = descriptionLayout;
    this.redemptionLocationView = redemptionLocationView;
    this.collapsibleSection = collapsibleSection;
    this.couponCollectView = couponCollectView;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
    this.termsText = termsText;
  }

  /**
   * Each setter records its value and marks its own dirty bit in the subclass, so a change
   * refreshes only the views that depend on that variable.
   */
  public abstract void setOnCollectItemListener(View.OnClickListener onCollectItemListener);

  public abstract void setCouponName(String couponName);

  public abstract void setViewModel(LSDigitalCouponDetailViewModel viewModel);

}
