/*
 * Loads one promotion from the CMS by its UID and, when the screen was not opened from the
 * promotion list, keeps it only if it passes a member-mode or non-member check. A chain of
 * LiveData maps then derives the campaign, the reward and its locations from it. When refresh() is
 * called, the promotion's campaign entitlement is requested and the coupon rules are walked, one
 * asynchronous coupon-meta call at a time, until one rule and one CouponStatus are chosen and
 * published through entitlementResource. The walk shares the mutable fields ruleIndex, isLastRule,
 * couponMeta, coupons and selectedCouponRule, which the derived texts and takeCoupon() read later.
 * init() must run first, because refresh() only reacts to data in promotionResource.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import app.common.time.LiveDataCombiner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCouponRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetCouponMetaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetEntitlementResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponTakeCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository;
import com.fenbetec.mtrmobile.v3.backendservice.cms.PromotionResponse;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import kotlin.Unit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PromotionDetailViewModel extends ViewModel {
    /**
     * Set by loadPromotion to the UID it is about to request.
     */
    public String promotionId;
    /**
     * Holds the meta from the most recent successful getCouponMeta response. It is read by
     * couponDescription, isCouponNotTaken, checkQuotaRule and takeCoupon, so it reflects whichever
     * rule was checked last.
     */
    private LSDigitalCouponGetCouponMetaResponse.Meta couponMeta;
    /**
     * Written by extractTakenCoupon and selectCouponFromView and not reset between calls. A coupon
     * picked earlier therefore survives into the next selectCouponFromView unless a rule or code
     * match replaces it.
     */
    public DigitalCouponCoupon selectedCoupon;
    /**
     * Cursor into the campaign's coupon rules during the walk. It starts at -1 and is reset to 0
     * by the first loop call. A value past the end makes the loop re-check the last rule with flag
     * 5.
     */
    private int ruleIndex = -1;
    /**
     * Becomes true once ruleIndex has run past the last rule. From then on, checkViewCoupon
     * reports COUPON_EXPIRED and getCouponMeta reports errors instead of moving to another rule.
     */
    private boolean isLastRule = false;
    /**
     * From the "redeemLocID" extra. When it is non-null, a collected reward's name prefers the
     * member wallet reward name.
     */
    public String redeemLocationId;
    /**
     * From the "dcRuleID" extra. When it is non-empty, getEntitlement checks only this rule
     * through checkCouponRuleOnce instead of looping over all rules.
     */
    public String couponRuleId = null;

    public LSRewardsWalletViewModel.WalletViewCouponState walletViewCouponState;


    /**
     * init() raises it when no promotion UID is passed. It is stored as the error of
     * promotionResource rather than thrown.
     */
    public class PromotionException extends ApiErrorDialogs.WrappedException {
        PromotionException(String message) {
            super(message);
        }

        PromotionException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Possible outcomes of the entitlement check. canCollectCoupon decides from these whether the
     * collect action is allowed.
     */
    public enum CouponStatus {
        COUPON_EXPIRED,
        COUPON_COLLECTED,
        UNLIMITED_QUOTA,
        LIMITED_QUOTA_REMAINING_QUOTA,
        LIMITED_QUOTA_OUT_OF_STOCK,
        LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER,
        INVALID_STATUS,
        COMING_SOON,
        COUPON_USED
    }

    /**
     * Thrown from the mapping functions when a take-coupon or view-coupons response gives no
     * usable coupon.
     */
    public class DigitalCouponException extends ApiErrorDialogs.WrappedException {
        DigitalCouponException(String message) {
            super(message);
        }
    }

    /**
     * Set to true wherever the flow cannot go on, for example a missing promotion, a rejected
     * promotion, an empty coupon list or a failed coupon fetch.
     */
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorMessage = new MutableLiveData<>();
    /**
     * Filled only by postEntitlementResult, always paired with Boolean.TRUE.
     */
    public final MutableLiveData<Pair<Boolean, Resource2<CouponStatus>>> couponStatusResult = new MutableLiveData<>();
    public final ResourceLiveData<Promotion> promotionResource = new ResourceLiveData<>();
    /**
     * extractPromotion yields null unless the resource status is SUCCESS. While loading or after
     * an error, every map further down this chain therefore sees null.
     */
    public final LiveData<Promotion> promotion = Transformations.map(promotionResource, PromotionDetailViewModel::extractPromotion);
    public final LiveData<Campaign> campaign = Transformations.map(promotion, PromotionDetailViewModel::extractCampaign);
    public final LiveData<CampaignReward> campaignReward = Transformations.map(promotion, PromotionDetailViewModel::extractCampaignReward);
    /**
     * Null when there is no reward. Otherwise it is the reward's redemption location list.
     */
    public final LiveData<List<?>> rewardLocations = Transformations.map(campaignReward, reward -> reward != null ? reward.getRedemptionLocations() : null);

    /**
     * Cached result of viewCoupons for the campaign. Null means it has not been fetched yet, and
     * an empty list makes the check methods end the screen.
     */
    public final MutableLiveData<List<DigitalCouponCoupon>> coupons = new MutableLiveData<>();
    /**
     * The rule the status check settled on. It feeds isCollectable and couponDescription, and
     * selectCouponFromView uses it to pick the matching coupon.
     */
    public final MutableLiveData<DigitalCouponCouponRule> selectedCouponRule = new MutableLiveData<>();
    /**
     * Formatted once when the view model is created, so it does not advance while the screen stays
     * open.
     */
    public String currentDate = DateFormatUtils.slashDateMinuteFormat.format(new Date());
    /**
     * Turned true whenever the rule being inspected starts later than now, and reset to false at
     * the start of each full loop. couponDescription uses it to decide whether to show the display
     * date.
     */
    private MutableLiveData<Boolean> isComingSoon = new MutableLiveData<>();
    public MutableLiveData<DigitalCouponCampaign> digitalCampaign = new MutableLiveData<>();
    public ResourceLiveData<DigitalCouponCoupon> viewCouponResource = new ResourceLiveData<>();
    public ResourceLiveData<DigitalCouponCoupon> takeCouponResource = new ResourceLiveData<>();
    /**
     * Its request is replaced with a fresh ResourceLiveData2 on each refresh(), and it carries the
     * chosen CouponStatus.
     */
    public ResourceLiveData<CouponStatus> entitlementResource = new ResourceLiveData<>();

    /**
     * Combines the load state of the promotion request with that of the entitlement request, for
     * screens that wait on both.
     */
    public final MergedResourceLiveData promotionSources = MergedResourceLiveData.from(promotionResource);
    public final MergedResourceLiveData entitlementSources = MergedResourceLiveData.from(promotionResource, entitlementResource);

    /**
     * Recomputed whenever the promotion or the entitlement status changes. For example, with
     * status COUPON_COLLECTED, redeemLocationId set and an empty wallet name, the master name is
     * used; if that is empty too, the reward's own name is used. Any other status uses the reward
     * name directly.
     */
    public final LiveData<String> rewardName = LiveDataCombiner.combine2(promotion, entitlementResource, (t) -> {
        String name = "";
        if (t.first != null && t.first.getCampaignReward() != null) {
            if (t.second != null && t.second.data == CouponStatus.COUPON_COLLECTED) {
                CampaignReward reward = t.first.getCampaignReward();
                if (reward.getRewardMaster() != null) {
                    String rewardName = "";
                    if (redeemLocationId != null) {
                        rewardName = reward.getRewardMaster().member_wallet_reward_name;
                    }
                    if (TextUtils.isEmpty(rewardName)) {
                        rewardName = reward.getRewardMaster().name;
                    }
                    name = rewardName;
                }
                if (TextUtils.isEmpty(name)) {
                    name = reward.name;
                }
            } else {
                name = t.first.getCampaignReward().name;
            }
        }
        return name;
    });

    /**
     * Quota left, formatted with grouping. For example, a quota of 1500 with 300 taken gives
     * "1,200".
     */
    public MutableLiveData<String> remainingQuota = new MutableLiveData<>();


    /**
     * Re-evaluated when either the status or the selected rule changes. See canCollectCoupon for
     * the decision order.
     */
    public LiveData<Boolean> isCollectable = LiveDataCombiner.combine2(entitlementResource, selectedCouponRule, PromotionDetailViewModel::canCollectCoupon);

    /**
     * Yields today's date in the app date format while a reward is present, and an empty string
     * otherwise.
     */
    public LiveData<String> rewardDate = Transformations.map(campaignReward, reward -> {
        if (reward != null) {
            return DateFormats.getDateFormat().format(new Date());
        }
        return "";
    });
    /**
     * Written as a side effect of the couponDescription combiner rather than derived on its own.
     * It is true unless the reward is missing or has hideCollectionDetail set.
     */
    public MutableLiveData<Boolean> showCollectionDetail = new MutableLiveData<>();


    /**
     * Assigned inside the initializer of isCouponNotTaken, so both fields are built in one
     * expression.
     */
    public LiveData<String> couponDescription;
    /**
     * The combiner receives the digital campaign, the selected rule, the coming-soon flag and the
     * entitlement status, and it returns the date text to show. Branches are tried in order:
     * coming soon, one given rule with code type 13, no rule yet, not expired, expired. The outer
     * map ignores the text and reports whether couponMeta shows nothing taken or used by the
     * member yet.
     */
    public LiveData<Boolean> isCouponNotTaken = Transformations.map(couponDescription = LiveDataCombiner.combine4(digitalCampaign, selectedCouponRule, isComingSoon, entitlementResource, (value) -> {
        String result = "";
        if (value == null || value.first == null) {
            return result;
        }
        // With status COMING_SOON, the campaign's display date is shown, or the "- - -"
        // placeholder when it has none.
        if (value.fourth != null && CouponStatus.COMING_SOON == value.fourth.data) {
            showCollectionDetail.setValue(!(campaignReward.getValue() == null || campaignReward.getValue().hideCollectionDetail));
            String date = "- - -";
            if (value.first.getDisplayDate() != null) {
                date = value.first.getDisplayDate();
            }
            result = date;
            return result;
        }
        // When the screen was opened for one specific rule and the campaign's couponCodeType is
        // 13, the text is empty and the collection detail is hidden.
        if (13 == value.first.couponCodeType && !TextUtils.isEmpty(couponRuleId)) {
            showCollectionDetail.setValue(false);
            result = "";
            return result;
        }
        // No rule chosen yet: the display date is shown only while isComingSoon is true, and
        // otherwise the placeholder.
        if (null == value.second) {
            showCollectionDetail.setValue(!(campaignReward.getValue() == null || campaignReward.getValue().hideCollectionDetail));
            String date = "- - -";
            if (Boolean.TRUE.equals(value.third)) {
                date = value.first.getDisplayDate();
            }
            result = date;
            return result;
        }
        if (value.fourth == null || !CouponStatus.COUPON_EXPIRED.equals(value.fourth.data)) {
            // A rule with no expiry duration and no release or expiry dates shows the campaign
            // display date. The collection detail is hidden once the coupon is collected or used.
            if (value.second.expiredDuration == 0 && value.second.releasedDate == null && value.second.expiredDate == null) {
                if (value.fourth != null && (CouponStatus.COUPON_COLLECTED.equals(value.fourth.data) || CouponStatus.COUPON_USED.equals(value.fourth.data))) {
                    showCollectionDetail.setValue(false);
                }
                result = value.first.getDisplayDate();
                return result;
            }
            // Once the member has taken or used at least one coupon, the coupon for this rule is
            // looked up in the cached list. It may stay null, and the campaign then builds an
            // expiry text from the rule and that coupon.
            if (couponMeta != null && couponMeta.getMemberTotalTakenUsed() >= 1) {
                DigitalCouponCoupon selectedCoupon = null;
                if (coupons.getValue() != null) {
                    for (DigitalCouponCoupon sc : coupons.getValue()) {
                        if (sc.couponRuleId == value.second.id) {
                            selectedCoupon = sc;
                            break;
                        }
                    }
                }
                showCollectionDetail.setValue(!(campaignReward.getValue() == null || campaignReward.getValue().hideCollectionDetail));
                result = value.first.getExpiredDate(value.second, selectedCoupon);
                return result;
            } else {
                // Nothing taken yet, so the rule's period text is shown without a coupon.
                showCollectionDetail.setValue(!(campaignReward.getValue() == null || campaignReward.getValue().hideCollectionDetail));
                result = value.first.getCouponRulePeriodByID(value.second, null);
                return result;
            }
        } else {
            // COUPON_EXPIRED shows the rule's collection window. For example, start and end
            // strings for 1 and 31 May become "<start> - <end>" in the app date format.
            showCollectionDetail.setValue(!(campaignReward.getValue() == null || campaignReward.getValue().hideCollectionDetail));
            Date start = DateFormatUtils.parseDate(value.second.startDate);
            Date end = DateFormatUtils.parseDate(value.second.endDate);
            result = String.format("%s - %s", DateFormats.getDateFormat().format(start), DateFormats.getDateFormat().format(end));
            return result;
        }
    }), description -> couponMeta == null || couponMeta.getMemberTotalTakenUsed() < 1);

    /**
     * Returns true and publishes COMING_SOON when now is earlier than the rule's start. A null
     * rule or an empty start date returns false and sets nothing.
     */
    private boolean checkComingSoon(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (rule == null || TextUtils.isEmpty(rule.startDate)) {
            return false;
        }
        Date currentDate = Calendar.getInstance().getTime();
        Date startDate = DateFormatUtils.parseDate(rule.startDate);
        boolean isComingSoon = currentDate.before(startDate);
        if (isComingSoon) {
            result.setResource(Resource.<CouponStatus>success(CouponStatus.COMING_SOON));
        }
        return isComingSoon;
    }

    private boolean checkCouponUsed(ResourceLiveData2<CouponStatus> result, DigitalCouponCoupon coupon) {
        // Only a coupon that has a code and whose couponType is not "1" can be reported as used,
        // and only when its status is "U". In that case COUPON_USED is published and true is
        // returned.
        if (!TextUtils.isEmpty(coupon.couponCode) && !"1".equals(coupon.couponType)) {
            if (Objects.equals(coupon.status, "U")) {
                result.setResource(Resource.<CouponStatus>success(CouponStatus.COUPON_USED));
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the member's coupon for this rule and decides between collected, used and expired. If
     * the coupon list is not cached yet, it is fetched first and this method is re-entered. If no
     * coupon matches the rule, the loop moves to the next rule. An empty list ends the screen.
     */
    private void checkViewCoupon(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (coupons.getValue() == null) {
            tryCheckViewCouponObj(result, rule);
        } else if (coupons.getValue().size() > 0) {
            for (DigitalCouponCoupon coupon : coupons.getValue()) {
                if (coupon.couponRuleId == rule.id) {
                    Date date = Calendar.getInstance().getTime();
                    // For a rule with an expiry duration, the coupon stays valid until its
                    // usedDate plus that many days, inclusive. For example, usedDate 1 March and
                    // duration 7 keep it valid through 8 March at the same time of day.
                    if (rule.expiredDuration > 0) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(DateFormatUtils.parseDate(coupon.usedDate));
                        calendar.add(Calendar.DAY_OF_MONTH, rule.expiredDuration);
                        if (date.before(calendar.getTime()) || date.compareTo(calendar.getTime()) == 0) {
                            selectedCouponRule.setValue(rule);
                            if (!checkCouponUsed(result, coupon)) {
                                result.setResource(Resource.<CouponStatus>success(CouponStatus.COUPON_COLLECTED));
                            }
                        } else {
                            // Past validity: the last rule is reported as expired, while earlier
                            // rules let the loop try the next one.
                            if (isLastRule) {
                                selectedCouponRule.setValue(rule);
                                result.setResource(Resource.<CouponStatus>success(CouponStatus.COUPON_EXPIRED));
                            } else {
                                ruleIndex++;
                                loopToCheckCouponRule(result, false);
                            }
                        }
                    } else {
                        selectedCouponRule.setValue(rule);
                        if (!checkCouponUsed(result, coupon)) {
                            result.setResource(Resource.<CouponStatus>success(CouponStatus.COUPON_COLLECTED));
                        }
                    }
                    return;
                }
            }
            ruleIndex++;
            loopToCheckCouponRule(result, false);
        } else {
            finishEvent.setValue(true);
        }
    }

    /**
     * Same lookup as checkViewCoupon but without the expiry check and without advancing. When no
     * coupon matches the rule, no status is published.
     */
    private void checkViewCouponWithoutLoop(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (coupons.getValue() == null) {
            tryCheckViewCouponObjWithoutLoop(result, rule);
        } else if (coupons.getValue().size() > 0) {
            for (DigitalCouponCoupon coupon : coupons.getValue()) {
                if (coupon.couponRuleId == rule.id) {
                    selectedCouponRule.setValue(rule);
                    if (!checkCouponUsed(result, coupon)) {
                        result.setResource(Resource.<CouponStatus>success(CouponStatus.COUPON_COLLECTED));
                    }
                    break;
                }
            }
        } else {
            finishEvent.setValue(true);
        }
    }

    /**
     * Does nothing while the campaign has not loaded. Otherwise it fetches the coupon list once,
     * caches it in coupons, and continues with checkViewCoupon.
     */
    private void tryCheckViewCouponObj(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (campaign.getValue() == null) {
            return;
        }
        if (coupons.getValue() == null) {
            DigitalCouponLiveData couponsSource = DigitalCouponApi.getInstance().viewCoupons(campaign.getValue().campaignId);
            couponsSource.observeForever(new Observer<Resource<LSDigitalCouponViewCouponResponse>>() {
                @Override
                public void onChanged(Resource<LSDigitalCouponViewCouponResponse> resource) {
                    // LOADING and null emissions are skipped, so only the final outcome is
                    // handled.
                    if (resource == null || resource.status == Resource.Status.LOADING) {
                        return;
                    }
                    if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        coupons.setValue(resource.data.coupons);
                        // The observer is removed before continuing, so a later emission from the
                        // same source does not re-run the check.
                        couponsSource.removeObserver(this);
                        checkViewCoupon(result, rule);
                    } else {
                        // A failed fetch is reported through errorMessage and ends the screen.
                        errorMessage.setValue(resource.error);
                        finishEvent.setValue(true);
                    }
                }
            });
        } else {
            checkViewCoupon(result, rule);
        }
    }

    /**
     * Same fetch-and-cache step as tryCheckViewCouponObj, but it hands off to the non-looping
     * check used for one given rule.
     */
    private void tryCheckViewCouponObjWithoutLoop(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (campaign.getValue() == null) {
            return;
        }
        if (coupons.getValue() == null) {
            DigitalCouponLiveData couponsSource = DigitalCouponApi.getInstance().viewCoupons(campaign.getValue().campaignId);
            couponsSource.observeForever(new Observer<Resource<LSDigitalCouponViewCouponResponse>>() {
                @Override
                public void onChanged(Resource<LSDigitalCouponViewCouponResponse> resource) {
                    if (resource == null || resource.status == Resource.Status.LOADING) {
                        return;
                    }
                    if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        coupons.setValue(resource.data.coupons);
                        couponsSource.removeObserver(this);
                        checkViewCouponWithoutLoop(result, rule);
                    } else {
                        errorMessage.setValue(resource.error);
                        finishEvent.setValue(true);
                    }
                }
            });
        } else {
            checkViewCouponWithoutLoop(result, rule);
        }
    }

    /**
     * Walks the coupon rules by recursion on ruleIndex. Each call either starts an asynchronous
     * meta request, whose callback may resume the walk, or increments the index and calls itself.
     * A status is published only at the end of one of these paths. firstCheck must be true on the
     * entry call so the cursor and flags are reset.
     */
    private void loopToCheckCouponRule(ResourceLiveData2<CouponStatus> result, boolean firstCheck) {

        if (firstCheck) {
            isLastRule = false;
            ruleIndex = 0;
            isComingSoon.setValue(false);
        }
        // getEntitlement only starts the loop after checking that digitalCampaign holds a value.
        List<DigitalCouponCouponRule> rules = digitalCampaign.getValue().getCouponRules();
        if (null == rules || rules.isEmpty()) {
            result.setResource(Resource.<CouponStatus>success(CouponStatus.INVALID_STATUS));
            return;
        }
        // Every rule has been passed over, so the last rule is checked again as flag 5, unless it
        // has not started yet.
        if (ruleIndex >= rules.size()) {
            isLastRule = true;
            DigitalCouponCouponRule rule = rules.get(rules.size() - 1);
            if (!checkComingSoon(result, rule)) {
                getCouponMeta(result, rule, 5);
            }
            return;
        }
        DigitalCouponCouponRule rule = rules.get(ruleIndex);
        if (rule == null) {
            ruleIndex++;
            loopToCheckCouponRule(result, false);
            return;
        }
        Date currentDate = Calendar.getInstance().getTime();
        Date startDate = DateFormatUtils.parseDate(rule.startDate);
        Date endDate = DateFormatUtils.parseDate(rule.endDate);
        // The flag is raised for any rule that has not started, but COMING_SOON is published
        // directly only on the first call, that is, for the first rule.
        if (currentDate.before(startDate)) {
            isComingSoon.setValue(true);
        }
        if (firstCheck && currentDate.before(startDate)) {
            result.setResource(Resource.<CouponStatus>success(CouponStatus.COMING_SOON));
            return;
        }
        // Now lies inside the rule's collection window, both ends inclusive, so the meta is
        // checked with flag 1.
        if ((currentDate.after(startDate) || currentDate.compareTo(startDate) == 0) && (currentDate.before(endDate) || currentDate.compareTo(endDate) == 0)) {
            getCouponMeta(result, rule, 1);
            return;
        }
        // A rule with no expiry duration, no release date and no expiry date is checked with flag
        // 4.
        if (rule.expiredDuration == 0 && null == rule.releasedDate && null == rule.expiredDate) {
            getCouponMeta(result, rule, 4);
            return;
        }
        // Each usage-window variant below is inclusive at both ends and leads to flag 3. The
        // window runs from the release date, or the start date when there is none, to the expiry
        // date, or the end date when there is none.
        if (null != rule.releasedDate && null != rule.expiredDate) {
            if ((currentDate.after(rule.releasedDate) || currentDate.compareTo(rule.releasedDate) == 0)
                    && (currentDate.before(rule.expiredDate) || currentDate.compareTo(rule.expiredDate) == 0)) {
                getCouponMeta(result, rule, 3);
                return;
            }
        } else if (null != rule.releasedDate) {
            if ((currentDate.after(rule.releasedDate) || currentDate.compareTo(rule.releasedDate) == 0) && (currentDate.before(endDate) || currentDate.compareTo(endDate) == 0)) {
                getCouponMeta(result, rule, 3);
                return;
            }
        } else if (null != rule.expiredDate) {
            if ((currentDate.after(startDate) || currentDate.compareTo(startDate) == 0) && (currentDate.before(rule.expiredDate) || currentDate.compareTo(rule.expiredDate) == 0)) {
                getCouponMeta(result, rule, 3);
                return;
            }
        } else if (rule.expiredDuration > 0) {
            // The usage window runs from the rule's start to its end plus expiredDuration days.
            // For example, an end of 31 May and a duration of 10 extend it to 10 June.
            Calendar releasedDate = Calendar.getInstance();
            releasedDate.setTime(endDate);
            releasedDate.add(Calendar.DAY_OF_MONTH, rule.expiredDuration);
            if ((currentDate.after(startDate) || currentDate.compareTo(startDate) == 0)
                    && (currentDate.before(releasedDate.getTime()) || currentDate.compareTo(releasedDate.getTime()) == 0)) {
                getCouponMeta(result, rule, 2);
                return;
            }
        }
        // No window matched now, so the next rule is tried.
        ruleIndex++;
        loopToCheckCouponRule(result, false);
    }

    // flag: -1 checks a single given rule, 1 the rule is in its collection period,
    // 2 to 4 the rule is in its usage period, 5 the last rule once the loop is exhausted
    private void getCouponMeta(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule, int flag) {
        // Without a rule there is nothing to check, and the screen is ended.
        if (rule == null) {
            finishEvent.setValue(true);
            return;
        }
        // The request is keyed by the rule id as a string. The observer removes itself after
        // handling the final result, so each call acts once.
        LiveData<Resource<LSDigitalCouponGetCouponMetaResponse>> source = DigitalCouponApi.getInstance().getCouponMeta(String.valueOf(rule.id));
        source.observeForever(new Observer<Resource<LSDigitalCouponGetCouponMetaResponse>>() {
            @Override
            public void onChanged(Resource<LSDigitalCouponGetCouponMetaResponse> resource) {
                if (resource == null || resource.status == Resource.Status.LOADING) {
                    return;
                }
                if (resource.status == Resource.Status.SUCCESS) {
                    // For a single given rule, a usable meta leads to the non-looping coupon
                    // lookup. Missing data publishes nothing.
                    if (flag == -1) {
                        if (resource.data == null) {
                            source.removeObserver(this);
                            return;
                        }
                        couponMeta = resource.data.getMeta();
                        if (couponMeta == null) {
                            source.removeObserver(this);
                            return;
                        } else {
                            tryCheckViewCouponObjWithoutLoop(result, rule);
                        }
                        source.removeObserver(this);
                        return;
                    }
                    // Missing data, missing meta, or meta for another rule all move the loop to
                    // the next rule.
                    if (resource.data == null) {
                        ruleIndex++;
                        loopToCheckCouponRule(result, false);
                        source.removeObserver(this);
                        return;
                    }
                    couponMeta = resource.data.getMeta();
                    if (couponMeta == null) {
                        ruleIndex++;
                        loopToCheckCouponRule(result, false);
                        source.removeObserver(this);
                        return;
                    }
                    if (couponMeta.getCouponRuleId() != rule.id) {
                        ruleIndex++;
                        loopToCheckCouponRule(result, false);
                        source.removeObserver(this);
                        return;
                    }
                    // Flag 5 is the last rule after the walk, and its quota decides the status.
                    if (flag == 5) {
                        checkQuotaRule(result, rule);
                        source.removeObserver(this);
                        return;
                    }
                    // The member already took or used a coupon under this rule, so their coupon
                    // decides between collected, used and expired.
                    if (couponMeta.getMemberTotalTakenUsed() > 0) {
                        tryCheckViewCouponObj(result, rule);
                        source.removeObserver(this);
                        return;
                    } else if (flag == 1) {
                        if (rule.maxCampaignQuota == -1) {//unlimited quota
                            selectedCouponRule.setValue(rule);
                            result.setResource(Resource.<CouponStatus>success(CouponStatus.UNLIMITED_QUOTA));
                            source.removeObserver(this);
                            return;
                        }
                        // For example, a maximum quota of 100 with 100 already taken gives 0,
                        // which publishes LIMITED_QUOTA_OUT_OF_STOCK.
                        int remainingQuota = rule.maxCampaignQuota - couponMeta.getCampaignTakenUsed();
                        NumberFormat formatter = new DecimalFormat("#,###.##");
                        PromotionDetailViewModel.this.remainingQuota.setValue(formatter.format(remainingQuota));
                        if (remainingQuota <= 0) {
                            selectedCouponRule.setValue(rule);
                            result.setResource(Resource.<CouponStatus>success(CouponStatus.LIMITED_QUOTA_OUT_OF_STOCK));
                        } else {
                            selectedCouponRule.setValue(rule);
                            result.setResource(Resource.<CouponStatus>success(CouponStatus.LIMITED_QUOTA_REMAINING_QUOTA));
                        }
                        source.removeObserver(this);
                        return;
                    }
                    // Flags 2 to 4 mean the rule is only in its usage period. With nothing taken
                    // by the member, the loop tries the next rule.
                    ruleIndex++;
                    loopToCheckCouponRule(result, false);
                    source.removeObserver(this);
                    return;
                }
                // A failed meta call is published as an error only for the last rule. Before that,
                // the loop skips to the next rule.
                if (isLastRule) {
                    result.setResource(Resource.<CouponStatus>error(resource.error));
                } else {
                    ruleIndex++;
                    loopToCheckCouponRule(result, false);
                }

                source.removeObserver(this);
            }
        });

    }

    /**
     * Decides the status for the last rule. If the member has taken or used something, their
     * coupon is checked. Otherwise the quota decides between unlimited, remaining and out of
     * stock.
     */
    private void checkQuotaRule(ResourceLiveData2<CouponStatus> result, DigitalCouponCouponRule rule) {
        if (couponMeta.getMemberTotalTakenUsed() <= 0) {
            if (rule.maxCampaignQuota == -1) {//unlimited quota
                selectedCouponRule.setValue(rule);
                result.setResource(Resource.<CouponStatus>success(CouponStatus.UNLIMITED_QUOTA));
                return;
            }
            List<DigitalCouponCouponRule> rules = digitalCampaign.getValue().couponRules;
            int remainingQuota = rule.maxCampaignQuota - couponMeta.getCampaignTakenUsed();
            NumberFormat formatter = new DecimalFormat("#,###.##");
            PromotionDetailViewModel.this.remainingQuota.setValue(formatter.format(remainingQuota));
            // Out of stock is reported only for a single-rule campaign or when ruleIndex has
            // reached the last index. Otherwise no status is set here.
            if (remainingQuota <= 0) {
                if (rules.size() == 1) {
                    selectedCouponRule.setValue(rule);
                    result.setResource(Resource.<CouponStatus>success(CouponStatus.LIMITED_QUOTA_OUT_OF_STOCK));
                } else if (ruleIndex >= rules.size() - 1) {
                    selectedCouponRule.setValue(rule);
                    result.setResource(Resource.<CouponStatus>success(CouponStatus.LIMITED_QUOTA_OUT_OF_STOCK));
                }
            } else {
                selectedCouponRule.setValue(rule);
                result.setResource(Resource.<CouponStatus>success(CouponStatus.LIMITED_QUOTA_REMAINING_QUOTA));
            }
        } else {
            tryCheckViewCouponObj(result, rule);
        }
    }

    /**
     * Used when a rule id was passed in. An unknown id gives INVALID_STATUS. A rule that has not
     * started gives COMING_SOON. Any other rule goes to a single meta check with flag -1.
     */
    private void checkCouponRuleOnce(ResourceLiveData2<CouponStatus> result) {
        DigitalCouponCouponRule rule = digitalCampaign.getValue().getCouponRuleByID(couponRuleId);
        if (null == rule) {
            result.setResource(Resource.<CouponStatus>success(CouponStatus.INVALID_STATUS));
        } else if (!checkComingSoon(result, rule)) {
            getCouponMeta(result, rule, -1);
        }
    }

    /**
     * Requests the entitlement for the given campaign ids. When data arrives, it stores the
     * digital campaign and starts either the full rule loop or the single-rule check, depending on
     * couponRuleId.
     */
    private void getEntitlement(ResourceLiveData2<CouponStatus> result, List<String> campaignIds) {

        LiveData<Resource<LSDigitalCouponGetEntitlementResponse>> couponSource = DigitalCouponApi.getInstance().getEntitlements(campaignIds);
        result.observeResource((LiveData) couponSource, new PromotionStatusObserver(this), data -> {
            digitalCampaign.setValue(((LSDigitalCouponGetEntitlementResponse) data).getCampaign());
            // A response without a campaign ends the screen with INVALID_STATUS.
            if (digitalCampaign == null || digitalCampaign.getValue() == null) {
                result.setResource(Resource.<CouponStatus>success(CouponStatus.INVALID_STATUS));
                finishEvent.setValue(true);
                return;
            }
            if (TextUtils.isEmpty(couponRuleId)) {
                loopToCheckCouponRule(result, true);
            } else {
                checkCouponRuleOnce(result);
            }
        });
    }

    /**
     * Static entry point that forwards a status to couponStatusResult.
     */
    public static void setEntitlementResult(PromotionDetailViewModel detailViewModel, Resource2<CouponStatus> entitlementResourceResource) {
        detailViewModel.postEntitlementResult(entitlementResourceResource);

    }

    private static Promotion extractPromotion(Resource2<Promotion> source) {
        return source != null && source.status == Resource.Status.SUCCESS ? source.data : null;
    }

    private static Campaign extractCampaign(Promotion promotion) {
        return promotion != null ? promotion.getCampaign() : null;
    }

    private static CampaignReward extractCampaignReward(Promotion promotion) {
        return promotion != null ? promotion.getCampaignReward() : null;
    }

    /**
     * Returns false for a missing status and for any status that blocks collecting. It returns
     * true for COUPON_COLLECTED without looking at dates. UNLIMITED_QUOTA and
     * LIMITED_QUOTA_REMAINING_QUOTA need a selected rule, and now must lie in its start-to-end
     * window, inclusive.
     */
    private static Boolean canCollectCoupon(Pair<Resource2<CouponStatus>, DigitalCouponCouponRule> entitlement) {
        if (entitlement.first == null) {
            return false;
        }
        if (entitlement.first.data == null) {
            return false;
        }
        if (entitlement.first.data == CouponStatus.LIMITED_QUOTA_OUT_OF_STOCK
                || entitlement.first.data == CouponStatus.COMING_SOON
                || entitlement.first.data == CouponStatus.COUPON_EXPIRED
                || entitlement.first.data == CouponStatus.COUPON_USED
                || entitlement.first.data == CouponStatus.INVALID_STATUS
                || entitlement.first.data == CouponStatus.LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER
        ) {
            return false;
        }
        if (entitlement.first.data == CouponStatus.COUPON_COLLECTED) {
            return true;
        }
        if (entitlement.second == null) {
            return false;
        }
        Date currentDate = Calendar.getInstance().getTime();
        Date startDate = DateFormatUtils.parseDate(entitlement.second.startDate);
        Date endDate = DateFormatUtils.parseDate(entitlement.second.endDate);
        return (currentDate.after(startDate) || currentDate.compareTo(startDate) == 0)
                && (currentDate.before(endDate) || currentDate.compareTo(endDate) == 0);
    }

    private void postEntitlementResult(final Resource2<CouponStatus> entitlementResourceResource) {
        this.couponStatusResult.setValue(new Pair<>(Boolean.TRUE, entitlementResourceResource));

    }

    /**
     * A promotion that lacks either a reward or a campaign cannot be checked, so it yields
     * INVALID_STATUS and ends the screen. Otherwise the entitlement is requested for that one
     * campaign.
     */
    private void handlePromotionEntitlement(ResourceLiveData2<CouponStatus> result, Promotion promotion) {

        CampaignReward reward = promotion.getCampaignReward();
        Campaign campaign = promotion.getCampaign();
        if (reward == null || campaign == null) {
            result.setResource(Resource.<CouponStatus>success(CouponStatus.INVALID_STATUS));
            finishEvent.setValue(true);
            return;
        }
        List<String> campaignIds = new ArrayList<>();
        campaignIds.add(campaign.campaignId);
        getEntitlement(result, campaignIds);

    }

    /**
     * Runs as the mapping step of the take-coupon request. It records the new coupon as
     * selectedCoupon, and the thrown exception turns a response without a coupon into an error.
     */
    private DigitalCouponCoupon extractTakenCoupon(LSDigitalCouponTakeCouponResponse response) {
        if (response.coupon == null) {
            throw new DigitalCouponException("DigitalCoupon.takeCoupon returned null for `coupon`.");
        }
        selectedCoupon = response.coupon;
        return response.coupon;
    }

    /**
     * Picks a coupon in priority order: first the one for the selected rule, then any coupon
     * chosen earlier, then the first in the list. A coupon whose code equals couponCode, when set,
     * overrides all of these.
     */
    private DigitalCouponCoupon selectCouponFromView(LSDigitalCouponViewCouponResponse response) {

        if (selectedCouponRule.getValue() != null) {
            for (DigitalCouponCoupon sc : response.coupons) {
                if (sc.couponRuleId == selectedCouponRule.getValue().id) {
                    selectedCoupon = sc;
                    break;
                }
            }
        }
        if (selectedCoupon == null) {
            selectedCoupon = response.coupons.get(0);
        }
        if (couponCode != null) {
            for (DigitalCouponCoupon c : response.coupons) {
                if (couponCode.equals(c.couponCode)) {
                    selectedCoupon = c;
                    break;
                }
            }
        }
        if (selectedCoupon == null) {
            throw new DigitalCouponException("DigitalCoupon.ViewCoupons returned null coupon");
        }
        return selectedCoupon;
    }

    /**
     * Returns null until the entitlement request has produced a resource.
     */
    public CouponStatus getCouponStatus() {
        Resource2<CouponStatus> entitlementR = entitlementResource.getValue();
        if (entitlementR != null) {
            return entitlementR.data;
        }
        return null;
    }

    /**
     * Uses the campaign and meta left by the last status check, so refresh() must have completed
     * before this is called. The result is published through takeCouponResource.
     */
    public void takeCoupon() {
        DigitalCouponLiveData takeCouponSource = DigitalCouponApi.getInstance().takeCoupon(digitalCampaign.getValue(), couponMeta);
        takeCouponResource.setRequest(ResourceLiveData2.createMapped(takeCouponSource, response -> extractTakenCoupon((LSDigitalCouponTakeCouponResponse) response)));
    }

    /**
     * Joins the usage or collection title with the channel or location title. English separates
     * the two with a space, and other languages join them directly.
     */
    public String getLocationTitle() {

        if (campaignReward.getValue() == null) {
            return "";
        }
        String rewardTitle = MTRMobileApplication.getInstance().getLocalizedString(
                campaignReward.getValue().isUsage() ?
                        R.string.rd_member_period_title_usage :
                        R.string.rd_member_period_title_collection
        );
        String rewardLocationStringFormat = "%s%s";
        if (MtrUtils.isEnglish()) {
            rewardLocationStringFormat = "%s %s";
        }
        return String.format(
                rewardLocationStringFormat,
                rewardTitle,
                MTRMobileApplication.getInstance().getLocalizedString(
                        campaignReward.getValue().isChannel() ?
                                R.string.rd_member_period_title_channel :
                                R.string.rd_member_period_title_location
                )
        );

    }

    /**
     * Optional code that selectCouponFromView prefers over any other match.
     */
    public String couponCode;

    /**
     * Reads the screen's extras and starts loading the promotion. It returns false when extras are
     * null or no promotion UID is given; in the second case promotionResource carries a
     * PromotionException.
     */
    public boolean init(Bundle extras) {
        if (extras == null) {
            return false;
        }
        couponRuleId = extras.getString("dcRuleID", null);
        walletViewCouponState = extras.getParcelable(LSRewardsWalletViewModel.WalletViewCouponState.class.getSimpleName());
        redeemLocationId = extras.getString("redeemLocID");
        extras.getBoolean("isComeFromQueueIt",false);
        String promotionId = extras.getString("PrivilegePromotionUID");
        if (TextUtils.isEmpty(promotionId)) {
            promotionResource.setValue(Resource.<Promotion>error(new PromotionException("No Privilege Promotion passed or UID specified.")));
            return false;
        }
        boolean comeFromPromotionList = extras.getBoolean("comeFromPromotionList", false);
        // Opened from the promotion list: the promotion is loaded without filtering. Otherwise the
        // member promotion list is fetched first so the filter can check the UID against it.
        if (comeFromPromotionList) {
            loadPromotion(promotionId, false, null);
        } else {
            CmsRepository.Companion.fetchMemberPrivilegePromotions((promotions, exception) -> loadPromotionFallback(promotionId, (List<String>) promotions, exception));
        }
        return true;
    }

    /**
     * A failed or empty list fetch becomes an empty list, so the filtering in member mode then
     * rejects the promotion.
     */
    private Unit loadPromotionFallback(String promotionId, List<String> promotions, Exception e) {
        if (promotions == null) {
            promotions = Collections.emptyList();
        }
        loadPromotion(promotionId, true, promotions);
        // Unit.INSTANCE satisfies the Kotlin callback's return type.
        return Unit.INSTANCE;
    }


    /**
     * Each call replaces the entitlement request with a new one. The status check runs once
     * promotion data is present in promotionResource.
     */
    public void refresh() {
        setupToCallGetEntitlement();
    }

    private void setupToCallGetEntitlement() {
        ResourceLiveData2<CouponStatus> result = new ResourceLiveData2<>();
        // The handler runs with the promotion data from promotionResource, and results are
        // published into result, which becomes the entitlement request.
        result.observeData(promotionResource, it -> {
            this.handlePromotionEntitlement(result, (Promotion) it);
        });
        entitlementResource.setRequest(result);
    }

    /**
     * Stores the UID and requests the promotion. Its response is passed through filterPromotion
     * before it reaches promotionResource.
     */
    private void loadPromotion(String promotionId, boolean mustMatch, List<String> existingPromotionIds) {
        this.promotionId = promotionId;
        ResourceLiveData2<Promotion> promotionRequest = ResourceLiveData2.createMapped(CmsApi.getInstance().getPromotionsByUid(promotionId),
                promotionResponse -> filterPromotion(mustMatch, existingPromotionIds, (PromotionResponse) promotionResponse));
        promotionResource.setRequest(promotionRequest);
    }

    /**
     * updateSession receives mustMatch from loadPromotion. When it is false, any non-null entry is
     * accepted. When it is true, member mode requires the uid to be in the fetched list, and
     * otherwise only non-member promotions without a campaign pass. A rejected or missing entry
     * ends the screen and yields null.
     */
    private Promotion filterPromotion(boolean updateSession, List<String> existingPromotionIds, PromotionResponse promotionResponse) {
        // An empty entry ends the screen regardless of mode.
        Promotion promotion = promotionResponse.getEntry();
        if (promotion == null) {
            finishEvent.setValue(true);
            return null;
        }
        if (!updateSession)
            return promotion;

        boolean isAllowed = false;
        if (CommonHelper.Companion.isMemberMode()) {
            if (existingPromotionIds != null && existingPromotionIds.contains(promotion.getUid())) {
                isAllowed = true;
            }
        } else {
            Campaign campaign = promotion.getCampaign();
            if (promotion.isContainsNonMember() && campaign == null) {
                isAllowed = true;
            }
        }
        if (isAllowed)
            return promotion;

        finishEvent.setValue(true);
        return null;
    }

    /**
     * Does nothing while the campaign has not loaded. Otherwise it fetches the campaign's coupons
     * and publishes the coupon chosen by selectCouponFromView through viewCouponResource.
     */
    public void viewCoupon() {
        if (campaign.getValue() == null) {
            return;
        }
        DigitalCouponLiveData couponsSource = DigitalCouponApi.getInstance().viewCoupons(campaign.getValue().campaignId);
        viewCouponResource.setRequest(ResourceLiveData2.createMapped(couponsSource, response -> selectCouponFromView((LSDigitalCouponViewCouponResponse) response)));
    }
}
