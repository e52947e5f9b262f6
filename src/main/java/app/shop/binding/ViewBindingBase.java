package app.shop.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.priredor.WelraRiaDetailViewModel;

/**
 * Holds the views of the shop detail layout and its view model (the shop). Every view field is set
 * once in the constructor and never reassigned.
 */
public abstract class ViewBindingBase extends ViewDataBinding {

  public final LSAppBar appBar;
  public final TextView tvLocation;
  public final TextView tvPhone;
  public final LSImageViewWithBorder ivBrandImage;
  public final RoundWrapperView ivBrandImageContainer;
  public final ImageView ivShopImage;
  public final TextView tvMtrExit;
  public final TextView tvUseEVoucher;
  public final TextView tvBonusPoints;
  public final ImageView ivPoints;
  public final TextView tvVoucher;
  public final TextView tvAcceptTitle;
  public final TextView tvShopName;

  protected WelraRiaDetailViewModel viewModel;

  /**
   * Each view argument goes into the public field of the same name, in the order the subclass
   * passes them from its bindings array.
   */
  protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, TextView tvLocation, TextView tvPhone, LSImageViewWithBorder ivBrandImage,
      RoundWrapperView ivBrandImageContainer, ImageView ivShopImage, TextView tvMtrExit,
      TextView tvUseEVoucher, TextView tvBonusPoints, ImageView ivPoints, TextView tvVoucher,
      TextView tvAcceptTitle, TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tvLocation = tvLocation;
    this.tvPhone = tvPhone;
    this.ivBrandImage = ivBrandImage;
    this.ivBrandImageContainer = ivBrandImageContainer;
    this.ivShopImage = ivShopImage;
    this.tvMtrExit = tvMtrExit;
    this.tvUseEVoucher = tvUseEVoucher;
    this.tvBonusPoints = tvBonusPoints;
    this.ivPoints = ivPoints;
    this.tvVoucher = tvVoucher;
    this.tvAcceptTitle = tvAcceptTitle;
    this.tvShopName = tvShopName;
  }

  public abstract void setShop(@Nullable WelraRiaDetailViewModel shop);

  /** The shop's view model is the layout's one variable. */
  public void setViewModel(@Nullable WelraRiaDetailViewModel viewModel) {
    setShop(viewModel);
  }

  @Nullable
  public WelraRiaDetailViewModel getViewModel() {
    return viewModel;
  }
}
