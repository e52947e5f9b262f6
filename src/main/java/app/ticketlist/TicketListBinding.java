/*
 * Base binding for a ticket transaction list layout, exposing its nine views as final fields and
 * holding an LSTicketTransactionListViewModel. A subclass supplies setViewModel and decides how
 * the view model's values reach the views.
 */
package app.ticketlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class TicketListBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView filterDateText;

  @NonNull
  public final TextView filterStatusText;

  @NonNull
  public final LSMainMenuViewPager infoViewPager;

  /**
   * Set by the subclass's setViewModel and read when bindings run; it may be null, as
   * setViewModel's parameter allows.
   */
  protected LSTicketTransactionListViewModel mViewModel;

  /**
   * Views arrive already found by the subclass in this parameter order, so the subclass's casts
   * from its bindings array must match it.
   */
  protected TicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RelativeLayout filterLayout, TextView noResultsText,
      ProgressBar progressBar, RelativeLayout contentLayout, LinearLayout listLayout,
      TextView filterDateText, TextView filterStatusText, LSMainMenuViewPager infoViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterLayout = filterLayout;
    this.noResultsText = noResultsText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.filterDateText = filterDateText;
    this.filterStatusText = filterStatusText;
    this.infoViewPager = infoViewPager;
  }

  /**
   * TicketListFilterBinding implements this by storing the model, setting a dirty bit and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable LSTicketTransactionListViewModel viewModel);
}
