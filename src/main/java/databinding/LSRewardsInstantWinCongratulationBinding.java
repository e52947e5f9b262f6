package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Views of the instant-win congratulation popup (activity_lsrewards_instant_win_congratulation): the
 * screen sets their texts itself, by the draw's reward type.
 */
public abstract class LSRewardsInstantWinCongratulationBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final LinearLayout secondRewardLayout;

  @NonNull
  public final TextView secondContentText;

  @NonNull
  public final TextView secondRewardText;

  @NonNull
  public final LSFooterActionButton actionButton;

  protected LSRewardsInstantWinCongratulationViewModel mViewModel;

  protected LSRewardsInstantWinCongratulationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView contentText, TextView rewardText, LinearLayout secondRewardLayout,
      TextView secondContentText, TextView secondRewardText, LSFooterActionButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.rewardText = rewardText;
    this.secondRewardLayout = secondRewardLayout;
    this.secondContentText = secondContentText;
    this.secondRewardText = secondRewardText;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable LSRewardsInstantWinCongratulationViewModel viewModel);

  @Nullable
  public LSRewardsInstantWinCongratulationViewModel getViewModel() {
    return mViewModel;
  }
}
