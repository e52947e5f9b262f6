/*
 * Binding for the mall offer detail screen. It exposes title, subtitle and price text views, the
 * app bar, bookmark and share buttons, the footer button and layout, the image and the content
 * layout as final references. It carries one MallOfferViewModel. It declares no inflate helper,
 * unlike the other abstract bindings here.
 */
package app.binding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mall.MallOfferViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

public abstract class MallDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSBookmarkButton2 bookmarkButton;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LSShareButton2 shareButton;

  @NonNull
  public final TextView subtitleView;

  /**
   * Stored for the implementing class to bind from; replaced via setViewModel, and null is
   * accepted.
   */
  protected MallOfferViewModel viewModel;

  /**
   * Only stores the views it is given, so the order of the ten view arguments a subclass passes
   * decides which view lands in which field.
   */
  protected MallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      LSAppBar appBar, LSBookmarkButton2 bookmarkButton, LSFooterActionButton footerButton, TextView priceView,
      LinearLayout footerLayout, ImageView image, LinearLayout contentLayout, LSShareButton2 shareButton,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.appBar = appBar;
    this.bookmarkButton = bookmarkButton;
    this.footerButton = footerButton;
    this.priceView = priceView;
    this.footerLayout = footerLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.shareButton = shareButton;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable MallOfferViewModel viewModel);
}
