package app.binding8;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_lsstamp_card_redeem_reward that RewardsStampRedeemBinding3 binds; RewardsStampRedeemBinding3 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RewardsStampRedeemBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter adapter;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel model;

    protected RewardsStampRedeemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter adapter);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter getAdapter() {
        return adapter;
    }

    public abstract void setModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel model);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel getModel() {
        return model;
    }

    @NonNull
    public static RewardsStampRedeemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsStampRedeemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RewardsStampRedeemBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_redeem_reward, root, attachToRoot, component);
    }

    @NonNull
    public static RewardsStampRedeemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsStampRedeemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RewardsStampRedeemBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_redeem_reward, null, false, component);
    }

    public static RewardsStampRedeemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardsStampRedeemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (RewardsStampRedeemBaseBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_redeem_reward);
    }

}
