/*
 * Binds a promotion list row: an icon, a title and a subtitle, plus a protected Promotion slot.
 * Rows are built through two static inflate overloads, which differ only in where the binding
 * component comes from.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;

public abstract class PromotionListItemBinding extends ViewDataBinding {
  public final ImageView promotionIcon;

  public final TextView promotionTitle;

  public final TextView promotionSubtitle;

  protected Promotion promotion;

  protected PromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView promotionIcon, TextView promotionTitle, TextView promotionSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionIcon = promotionIcon;
    this.promotionTitle = promotionTitle;
    this.promotionSubtitle = promotionSubtitle;
  }

  /**
   * This overload passes the default component to the four-argument form.
   */
  public static PromotionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static PromotionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Both overloads end here. inflateInternal inflates the promotion row layout into parent,
    // attached only when attachToParent is true, and returns the binding cast to this type.
    return ViewDataBinding.<PromotionListItemBinding>inflateInternal(inflater, R.layout.v3_promotion_list_item, parent, attachToParent, component);
  }
}
