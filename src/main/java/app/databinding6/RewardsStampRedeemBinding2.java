/*
 * Holds an LSAppBar and a RecyclerView, together with an LSRewardsStampRedeemRewardAdapter and an
 * LSRewardsStampRedeemRewardModel in protected fields. Both are supplied through abstract setters,
 * so the concrete subclass defines how each one reaches the views.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsStampRedeemBinding2 extends ViewDataBinding {
  public final LSAppBar appBar;

  public final RecyclerView recyclerView;

  protected LSRewardsStampRedeemRewardAdapter adapter;

  protected LSRewardsStampRedeemRewardModel viewModel;

  protected RewardsStampRedeemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  /**
   * The adapter is stored apart from recyclerView, and this class never attaches it to the list
   * itself.
   */
  public abstract void setAdapter(LSRewardsStampRedeemRewardAdapter adapter);

  public abstract void setViewModel(LSRewardsStampRedeemRewardModel viewModel);
}
