/*
 * Loads a privilege promotion, either passed in a Bundle or fetched by UID, and derives its
 * campaign, reward and redemption locations through LiveData maps. On refresh it fetches the
 * digital coupon entitlement for the campaign. It then walks the campaign's coupon rules against
 * the current time, querying coupon meta and the member's coupon list per rule, until one rule
 * decides a Status. That Status goes into couponStatus and the chosen rule into nowDisplayRule,
 * and both feed the button text, button enablement, campaign name and period text. init must run
 * before refresh, and the walk keeps its cursor, couponMeta and dcCouponList in plain fields that
 * asynchronous observers change.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import app.lifestyle.LifestyleRequest;

import barcode.LiveDataCombiner;
import barcode.Quadruple;
import barcode.Triple;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCouponRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetCouponMetaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetEntitlementResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The UI reads the screen state from its LiveData fields, while the public getters compute labels
 * on demand from whatever values those fields hold at the time of the call.
 */
public class LSPrivilegePromotionDetailViewModel extends ViewModel {

    public static final String INTENT_KEY_COME_FROM_PRIVILEGE_PROMOTION_DEEPLINK = "comeFromPriviegePromotionDeeplink";
    public static final String INTENT_KEY_PRIVILEGE_PROMOTION_UID = "PrivilegePromotionUID";
    /**
     * Holds the last meta response that getCouponMeta accepted. computePeriodText and
     * isNoCouponTaken read it, but it is not LiveData, so they only see a new value when one of
     * their sources emits again.
     */
    private LSDigitalCouponGetCouponMetaResponse.Meta couponMeta;
    public DigitalCouponCoupon digitalCouponCoupon;
    public DigitalCouponCouponRule digitalCouponCouponRule;
    public LSRewardsWalletViewModel.WalletViewCouponState forDCUse;
    public LSCRMGetWalletResponse.MemReward memReward;
    public String promoUID;
    /**
     * When this is non-null, computeCampaignName prefers the member wallet reward name for a
     * collected coupon.
     */
    public String redeemLocId;
    /**
     * Taken from the parcelled promotion in init; selectViewCoupon gives the coupon with this code
     * priority over every other choice.
     */
    public String selectedDigitalCouponCode;
    /**
     * A non-empty value from the extras switches the rule walk to a single lookup of this rule ID
     * and hides the period text for couponCodeType 13.
     */
    public String dcRuleID = null;
    /**
     * Set to true by most dead ends: a missing reward or campaign, no entitlement campaign, a null
     * rule or CMS entry, an empty coupon list, or a failed coupon list call.
     */
    public final MutableLiveData<Boolean> noContentAlert = new MutableLiveData<>();
    /**
     * Receives the error of a failed viewCoupons call made during the rule check, just before
     * noContentAlert fires.
     */
    public final MutableLiveData<Exception> networkCallExceptionForQueue = new MutableLiveData<>();
    /**
     * Receives every error resource from the entitlement request, paired with TRUE.
     */
    public final MutableLiveData<Pair<Boolean, Resource>> noContentAlert2 = new MutableLiveData<>();

    //Store CMS Privilege Promotion.
    public final ResourceLiveData privilegePromotionObservable = new ResourceLiveData();
    /**
     * Yields null unless the resource is SUCCESS, so loading or error states clear every map built
     * on it.
     */
    public final LiveData<PrivilegePromotion> privilegePromotion = Transformations.map(privilegePromotionObservable, resource -> extractPromotion((Resource) resource));
    public final LiveData<Campaign> campaign = Transformations.map(privilegePromotion, LSPrivilegePromotionDetailViewModel::campaignOf);
    public final LiveData<CampaignReward> campaignReward = Transformations.map(privilegePromotion, LSPrivilegePromotionDetailViewModel::extractCampaignReward);
    public final LiveData<List> redemptionLocation = Transformations.map(campaignReward, LSPrivilegePromotionDetailViewModel::extractRedemptionLocations);

    //Digital Coupon Taken
    public final MutableLiveData<List<DigitalCouponCoupon>> dcCouponList = new MutableLiveData<>();
    /**
     * Always set in the same branch as the couponStatus it explains, so the period text and button
     * enablement describe the rule behind that status.
     */
    public final MutableLiveData<DigitalCouponCouponRule> nowDisplayRule = new MutableLiveData<>();
    /**
     * Formatted once when the view model is created; it does not advance while the screen stays
     * open.
     */
    public String date = DateFormatUtils.slashDateMinuteFormat.format(new Date());
    /**
     * Reset to false at the start of each full walk and set to true when any visited rule has not
     * started yet; computePeriodText then shows the campaign display date instead of the
     * placeholder.
     */
    private MutableLiveData<Boolean> hadFutureRule = new MutableLiveData<>();

    /**
     * Picked once per instance from the language at construction time.
     */
    private SimpleDateFormat dateFormat = (MtrUtils.isEnglish()) ?
            DateFormatUtils.englishDisplayFormat : DateFormatUtils.localDisplayFormat;

