/*
 * Binding for a single mall offer tile. It exposes the image, a divider view, a container frame
 * and the title as final references, and carries one MerchantOfferItem variable. inflate passes
 * the item_mall_offer_view layout to the data binding library to obtain the concrete binding.
 */
package app.binding.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;

public abstract class MallOfferViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * Read by the subclass during binding; set only via setViewModel, and null is accepted.
   */
  protected MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel;

  protected MallOfferViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      View divider, FrameLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel);

  /**
   * Uses the library's default binding component.
   */
  @NonNull
  public static MallOfferViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and becomes the parent when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static MallOfferViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MallOfferViewBinding>inflateInternal(inflater, R.layout.item_mall_offer_view, root, attachToRoot, bindingComponent);
  }
}
