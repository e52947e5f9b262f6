/*
 * Binds a shopping list row with a name, icons, a detail, status and price texts, a badge, an
 * arrow, a divider and a nested header binding. Per-row data arrives through three abstract
 * setters: shop model, position and selected flag. Rows are created with two inflate overloads
 * that differ only in where the component comes from.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding7.GroupHeaderBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

public abstract class ShoppingListItemBinding extends ViewDataBinding {
  public final TextView nameText;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  /**
   * A nested binding for an included layout rather than a view; reach that layout's views through
   * its own fields.
   */
  public final GroupHeaderBinding shopInfo;

  public final LinearLayout shopContainer;

  public final View shopDivider;

  public final TextView shopDetail;

  public final TextView shopStatus;

  public final ImageView shopBadge;

  public final TextView shopPrice;

  public final ImageView shopArrow;

  protected WelraRia shop;

  protected shop.ShopViewModel shopViewModel;

  /**
   * position and selected are primitives, so until their setters run they read as 0 and false
   * rather than null.
   */
  protected int position;

  protected boolean selected;

  protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView firstIcon, ImageView secondIcon, GroupHeaderBinding shopInfo,
      LinearLayout shopContainer, View shopDivider, TextView shopDetail, TextView shopStatus,
      ImageView shopBadge, TextView shopPrice, ImageView shopArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.shopInfo = shopInfo;
    this.shopContainer = shopContainer;
    this.shopDivider = shopDivider;
    this.shopDetail = shopDetail;
    this.shopStatus = shopStatus;
    this.shopBadge = shopBadge;
    this.shopPrice = shopPrice;
    this.shopArrow = shopArrow;
  }

  /**
   * Abstract setters for the shop, the list position and the selected flag; a subclass decides how
   * each is stored and applied, so callers set all three for every row they bind.
   */
  public abstract void setShop(WelraRia shop);

  public abstract void setPosition(int position);

  public abstract void setSelected(boolean selected);

  /**
   * This overload passes the default component to the four-argument form.
   */
  public static ShoppingListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, component);
  }

  public static ShoppingListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the shop list item layout and returns the typed binding; the parent
    // gives layout parameters and receives the view only when attachToParent is true.
    return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.cell_ls_shop_shopping_list_item, parent, attachToParent, component);
  }
}
