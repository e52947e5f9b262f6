package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

/**
 * The views and variables of the layout v3_activity_stamp_card_detail; StampCardDetailActivityBinding
 * binds them.
 */
public abstract class StampCardDetailBinding3 extends ViewDataBinding {

    @NonNull
    public final StampCardDetailHeaderBinding header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LSCollapsibleSection listHeader;

    @NonNull
    public final TextView outOfStockText;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected LSRewardsStampCardDetailModel mViewModel;

    @Nullable
    protected LSRewardsStampCardDetailAdapter mAdapter;

    protected StampCardDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , StampCardDetailHeaderBinding header
        , TextView titleText
        , LSCollapsibleSection listHeader
        , TextView outOfStockText
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.titleText = titleText;
        this.listHeader = listHeader;
        this.outOfStockText = outOfStockText;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable LSRewardsStampCardDetailModel viewModel);

    public abstract void setAdapter(@Nullable LSRewardsStampCardDetailAdapter adapter);
}
