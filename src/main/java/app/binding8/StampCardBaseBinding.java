package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_rewards_stamp_detail_list_view that StampCardDetailBinding binds; StampCardDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final LSFooterActionButton btnRedeemNow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusV;

    @Nullable
    protected LSRewardsStampCardDetailItemAdapter adapter;

    @Nullable
    protected StampDetailCardItem cardItem;

    protected StampCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSFooterActionButton btnRedeemNow
        , RecyclerView recyclerView
        , TextView tvStatus
        , TextView tvStatusV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRedeemNow = btnRedeemNow;
        this.recyclerView = recyclerView;
        this.tvStatus = tvStatus;
        this.tvStatusV = tvStatusV;
    }

    public abstract void setAdapter(@Nullable LSRewardsStampCardDetailItemAdapter adapter);

    @Nullable
    public LSRewardsStampCardDetailItemAdapter getAdapter() {
        return adapter;
    }

    public abstract void setCardItem(@Nullable StampDetailCardItem cardItem);

    @Nullable
    public StampDetailCardItem getCardItem() {
        return cardItem;
    }

    @NonNull
    public static StampCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StampCardBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static StampCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StampCardBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_view, null, false, component);
    }

    public static StampCardBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StampCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (StampCardBaseBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_view);
    }

}
