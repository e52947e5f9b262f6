/*
 * Base binding for the rewards privileges page. It holds the app bar and the recycler view plus
 * two variables: the list adapter, and the view model that supplies the page title and the
 * privilege list.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsPrivilegesBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until setAdapter runs; the subclass passes it, together with the list, to the
   * recycler view.
   */
  protected LSRewardsPrivilegesListAdapter mAdapter;

  protected LSRewardsPrivilegesViewModel mViewModel;

  protected RewardsPrivilegesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable LSRewardsPrivilegesListAdapter adapter);

  public abstract void setViewModel(@Nullable LSRewardsPrivilegesViewModel viewModel);
}
