/*
 * Abstract binding for the promotion list screen. It exposes the app bar, recycler view and title
 * text. It holds two variables, a GiftListAdapter and a DigitalRewardStampsViewModel, whose
 * abstract setters the concrete class implements to schedule a rebind.
 */
package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import wallet.rewards.GiftListAdapter;

import app.reward.DigitalRewardStampsViewModel;

public abstract class PromotionListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * The adapter used for the list; it is read during rebinding together with the gift items.
   */
  protected GiftListAdapter listViewModel;

  protected DigitalRewardStampsViewModel detailViewModel;

  protected PromotionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setListViewModel(GiftListAdapter listViewModel);

  public abstract void setDetailViewModel(DigitalRewardStampsViewModel detailViewModel);
}
