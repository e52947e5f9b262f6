/*
 * Abstract binding for a list screen that keeps the app bar and recycler view from the inflated
 * layout, plus protected adapter and model fields that a subclass fills.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsStampRedeemBinding2  extends ViewDataBinding {
    public final LSAppBar appBar;
    public final RecyclerView recyclerView;
    /**
     * No setter is declared here, so these are reached only from subclasses or the same package.
     */
    protected LSRewardsStampRedeemRewardAdapter adapter;
    protected LSRewardsStampRedeemRewardModel model;

    protected RewardsStampRedeemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

}
