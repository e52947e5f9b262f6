/*
 * Fills a stamp card detail screen from a view model exposing three LiveData values: the campaign
 * entry, a merged loading state and the list of stamp items. setAdapter and setViewModel store
 * their object and set a dirty bit, while LiveData emissions reach onFieldChange through local ids
 * 0 to 2 and set their own bit. executeBindings copies and clears the bits under the lock and
 * re-reads only the LiveData whose mask matches. It then updates the campaign texts, image and
 * visibilities, the recycler's adapter and items, and the error overlay. A full rebind also
 * applies fixed setup to the recycler, insets and no-results text.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import adapters.TextBindingAdapter;
import app.common.time.ViewBindings;

import java.util.List;

public class RewardsStampCardDetailBinding extends RewardsStampCardDetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 10 to 15; slots 0 to 9 are views found through binding tags, so 16 slots
     * are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.tv_separate_view, 11);
        sViewsWithIds.put(R.id.tv_stock, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.tv_stamp, 14);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 15);
    }
    // views
    private final com.lihang.ShadowLayout mboundView8;

    public RewardsStampCardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RewardsStampCardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed fields: campaign, state and item list, under local ids 0, 1
        // and 2.
        super(bindingComponent, root, 3
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[15]
            , (com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        // Shadow layout wrapping the terms section; executeBindings shows it only when the
        // campaign's terms text is non-empty.
        this.mboundView8 = (com.lihang.ShadowLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.contentLayout.setTag(null);
        this.errorOverlay.setTag(null);
        this.periodText.setTag(null);
        this.descriptionLabel.setTag(null);
        this.termsText.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is the full-rebind bit; it matches every mask, so the next pass reads
                // all three LiveData objects and sets every view.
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
        // Id 4 is the adapter and 220 the view model; any other id is left unset and returns
        // false.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 matches masks 0x3e and 0x3c but not 0x36, so a new adapter re-reads the item
            // list and rebinds the recycler without touching the error overlay.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so a new view model refreshes every view and re-registers all
            // three LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 campaign, 1 state, 2 item list.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStampCardCampaign((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry>) object, fieldId);
            case 1 :
                return onChangeViewModelState((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
            case 2 :
                return onChangeViewModelItemList((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStampCardCampaign(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry> ViewModelStampCardCampaign, int fieldId) {
        // Only field id 0 marks the campaign dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(com.fenbetec.mtrmobile.common.network.resource.MergedResource ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemList(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem>> ViewModelItemList, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copy then clear under the lock, so bits set by a setter or an emission during this
            // pass survive for the next one.
            mDirtyFlags = 0;
        }
        LSRewardsStampCardDetailAdapter adapter = mAdapter;
        LSRewardsStampCardDetailModel viewModel = mViewModel;
        List<StampDetailCardItem> viewModelItemListGetValue = null;
        MergedResource.MergedState viewModelStateValue = null;
        String viewModelStampCardCampaignImageUrl = null;
        String viewModelStampCardCampaignName = null;
        String viewModelStampCardCampaignTermsAndCondition = null;
        String viewModelStampCardCampaignShowPeriodWithTime = null;
        String viewModelStampCardCampaignDescription = null;
        int termsVisibility = 0;
        int descriptionVisibility = 0;

        // 0x3f is any of the six bits; each inner mask adds the view model (0x10) and full-rebind
        // (0x20) bits to the bits of the values it reads.
        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 is the campaign LiveData, the view model or a full rebind.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.stampCardCampaign
                    LiveData<StampCardCampaignEntry> viewModelStampCardCampaign = viewModel != null ? viewModel.stampCardCampaign : null;
                    // Passing a null LiveData here drops the observer held for id 0 from an
                    // earlier model.
                    updateLiveDataRegistration(0, viewModelStampCardCampaign);

                    StampCardCampaignEntry viewModelStampCardCampaignValue = null;
                    if (viewModelStampCardCampaign != null) {
                        viewModelStampCardCampaignValue = viewModelStampCardCampaign.getValue();
                    }

                    StampCampaignImage viewModelStampCardCampaignImage = null;
                    // When the campaign value is null, every string stays null, so each text is
                    // cleared and the terms and description views are hidden below.
                    if (viewModelStampCardCampaignValue != null) {
                        viewModelStampCardCampaignImage = viewModelStampCardCampaignValue.getImage();
                        viewModelStampCardCampaignName = viewModelStampCardCampaignValue.getName();
                        viewModelStampCardCampaignTermsAndCondition = viewModelStampCardCampaignValue.getTerms_and_condition();
                        viewModelStampCardCampaignShowPeriodWithTime = viewModelStampCardCampaignValue.showPeriodWithTime();
                        viewModelStampCardCampaignDescription = viewModelStampCardCampaignValue.getDescription();
                    }

                    if (viewModelStampCardCampaignImage != null) {
                        viewModelStampCardCampaignImageUrl = viewModelStampCardCampaignImage.getUrl();
                    }

                    // TextUtils.isEmpty is true for null and for an empty string, so both count as
                    // no text.
                    boolean termsEmpty = TextUtils.isEmpty(viewModelStampCardCampaignTermsAndCondition);
                    boolean descriptionEmpty = TextUtils.isEmpty(viewModelStampCardCampaignDescription);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(termsEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(descriptionEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // hide the terms section and the description views when their text is empty
                    termsVisibility = termsEmpty ? View.GONE : View.VISIBLE;
                    descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
                }
                // 0x36 adds the item list bit because the error overlay is bound from both state
                // and list; a list emission (0x4) therefore re-reads the state too.
                if ((dirtyFlags & 0x36L) != 0) {
                    // read viewModel.state
                    LiveData viewModelState = viewModel != null ? viewModel.state : null;
                    updateLiveDataRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // The raw LiveData value is cast to MergedState; a value of another type
                        // would throw ClassCastException here.
                        viewModelStateValue = (MergedResource.MergedState) viewModelState.getValue();
                    }
                }
                // 0x3e is the union of the adapter mask 0x3c and the overlay mask 0x36, so the
                // list is read whenever either consumer will run. For example, a state emission
                // sets 0x2: 0x3e matches, so the list is read for the overlay, while 0x3c does not
                // and the adapter is left alone.
                if ((dirtyFlags & 0x3eL) != 0) {
                    // read viewModel.itemList
                    LiveData<List<StampDetailCardItem>> viewModelItemList = viewModel != null ? viewModel.itemList : null;
                    // Registers the list under id 2, matching the third case in onFieldChange.
                    updateLiveDataRegistration(2, viewModelItemList);

                    if (viewModelItemList != null) {
                        viewModelItemListGetValue = viewModelItemList.getValue();
                    }
                }
        }
        // Description label and text share one visibility value, and the shadow layout takes the
        // terms visibility.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindings.loadImageWhenLaidOut(this.imageView, viewModelStampCardCampaignImageUrl);
            this.mboundView8.setVisibility(termsVisibility);
            TextBindingAdapter.setText(this.periodText, viewModelStampCardCampaignShowPeriodWithTime);
            this.descriptionLabel.setVisibility(descriptionVisibility);
            TextBindingAdapter.setText(this.termsText, viewModelStampCardCampaignTermsAndCondition);
            TextBindingAdapter.setText(this.descriptionText, viewModelStampCardCampaignDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextBindingAdapter.setText(this.nameText, viewModelStampCardCampaignName);
        }
        // Runs only on a full rebind, such as the first pass after the constructor's
        // invalidateAll, since divider, insets and no-results text use no view model value.
        if ((dirtyFlags & 0x20L) != 0) {
            DividerDecoration.setDividerEnabled(this.recyclerView, false);
            WindowInsetsFrameLayout.applyWindowInsets(this.contentLayout, this.appBar, null);
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.stamp_card_stamp_no_result));
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Receives the adapter and the current list together; either may be null while the
            // adapter or model is unset.
            BindingAdapter.setAdapter(this.recyclerView, adapter, viewModelItemListGetValue);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // The overlay gets both the state and the list; with a null model, both are null.
            LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateValue, viewModelItemListGetValue);
        }
    }
    // dirty flags: 0x1 stampCardCampaign, 0x2 state, 0x4 itemList, 0x8 adapter, 0x10 viewModel, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
