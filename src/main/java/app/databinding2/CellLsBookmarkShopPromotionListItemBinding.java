/*
 * Declares typed handles to the views of the bookmarked shop promotion list cell, plus the offer
 * variable that feeds them. It also provides static entry points that inflate that layout into a
 * binding. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.cell_ls_bookmark_shop_promotion_list_item.
 * CellLsBookmarkShopPromotionListItemBindingImpl implements setOffer and does the actual view
 * updates.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class CellLsBookmarkShopPromotionListItemBinding extends ViewDataBinding {
  public final FrameLayout flItem;

  public final LSImageViewWithBorder image;

  public final ImageView imgDelete;

  public final LinearLayout rowDelete;

  public final SwipeRevealLayout swipeLayout;

  public final TextView title;

  /**
   * Last offer handed to setOffer; it is read again on every binding pass, so replacing it is how
   * a recycled cell shows a new promotion.
   */
  protected WelraRiaOffer mOffer;

  protected CellLsBookmarkShopPromotionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flItem, LSImageViewWithBorder image, ImageView imgDelete,
      LinearLayout rowDelete, SwipeRevealLayout swipeLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flItem = flItem;
    this.image = image;
    this.imgDelete = imgDelete;
    this.rowDelete = rowDelete;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  /**
   * Implementations store the offer and schedule a rebind, so the views only change on the next
   * binding pass, not inside this call.
   */
  public abstract void setOffer(WelraRiaOffer offer);

  public static CellLsBookmarkShopPromotionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that have no custom component
    // can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLsBookmarkShopPromotionListItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // attachToRoot follows LayoutInflater rules: with false, root only supplies layout parameters
    // and the caller adds the view itself, as list adapters do.
    return ViewDataBinding.<CellLsBookmarkShopPromotionListItemBinding>inflateInternal(inflater, R.layout.cell_ls_bookmark_shop_promotion_list_item, root, attachToRoot, component);
  }
}
