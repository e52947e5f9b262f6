package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

/**
 * Binds v3_item_rewards_stamp_view for the stamp card list (StampCardAdapter): the views come from their binding_N
 * tags; a pass writes the campaign's name, its collection period and the count of its cards not expired.
 */
public class RewardsStampViewBindingImpl extends RewardsStampViewBinding {
    private long mDirtyFlags = -1L;

    public RewardsStampViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RewardsStampViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundWrapperView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        cardWrapper.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindEntry(StampCardCampaignEntry campaignEntry) {
        mCampaignEntry = campaignEntry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (mCampaignEntry != null) {
            titleText.setText(mCampaignEntry.getName());
            descriptionText.setText(mCampaignEntry.showPeriod());
            pointsText.setText(mCampaignEntry.showAtiveCount());
        }
    }
}
