/*
 * Holds a promotion list item's image, title and subtitle views, plus a protected Promotion for
 * binding, and offers static inflate helpers. The three-argument inflate takes the default binding
 * component and delegates to the four-argument one, which inflates the item layout and returns its
 * binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.promotion.Promotion;

import com.fenbetec.mtrmobile.R;

public abstract class PromotionListItemBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  protected Promotion data;

  protected PromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static PromotionListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates R.layout.v3_promotion_list_item for root, attaches it only when
    // attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<PromotionListItemBinding>inflateInternal(inflater, R.layout.v3_promotion_list_item, root, attachToRoot, bindingComponent);
  }
}
