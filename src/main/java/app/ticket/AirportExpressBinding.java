/*
 * Declares the view references and view-model slot for an airport express layout on top of
 * ViewDataBinding. A concrete subclass passes the inflated views in through the constructor and
 * implements setViewModel, while callers reach the views through the public final fields.
 */
package app.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pass.TouristTicketViewModel;

public abstract class AirportExpressBinding extends ViewDataBinding {
  public final ImageView ivAirportIcon;

  public final ConstraintLayout layoutAirportExpress;

  public final RecyclerView rvExpressList;

  public final LinearLayout llExpressContainer;

  public final TextView tvExpressTitle;

  public final TextView tvExpressDescription;

  /**
   * Only a subclass stores into this, because setViewModel is abstract here; it stays at Java's
   * default null until one does.
   */
  protected TouristTicketViewModel viewModel;

  protected AirportExpressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAirportIcon, ConstraintLayout layoutAirportExpress, RecyclerView rvExpressList,
      LinearLayout llExpressContainer, TextView tvExpressTitle, TextView tvExpressDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAirportIcon = ivAirportIcon;
    this.layoutAirportExpress = layoutAirportExpress;
    this.rvExpressList = rvExpressList;
    this.llExpressContainer = llExpressContainer;
    this.tvExpressTitle = tvExpressTitle;
    this.tvExpressDescription = tvExpressDescription;
  }

  public abstract void setViewModel(TouristTicketViewModel viewModel);

  /**
   * Returns the field as it stands, so callers must allow for null before any model is set.
   */
  public TouristTicketViewModel getViewModel() {
    return viewModel;
  }
}
