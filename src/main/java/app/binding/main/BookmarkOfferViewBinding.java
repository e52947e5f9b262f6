/*
 * Binding for the bookmarked mall offer row. It exposes the row's container, the two images, the
 * content area and the swipe layout as fixed view references. It carries one MerchantOfferItem
 * variable, and the subclass decides how that item is shown. Callers create it with inflate, which
 * hands the row layout resource to the data binding library, and the library returns the concrete
 * binding for that layout.
 */
package app.binding.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class BookmarkOfferViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LSImageViewWithBorder borderedImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  /**
   * Kept here so the implementing class can read it during a binding pass; replaced only through
   * setViewModel.
   */
  protected MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel;

  protected BookmarkOfferViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image, LSImageViewWithBorder borderedImage, LinearLayout contentLayout,
      SwipeRevealLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.borderedImage = borderedImage;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel);

  /**
   * Supplies the library's default binding component, so callers need not pass one.
   */
  @NonNull
  public static BookmarkOfferViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the item_bookmark_mall_offer_view layout to inflateInternal. root supplies layout
   * parameters and becomes the parent of the row when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static BookmarkOfferViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BookmarkOfferViewBinding>inflateInternal(inflater, R.layout.item_bookmark_mall_offer_view, root, attachToRoot, bindingComponent);
  }
}
