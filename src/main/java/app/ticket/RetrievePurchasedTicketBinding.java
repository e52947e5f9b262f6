/*
 * Holds the eleven view references of the retrieve purchased ticket layout and a protected
 * AirportExpressTicketViewModel slot. RetrievePurchasedTicketBindingImpl finds the views with
 * mapBindings, hands them to the constructor in the parameter order below, and implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pass.AirportExpressTicketViewModel;

public abstract class RetrievePurchasedTicketBinding extends ViewDataBinding {
  public final ImageView ivRetrieveIcon;

  /**
   * The subclass fills this from the view model's headerImageUrl LiveData and also passes in a
   * default ticket drawable.
   */
  public final ImageView ivBackground;

  public final RecyclerView rvAirportExpressList;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View layoutDivider;

  public final ConstraintLayout layoutLoginRegister;

  public final ConstraintLayout layoutRetrievePurchasedTicket;

  public final LinearLayout layoutRetrievePurchasedTicketLl;

  public final LinearLayout llAdsContainer;

  /**
   * Receives the value of the banner LiveData when the subclass binds.
   */
  public final TextView tvRetrieveLabel;

  public final TextView tvRetrieveDescription;

  public final TextView tvRemark;

  /**
   * Stored by the subclass's setViewModel and read by getViewModel and executeBindings; null until
   * a model is set.
   */
  protected AirportExpressTicketViewModel viewModel;

  /**
   * Same-typed parameters (two ImageViews, two ConstraintLayouts, two LinearLayouts and three
   * TextViews) must stay in the order the subclass passes them, because a swap still compiles.
   */
  protected RetrievePurchasedTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRetrieveIcon, ImageView ivBackground,
      RecyclerView rvAirportExpressList, View layoutDivider, ConstraintLayout layoutLoginRegister,
      ConstraintLayout layoutRetrievePurchasedTicket,
      LinearLayout layoutRetrievePurchasedTicketLl, LinearLayout llAdsContainer,
      TextView tvRetrieveLabel, TextView tvRetrieveDescription, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRetrieveIcon = ivRetrieveIcon;
    this.ivBackground = ivBackground;
    this.rvAirportExpressList = rvAirportExpressList;
    this.layoutDivider = layoutDivider;
    this.layoutLoginRegister = layoutLoginRegister;
    this.layoutRetrievePurchasedTicket = layoutRetrievePurchasedTicket;
    this.layoutRetrievePurchasedTicketLl = layoutRetrievePurchasedTicketLl;
    this.llAdsContainer = llAdsContainer;
    this.tvRetrieveLabel = tvRetrieveLabel;
    this.tvRetrieveDescription = tvRetrieveDescription;
    this.tvRemark = tvRemark;
  }

  public abstract void setViewModel(AirportExpressTicketViewModel viewModel);

  public AirportExpressTicketViewModel getViewModel() {
    return viewModel;
  }
}
