/*
 * Holds the data for a reward dialog, taken from a Bundle by init(): the campaign reward, a
 * redemption location and a physical-gift flag. getCollectionPeriod() builds the same period text
 * as the detail view model, but from the stored reward.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public class LSRewardsDialogViewModel extends ViewModel {
    public CampaignReward campaignReward;

    public RedemptionLocation location;

    /**
     * Bundle.getBoolean returns false when "isPhysicalGift" is absent, so this field never becomes
     * null through init().
     */
    public Boolean isPhysicalGift = false;



    /**
     * Returns true for any non-null Bundle, even when both parcelables are missing and the fields
     * end up null.
     */
    public boolean init(@Nullable final Bundle inputExtras) {
        if (inputExtras == null) {
            return false;
        }

        campaignReward = inputExtras.getParcelable(CampaignReward.class.getSimpleName());
        location = inputExtras.getParcelable(RedemptionLocation.class.getSimpleName());
        isPhysicalGift = inputExtras.getBoolean("isPhysicalGift");


        return true;
    }

    /**
     * Returns "" with no reward. Otherwise a set day count gives movingWindowMessage or a
     * formatted description, and no day count gives the reward's redemption period text.
     */
    public String getCollectionPeriod() {
        if (campaignReward == null) {
            return "";
        }
        if (campaignReward.collectionPeriodInDays != null) {
            return TextUtils.isEmpty(campaignReward.movingWindowMessage) ? String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_collection_period_desc), "Usage".equals(campaignReward.collectOrUsage) ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection), campaignReward.collectionPeriodInDays) : campaignReward.movingWindowMessage;
        }
        return campaignReward.getCollectionTimePeriodWhenRedemption1();
    }


}
