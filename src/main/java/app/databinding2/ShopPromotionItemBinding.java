/*
 * Declares the typed binding for one shop promotion list cell. It exposes the cell's image and
 * title views and an offer variable, leaves the offer setter to a concrete subclass, and its
 * static inflate methods build the cell from its layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

public abstract class ShopPromotionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the offer most recently passed to setOffer; the implementation reads it when it next
   * refreshes the views.
   */
  protected WelraRiaOffer offer;

  protected ShopPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setOffer(@Nullable WelraRiaOffer offer);

  @NonNull
  public static ShopPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, for callers that need no custom
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the promotion cell layout and returns the binding generated for it.
    return ViewDataBinding.<ShopPromotionItemBinding>inflateInternal(inflater, R.layout.cell_ls_shop_promotion_list_item, root, attachToRoot, component);
  }
}
