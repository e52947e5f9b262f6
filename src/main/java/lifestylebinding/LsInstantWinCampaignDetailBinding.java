package lifestylebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinCampaignDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.binding8.InstantWinDetailBinding;
import app.common.time.ViewBindings;
import binding.TextBindingAdapter;

/**
 * The binding DataBinderMapperImpl builds for activity_lsinstant_win_campaign_detail: the campaign
 * image, name, description and terms come from the view model's campaign LiveData; the stock label
 * (subtitleText) is shown by the activity. App-bar insets are applied on a full rebind.
 * Bits: 0x1 campaign changed, 0x2 view model set, 0x4 full rebind.
 */
public class LsInstantWinCampaignDetailBinding extends InstantWinDetailBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.tv_stock, 7);
        sViewsWithIds.put(R.id.driver, 8);
    }

    @NonNull
    private final TextView termsText;

    private long mDirtyFlags = -1L;

    public LsInstantWinCampaignDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LsInstantWinCampaignDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LSAppBar) bindings[6],
                (View) bindings[8],
                (ImageView) bindings[1],
                (LinearLayout) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[3]);
        this.termsText = (TextView) bindings[4];
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((LSInstantWinCampaignDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LSInstantWinCampaignDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSInstantWinCampaignDetailViewModel viewModel = this.viewModel;
        LiveData<ICampaign> campaignData = null;
        ICampaign campaign = null;
        CampaignImage image = null;
        String imageUrl = null;
        String name = null;
        String description = null;
        String terms = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                campaignData = viewModel.iCampaign;
            }
            updateLiveDataRegistration(0, campaignData);
            if (campaignData != null) {
                campaign = campaignData.getValue();
            }
            if (campaign != null) {
                image = campaign.getImage();
                name = campaign.getName();
                description = campaign.getDescription();
                terms = campaign.getTerms_and_condition();
            }
            if (image != null) {
                imageUrl = image.getUrl();
            }
            ViewBindings.loadImageWhenLaidOut(this.iconImage, imageUrl);
            TextBindingAdapter.setText(this.titleText, name);
            TextBindingAdapter.setText(this.descriptionText, description);
            TextBindingAdapter.setText(this.termsText, terms);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            WindowInsetsFrameLayout.applyAppBarInsets(this.contentLayout, this.appBar, null);
        }
    }
}
