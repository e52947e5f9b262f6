/*
 * Abstract binding for the instant-win tab layout, exposing its RecyclerView and three bindable
 * variables: an adapter, a campaign list and a view model. The protected m-fields hold the current
 * values, and the setters are left to the concrete subclass. Instances come from the inflate
 * methods, which inflate R.layout.fragment_ls_instant_win_tab and return the binding for it.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel;

import java.util.List;

public abstract class InstantWinTabBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected LSRewardsInstantWinAdapter mAdapter;

    protected List<InstantWinCampaign> mList;

    protected LSRewardsInstantWinViewModel mViewModel;

    protected InstantWinTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable LSRewardsInstantWinAdapter adapter);

    public abstract void setList(@Nullable List<InstantWinCampaign> list);

    public abstract void setViewModel(@Nullable LSRewardsInstantWinViewModel viewModel);

    @NonNull
    public static InstantWinTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the default component from
        // DataBindingUtil, for callers that have no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InstantWinTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // inflateInternal inflates the fixed layout id and returns its binding as this type;
        // attachToRoot keeps the usual LayoutInflater meaning of adding the new view to root.
        return ViewDataBinding.<InstantWinTabBinding>inflateInternal(inflater, R.layout.fragment_ls_instant_win_tab,
                root, attachToRoot, component);
    }
}
