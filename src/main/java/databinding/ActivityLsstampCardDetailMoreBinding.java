package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSStampCardDetailMoreViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import adapters.TextBindingAdapter;
import app.common.time.ViewBindings;

/**
 * Binds the layout activity_lsstamp_card_detail_more: the stamp card campaign entry of the view
 * model (image, name, description, terms and conditions) and the out-of-stock view the page shows.
 */
public class ActivityLsstampCardDetailMoreBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.termsText, 5);
        sViewsWithIds.put(R.id.emptyStockView, 6);
    }

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final View emptyStockView;

    @Nullable
    protected LSStampCardDetailMoreViewModel mViewModel;

    // dirty flags: 0x1 viewModel.entry, 0x2 viewModel, 0x4 rebind all
    private long mDirtyFlags = -1L;

    public ActivityLsstampCardDetailMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityLsstampCardDetailMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.appBar = (LSAppBar) bindings[1];
        this.iconImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[4];
        this.termsText = (TextView) bindings[5];
        this.emptyStockView = (View) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSStampCardDetailMoreViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((LSStampCardDetailMoreViewModel) variable);
            return true;
        }
        return false;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LSStampCardDetailMoreViewModel viewModel = mViewModel;
        LiveData campaignData = viewModel != null ? viewModel.entry : null;
        updateLiveDataRegistration(0, campaignData);
        StampCardCampaignEntry campaign = campaignData != null ? (StampCardCampaignEntry) campaignData.getValue() : null;
        String imageUrl = campaign != null && campaign.getImage() != null ? campaign.getImage().getUrl() : null;
        ViewBindings.loadImageWhenLaidOut(this.iconImage, imageUrl);
        TextBindingAdapter.setText(this.titleText, campaign != null ? campaign.getName() : null);
        TextBindingAdapter.setText(this.descriptionText, campaign != null ? campaign.getDescription() : null);
        TextBindingAdapter.setText(this.termsText, campaign != null ? campaign.getTerms_and_condition() : null);
    }
}
