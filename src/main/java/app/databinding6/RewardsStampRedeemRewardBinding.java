/*
 * Abstract binding base for a rewards redemption screen. It holds the app bar and recycler view a
 * subclass passes in, plus protected adapter and view model references that a subclass fills in;
 * no setters for them are declared here.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsStampRedeemRewardBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final RecyclerView recyclerView;
    protected LSRewardsStampRedeemRewardAdapter rewardAdapter;
    protected LSRewardsStampRedeemRewardModel viewModel;

    protected RewardsStampRedeemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }
}
