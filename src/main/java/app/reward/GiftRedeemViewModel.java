/*
 * Drives the gift redemption screen. It loads the campaign detail for the gift, checks the
 * campaign's remaining quota, exchanges stamps for a coupon and loads the user's stamps. The order
 * is loadCampaignDetail, whose handler onDetailLoaded may start loadQuota, then redeemCoupon,
 * which needs the campaignDetail stored by that first step. Each request is attached to a
 * ResourceMutableLiveData with an observer object that forwards resource changes to postResult,
 * and a handler that stores the data. quotaStatus feeds the button text, stock flag and date text
 * through mappings, while finishEvent and resultEvent signal the screen.
 */
package app.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCouponRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetCouponMetaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardUseStampResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponRequestLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;

import app.format.DateFormatter;
import coupon.network.CouponDetailResource;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftRedeemViewModel extends ViewModel {
    /**
     * UNKNOWN covers campaigns without a usable quota value; the two LIMITED values are chosen in
     * updateQuota from the remaining quota.
     */
    public enum QuotaStatus {
        UNKNOWN,
        UNLIMITED_QUOTA,
        LIMITED_QUOTA_REMAINING_QUOTA,
        LIMITED_QUOTA_OUT_OF_STOCK
    }
    /**
     * Set to true where the flow stops without a result: no campaign for today, no coupon rule or
     * meta, or a quota value that is neither positive nor -1.
     */
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    /**
     * Changes from the detail, quota and redeem requests arrive here as a pair of true and the
     * resource, routed through the three observer classes.
     */
    public final MutableLiveData<Pair<Boolean, Resource2<?>>> resultEvent = new MutableLiveData<>();
    public ResourceMediator<DigitalCouponCoupon> redeemResult;
    /**
     * Carries both the detail request and the stamp redemption request, which redeemCoupon adds as
     * a second source.
     */
    public ResourceMutableLiveData<DigitalCouponCoupon> detailLoader;

    public DigitalRewardGift gift;
    public String campaignId;
    public String campaignCode;
    public DigitalCouponRequestLiveData<LSDigitalCouponGetDetailResponse> campaignDetailSource;
    public LSDigitalCouponGetDetailResponse campaignDetail;
    public int stampsToRedeem = 0;
    public ResourceMutableLiveData<QuotaStatus> quotaStatus;
    public LiveData<Boolean> isNotOutOfStock;

    public MutableLiveData<String> quotaText;
    public LiveData<Integer> buttonTextRes;
    public LiveData<String> dateText;
    public LiveData<String> checkInText;
    /**
     * Shared check-in state from the manager singleton; checkInText exposes only its message.
     */
    private LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState = LSRewardCheckInManager.getInstance().stateLiveData;

    private CouponDetailResource<LSDigitalRewardGetStampsResponse> stampsSource = new CouponDetailResource<>();
    /**
     * Loading values map to null. An error value shows a dialog and also gives null unless it
     * still carries a stamp list.
     */
    public LiveData<LSDigitalRewardGetStampsResponse> stampsResult =
        Transformations.map(stampsSource, GiftRedeemViewModel::extractStamps);
    public GiftRedeemViewModel() {
        redeemResult = new ResourceMediator<>();
        detailLoader = new ResourceMutableLiveData<>();
        quotaStatus = new ResourceMutableLiveData<>();
        quotaText = new MutableLiveData<>();
        isNotOutOfStock = Transformations.map(quotaStatus, GiftRedeemViewModel::isNotOutOfStock);
        buttonTextRes = Transformations.map(quotaStatus, GiftRedeemViewModel::buttonTextFor);
        dateText = Transformations.map(quotaStatus, GiftRedeemViewModel::currentDate);
        checkInText = Transformations.map(checkInState, GiftRedeemViewModel::checkInTextFor);
    }

    /**
     * Stores the response for redeemCoupon, then looks only at the campaign valid for today. A
     * positive maxCampaignQuota or the special -1 starts a quota lookup, and any other value marks
     * the quota UNKNOWN and finishes. For example, a quota of 50 calls loadQuota, while a quota of
     * 0 ends the flow with the default button text.
     */
    private void onDetailLoaded(LSDigitalCouponGetDetailResponse response) {
        campaignDetail = response;
        DigitalCouponCampaign campaign = response.getCampaignForToday();
        if (campaign != null) {
            DigitalCouponCouponRule couponRule = campaign.getCouponRule();
            if (couponRule != null) {
                if (couponRule.maxCampaignQuota > 0 || couponRule.maxCampaignQuota == -1) {
                    loadQuota(couponRule);
                } else {
                    quotaStatus.setValue(Resource2.success(QuotaStatus.UNKNOWN));
                    markFinished();
                }
            }
        } else {
            quotaStatus.setValue(Resource2.success(QuotaStatus.UNKNOWN));
            markFinished();
        }

    }
    /**
     * Every status except LIMITED_QUOTA_OUT_OF_STOCK, and a status without data, keeps the collect
     * button text.
     */
    private static Integer buttonTextFor(Resource2<QuotaStatus> quotaStatus) {
        int res = R.string.COLLECT_NOW_BUTTON;
        if (quotaStatus.data != null) {
            switch (quotaStatus.data) {
                case LIMITED_QUOTA_OUT_OF_STOCK:
                    res = R.string.ls_reward_privilege_button_out_of_quota;
                    break;
                case UNLIMITED_QUOTA:
                case LIMITED_QUOTA_REMAINING_QUOTA:
                case UNKNOWN: // Equivalent to default value, see above.
                    break;
            }
        }
        return res;
    }

    private static LSDigitalRewardGetStampsResponse extractStamps(Resource2<LSDigitalRewardGetStampsResponse> data) {
        if (data != null && data.status != Resource2.Status.LOADING) {
            if (data.status == Resource2.Status.ERROR) {
                ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), data);
            }
            if (data.data != null && data.data.stamps != null) {
                return data.data;
            }
        }
        return null;
    }


    private static String checkInTextFor(LSRewardCheckInManager.CheckInOutStatus info) {
        return info.message;
    }

    /**
     * Ignores the status value and formats the time at which the mapping runs, so the shown date
     * refreshes on each quota update.
     */
    private static String currentDate(Resource2<QuotaStatus> status) {
        if (status != null) {
            return DateFormatter.dateTimeSlashFormat.format(new Date());
        }
        return "";
    }
    /**
     * A status without data counts as in stock, so the button stays usable until the quota is
     * known to be used up.
     */
    private static Boolean isNotOutOfStock(Resource2<QuotaStatus> quotaStatus) {
        return quotaStatus.data != QuotaStatus.LIMITED_QUOTA_OUT_OF_STOCK;
    }

    /**
     * Only the campaign ID and the gift decide success; the stamp count and campaign code may be
     * missing, which gives 0 and null.
     */
    public boolean init(Bundle bundle) {
        if (bundle == null) return false;
        campaignId = bundle.getString("campaignID");
        gift = bundle.getParcelable("gift");
        stampsToRedeem = bundle.getInt("numberOfStampToRedeem");
        campaignCode = bundle.getString("campaignCode");
        return campaignId != null && gift != null;
    }

    public void loadCampaignDetail() {
        List<String> list = new ArrayList<>();
        // The detail request is keyed by the gift's ID, not by campaignId.
        list.add(gift.giftId);
        campaignDetailSource = DigitalCouponService.getInstance().getCouponDetail(list);
        // The observer reports changes through postResult, while onDetailLoaded handles the
        // response data.
        detailLoader.addSourceWithHandlers(campaignDetailSource, (ResourceMutableLiveData.MutableResourceObserver) new GiftStampObserver(this), this::onDetailLoaded);
    }
    /**
     * Looks up coupon meta by the rule's ID, turned into a string by concatenation, and passes the
     * result to updateQuota together with the same rule.
     */
    public void loadQuota(DigitalCouponCouponRule rule) {
        quotaStatus.addSourceWithHandlers(
            DigitalCouponService.getInstance().getCouponMetaByRule("" + rule.id),
            (ResourceMutableLiveData.MutableResourceObserver) new QuotaCheckObserver(this),
            (response) -> updateQuota(rule, response)
        );
    }

    private void updateQuota(DigitalCouponCouponRule rule, LSDigitalCouponGetCouponMetaResponse response) {
        LSDigitalCouponGetCouponMetaResponse.Meta meta = response.getMeta();
        if (meta == null) {
            markFinished();
            return;
        }
        // The remaining quota is the campaign maximum less what has been taken or used, formatted
        // with grouping. For example, 1200 minus 15 shows 1,185, while 10 minus 12 gives -2, which
        // is shown as it is and marks the gift out of stock.
        if (rule.maxCampaignQuota != -1) {
            int remainingQuota = rule.maxCampaignQuota - meta.getCampaignTakenUsed();
            final DecimalFormat format = new DecimalFormat("#,###.##");
            quotaText.setValue(format.format(remainingQuota));
            if (remainingQuota <= 0) {
                quotaStatus.setValue(Resource2.success(QuotaStatus.LIMITED_QUOTA_OUT_OF_STOCK));
            } else {
                quotaStatus.setValue(Resource2.success(QuotaStatus.LIMITED_QUOTA_REMAINING_QUOTA));
            }
        } else {
            // In this case, maxCampaignQuota has special value [-1].
            // Which means unlimited quota.
            // We don't need to display remaining quota in this case.
            quotaText.setValue("");
            quotaStatus.setValue(Resource2.success(QuotaStatus.UNLIMITED_QUOTA));
        }
    }

    public void redeemCoupon() {
        // Needs campaignDetail from an earlier successful detail load; the campaign for today is
        // looked up again at redeem time.
        DigitalCouponCampaign campaign = campaignDetail.getCampaignForToday();
        if (campaign == null) {
            markFinished();
            return;
        }
        if (campaign.getCouponRule() != null) {
            // Sends the stamp exchange with campaignId from the Bundle, plus the code type, rule
            // ID and redemption process from today's campaign.
            DigitalCouponBatchLiveData<LSDigitalRewardUseStampResponse> source =
                DigitalCouponService.getInstance().useStamp(campaignId, campaign.couponCodeType,
                    campaign.getCouponRule().id, campaign.redemptionProcess);
            detailLoader.addSourceWithHandlers(source, (ResourceMutableLiveData.MutableResourceObserver) new RedeemResultObserver(this), this::onCouponRedeemed);
        } else {
            markFinished();
        }
    }

    private void onCouponRedeemed(LSDigitalRewardUseStampResponse response) {
        // Wraps the coupon from the response as a success, so the screen can observe it on
        // redeemResult.
        redeemResult.setValue(Resource2.success(response.getCoupon()));
    }

    public void loadStamps() {
        // Without a campaign code, no stamps request is made.
        if (TextUtils.isEmpty(campaignCode)) {
            return;
        }
        DigitalCouponBatchLiveData<LSDigitalRewardGetStampsResponse> stampResponseLiveData =
            DigitalCouponService.getInstance().getStamps(campaignCode);
        stampsSource.setSource(stampResponseLiveData);
    }

    /**
     * The observer classes use these three static entries, and every one of them ends in
     * postResult, so resultEvent does not tell which request changed.
     */
    public static void notifyQuotaChanged(final GiftRedeemViewModel viewModel, final Resource2 resource) {
        viewModel.notifyQuotaResult(resource);
    }

    public static void notifyRedeemChanged(final GiftRedeemViewModel viewModel, final Resource2 resource) {
        viewModel.notifyRedeemResult(resource);
    }

    public static void notifyDetailChanged(final GiftRedeemViewModel viewModel, final Resource2 resource) {
        viewModel.notifyDetailResult(resource);
    }

    private void notifyQuotaResult(final Resource2 resource) {
        this.postResult(resource);
    }

    private void notifyDetailResult(final Resource2 resource) {
        this.postResult(resource);
    }

    private void notifyRedeemResult(final Resource2 resource) {
        this.postResult(resource);
    }

    public void markFinished() {
        finishEvent.setValue(true);
    }

    /**
     * The flag in the pair is always true, and the resource carries the actual status. setValue
     * must be called on the main thread.
     */
    public void postResult(Resource2<?> status) {
        resultEvent.setValue(new Pair(true, status));
    }
}
