/*
 * Declares the views and the reward gift variable of a gift cell layout and inflates that layout.
 * A subclass receives the views through the constructor and applies the gift in its own
 * setRewardGift.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;

public abstract class RewardGiftCellBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeItemLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusMessageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView redemptionPeriodText;

  /**
   * Holds the last gift passed to setRewardGift, which the subclass reads when binding.
   */
  protected DigitalRewardGift mRewardGift;

  /**
   * The view arguments come in a different order from the field declarations, so callers must
   * match this parameter list, not the field order.
   */
  protected RewardGiftCellBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activeItemLayout, LinearLayout statusLayout, TextView nameText,
      TextView redemptionPeriodText, TextView statusText, TextView statusMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeItemLayout = activeItemLayout;
    this.statusLayout = statusLayout;
    this.nameText = nameText;
    this.redemptionPeriodText = redemptionPeriodText;
    this.statusText = statusText;
    this.statusMessageText = statusMessageText;
  }

  public abstract void setRewardGift(@Nullable DigitalRewardGift rewardGift);

  @NonNull
  public static RewardGiftCellBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardGiftCellBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates cell_tml_wallet_view and returns its binding, attached to parent
    // only when attachToParent is true.
    return ViewDataBinding.<RewardGiftCellBinding2>inflateInternal(inflater, R.layout.cell_tml_wallet_view, parent, attachToParent, component);
  }
}
