/*
 * Holds typed references to the views of the page layout and to the two bindable variables that
 * drive it: a ZalveLorViewModel and a ZalveLorAdapter presenter. A subclass passes in the views
 * already resolved from the layout, and they are stored here once in the constructor. The subclass
 * also implements the two setters so that each schedules a rebind of the views from these
 * variables.
 */
package app.lifestyle.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;

public abstract class ZalveLorPageBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ImageView ivGiftImage;

  /**
   * Read during binding for the loading state, the quota and the list items; null until
   * setViewModel is called.
   */
  protected ZalveLorViewModel mViewModel;

  /**
   * Passed together with the item list when the recycler view's adapter is set up.
   */
  protected ZalveLorAdapter mPresenter;

  public final LinearLayout container;

  public final FitContentRecyclerView recyclerView;

  public final RelativeLayout quotaContainer;

  public final ScrollView scrollView;

  public final LSFooterActionButton footerButton;

  public final TextView remarkText;

  /**
   * _localFieldCount is the number of observable fields the subclass can register for change
   * callbacks.
   */
  protected ZalveLorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageView ivGiftImage, LinearLayout container,
      FitContentRecyclerView recyclerView, RelativeLayout quotaContainer, ScrollView scrollView,
      LSFooterActionButton footerButton, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivGiftImage = ivGiftImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.quotaContainer = quotaContainer;
    this.scrollView = scrollView;
    this.footerButton = footerButton;
    this.remarkText = remarkText;
  }

  public abstract void setViewModel(ZalveLorViewModel viewModel);

  public abstract void setPresenter(ZalveLorAdapter presenter);
}
