/*
 * Binds a CitibankConversionViewModel to a banner layout, showing the banner image URL from its
 * conversion LiveData and the text from its description LiveData. Each source has a bit in
 * dirtyFlags: 0x1 for the banner LiveData, 0x2 for the description LiveData, 0x4 for a new view
 * model and 0x8 for a full invalidation. executeBindings takes and clears the flags, re-reads only
 * the changed paths, re-registers the LiveData observers, and then updates only the affected
 * views. LiveData changes come in through onFieldChange, which sets the bits that the next rebind
 * consumes.
 */
package app.telnera.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import barcode.ViewBindings;
import bindingadapter.TextBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse;
import app.telnera.CitibankConversionViewModel;

/**
 * The TextView comes from the base class as infoText, while the container and the banner image are
 * kept here.
 */
public class CampaignBannerBinding extends TelneRaLandingInfoBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView bannerImage;

    public CampaignBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three views to map, and they are looked up at bindings indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CampaignBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to track two LiveData local fields, and bindings[2] becomes
        // its infoText view.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.infoText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The initial value of -1 is replaced by invalidateAll in the constructor, which sets only
     * 0x8; 0x8 still falls under both rebind masks.
     */
    private long dirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the only variable ID this binding accepts; any other ID returns false so the
        // caller knows it was not set.
        if (205 == variableId) {
            setViewModel((CitibankConversionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CitibankConversionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both masks, 0xd and 0xe, so a new view model rebinds both the image
            // and the text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs 0 and 1 match the indices passed to updateLiveDataRegistration for the
        // banner and the description.
        switch (localFieldId) {
            case 0 :
                return onBannerLiveDataChanged((LiveData<LSCMSCitibankConversionResponse.LSCMSCitibankConversion>) object, fieldId);
            case 1 :
                return onTitleLiveDataChanged((LiveData<Spannable>) object, fieldId);
        }
        return false;
    }
    private boolean onBannerLiveDataChanged(LiveData<LSCMSCitibankConversionResponse.LSCMSCitibankConversion> BannerLiveData, int fieldId) {
        switch (fieldId) {
            // Only field ID 0, meaning the LiveData value itself changed, marks the binding dirty;
            // other field IDs are ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleLiveDataChanged(LiveData<Spannable> TitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String bannerUrlBannerImageUrl = null;
        android.text.Spannable titleValue = null;
        app.telnera.CitibankConversionViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<android.text.Spannable> viewModelTitle = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File bannerUrlBanner = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse.LSCMSCitibankConversion viewModelBannerValue = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse.LSCMSCitibankConversion> viewModelBanner = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8; for example, a banner change alone (0x1) runs this block,
            // while a description change alone (0x2) does not.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.citibankConversion
                        viewModelBanner = viewModel.getConversionLiveData();
                    }
                    // Registration is updated even with null, which swaps the observer when the
                    // view model changes and drops it when there is none.
                    updateLiveDataRegistration(0, viewModelBanner);


                    if (viewModelBanner != null) {
                        // read viewModel.citibankConversion.getValue()
                        viewModelBannerValue = viewModelBanner.getValue();
                    }


                    if (viewModelBannerValue != null) {
                        // read viewModel.citibankConversion.getValue().campaignBanner
                        bannerUrlBanner = viewModelBannerValue.campaignBanner;
                    }


                    // A null at any link of viewModel, LiveData, value or campaignBanner leaves
                    // the URL null, and that null is still passed to loadImage.
                    if (bannerUrlBanner != null) {
                        // read viewModel.citibankConversion.getValue().campaignBanner.url
                        bannerUrlBannerImageUrl = bannerUrlBanner.url;
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so this path reruns on a description change, a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionLiveData (the info text)
                        viewModelTitle = viewModel.getDescriptionLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.infoText.getValue()
                        titleValue = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.infoText, titleValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindings.loadImage(this.bannerImage, bannerUrlBannerImageUrl);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing it in is enough, because 0x8 alone triggers
                // every path in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
