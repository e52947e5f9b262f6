package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;

import java.util.List;

import adapters.TextBindingAdapter;

/**
 * Binds the layout v3_activity_stamp_card_detail: the campaign's name into titleText and the view
 * model's item list, through the adapter, into recyclerView.
 */
public class StampCardDetailActivityBinding extends StampCardDetailBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.listHeader, 3);
        sViewsWithIds.put(R.id.outOfStockText, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    // dirty flags: 0x1 stampCardCampaign, 0x2 itemList, 0x4 adapter, 0x8 viewModel, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public StampCardDetailActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StampCardDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , new StampCardDetailHeaderBinding(bindingComponent, (View) bindings[1])
            , (android.widget.TextView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Binding ids as in the tree's other stamp card bindings: 4 adapter, 220 view model.
        if (4 == variableId) {
            setAdapter((LSRewardsStampCardDetailAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((LSRewardsStampCardDetailModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LSRewardsStampCardDetailModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable LSRewardsStampCardDetailAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsStampCardDetailModel viewModel = mViewModel;
        LSRewardsStampCardDetailAdapter adapter = mAdapter;
        String campaignName = null;
        List<StampDetailCardItem> items = null;

        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<StampCardCampaignEntry> campaign = viewModel != null ? viewModel.stampCardCampaign : null;
            updateLiveDataRegistration(0, campaign);
            StampCardCampaignEntry campaignValue = campaign != null ? campaign.getValue() : null;
            if (campaignValue != null) {
                campaignName = campaignValue.getName();
            }
            TextBindingAdapter.setText(this.titleText, campaignName);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            LiveData<List<StampDetailCardItem>> itemList = viewModel != null ? viewModel.itemList : null;
            updateLiveDataRegistration(1, itemList);
            if (itemList != null) {
                items = itemList.getValue();
            }
            BindingAdapter.setAdapter(this.recyclerView, adapter, items);
        }
        executeBindingsOn(header);
    }
}
