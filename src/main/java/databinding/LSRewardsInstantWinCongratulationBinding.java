package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the instant win result page (activity_lsrewards_instant_win_congratulation): the title, the content and reward texts, the second content and reward (shown for a multiplier prize) and the action button.
 */
public abstract class LSRewardsInstantWinCongratulationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView contentText;

    @NonNull
    public final android.widget.TextView rewardText;

    @NonNull
    public final android.widget.LinearLayout secondRewardLayout;

    @NonNull
    public final android.widget.TextView secondContentText;

    @NonNull
    public final android.widget.TextView secondRewardText;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton actionButton;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel mViewModel;

    protected LSRewardsInstantWinCongratulationBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView titleText,
            android.widget.TextView contentText,
            android.widget.TextView rewardText,
            android.widget.LinearLayout secondRewardLayout,
            android.widget.TextView secondContentText,
            android.widget.TextView secondRewardText,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.rewardText = rewardText;
        this.secondRewardLayout = secondRewardLayout;
        this.secondContentText = secondContentText;
        this.secondRewardText = secondRewardText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LSRewardsInstantWinCongratulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LSRewardsInstantWinCongratulationBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_instant_win_congratulation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LSRewardsInstantWinCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
        return (LSRewardsInstantWinCongratulationBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_instant_win_congratulation, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LSRewardsInstantWinCongratulationBinding bind(@NonNull View view) {
        return (LSRewardsInstantWinCongratulationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_instant_win_congratulation);
    }
}
