/*
 * Declares a wallet list section with a title, a subtitle and a RecyclerView. It adds three
 * protected slots, for a list adapter, a list of wallet entries and the wallet view model, each
 * with an abstract setter for a subclass to implement.
 */
package app.binding.redemption;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletAdapter;

import java.util.List;

public abstract class WalletListBaseBinding extends ViewDataBinding {
  protected RewardsWalletAdapter adapter;
  /**
   * Filled by setList; this base never reads it, so how the list is used is up to the subclass.
   */
  protected List<LSRewardsWalletViewModel.Entry> entries;
  protected LSRewardsWalletViewModel viewModel;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final RecyclerView recyclerView;

  protected WalletListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable RewardsWalletAdapter adapter);

  /**
   * Takes the same LSRewardsWalletViewModel.Entry type that WalletEntryBinding displays in each
   * row.
   */
  public abstract void setList(@Nullable List<LSRewardsWalletViewModel.Entry> entries);

  public abstract void setViewModel(
      @Nullable LSRewardsWalletViewModel viewModel);
}
