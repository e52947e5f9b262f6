/*
 * Defines the view fields and the shop variable for the shop detail screen binding. The
 * constructor receives every view already found in the inflated layout and keeps it in a public
 * final field, so callers can reach the views directly. Subclasses implement setShop to store
 * mShop and rebind the texts, images and visibilities from it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.WelraRiaViewModel3;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class BaseShopDetailBinding extends ViewDataBinding {

  protected BaseShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LSAppBar appBar
      , TextView locationText
      , TextView phoneText
      , LSImageViewWithBorder brandImage
      , RoundWrapperView ivBrandImageWrapper
      , ImageView ivShopImage
      , TextView mtrExitText
      , TextView evoucherText
      , TextView pointsDescText
      , ImageView pointsIcon
      , TextView couponText
      , TextView paymentOptionsText
      , TextView shopText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.locationText = locationText;
    this.phoneText = phoneText;
    this.brandImage = brandImage;
    this.ivBrandImageWrapper = ivBrandImageWrapper;
    this.ivShopImage = ivShopImage;
    this.mtrExitText = mtrExitText;
    this.evoucherText = evoucherText;
    this.pointsDescText = pointsDescText;
    this.pointsIcon = pointsIcon;
    this.couponText = couponText;
    this.paymentOptionsText = paymentOptionsText;
    this.shopText = shopText;
  }
  public final LSAppBar appBar;
  public final TextView locationText;
  public final TextView phoneText;
  public final LSImageViewWithBorder brandImage;
  /**
   * ShopDetailBinding finds this wrapper by view id rather than by a layout tag, and binds no data
   * to it.
   */
  public final RoundWrapperView ivBrandImageWrapper;
  public final ImageView ivShopImage;
  public final TextView mtrExitText;
  public final TextView evoucherText;
  public final TextView pointsDescText;
  public final ImageView pointsIcon;
  public final TextView couponText;
  public final TextView paymentOptionsText;
  public final TextView shopText;
  /**
   * Read by executeBindings in the subclass; when it is null the detail texts are set to null and
   * the optional rows go GONE.
   */
  protected WelraRiaViewModel3 mShop;
  public abstract void setShop(WelraRiaViewModel3 Shop);
  }
