package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import app.binding.checkbox.DrawableUtils;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout v3_activity_stamp_card_history that RewardsStampHistoryBinding2 binds; RewardsStampHistoryBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RewardsStampHistoryBindingBase extends ViewDataBinding {
    public final android.widget.TextView earningDate;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final TextView tvPromotionPeriod;

    @Nullable
    protected LSRewardsStampHistoryAdapter adapter;

    @Nullable
    protected List historyList;

    @Nullable
    protected LSRewardsStampHistoryModel model;

    protected RewardsStampHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , TextView tvPromotionPeriod) {
        super(_bindingComponent, _root, _localFieldCount);
        this.earningDate = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.earningDate);
        this.appBar = appBar;
        this.tvPromotionPeriod = tvPromotionPeriod;
    }

    public abstract void setAdapter(@Nullable LSRewardsStampHistoryAdapter adapter);

    @Nullable
    public LSRewardsStampHistoryAdapter getAdapter() {
        return adapter;
    }

    public abstract void setHistoryList(@Nullable List historyList);

    @Nullable
    public List getHistoryList() {
        return historyList;
    }

    public abstract void setModel(@Nullable LSRewardsStampHistoryModel model);

    @Nullable
    public LSRewardsStampHistoryModel getModel() {
        return model;
    }

    @NonNull
    public static RewardsStampHistoryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsStampHistoryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RewardsStampHistoryBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history, root, attachToRoot, component);
    }

    @NonNull
    public static RewardsStampHistoryBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsStampHistoryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RewardsStampHistoryBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history, null, false, component);
    }

    public static RewardsStampHistoryBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardsStampHistoryBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (RewardsStampHistoryBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history);
    }

}
