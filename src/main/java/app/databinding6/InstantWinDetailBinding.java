/*
 * Binds an instant-win campaign detail screen to its view model and list adapter. The screen shows
 * the campaign's text and image, an error/empty overlay, and a recycler list of sales. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, then reapplies only the views whose inputs changed.
 * The view model's instantCampaign, state and saleList are registered as local fields 0, 1 and 2
 * on each pass that reads them, so a new view model moves the observers to its own LiveData. Fixed
 * setup (the empty-results text and window insets) runs only after invalidateAll.
 */
package app.databinding6;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ImageLoader;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import java.util.List;

public class InstantWinDetailBinding extends InstantWinDetailBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id and their slots in the bindings array, slots 7 to 14. Slots 0 to 6 are
     * instead found by their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.driver, 8);
        sViewsWithIds.put(R.id.tv_more_detail, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.driver3, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_status_v, 13);
        sViewsWithIds.put(R.id.btn_redeem_now, 14);
    }
    /**
     * Slot 5 of the bindings array, held here rather than in the base class. It is driven by both
     * the state and the sale list.
     */
    private final LSErrorReloadOverlay errorOverlay;

    public InstantWinDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array, one slot per view index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InstantWinDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (LSAppBar) bindings[7]
            , (LSFooterActionButton) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view located by tag has that tag cleared, from slot 0 (the root layout) to slot 6
        // (the recycler).
        this.campaignImage.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[5];
        this.errorOverlay.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvLongDesc.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until that pass runs, no view shows campaign data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every mask in executeBindings, so
                // every block runs, including the one-time insets and empty-text setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the adapter and id 220 the view model. Any other id returns false, telling the
        // caller it was not applied.
        if (4 == variableId) {
            setAdapter((LSRewardsInstantWinDetailAdapter) variable);
        }
        else
        if (220 == variableId) {
            setViewModel((LSRewardsInstantWinDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(LSRewardsInstantWinDetailAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x8 reruns only the adapter binding (adapterFlags 0x3c) and rereads saleList
            // through mask 0x3e. The campaign and overlay blocks are skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LSRewardsInstantWinDetailModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask (0x31, 0x36, 0x3e, 0x3c), so a new view model rebinds
            // the campaign, overlay and list together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration. For LiveData, each emitted
        // value arrives with fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstantCampaign((MutableLiveData<InstantWinCampaign>) object, fieldId);
            case 1 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 2 :
                return onChangeViewModelSaleList((MutableLiveData<List<Sale>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstantCampaign(MutableLiveData<InstantWinCampaign> ViewModelObjInstantCampaign, int fieldId) {
        // Bit 0x1 rereads the campaign and refreshes only the image and the three campaign text
        // views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelObjState, int fieldId) {
        // Bit 0x2 rebinds the overlay but leaves the recycler adapter alone, because adapterFlags
        // 0x3c excludes it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleList(MutableLiveData<List<Sale>> ViewModelObjSaleList, int fieldId) {
        // Bit 0x4 feeds both the overlay (mask 0x36) and the recycler (mask 0x3c).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change arriving mid-bind sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsInstantWinDetailAdapter adapter = this.adapter;
        LSRewardsInstantWinDetailModel viewModel = this.viewModel;
        // The bits covered here are sale list 0x4, adapter 0x8, view model 0x10 and full refresh
        // 0x20.
        long adapterFlags = 0x3cL & dirtyFlags;
        String showPeriod;
        String campaignName;
        String imageUrl;
        MergedResource.MergedState viewModelState;
        List viewModelSaleList;
        String description;
        // 0x3f covers all six bits. With none set, every value stays null and no block below
        // writes to a view.
        if ((0x3fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // A null view model or LiveData gives null values, so null text and a null image
                // URL are still passed to the views.
                LiveData instantCampaign = viewModel != null ? viewModel.instantCampaign : null;
                // Registering as field 0 replaces any earlier source, and later values come back
                // through onChangeViewModelInstantCampaign. LiveData is only observed once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, instantCampaign);
                InstantWinCampaign instantCampaignValue = instantCampaign != null
                        ? (InstantWinCampaign) instantCampaign.getValue() : null;
                ICampaign iCampaign = instantCampaignValue != null ? instantCampaignValue.getICampaign() : null;
                CampaignImage image;
                // All four campaign values come from one ICampaign; without it, all four are null.
                if (iCampaign != null) {
                    showPeriod = iCampaign.showPeriod();
                    image = iCampaign.getImage();
                    description = iCampaign.getDescription();
                    campaignName = iCampaign.getName();
                }
                else {
                    campaignName = null;
                    showPeriod = null;
                    image = null;
                    description = null;
                }
                imageUrl = image != null ? image.getUrl() : null;
            }
            else {
                campaignName = null;
                showPeriod = null;
                imageUrl = null;
                description = null;
            }
            // 0x36 includes the sale-list bit because the overlay also receives the list.
            if ((dirtyFlags & 0x36L) != 0) {
                LiveData state = viewModel != null ? viewModel.state : null;
                updateLiveDataRegistration(1, state);
                viewModelState = state != null ? (MergedResource.MergedState) state.getValue() : null;
            }
            else {
                viewModelState = null;
            }
            // 0x3e adds the adapter bit to 0x36. For example, setAdapter alone sets 0x8: the list
            // is read here, the overlay block is skipped, and the adapter is rebound with the
            // current list.
            if ((dirtyFlags & 0x3eL) != 0) {
                LiveData saleList = viewModel != null ? viewModel.saleList : null;
                updateLiveDataRegistration(2, saleList);
                viewModelSaleList = saleList != null ? (List) saleList.getValue() : null;
            }
            else {
                viewModelSaleList = null;
            }
        }
        else {
            viewModelSaleList = null;
            campaignName = null;
            viewModelState = null;
            description = null;
            showPeriod = null;
            imageUrl = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ImageLoader.loadImageSimple(this.campaignImage, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, showPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLongDesc, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, campaignName);
        }
        // Runs only after invalidateAll, since no setter or LiveData callback sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
            LSErrorReloadOverlay errorOverlay = this.errorOverlay;
            errorOverlay.setNoResultsText(errorOverlay.getResources().getString(R.string.instant_win_empty));
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // Both arguments are read above whenever mask 0x36 matches, so the overlay always gets
            // the current pair.
            LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelState, viewModelSaleList);
        }
        if (adapterFlags != 0) {
            // Either the adapter or the list may be null when the view model or adapter is not yet
            // set.
            MultiBindingAdapter.setAdapter(this.recyclerView, adapter, viewModelSaleList);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
