/*
 * Binding for a mall promotion cell. It holds an image and a title as final references, plus one
 * MTRMallOffer variable. inflate passes cell_ls_mall_promotion_list_item to the data binding
 * library to get the concrete binding, which in the shown code is PromotionListItemBindingImpl.
 */
package app.binding.main;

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

public abstract class PromotionListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleView;

  /**
   * Set via setOffer and read by the subclass while binding; null is accepted.
   */
  protected MTRMallOffer offer;

  protected PromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
  }

  public abstract void setOffer(@Nullable MTRMallOffer offer);

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static PromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters and becomes the parent when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static PromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PromotionListItemBinding>inflateInternal(inflater, R.layout.cell_ls_mall_promotion_list_item, root, attachToRoot, bindingComponent);
  }
}