    public MutableLiveData<DigitalCouponCampaign> digitalCouponCampaign = new MutableLiveData<>();
    public MutableLiveData<DigitalCouponCoupon> digitalCouponCouponLiveData = new MutableLiveData<>();
    public ResourceLiveData viewCouponObservable = new ResourceLiveData();
    /**
     * Re-evaluated whenever the coupon campaign, the selected coupon or the CMS reward changes.
     */
    public LiveData needShowFooterBtn = LiveDataCombiner.combineTriple(digitalCouponCampaign, digitalCouponCouponLiveData, campaignReward,
            input -> computeNeedShowFooterBtn((Triple) input));
    /**
     * Carries a Status wrapped in a success Resource. Its source is replaced on each refresh by
     * setupToCallGetEntitlement.
     */
    public ResourceLiveData couponStatus = new ResourceLiveData();
    public final MergedResourceLiveData contentState = MergedResourceLiveData.from(new LiveData[]{privilegePromotionObservable});
    /**
     * Unlike contentState, this one also follows couponStatus, so it reflects the progress of the
     * coupon rule check as well as the promotion load.
     */
    public final MergedResourceLiveData campaignState = MergedResourceLiveData.from(new LiveData[]{privilegePromotionObservable, couponStatus});
    /**
     * Recomputed on promotion or status changes, so the title switches to the wallet name once
     * COUPON_COLLECTED arrives.
     */
    public final LiveData campaignName = LiveDataCombiner.combinePair(privilegePromotion, couponStatus, input -> computeCampaignName((Pair) input));
    public MutableLiveData<String> remainingQuota = new MutableLiveData<>();
    /**
     * Gives 0 until the status resource has data, so the view needs to handle a missing string
     * resource.
     */
    public LiveData<Integer> mSubmitButtonText = Transformations.map(couponStatus, resource -> getButtonTextRes((Resource) resource));
    public LiveData isEnableBottomButton = LiveDataCombiner.combinePair(couponStatus, nowDisplayRule, input -> computeEnableBottomButton((Pair) input));
    public LifestyleRequest useCouponObservable = new LifestyleRequest();
    /**
     * Stamps the current time whenever the reward emits; it does not read any date from the
     * reward.
     */
    public LiveData<String> lastUpdatedDate = Transformations.map(campaignReward, LSPrivilegePromotionDetailViewModel::formatLastUpdated);
    public MutableLiveData<Boolean> needDisplayCollectionDetail = new MutableLiveData<>();
    public LiveData couponRulePeriod = LiveDataCombiner.combineQuadruple(digitalCouponCampaign, nowDisplayRule, hadFutureRule, couponStatus,
            input -> computePeriodText((Quadruple) input));
    /**
     * The period string only triggers the recomputation; the answer comes from couponMeta.
     */
    public LiveData<Boolean> isShowRedemption = Transformations.map(couponRulePeriod, period -> isNoCouponTaken((String) period));

    //List for loop
    private int forLoopRule = -1;

    // Whether the rule loop has gone past the last rule
    private boolean isLastRule = false;

    /**
     * Wraps the error text given to the promotion resource when init has neither a parcelled
     * promotion nor a UID.
     */
    public class LoadCouponException extends ApiErrorDialogs.WrappedException {

        LoadCouponException(String errorDescription) {
            super(errorDescription);
        }

        LoadCouponException(Throwable err) {
            super(err);
        }
    }

    /**
     * Thrown from selectViewCoupon when no coupon could be chosen from the view response.
     */
    public class TakeCouponException extends ApiErrorDialogs.WrappedException {

        TakeCouponException(String errorDescription) {
            super(errorDescription);
        }
    }

    /**
     * Builds a new request on each refresh that waits for the promotion data and then starts the
     * entitlement fetch. Installing it with setRequest replaces whatever couponStatus was
     * following before.
     */
    private void setupToCallGetEntitlement() {
        ResourceLiveData2 setupToCallGetEntitlement = new ResourceLiveData2();
        setupToCallGetEntitlement.observeData(privilegePromotionObservable,
                promotion -> fetchEntitlementFor(setupToCallGetEntitlement, (PrivilegePromotion) promotion));
        couponStatus.setRequest(setupToCallGetEntitlement);
    }

    /**
     * Needs both the reward and the campaign; when either is missing it raises noContentAlert and
     * couponStatus gets no entitlement result. The entitlement call takes a list, which here holds
     * just the CMS campaign ID.
     */
    private void fetchEntitlementFor(ResourceLiveData2 couponStatus, PrivilegePromotion promotion) {
        CampaignReward reward = promotion.getCampaignReward();
        Campaign campaign = promotion.getCampaign();
        if (reward == null || campaign == null) {
            noContentAlert.setValue(true);
            return;
        }

        List<String> entitlementId = new ArrayList<>();
        entitlementId.add(campaign.campaignId);
        getEntitlement(couponStatus, entitlementId);
    }

    // Fetch Entitlement
    private void getEntitlement(ResourceLiveData2 couponStatus, List<String> entitlementId) {
        // The first observer forwards failures to noContentAlert2, and the second handles the
        // parsed entitlement response.
        couponStatus.observeResource(
                DigitalCouponApi.getInstance().getEntitlements(entitlementId),
                (Observer<Resource2>) resource -> noContentAlert2.setValue(new Pair<>(Boolean.TRUE, (Resource) resource)),
                response -> handleEntitlementResponse(couponStatus, (LSDigitalCouponGetEntitlementResponse) response)
        );
    }

    /**
     * Stores the entitlement campaign first, because both rule paths below read their rules from
     * digitalCouponCampaign.
     */
    private void handleEntitlementResponse(ResourceLiveData2 couponStatus, LSDigitalCouponGetEntitlementResponse response) {
        digitalCouponCampaign.setValue(response.getCampaign());

        if (digitalCouponCampaign == null || digitalCouponCampaign.getValue() == null) {
            noContentAlert.setValue(true);
        } else {
            // Without a preset rule ID, the full walk starts from index 0; otherwise only that
            // rule is checked.
            if(TextUtils.isEmpty(dcRuleID)) {
                loopToCheckCouponRule(couponStatus, true);
            } else {
                checkCouponRuleOnce(couponStatus);
            }
        }
    }

    // Checks only the rule given by dcRuleID
    private void checkCouponRuleOnce(ResourceLiveData2 couponStatus) {
        // An ID that is not in the campaign gives INVALID_STATUS. Otherwise case -1 sends a
        // successful meta lookup straight to the collected-coupon check, with no loop to other
        // rules.
        DigitalCouponCouponRule tempRule = digitalCouponCampaign.getValue().getCouponRuleByID(dcRuleID);
        if(tempRule == null) {
            couponStatus.setResource(Resource.success(Status.INVALID_STATUS));
            return;
        }

        getCouponMeta(couponStatus, tempRule, -1);
    }

