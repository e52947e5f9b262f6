/*
 * Abstract binding for a stamp rewards tab. It exposes the tab's recycler view, inflates
 * R.layout.fragment_ls_rewards_stamp_tab, and declares setters for a campaign entry list, an
 * adapter and a view model that concrete bindings implement.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;

import java.util.List;

public abstract class StampTabBinding extends ViewDataBinding {

    /**
     * Storage for the three variables. Nothing here assigns them; that is left to the subclass
     * setters.
     */
    protected List<StampCardCampaignEntry> mList;
    protected LSRewardsStampAdapter mAdapter;
    protected LSRewardsStampViewModel mViewModel;
    public final RecyclerView recyclerView;

    protected StampTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static StampTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component was set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StampTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingObj) {
        // inflateInternal inflates the stamp tab layout and returns its binding. The cast holds
        // only if that layout's binding is a StampTabBinding.
        return (StampTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_rewards_stamp_tab
            , root, attachToRoot, bindingObj);
    }
    public abstract void setList(List<StampCardCampaignEntry> List);

    public abstract void setAdapter(LSRewardsStampAdapter Adapter);

    public abstract void setViewModel(LSRewardsStampViewModel ViewModel);
}
