/*
 * Declares the view references of the stamp history layout together with the adapter and
 * StampViewModel variables that StampHistoryActivityBinding binds; its setters store a value, set
 * a dirty bit and request a rebind.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.reward.StampViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLStampHistoryActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class StampHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;
  @NonNull
  public final Button backButton;
  @NonNull
  public final LinearLayout historyLayout;
  @NonNull
  public final RecyclerView historyList;
  @NonNull
  public final TextView emptyText;

  /** The button to the reward list (btn_go_to_reward_list), under the name the stamp history page reads it by. */
  public final Button redeemButton;
  /**
   * Handed to MultiBindingAdapter.setAdapter together with the view model's stamps list.
   */
  protected LSTMLStampHistoryActivity.StampAdapter mActivity;
  protected StampViewModel mViewModel;

  protected StampHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, Button backButton, LinearLayout historyLayout, RecyclerView historyList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.emptyText = emptyText;
    // redeemButton and backButton are the same Button instance, so a click listener set through
    // either name replaces the one set through the other.
    this.redeemButton = backButton;
  }

  public abstract void setActivity(@Nullable LSTMLStampHistoryActivity.StampAdapter activity);

  public abstract void setViewModel(@Nullable StampViewModel viewModel);
}
