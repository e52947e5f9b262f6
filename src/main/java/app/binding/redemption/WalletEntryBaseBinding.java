/*
 * Declares the views of one rewards wallet entry row and a static inflate entry point for the
 * v3_item_rewards_wallet_view layout. The two inflate overloads chain: the three-argument one
 * supplies the default binding component, and the four-argument one inflates through
 * ViewDataBinding. Subclasses such as WalletEntryBinding supply the entry setter and the display
 * logic.
 */
package app.binding.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;

public abstract class WalletEntryBaseBinding extends ViewDataBinding {
  /**
   * The row's data, set through setEntry and read by the subclass when bindings run.
   */
  protected LSRewardsWalletViewModel.Entry entry;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ImageView descIcon;
  @NonNull
  public final LinearLayout activeItem;
  @NonNull
  public final LinearLayout datePeriod;
  @NonNull
  public final TextView expiryDate;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView processing;

  protected WalletEntryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView descIcon, LinearLayout activeItem, LinearLayout datePeriod,
      TextView expiryDate, TextView title, TextView processing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.descIcon = descIcon;
    this.activeItem = activeItem;
    this.datePeriod = datePeriod;
    this.expiryDate = expiryDate;
    this.title = title;
    this.processing = processing;
  }

  public static WalletEntryBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletEntryBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding typed as this base; with attachToRoot true the
    // row is added to root.
    return ViewDataBinding.<WalletEntryBaseBinding>inflateInternal(inflater, R.layout.v3_item_rewards_wallet_view, root, attachToRoot, component);
  }

  /**
   * WalletEntryBinding's version also marks the entry dirty and requests a rebind.
   */
  public abstract void setEntry(@Nullable LSRewardsWalletViewModel.Entry entry);
}