    // Walks the coupon rules from forLoopRule until one matches the current date
    private void loopToCheckCouponRule(ResourceLiveData2 couponStatus, boolean isFirstCall) {
        // The walk is recursive: each call looks at rules[forLoopRule] and either hands that rule
        // to getCouponMeta, whose callback may advance the index and call back here, or advances
        // the index itself. Only the first call resets the cursor and flags.
        if (isFirstCall) {
            forLoopRule = 0;
            isLastRule = false;
            hadFutureRule.setValue(false);
        }
        List<DigitalCouponCouponRule> rules = digitalCouponCampaign.getValue().getCouponRules();
        // A campaign with no rules ends in INVALID_STATUS, which disables the bottom button.
        if (rules == null || rules.isEmpty()) {
            couponStatus.setResource(Resource.success(Status.INVALID_STATUS));
            return;
        }
        // An index beyond the fallback slot ends the walk without setting a new status.
        if (forLoopRule > rules.size()) {
            return;
        }
        // Reaching index == size means every rule missed, so the last rule is re-checked as case
        // 5. isLastRule makes checkViewCoupon report an expired coupon as COUPON_EXPIRED instead
        // of advancing again.
        if (forLoopRule >= rules.size()) {
            isLastRule = true;
            getCouponMeta(couponStatus, rules.get(rules.size() - 1), 5);
            return;
        }
        DigitalCouponCouponRule tempRule = rules.get(forLoopRule);
        if (tempRule != null) {
            // date2 is now, date3 the rule start and date4 the rule end, all parsed on each visit.
            Date date2 = Calendar.getInstance().getTime();
            Date date3 = DateFormatUtils.parseDate(tempRule.startDate);
            Date date4 = DateFormatUtils.parseDate(tempRule.endDate);
            Calendar calendar = Calendar.getInstance();
            if (date2.before(date3)) {
                hadFutureRule.setValue(true);
            }

            // Only index 0 is ever checked with isFirstCall true, so only the first rule can be
            // chosen before it starts. For example, with rules [A starting tomorrow, B active
            // today], A is picked as case 1 and B is never looked at.
            if(isFirstCall) {
                if (date2.before(date3)) {
                    getCouponMeta(couponStatus, tempRule, 1);
                    return;
                }
            }

            // Both ends are inclusive: now equal to the start or to the end still counts as inside
            // the window.
            if ((date2.after(date3) || date2.compareTo(date3) == 0) && (date2.before(date4) || date2.compareTo(date4) == 0)) {
                getCouponMeta(couponStatus, tempRule, 1);
                return;
            }
            // A rule with no expiry data at all goes to case 4, so the meta check decides whether
            // the member already holds a coupon for it.
            if (tempRule.expiredDuration == 0
                    && tempRule.releasedDate == null
                    && tempRule.expiredDate == null) {
                getCouponMeta(couponStatus, tempRule, 4);
                return;
            }
            // This branch covers rules where exactly one of the released and expired dates is set,
            // or both are null but the duration is non-zero.
            if (tempRule.releasedDate == null || tempRule.expiredDate == null) {

                // With only a released date, the window runs from that date to the rule end.
                if (tempRule.releasedDate != null) {
                    if ((date2.after(tempRule.releasedDate) || date2.compareTo(tempRule.releasedDate) == 0) && (date2.before(date4) || date2.compareTo(date4) == 0)) {
                        getCouponMeta(couponStatus, tempRule, 3);
                        return;
                    }
                } else {
                    if (tempRule.expiredDate != null) {
                        // With only an expired date, the window runs from the rule start to that
                        // date.
                        if ((date2.after(date3) || date2.compareTo(date3) == 0) && (date2.before(tempRule.expiredDate) || date2.compareTo(tempRule.expiredDate) == 0)) {
                            getCouponMeta(couponStatus, tempRule, 3);
                            return;
                        }
                    } else {

                        // With neither date, the window stretches past the rule end by the
                        // duration in days. For example, an end of 31 March with a duration of 7
                        // stays open through 7 April. A negative duration matches nothing here.
                        if (tempRule.expiredDuration > 0) {
                            calendar.setTime(date4);
                            calendar.add(Calendar.DATE, tempRule.expiredDuration);
                            if ((date2.after(date3) || date2.compareTo(date3) == 0) && (date2.before(calendar.getTime()) || date2.compareTo(calendar.getTime()) == 0)) {
                                getCouponMeta(couponStatus, tempRule, 2);
                                return;
                            }
                        }

                    }
                }

            } else {
                // With both dates set, the window runs from the released date to the expired date,
                // inclusive.
                if ((date2.after(tempRule.releasedDate) || date2.compareTo(tempRule.releasedDate) == 0) && (date2.before(tempRule.expiredDate) || date2.compareTo(tempRule.expiredDate) == 0)) {
                    getCouponMeta(couponStatus, tempRule, 3);
                    return;
                }
            }
        }
        // A null rule or no matching window moves on to the next index within the same call stack,
        // so the recursion depth grows with the number of rules skipped.
        forLoopRule++;
        loopToCheckCouponRule(couponStatus, false);

    }

