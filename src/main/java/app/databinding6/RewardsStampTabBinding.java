/*
 * Holds the RecyclerView of a rewards stamp tab together with three bindable inputs: a stamp card
 * campaign adapter, the list of campaign entries and the stamp view model. Each input has an
 * abstract setter for the concrete subclass, and static inflate methods build the binding from the
 * v3_fragment_rewards_stamp_tab layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardCampaignAdapter;

import java.util.List;

public abstract class RewardsStampTabBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView stampList;

    /**
     * All three bindable fields start null, and each setter accepts null.
     */
    @Bindable
    protected StampCardCampaignAdapter mAdapter;

    @Bindable
    protected List<StampCardCampaignEntry> mList;

    @Bindable
    protected LSRewardsStampViewModel mViewModel;

    protected RewardsStampTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView stampList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampList = stampList;
    }

    /**
     * The three setters are independent; nothing declared here puts an order on them.
     */
    public abstract void setAdapter(@Nullable StampCardCampaignAdapter adapter);

    public abstract void setList(@Nullable List<StampCardCampaignEntry> list);

    public abstract void setViewModel(@Nullable LSRewardsStampViewModel viewModel);

    @NonNull
    public static RewardsStampTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardsStampTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated tab to root only when attachToRoot is true.
        return ViewDataBinding.<RewardsStampTabBinding>inflateInternal(inflater, R.layout.v3_fragment_rewards_stamp_tab, root, attachToRoot, component);
    }
}
