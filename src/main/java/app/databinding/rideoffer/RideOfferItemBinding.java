/*
 * Declares typed view references for a list cell showing one RideOffer, plus the RideOffer
 * variable itself, and inflates the cell layout. The three-argument inflate supplies the default
 * binding component to the four-argument one. That overload has the library inflate
 * R.layout.cell_ls_bookmark_ride_promotion_list_item and casts the result. setRideOffer is left
 * abstract for the subclass, which stores the offer and schedules a rebind.
 */
package app.databinding.rideoffer;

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class RideOfferItemBinding extends ViewDataBinding {
  public final TextView description;

  public final FrameLayout itemFrame;

  public final LSImageViewWithBorder image;

  public final ImageView imgDelete;

  public final LinearLayout rowDelete;

  public final SwipeRevealLayout swipeLayout;

  public final TextView title;

  /**
   * Read by the subclass's bindings pass; null means no offer, and the title, description and
   * image setters then receive nulls.
   */
  protected RideOffer mRideOffer;

  protected RideOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, FrameLayout itemFrame, LSImageViewWithBorder image,
      ImageView imgDelete, LinearLayout rowDelete, SwipeRevealLayout swipeLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.itemFrame = itemFrame;
    this.image = image;
    this.imgDelete = imgDelete;
    this.rowDelete = rowDelete;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  /**
   * The subclass stores the offer, marks it dirty and requests a rebind, so the views change on
   * the next bindings pass rather than during this call.
   */
  public abstract void setRideOffer(RideOffer rideOffer);

  public static RideOfferItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideOfferItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the library binds this layout to a RideOfferItemBinding subclass;
    // otherwise it throws ClassCastException.
    return (RideOfferItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_bookmark_ride_promotion_list_item, root, attachToRoot, component);
  }
}
