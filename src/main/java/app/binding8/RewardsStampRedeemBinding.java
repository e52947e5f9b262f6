/*
 * Declares a rewards stamp redemption screen made of an app bar and a recycler view, plus bindable
 * slots for a view model and a list adapter. The constructor stores the two views after base-class
 * setup. The abstract setters leave it to the concrete binding to store each value and update the
 * views.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsStampRedeemBinding extends ViewDataBinding {
	@NonNull

	public final LSAppBar appBar;

	@NonNull

	public final RecyclerView rewardsList;

	@Bindable

	protected LSRewardsStampRedeemRewardModel mViewModel;

	@Bindable

	protected LSRewardsStampRedeemRewardAdapter mAdapter;

	protected RewardsStampRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LSAppBar appBar, RecyclerView rewardsList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.rewardsList = rewardsList;
	}

	/**
	 * Nullable by annotation, so the concrete binding must cope with the view model being cleared.
	 */
	public abstract void setViewModel(@Nullable LSRewardsStampRedeemRewardModel viewModel);

	public abstract void setAdapter(@Nullable LSRewardsStampRedeemRewardAdapter adapter);
}