    /**
     * whichCase tells the callback how the rule matched: -1 is a single rule chosen by ID, 1 an
     * open or upcoming window, 2 to 4 an expiry-based window, and 5 the last-rule fallback. The
     * observer is attached forever and removed on each terminal result.
     */
    private void getCouponMeta(ResourceLiveData2 couponStatus, DigitalCouponCouponRule tempRule, int whichCase) {
        if (tempRule == null) {
            noContentAlert.setValue(true);
            return;
        }
        LiveData couponMetaResult = DigitalCouponApi.getInstance().getCouponMeta(String.valueOf(tempRule.id));
        couponMetaResult.observeForever(new Observer<Resource>() {

            @Override
            public void onChanged(Resource value) {
                // LOADING values return early, so this observer stays attached until a final value
                // arrives.
                if (value == null || value.status == Resource.Status.LOADING) {
                    return;
                }
                if (value.status != Resource.Status.SUCCESS) {
                    // Outside case -1, a failed meta lookup does not stop the search: it counts as
                    // a miss, and the loop moves on to the next rule. The observer is removed only
                    // on terminal results; LOADING values return early so the same observer waits
                    // for the final value.
                    if (whichCase == -1) {
                        couponMetaResult.removeObserver(this);
                        return;
                    }
                    forLoopRule = forLoopRule + 1;
                    loopToCheckCouponRule(couponStatus, false);
                    couponMetaResult.removeObserver(this);
                    return;
                }

                // In case -1, a missing response or meta stops quietly without a status; a valid
                // meta goes straight to the collected-coupon lookup.
                LSDigitalCouponGetCouponMetaResponse data = (LSDigitalCouponGetCouponMetaResponse) value.data;
                if(whichCase == -1) {
                    if (data == null) {
                        couponMetaResult.removeObserver(this);
                        return;
                    }
                    couponMeta = data.getMeta();

                    if (couponMeta == null) {
                        couponMetaResult.removeObserver(this);
                        return;
                    }

                    tryCheckViewCouponObjWithoutLoop(couponStatus, tempRule);
                    couponMetaResult.removeObserver(this);
                    return;
                }

                // A missing response or meta counts as a miss for this rule, and the walk moves
                // on.
                if(data == null) {
                    forLoopRule = forLoopRule + 1;
                    loopToCheckCouponRule(couponStatus, false);
                    couponMetaResult.removeObserver(this);
                    return;
                }

                couponMeta = data.getMeta();

                if (couponMeta == null) {
                    forLoopRule = forLoopRule + 1;
                    loopToCheckCouponRule(couponStatus, false);
                    couponMetaResult.removeObserver(this);
                    return;
                }

                // A meta that belongs to another rule ID is treated as a miss, not as data for
                // this rule.
                if (couponMeta.getCouponRuleId() != tempRule.id) {
                    forLoopRule = forLoopRule + 1;
                    loopToCheckCouponRule(couponStatus, false);
                    couponMetaResult.removeObserver(this);
                    return;
                }

                // The fallback offers quota on the last rule when the member holds nothing;
                // otherwise it checks the coupon the member already took.
                if(whichCase == 5) {
                    if(couponMeta.getMemberTotalTakenUsed() <= 0) {
                        if(tempRule.maxCampaignQuota == -1) {
                            // unlimited quota
                            nowDisplayRule.setValue(tempRule);
                            couponStatus.setResource(Resource.success(Status.UNLIMITED_QUOTA));
                        } else {
                            // limited quota
                            List<DigitalCouponCouponRule> rules = digitalCouponCampaign.getValue().couponRules;
                            // Remaining quota is the campaign maximum minus the campaign-wide
                            // taken count. For example, 100 − 40 gives "60" and 1234 gives
                            // "1,234"; an overdrawn quota shows as a negative number such as "-2".
                            int result = tempRule.maxCampaignQuota - couponMeta.getCampaignTakenUsed();
                            NumberFormat numberFormat = new DecimalFormat("#,###.##");
                            remainingQuota.setValue(numberFormat.format(result));
                            // In case 5 forLoopRule equals rules.size(), so the last-rule test
                            // holds and the status becomes out of stock.
                            if(result <= 0) {
                                //if only one rule, just show this rule and out of stock
                                if(rules.size() == 1) {
                                    nowDisplayRule.setValue(tempRule);
                                    couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_OUT_OF_STOCK));
                                } else {
                                    //check forLoopRule is last rule
                                    if(forLoopRule >= rules.size() - 1) {
                                        nowDisplayRule.setValue(tempRule);
                                        couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_OUT_OF_STOCK));
                                    }
                                }
                            } else {
                                nowDisplayRule.setValue(tempRule);
                                couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_REMAINING_QUOTA));
                            }
                        }
                    } else {
                        // coupon already taken
                        tryCheckViewCouponObj(couponStatus, tempRule);
                    }
                    couponMetaResult.removeObserver(this);
                    return;
                }

                // For cases 2 to 4 a rule the member never took is skipped; only case 1 can offer
                // a fresh coupon.
                if (couponMeta.getMemberTotalTakenUsed() <= 0 && whichCase != 1) {
                    forLoopRule = forLoopRule + 1;
                    loopToCheckCouponRule(couponStatus, false);
                    couponMetaResult.removeObserver(this);
                    return;
                }
                // When the member already holds a coupon for this rule, the coupon list decides
                // between collected, expired or moving on.
                if (couponMeta.getMemberTotalTakenUsed() > 0) {
                    tryCheckViewCouponObj(couponStatus, tempRule);
                    couponMetaResult.removeObserver(this);
                    return;
                }
                // Only case 1 with no coupon taken reaches this point.
                if(tempRule.maxCampaignQuota == -1) {
                    // unlimited quota
                    nowDisplayRule.setValue(tempRule);
                    couponStatus.setResource(Resource.success(Status.UNLIMITED_QUOTA));
                } else {
                    // limited quota
                    List<DigitalCouponCouponRule> rules = digitalCouponCampaign.getValue().couponRules;
                    int result = tempRule.maxCampaignQuota - couponMeta.getCampaignTakenUsed();
                    NumberFormat numberFormat = new DecimalFormat("#,###.##");
                    remainingQuota.setValue(numberFormat.format(result));
                    // When out of stock, the status is final if the rule is the only one or the
                    // last one; otherwise it is TRY_AGAIN_LATER. For example, with 3 rules and
                    // forLoopRule 0, the member sees try again later.
                    if(result <= 0) {
                        //if only one rule, just show this rule and out of stock
                        if(rules.size() == 1) {
                            nowDisplayRule.setValue(tempRule);
                            couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_OUT_OF_STOCK));
                        } else {
                            //check forLoopRule is last rule
                            if(forLoopRule == rules.size() - 1) {
                                nowDisplayRule.setValue(tempRule);
                                couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_OUT_OF_STOCK));
                            } else {
                                nowDisplayRule.setValue(tempRule);
                                couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER));
                            }
                        }
                    } else {
                        if(whichCase == 1) {
                            nowDisplayRule.setValue(tempRule);
                            couponStatus.setResource(Resource.success(Status.LIMITED_QUOTA_REMAINING_QUOTA));
                        } else {
                            // continue with the next rule
                            forLoopRule = forLoopRule + 1;
                            loopToCheckCouponRule(couponStatus, false);
                            couponMetaResult.removeObserver(this);
                            return;
                        }
                    }
                }

                // The branches above that set a status fall through to this single removal.
                couponMetaResult.removeObserver(this);
            }

        });
    }

    /**
     * Marks the rule as collected when the member's list has a coupon for it, without the expiry
     * check that checkViewCoupon makes. No match leaves couponStatus unchanged, and an empty list
     * raises noContentAlert.
     */
    private void checkViewCouponWithoutLoop(ResourceLiveData2 couponStatus, DigitalCouponCouponRule tempRule) {
        if (dcCouponList.getValue() == null) {
            tryCheckViewCouponObjWithoutLoop(couponStatus, tempRule);
        }
        List<DigitalCouponCoupon>  coupons = dcCouponList.getValue();
        if (coupons.size() > 0) {
            for (DigitalCouponCoupon coupon : coupons) {
                if (coupon.couponRuleId == tempRule.id) {
                    nowDisplayRule.setValue(tempRule);
                    couponStatus.setResource(Resource.success(Status.COUPON_COLLECTED));

                    break;

                }
            }
        } else {
            noContentAlert.setValue(true);
        }
    }

    private void tryCheckViewCouponObjWithoutLoop(ResourceLiveData2 couponStatus, DigitalCouponCouponRule tempRule) {
        // Needs the CMS campaign for its ID; without it the method returns and no status is set.
        if(campaign.getValue() == null) return;

        // The list is fetched at most once and cached in dcCouponList; later checks reuse it,
        // including after refresh.
        if(dcCouponList.getValue() == null) {
            DigitalCouponLiveData viewCouponResult = DigitalCouponApi.getInstance().viewCoupons(campaign.getValue().campaignId);
            viewCouponResult.observeForever(new Observer<Resource>() {

                @Override
                public void onChanged(Resource value) {
                    if (value == null || value.status == Resource.Status.LOADING) {
                        return;
                    }
                    // Any failure or empty body publishes the error and raises noContentAlert
                    // instead of setting a status.
                    if (value.status == Resource.Status.SUCCESS && value.data != null) {
                        dcCouponList.setValue(((LSDigitalCouponViewCouponResponse) value.data).coupons);
                        viewCouponResult.removeObserver(this);
                        checkViewCouponWithoutLoop(couponStatus, tempRule);
                        return;
                    }
                    viewCouponResult.removeObserver(this);
                    networkCallExceptionForQueue.setValue(value.error);
                    noContentAlert.setValue(true);
                }

            });
        } else {
            checkViewCouponWithoutLoop(couponStatus, tempRule);
        }
    }

    //! Everytime refresh calling again.
    public void refresh() {
        // The entitlement chain is rebuilt first, then the coupon list view is requested.
        // viewCoupon does nothing until the CMS campaign is loaded.
        setupToCallGetEntitlement();
        //DC List
        viewCoupon();
    }

    private static CampaignReward extractCampaignReward(PrivilegePromotion promotion) {
        return promotion != null ? promotion.getCampaignReward() : null;
    }

    private static List extractRedemptionLocations(CampaignReward reward) {
        return reward != null ? reward.getRedemptionLocations() : null;
    }

    /**
     * Only a SUCCESS resource yields a promotion; loading and error both map to null.
     */
    private static PrivilegePromotion extractPromotion(Resource resource) {
        return resource != null && resource.status == Resource.Status.SUCCESS ?
                (PrivilegePromotion) resource.data : null;
    }

    private static Campaign campaignOf(PrivilegePromotion promotion) {
        return promotion != null ? promotion.getCampaign() : null;
    }

    /**
     * couponStatus carries these values. getButtonTextRes maps them to button labels, and
     * computeEnableBottomButton enables the bottom button only for COUPON_COLLECTED, or for
     * UNLIMITED_QUOTA and LIMITED_QUOTA_REMAINING_QUOTA while the displayed rule's window is open.
     */
    public enum Status {
        //View coupon status.
        COUPON_EXPIRED,
        COUPON_COLLECTED,
        UNLIMITED_QUOTA,
        LIMITED_QUOTA_REMAINING_QUOTA,
        LIMITED_QUOTA_OUT_OF_STOCK,
        LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER,
        INVALID_STATUS,
    }

    /**
     * Until a coupon is collected, the reward name is shown. After collection the order is: the
     * member wallet reward name (only with a redeemLocId), then the reward master name, then the
     * reward name. For example, with no redeemLocId and an empty master name, the reward's own
     * name is used.
     */
    private String computeCampaignName(Pair input) {
        PrivilegePromotion promotion = (PrivilegePromotion) input.first;
        if (promotion == null || promotion.getCampaignReward() == null) {
            return "";
        }
        Resource statusResource = (Resource) input.second;
        String name;

        if(statusResource == null || statusResource.data != Status.COUPON_COLLECTED) {
            return promotion.getCampaignReward().name;
        } else {
            name = "";
            CampaignReward reward = promotion.getCampaignReward();
            if (reward.getRewardMaster() != null) {
                if(redeemLocId != null) {
                    name = reward.getRewardMaster().member_wallet_reward_name;
                }
                if (TextUtils.isEmpty(name)) {
                    name = reward.getRewardMaster().name;
                }
            }

            // fall back to the reward's own name
            if (TextUtils.isEmpty(name)) {
                name = reward.name;
            }
        }

        return name;
    }

    /**
     * Before couponStatus emits anything, a plain collection details title is shown; afterwards
     * the title names either the channel or the location session.
     */
    public String getPeriodSectionTitle() {
        if(campaignReward.getValue() == null)
            return "";
        if (couponStatus.getValue() == null) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_collection_details) ;
        } else {
            return  String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title),
                    MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection),
                    campaignReward.getValue().isChannel() ?
                            MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel_session_title) :
                            MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location_session_title));
        }
    }

    /**
     * memRewardStatus 1 or 5, or no wallet reward at all, gives the usage or collection period
     * subtitle; 2 gives the used or collected time subtitle; any other status gives the expired
     * date subtitle.
     */
    public String getPeriodTitle() {
        if (campaignReward.getValue() != null && memReward != null) {
            switch (memReward.memRewardStatus) {
                case 1 :
                case 5 : return  String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle),
                        campaignReward.getValue().isUsage() ?
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) :
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));

                case 2 : return String.format(
                        MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_time_subtitle),
                        campaignReward.getValue().isUsage() ?
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_used) :
                                MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_collected));

                default: return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_expired_date_subtitle);
            }

        }
        if (campaignReward.getValue() != null && memReward == null) {
            return String.format(
                    MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle),
                    campaignReward.getValue().isUsage() ?
                            MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) :
                            MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));
        }

        return "";
    }

    /**
     * English joins the two localized words with a space, while other languages join them
     * directly.
     */
    public String getLocationTitle() {

        if(campaignReward.getValue() == null)
            return "";

        return String.format(
                MtrUtils.isEnglish() ? "%s %s" : "%s%s",
                MTRMobileApplication.getInstance().getLocalizedString(campaignReward.getValue().isUsage() ? R.string.rd_member_period_title_usage : R.string.rd_member_period_title_collection),
                MTRMobileApplication.getInstance().getLocalizedString(campaignReward.getValue().isChannel() ? R.string.rd_member_period_title_channel : R.string.rd_member_period_title_location));
    }

    /**
     * The checks run in order, and the first that matches decides: a hidden collection detail with
     * status 1 or 5, a selected coupon of code type 13, then statuses 2, 3 and 4 all hide the
     * section. Without a wallet reward, only the hideCollectionDetail flag decides.
     */
    public boolean shouldShowChannelOrLocation() {
        if(memReward != null && campaignReward.getValue() != null) {
            if(campaignReward.getValue().hideCollectionDetail) {
                switch (memReward.memRewardStatus) {
                    case 1:
                    case 5: return false;
                }
            }

            if(digitalCouponCouponLiveData.getValue() != null && digitalCouponCouponLiveData.getValue().couponCodeType == 13 )
                return false;

            if(memReward.rewardType == 6) {
                switch (memReward.memRewardStatus) {
                    case 3:
                    case 4: return false;
                }
            }

            switch (memReward.memRewardStatus)  {
                case 3 :
                case 2 :
                case 4 : return false;
            }

            return true;

        } else if(memReward == null && campaignReward.getValue() != null && !campaignReward.getValue().hideCollectionDetail) {
            return true;
        }

        return false;
    }

    private Boolean computeNeedShowFooterBtn(Triple input) {
        // Both the coupon campaign and the selected coupon must be present; the CMS reward is only
        // needed for code type 1.
        if (input == null || input.first == null || input.second == null)
            return false;

        DigitalCouponCoupon coupon1 = (DigitalCouponCoupon) input.second;
        if(!coupon1.status.equals("T")) {
            return false;
        }
        // A wallet reward with a status other than 1 or 5 hides the footer, while no wallet reward
        // at all lets the check go on.
        if(memReward != null && (memReward.memRewardStatus != 1 && memReward.memRewardStatus != 5)) {
            return false;
        }
        DigitalCouponCampaign campaign = (DigitalCouponCampaign) input.first;
        // Only redemption process 2 can show the footer; 1 and every other value hide it.
        if(campaign.redemptionProcess == 1) {
            return false;
        } else if(campaign.redemptionProcess == 2) {
            switch (coupon1.couponCodeType) {
                case 1: {
                    CampaignReward reward = (CampaignReward) input.third;
                    // Code type 1 needs the reward master to have both link configs and call to
                    // actions, neither of them empty.
                    return reward != null && reward.getRewardMaster() != null && reward.getRewardMaster().link_configs != null && !reward.getRewardMaster().link_configs.isEmpty() && reward.getRewardMaster().call_to_actions != null && !reward.getRewardMaster().call_to_actions.isEmpty();
                }
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    return true;
                default:
                    return false;
            }
        } else return false;
    }

    /**
     * Expired and collected show the view coupon label, both out of stock states show the out of
     * quota label, and the rest, INVALID_STATUS included, show the take coupon label.
     */
    private static Integer getButtonTextRes(Resource viewCouponStatus) {
        int resId = 0;
        if (viewCouponStatus.data != null) {
            switch ((Status) viewCouponStatus.data) {
                case COUPON_EXPIRED :
                case COUPON_COLLECTED:
                    resId = R.string.ls_reward_privilege_button_view_coupon; break;
                case LIMITED_QUOTA_OUT_OF_STOCK:
                case LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER:
                    resId = R.string.ls_reward_privilege_button_out_of_quota; break;
                case UNLIMITED_QUOTA:
                case LIMITED_QUOTA_REMAINING_QUOTA:
                case INVALID_STATUS:
                    resId = R.string.ls_reward_privilege_button_take_coupon; break;
            }
        }
        return resId;
    }

    /**
     * Only the status (first) and the displayed rule (second) are read.
     */
    private static Boolean computeEnableBottomButton(Pair input) {
        Resource first = (Resource) input.first;
        if (first == null) {
            return false;
        } else {
            if (first.data == null) {
                return false;
            }
            if (first.data == Status.COUPON_EXPIRED) {
                return false;

            }
            if (first.data == Status.LIMITED_QUOTA_OUT_OF_STOCK || first.data == Status.INVALID_STATUS || first.data == Status.LIMITED_QUOTA_OUT_OF_STOCK_TRY_AGAIN_LATER) {
                return false;
            }
            if (first.data == Status.COUPON_COLLECTED) {
                return true;

            } else {
                // Unlimited or remaining quota enables the button only while now lies inside the
                // displayed rule's start to end window, both ends inclusive. The check runs when a
                // source emits, not on a timer.
                if (input.second != null) {
                    DigitalCouponCouponRule rule = (DigitalCouponCouponRule) input.second;
                    Date date1 = Calendar.getInstance().getTime();
                    Date date3 = DateFormatUtils.parseDate(rule.startDate);
                    Date date4 = DateFormatUtils.parseDate(rule.endDate);
                    if ((date1.after(date3) || date1.compareTo(date3) == 0) && (date1.before(date4) || date1.compareTo(date4) == 0)) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }

        }
    }

    /**
     * Same fetch-once caching as the without-loop variant, but its follow-up check can advance the
     * rule walk.
     */
    private void tryCheckViewCouponObj(ResourceLiveData2 mPrivilegePromotionViewCouponStatusSingle, DigitalCouponCouponRule tempRule) {
        if(this.campaign.getValue() == null) return;

        if(dcCouponList.getValue() == null) {
            DigitalCouponLiveData vLiveData = DigitalCouponApi.getInstance().viewCoupons(this.campaign.getValue().campaignId);
            vLiveData.observeForever(new Observer<Resource>() {

                @Override
                public void onChanged(Resource value) {
                    if (value == null || value.status == Resource.Status.LOADING) {
                        return;
                    }
                    if (value.status == Resource.Status.SUCCESS && value.data != null) {
                        dcCouponList.setValue(((LSDigitalCouponViewCouponResponse) value.data).coupons);
                        vLiveData.removeObserver(this);
                        checkViewCoupon(mPrivilegePromotionViewCouponStatusSingle, tempRule);
                        return;
                    }
                    vLiveData.removeObserver(this);
                    networkCallExceptionForQueue.setValue(value.error);
                    noContentAlert.setValue(true);
                }

            });
        } else {
            checkViewCoupon(mPrivilegePromotionViewCouponStatusSingle, tempRule);
        }
    }

    /**
     * The first coupon whose rule ID matches decides the result; if none matches, the walk
     * advances to the next rule.
     */
    private void checkViewCoupon(ResourceLiveData2 mPrivilegePromotionViewCouponStatusSingle, DigitalCouponCouponRule tempRule) {
        if (dcCouponList.getValue() == null) {
            tryCheckViewCouponObj(mPrivilegePromotionViewCouponStatusSingle, tempRule);
        }
        List<DigitalCouponCoupon> coupons = dcCouponList.getValue();
        if (coupons.size() > 0) {
            for (DigitalCouponCoupon coupon : coupons) {
                if (coupon.couponRuleId == tempRule.id) {
                    Date date1 = Calendar.getInstance().getTime();
                    // With a positive duration the coupon stays valid through its usedDate plus
                    // that many days. For example, a coupon used on 1 May with 30 days stays
                    // collected through 31 May; after that it is COUPON_EXPIRED on the last rule,
                    // or the walk moves on.
                    if (tempRule.expiredDuration > 0) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(DateFormatUtils.parseDate(coupon.usedDate));
                        calendar.add(Calendar.DATE, tempRule.expiredDuration);
                        if(date1.before(calendar.getTime()) || date1.compareTo(calendar.getTime()) == 0){
                            nowDisplayRule.setValue(tempRule);
                            mPrivilegePromotionViewCouponStatusSingle.setResource(Resource.success(Status.COUPON_COLLECTED));
                        } else if (isLastRule) {
                            nowDisplayRule.setValue(tempRule);
                            mPrivilegePromotionViewCouponStatusSingle.setResource(Resource.success(Status.COUPON_EXPIRED));
                        } else {
                            forLoopRule = forLoopRule + 1;
                            loopToCheckCouponRule(mPrivilegePromotionViewCouponStatusSingle, false);
                        }
                    } else {
                        // A zero or negative duration means the coupon counts as collected, with
                        // no expiry check.
                        nowDisplayRule.setValue(tempRule);
                        mPrivilegePromotionViewCouponStatusSingle.setResource(Resource.success(Status.COUPON_COLLECTED));
                    }
                    return;
                }
            }
            // no coupon taken for this rule, try the next one
            forLoopRule = forLoopRule + 1;
            loopToCheckCouponRule(mPrivilegePromotionViewCouponStatusSingle, false);
        } else {
            // An empty coupon list for a rule the meta says was taken raises noContentAlert.
            noContentAlert.setValue(true);
        }
    }

    /**
     * Besides returning the text, this sets needDisplayCollectionDetail on most paths, so the
     * detail section follows each recomputation.
     */
    private String computePeriodText(Quadruple input) {
        if (input == null || input.first == null)
            return "";

        DigitalCouponCampaign dcCampaign = (DigitalCouponCampaign) input.first;
        DigitalCouponCouponRule rule = (DigitalCouponCouponRule) input.second;
        // Code type 13 reached through a preset rule ID shows no period text and no collection
        // detail.
        if (dcCampaign.couponCodeType == 13 && !TextUtils.isEmpty(dcRuleID)) {
            needDisplayCollectionDetail.setValue(false);
            return "";
        } else {
            // Without a wallet reward the status defaults to 1, which takes the default branch.
            switch (memReward != null ? memReward.memRewardStatus : 1) {
                case 2:
                case 4:
                case 3: {
                    needDisplayCollectionDetail.setValue(false);
                    return "";}
                default :
                {
                    // Before a rule is chosen, the campaign display date is shown only if the walk
                    // saw a future rule; otherwise the placeholder is shown.
                    if (rule == null) {
                        needDisplayCollectionDetail.setValue(campaignReward.getValue() != null && !campaignReward.getValue().hideCollectionDetail);
                        return Boolean.TRUE.equals(input.third) ? dcCampaign.getDisplayDate() : "- - -";
                    } else {
                        // For an expired coupon the rule's own start and end are shown in the
                        // language-specific format.
                        if (input.fourth != null && Status.COUPON_EXPIRED.equals(((Resource) input.fourth).data)) {
                            Date startDate = DateFormatUtils.parseDate(rule.startDate);
                            Date endDate = DateFormatUtils.parseDate(rule.endDate);
                            return String.format("%s - %s", dateFormat.format(startDate), dateFormat.format(endDate));
                        }

                        // A rule with no expiry data that the member never took shows the campaign
                        // display date.
                        if(couponMeta != null && couponMeta.getMemberTotalTakenUsed() == 0) {
                            if(rule.expiredDuration == 0 && rule.releasedDate == null && rule.expiredDate == null) {
                                return dcCampaign.getDisplayDate();
                            }
                        }

                        DigitalCouponCoupon coupon = null;

                        // When the member took a coupon, the expiry comes from the campaign given
                        // the rule and that coupon; the coupon stays null if the list is not
                        // loaded or has no match.
                        if (couponMeta != null && couponMeta.getMemberTotalTakenUsed() >= 1) {
                            if (dcCouponList.getValue() != null) {
                                for (DigitalCouponCoupon temp : dcCouponList.getValue()) {
                                    if (temp.couponRuleId == rule.id) {
                                        coupon = temp;
                                        break;
                                    }
                                }
                            }
                            String expiredDate = dcCampaign.getExpiredDate(rule, coupon);
                            needDisplayCollectionDetail.setValue(campaignReward.getValue() != null && !campaignReward.getValue().hideCollectionDetail);
                            return expiredDate;
                        }

                        needDisplayCollectionDetail.setValue(campaignReward.getValue() != null && !campaignReward.getValue().hideCollectionDetail);
                        // In the remaining cases, the rule period comes from the campaign without
                        // a coupon.
                        return dcCampaign.getCouponRulePeriodByID(rule, null);
                    }
                }
            }
        }
    }

    private static String formatLastUpdated(CampaignReward input) {
        // Non-null input gives the current time in slash format; null input gives an empty string.
        return input != null ? DateFormatUtils.slashDateTimeFormat.format(new Date()) : "";
    }

    private Boolean isNoCouponTaken(String period) {
        LSDigitalCouponGetCouponMetaResponse.Meta responseMeta = couponMeta;
        // True when no meta is known yet or the member took fewer than 1 coupon, so redemption is
        // shown until a taken count arrives.
        if (responseMeta == null || responseMeta.getMemberTotalTakenUsed() < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty couponType leaves the coupon's existing type alone; otherwise the passed coupon
     * object itself is changed before it is sent.
     */
    public void useCoupon(DigitalCouponCoupon coupon, String couponType) {
        if (!TextUtils.isEmpty(couponType)) {
            coupon.couponType = couponType;
        }

        DigitalCouponLiveData useCouponLiveData = DigitalCouponApi.getInstance().useCoupon(coupon);
        useCouponObservable.load(useCouponLiveData);
    }

    public void viewCoupon(){
        // Needs the CMS campaign ID; before the promotion loads, this call leaves
        // viewCouponObservable untouched.
        if(campaign.getValue() == null) return;
        DigitalCouponLiveData response = DigitalCouponApi.getInstance().viewCoupons(this.campaign.getValue().campaignId);
        viewCouponObservable.setRequest(ResourceLiveData2.createMapped(response,
                input -> selectViewCoupon((LSDigitalCouponViewCouponResponse) input)));
    }

    /**
     * Choice order: a coupon matching selectedDigitalCouponCode wins, then one matching the
     * displayed rule. If neither matches, the field keeps any coupon chosen on an earlier call,
     * and if none was chosen before, it takes the first coupon in the list.
     */
    private DigitalCouponCoupon selectViewCoupon(LSDigitalCouponViewCouponResponse input) {
        if (nowDisplayRule.getValue() != null) {
            for (DigitalCouponCoupon temp : input.coupons) {
                if (temp.couponRuleId == nowDisplayRule.getValue().id) {
                    digitalCouponCoupon = temp;
                    break;
                }
            }
        }
        if (digitalCouponCoupon == null) {
            digitalCouponCoupon = input.coupons.get(0);
        }
        if (selectedDigitalCouponCode != null) {
            for (DigitalCouponCoupon temp : input.coupons) {
                if (temp.couponCode.equals(selectedDigitalCouponCode)) {
                    digitalCouponCoupon = temp;
                    break;
                }
            }
        }

        if (digitalCouponCoupon == null) {
            throw new TakeCouponException("DigitalCoupon.ViewCoupons returned null coupon");

        } else {
            // Publishing the chosen coupon re-evaluates needShowFooterBtn.
            digitalCouponCouponLiveData.setValue(digitalCouponCoupon);
            return digitalCouponCoupon;
        }
    }


    /**
     * Returns false for missing extras, or when neither a parcelled promotion nor a UID is
     * present. The optional rule, wallet and location values are read first, so they are set
     * before the promotion resolves.
     */
    public boolean init(Bundle extras) {
        if (extras == null) return false;

        dcRuleID = extras.getString("dcRuleID", null);
        forDCUse = extras.getParcelable(LSRewardsWalletViewModel.WalletViewCouponState.class.getSimpleName());
        redeemLocId = extras.getString("redeemLocID");
        memReward = extras.getParcelable(LSCRMGetWalletResponse.MemReward.class.getSimpleName());

        boolean isComeFromQueueIt = extras.getBoolean("isComeFromQueueIt", false);

        PrivilegePromotion item = extras.getParcelable(PrivilegePromotion.class.getSimpleName());
        // A parcelled promotion is published straight away as success, with no CMS request.
        if (item != null) {
            privilegePromotionObservable.setValue(Resource.success(item));
            promoUID = item.uid;
            selectedDigitalCouponCode = item.selectedDigitalCouponCode;

        } else {
            String UID = extras.getString(INTENT_KEY_PRIVILEGE_PROMOTION_UID);
            // A null or empty UID publishes an error resource so that contentState can show the
            // failure.
            if (UID == null || UID.equals("")) {
                privilegePromotionObservable.setValue(Resource.error(new LoadCouponException("No Privilege Promotion passed or UID specified.")));
                return false;
            }
            promoUID = UID;

            // The queue flag chooses which CMS endpoint loads the promotion; both responses are
            // reduced to their entry.
            privilegePromotionObservable.setRequest(ResourceLiveData2.createMapped(
                    isComeFromQueueIt
                            ? CmsApi.getInstance().getPrivilegePromotionsQueueSingle(UID)
                            : CmsApi.getInstance().getCampaignRewardsPagedSingle(UID, -1),
                    response -> extractPromotionEntry((LSCMSPrivilegePromotionResponse) response)));
        }

        return true;
    }

    /**
     * A response without an entry raises noContentAlert and maps to null, which leaves the derived
     * LiveData empty.
     */
    private PrivilegePromotion extractPromotionEntry(LSCMSPrivilegePromotionResponse response) {
        PrivilegePromotion promotion = response.getEntry();

        if(promotion == null) {
            noContentAlert.setValue(true);
            return null;
        }

        return promotion;
    }

    /**
     * The exclusive label needs a "targeted" audience and a current time strictly after the
     * reward's redemption start date.
     */
    public boolean showExclusiveLabel(){
        Resource resource = (Resource) privilegePromotionObservable.getValue();
        if(resource == null || resource.data == null
                || ((PrivilegePromotion) resource.data).getCampaignAudience() == null
                || ((PrivilegePromotion) resource.data).getCampaignReward() == null)
            return false;

        PrivilegePromotion promotion = (PrivilegePromotion) resource.data;
        Date date1 = Calendar.getInstance().getTime();
        //show exclusive
        return "targeted".equals(promotion.getCampaignAudience())
                && promotion.getCampaignReward() != null &&
                date1.after(promotion.getCampaignReward().redemption_start_date);

    }

    /**
     * The coming soon label is never shown together with the exclusive label, because exclusive
     * takes precedence.
     */
    public boolean shouldShowComingSoonLabel() {
        Resource resource = (Resource) privilegePromotionObservable.getValue();
        return resource != null
                && resource.data != null
                && ((PrivilegePromotion) resource.data).getCampaignReward() != null
                && !showExclusiveLabel()
                && ((PrivilegePromotion) resource.data).getCampaignReward().isComingSoon();
    }

    /**
     * Returns null before the first status is published.
     */
    public Status getCouponStatus() {
        Resource statusResource = (Resource) couponStatus.getValue();

        return statusResource != null ? (Status) statusResource.data : null;
    }

}
