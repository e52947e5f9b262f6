/*
 * Holds the views and two bindable variables, a view model and a list adapter, for a physical-gift
 * collect-now layout. An implementing subclass hands the cast views to the constructor and
 * implements both setters to store each variable and schedule a rebind.
 */
package app.binding4;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class PhysicalGiftCollectNowBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Hold what the subclass setters store; both are null until set.
   */
  protected LSPhysicalGiftCollectNowViewModel viewModel;

  protected LSPhysicalGiftCollectNowAdapter adapter;

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Stores the five views as given and passes the component, root and observed-field count to
   * ViewDataBinding.
   */
  protected PhysicalGiftCollectNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, HorizontalScrollView scrollView, LinearLayout contentLayout,
      RecyclerView recyclerView, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
  }

  public abstract void setAdapter(@Nullable LSPhysicalGiftCollectNowAdapter adapter);

  public abstract void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel viewModel);
}
