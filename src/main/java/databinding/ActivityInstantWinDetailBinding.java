package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import java.util.List;

import adapters.TextBindingAdapter;

/**
 * Binds the layout activity_instant_win_detail: the campaign's name and description, and the
 * chance's sales through the adapter. The page sets the status text and the footer button itself.
 */
public class ActivityInstantWinDetailBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.contentText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.moreDetails, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.footerButton, 7);
    }

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView moreDetails;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LSFooterActionButton footerButton;

    @Nullable
    protected LSRewardsInstantWinDetailModel mViewModel;
    @Nullable
    protected LSRewardsInstantWinDetailAdapter mAdapter;

    // dirty flags: 0x1 viewModel.instantCampaign, 0x2 viewModel.saleList, 0x4 adapter, 0x8 viewModel, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public ActivityInstantWinDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityInstantWinDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.appBar = (LSAppBar) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.statusText = (TextView) bindings[4];
        this.moreDetails = (TextView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.footerButton = (LSFooterActionButton) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSRewardsInstantWinDetailModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    public void setAdapter(@Nullable LSRewardsInstantWinDetailAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setAdapter((LSRewardsInstantWinDetailAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((LSRewardsInstantWinDetailModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsInstantWinDetailModel viewModel = mViewModel;

        if ((dirtyFlags & 0x19L) != 0) {
            LiveData campaignData = viewModel != null ? viewModel.instantCampaign : null;
            updateLiveDataRegistration(0, campaignData);
            InstantWinCampaign campaign = campaignData != null ? (InstantWinCampaign) campaignData.getValue() : null;
            ICampaign iCampaign = campaign != null ? campaign.getICampaign() : null;
            TextBindingAdapter.setText(this.titleText, iCampaign != null ? iCampaign.getName() : null);
            TextBindingAdapter.setText(this.contentText, iCampaign != null ? iCampaign.getDescription() : null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            LiveData salesData = viewModel != null ? viewModel.saleList : null;
            updateLiveDataRegistration(1, salesData);
            List sales = salesData != null ? (List) salesData.getValue() : null;
            MultiBindingAdapter.setAdapter(this.recyclerView, (MultiBindingAdapter) mAdapter, sales);
        }
    }
}
