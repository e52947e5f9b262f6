/*
 * Fills a campaign detail screen from a view model whose campaign is held in LiveData.
 * setViewModel stores the model and sets one dirty bit, a change of the observed LiveData sets
 * another through onFieldChange, and invalidateAll sets the full-rebind bit. executeBindings takes
 * and clears those bits under the lock, re-registers the LiveData in observer slot 0, reads the
 * image URL, name, description and terms from the current campaign and writes them into the views.
 * The app bar insets are applied only on a full rebind. A null model, LiveData value or image
 * leaves the matching values null, and they are passed on as null.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinCampaignDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class InstantWinCampaignDetailBinding2 extends InstantWinCampaignDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Views with these ids go to slots 5, 6 and 7 of the eight-slot array the constructor
        // reads.
        viewIdMap.put(R.id.appBar, 5);

        viewIdMap.put(R.id.tv_stock, 6);

        viewIdMap.put(R.id.driver, 7);
    }

    /**
     * Kept in this class rather than in the parent; executeBindings fills it with the campaign's
     * terms text.
     */
    @NonNull
    private final TextView termsText;

    // bit 0: campaign data changed, bit 1: view model set, bit 2: full rebind
    private long dirtyFlags = -1;

    public InstantWinCampaignDetailBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private InstantWinCampaignDetailBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // campaign LiveData.
        super(bindingComponent, root, 1, (LSAppBar) bindings[5], (View) bindings[7], (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2]
        );
        super.image.setTag(null);
        this.termsText = (TextView) bindings[4];
        this.termsText.setTag(null);
        super.contentLayout.setTag(null);
        super.subtitleText.setTag(null);
        super.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 2 alone; the 0x7 mask in executeBindings still refills
            // every view, and bit 2 also reapplies the insets.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings; returning true tells the
            // framework the binding is now dirty.
            case 0: {
                return onCampaignChanged((LiveData<ICampaign>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onCampaignChanged(LiveData<ICampaign> Campaign, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0 and returns true; any other id returns false and causes
            // no rebind.
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 220 routes to setViewModel, and the cast throws ClassCastException for another type.
        // Any other id returns false, so the caller knows the variable was not taken.
        if (220 == variableId) {
            setViewModel((LSInstantWinCampaignDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final LSInstantWinCampaignDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies with the same id 220 that setVariable accepts, then schedules a rebind that
        // reads the new model.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String CampaignDescription = null;
        String CampaignName = null;
        LiveData<ICampaign> CampaignData = null;
        ICampaign CampaignData1 = null;
        CampaignImage CampaignImageImage = null;
        String CampaignImageImageUrl = null;
        String CampaignTermsAndCondition = null;
        LSInstantWinCampaignDetailViewModel viewModel = this.mViewModel;

        // Any of the three bits refills the views. Example: after setViewModel alone the flags are
        // 0x2, so this block runs, but 0x2 & 0x4 is 0 and the insets are not reapplied.
        if((dirtyFlags & 0x7L) != 0) {
                    if(viewModel != null) {
                        CampaignData = viewModel.iCampaign;
                    }
                    // Runs on every pass, with null too, so observer slot 0 follows whichever
                    // LiveData the current model holds.
                    updateLiveDataRegistration(0, CampaignData);


                    if(CampaignData != null) {
                        // read campaignData.getValue()
                        CampaignData1 = CampaignData.getValue();
                    }


                    if(CampaignData1 != null) {
                        // read campaignData.image
                        CampaignImageImage = CampaignData1.getImage();
                        // read campaignData.description
                        CampaignDescription = CampaignData1.getDescription();
                        // read campaignData.name
                        CampaignName = CampaignData1.getName();
                        // read campaignData.terms_and_condition
                        CampaignTermsAndCondition = CampaignData1.getTerms_and_condition();
                    }


                    if(CampaignImageImage != null) {
                        // read campaignData.image.url
                        CampaignImageImageUrl = CampaignImageImage.getUrl();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The image URL may be null when the campaign or its image is missing.
            ViewBindings.loadImageWhenLaidOut(super.image, CampaignImageImageUrl);
            TextBindingAdapter.setText(this.termsText, CampaignTermsAndCondition);
            TextBindingAdapter.setText(super.titleText, CampaignName);
            TextBindingAdapter.setText(super.descText, CampaignDescription);
        }
        // Only bit 2, set by invalidateAll, reaches this step.
        if ((dirtyFlags & 0x4L) != 0) {

                    WindowInsetsFrameLayout.applyAppBarInsets(super.contentLayout, super.appBar, null);
        }
    }

}
