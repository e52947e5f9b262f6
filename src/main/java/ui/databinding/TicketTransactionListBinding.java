/*
 * Abstract binding for the ticket transaction list layout. It holds final references to the app
 * bar, content area, empty-results text, progress bar, filter row and texts, info pager and root
 * LinearLayout, plus the bound view model. A subclass supplies the views from the inflated layout
 * and implements setViewModel.
 */
package ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class TicketTransactionListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final RelativeLayout rlContent;

  public final TextView noResults;

  public final ProgressBar progressBar;

  public final RelativeLayout rlTicketStyleFilter;

  public final LinearLayout infoLayout;

  public final TextView tvFilterDate;

  public final TextView tvStyleFilter;

  public final LSMainMenuViewPager vpgInfo;

  /**
   * Protected so the subclass can read it while binding; it stays null until setViewModel is
   * called, and the bindings then treat every value as empty.
   */
  protected LSTicketTransactionListViewModel mViewModel;

  protected TicketTransactionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, RelativeLayout rlContent, TextView noResults,
      ProgressBar progressBar, RelativeLayout rlTicketStyleFilter, LinearLayout infoLayout,
      TextView tvFilterDate, TextView tvStyleFilter, LSMainMenuViewPager vpgInfo) {
    // localFieldCount tells the base class how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rlContent = rlContent;
    this.noResults = noResults;
    this.progressBar = progressBar;
    this.rlTicketStyleFilter = rlTicketStyleFilter;
    this.infoLayout = infoLayout;
    this.tvFilterDate = tvFilterDate;
    this.tvStyleFilter = tvStyleFilter;
    this.vpgInfo = vpgInfo;
  }

  public abstract void setViewModel(LSTicketTransactionListViewModel viewModel);
}
