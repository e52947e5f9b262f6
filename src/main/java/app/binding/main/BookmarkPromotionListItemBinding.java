/*
 * Binding for the bookmarked mall promotion cell. It holds final references to the container,
 * bordered image, plain image, content layout, swipe layout and title, and one MTRMallOffer
 * variable. inflate hands the cell_ls_bookmark_mall_promotion_list_item layout to the data binding
 * library, which returns the binding registered for it. In the shown code,
 * BookmarkSwipeItemBindingImpl extends this type and supplies the views.
 */
package app.binding.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class BookmarkPromotionListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LSImageViewWithBorder borderedImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Protected so the subclass can read it during binding; set through setOffer, and null is
   * accepted.
   */
  protected MTRMallOffer offer;

  protected BookmarkPromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, LSImageViewWithBorder borderedImage, ImageView imageView,
      LinearLayout contentLayout,
      SwipeRevealLayout swipeLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.borderedImage = borderedImage;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.titleView = titleView;
  }

  public abstract void setOffer(@Nullable MTRMallOffer offer);

  /**
   * Delegates with the library's default binding component.
   */
  @NonNull
  public static BookmarkPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated cell.
   */
  @NonNull
  @Deprecated
  public static BookmarkPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BookmarkPromotionListItemBinding>inflateInternal(inflater, R.layout.cell_ls_bookmark_mall_promotion_list_item, root, attachToRoot, bindingComponent);
  }
}
