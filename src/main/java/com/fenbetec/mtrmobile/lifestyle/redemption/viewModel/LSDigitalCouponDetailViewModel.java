/*
 * Backs a digital coupon detail screen. init reads a campaign reward, a campaign, a coupon and an
 * optional member reward from a Bundle laid out by createBundle, keeps them in plain fields and
 * posts the first three into MutableLiveData holders. The constructor derives LiveData from those
 * holders: an expiry string, a collection-detail flag mapped from it, and a footer-button flag.
 * The should and get methods read the plain fields synchronously to pick which sections show and
 * which localized titles and periods fill them, so init has to run before they are called.
 * useCoupon sends a coupon through the digital coupon API and hands the result to a request
 * observable the screen can watch.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCouponRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.util.Date;

import app.lifestyle.LifestyleRequest;

import barcode.LiveDataCombiner;

public class LSDigitalCouponDetailViewModel extends ViewModel {

    public LSRewardsWalletViewModel.WalletViewCouponState forDCUse;
    /**
     * Member's own copy of the reward. It is null when the screen is opened through the
     * three-argument createBundle, and most getters branch first on null and then on its
     * memRewardStatus.
     */
    public LSCRMGetWalletResponse.MemReward memReward;
    public CampaignReward campaignReward;
    public DigitalCouponCampaign campaign;
    public DigitalCouponCoupon coupon;

    /**
     * Boolean stream built in the constructor from all three holders; it says whether the footer
     * action button is shown.
     */
    public LiveData needShowFooterBtn;

    public String redeemLocId;
    /**
     * Read by init from the "dcRuleID" key and stays null when the key is absent.
     */
    public String dcRuleID = null;

    public MutableLiveData<CampaignReward> campaignRewardLiveData = new MutableLiveData<CampaignReward>();
    public MutableLiveData<DigitalCouponCampaign> campaignLiveData = new MutableLiveData<DigitalCouponCampaign>();
    public MutableLiveData<DigitalCouponCoupon> couponLiveData = new MutableLiveData<DigitalCouponCoupon>();
    /**
     * Both redeem flags are set only in init's campaign-and-coupon branch and otherwise keep their
     * false defaults.
     */
    public boolean isRedeemOnApp = false;
    public boolean isRedeemOnAppPromoCode = false;

    /**
     * Has no value until init reaches that branch, then holds whether the coupon status is "U".
     */
    public MutableLiveData<Boolean> isRedeemed = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> isNeedRefreshTip = new MutableLiveData<Boolean>(false);

    public LiveData<Boolean> needDisplayCollectionDetail ;
    // expiry text of the coupon, resolved through its matching coupon rule
    public LiveData<String> displayExpiredDate;


    public LSDigitalCouponDetailViewModel() {
        // combine2 hands the lambda a pair of the latest campaign and coupon values. The result is
        // "" until both have been posted, so observers see an empty expiry before init finishes.
        displayExpiredDate  = app.common.time.LiveDataCombiner.<DigitalCouponCampaign,DigitalCouponCoupon,String>combine2(campaignLiveData, couponLiveData, (pair)->{

            if(pair != null && pair.first != null && pair.second != null) {
                DigitalCouponCouponRule coupon_rule = null;
                if(pair.first.getCouponRules() != null) {
                    for (DigitalCouponCouponRule _rule : pair.first.getCouponRules()) {
                        // Matches by comparing the coupon's rule id with each rule's id. When
                        // nothing matches, or the campaign has no rules, coupon_rule stays null
                        // and the campaign computes the expiry without a rule.
                        if (pair.second.couponRuleId == _rule.id) {
                            coupon_rule = _rule;
                            break;
                        }
                    }
                    return pair.first.getExpiredDate(coupon_rule, pair.second);
                }else{
                    return pair.first.getExpiredDate(coupon_rule, pair.second);
                }
            }
            return "";
        });

        // Runs on each expiry change but reads the plain campaign field. init assigns that field
        // inside the same statement that posts campaignLiveData, so the field is already current
        // when the expiry fires. For example, an expiry of "-" or "" gives false, and so do types
        // 13 and 1.
        needDisplayCollectionDetail = Transformations.map(displayExpiredDate, (exp_date)->{
            if(campaign == null || 13 == campaign.couponCodeType || 1 ==  campaign.couponCodeType ){
                return false;
            }

            if (TextUtils.isEmpty(exp_date) || "-".equals(exp_date)) {
                return false;
            }

            return true;
        });

        // Recomputed whenever the campaign, the coupon or the reward changes. memReward is read
        // from the field, so changing it alone does not trigger a new value.
        needShowFooterBtn = LiveDataCombiner.<DigitalCouponCampaign,DigitalCouponCoupon,CampaignReward, Boolean>combineTriple(campaignLiveData, couponLiveData,campaignRewardLiveData,  (triple)->{
            boolean isDynamicPromocode = false;

            if(triple!= null && triple.first != null && triple.second != null){

                // A type-1 coupon whose reward master has the dynamic layout flag set to Boolean
                // true counts as a dynamic promo code. That lets it pass the status and
                // member-status gates below.
                if(triple.second.couponCodeType == 1
                    && triple.third != null
                    && triple.third.getRewardMaster() != null
                    && triple.third.getRewardMaster().enableDigitalCouponDynamicLayout != null
                    && triple.third.getRewardMaster().enableDigitalCouponDynamicLayout
                ) {
                    isDynamicPromocode = true;
                }

                // Without the dynamic case, any coupon whose status is not "T" hides the button.
                if(!triple.second.status.equals("T") && !isDynamicPromocode){
                    return false;
                }

                // A null member reward passes this gate. A member reward with status 2, for
                // example, hides the button unless it is a dynamic promo code.
                if(this.memReward != null
                    && this.memReward.memRewardStatus != 1 && this.memReward.memRewardStatus != 5 && !isDynamicPromocode) {
                    return false;
                }

                // Redemption process 1 never shows the button. Only process 2 reaches the switch,
                // and any other value falls to the final false.
                if (triple.first.redemptionProcess == 1) {
                    return false;
                } else if(triple.first.redemptionProcess == 2) {
                    // The switch is on the coupon's couponCodeType, while init and the other
                    // getters use the campaign's.
                    switch (triple.second.couponCodeType) {
                        case 1: {

                            if (triple.third != null && triple.third.getRewardMaster() != null) {

                                RewardMaster master = triple.third.getRewardMaster();

                                // Both flags must be true. For example, dynamic layout on with a
                                // null call-to-action gives false.
                                boolean dynamic_layout_enable = (master.enableDigitalCouponDynamicLayout != null && master.enableDigitalCouponDynamicLayout);
                                boolean call_to_action_enable = (master.digitalCouponCallToAction != null && master.digitalCouponCallToAction.enable);
                                return dynamic_layout_enable && call_to_action_enable;
                            }else{
                                return false;
                            }
                        }
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            return true;
                        }
                        case 7: {
                            return false;
                        }
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 6:
                        case 12: {
                            return true;
                        }
                        case 13: {
                            return false;
                        }
                        // Unlisted types such as 0 or 14 break out of the switch and end at the
                        // final false.
                        default:
                            break;
                    }
                }
            }

            return false;
        });

    }

    public static Bundle createBundle( LSRewardsWalletViewModel.WalletViewCouponState state){
        // Forwards the reward, campaign, coupon and member reward carried by a wallet state.
        return createBundle(state.campaignReward,state.campaign,state.coupon,state.memReward);
    }

    public static Bundle createBundle(CampaignReward campaignReward, DigitalCouponCampaign campaign,DigitalCouponCoupon coupon){
        // With a null member reward, init leaves memReward null, so the getters take their
        // no-member branches.
        return createBundle(campaignReward, campaign, coupon,null);
    }


    public static Bundle createBundle(CampaignReward campaignReward, DigitalCouponCampaign campaign,DigitalCouponCoupon coupon, LSCRMGetWalletResponse.MemReward memReward) {
        Bundle bundle = new Bundle();
        // Each key is the model class's simple name, the same expression init uses to read it
        // back, so writer and reader stay in step. Null values are stored and come back as null.
        bundle.putParcelable(LSCRMGetWalletResponse.MemReward.class.getSimpleName(),memReward);
        bundle.putParcelable(CampaignReward.class.getSimpleName(),campaignReward);
        bundle.putParcelable(DigitalCouponCampaign.class.getSimpleName(),campaign);
        bundle.putParcelable(DigitalCouponCoupon.class.getSimpleName(),coupon);
        return bundle;
    }

    /**
     * Returns false for a null bundle or a missing campaign reward. The holders are posted before
     * that check, so the derived LiveData may already have fired even when init returns false.
     */
    public boolean init(Bundle bundle){
        if(bundle == null) return false;

        this.dcRuleID = bundle.getString("dcRuleID", null);
        // Read under the wallet state's simple name; none of the createBundle overloads write this
        // key.
        this.forDCUse = bundle.getParcelable(LSRewardsWalletViewModel.WalletViewCouponState.class.getSimpleName());
        this.memReward = bundle.getParcelable(LSCRMGetWalletResponse.MemReward.class.getSimpleName());
        this.campaignRewardLiveData.setValue(this.campaignReward =  bundle.getParcelable(CampaignReward.class.getSimpleName()));
        this.campaignLiveData.setValue(this.campaign = bundle.getParcelable(DigitalCouponCampaign.class.getSimpleName()));
        this.couponLiveData.setValue(this.coupon = bundle.getParcelable(DigitalCouponCoupon.class.getSimpleName()));
        this.redeemLocId = bundle.getString("redeemLocID");

        PrivilegePromotion promotion = bundle.getParcelable(PrivilegePromotion.class.getSimpleName());

        boolean isComeFromQueueIt = bundle.getBoolean("isComeFromQueueIt",false);

        if (this.campaignReward == null) {
            return false;
        }
        // A member reward with status other than 1 returns true straight away and leaves the
        // redeem flags and isRedeemed untouched. For example, status 2 gives true with
        // isRedeemOnApp still false.
        if (this.memReward != null && this.memReward.memRewardStatus != 1) {

        } else if (this.campaign != null && this.coupon != null) {

            this.isRedeemOnApp = (this.campaign.redemptionProcess == 2);
            // The promo-code variant needs redemption process 2 and campaign type 1, 7 or 13.
            this.isRedeemOnAppPromoCode = isRedeemOnApp && (this.campaign.couponCodeType == 1 || this.campaign.couponCodeType == 7 || this.campaign.couponCodeType == 13);
            this.isRedeemed.setValue(this.coupon.status.equals("U"));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Does the same rule lookup as displayExpiredDate but calls the three-argument getExpiredDate
     * with false. It returns null rather than "" when the campaign or coupon is missing.
     */
    public String getExpiredDate(){
        if(this.campaignLiveData != null && this.couponLiveData != null && this.couponLiveData.getValue() != null){
            DigitalCouponCampaign campaign = this.campaignLiveData.getValue();
            if(campaign == null){
                return null;
            }

            DigitalCouponCouponRule coupon_rule = null;
            if(campaign.getCouponRules() != null) {
                for (DigitalCouponCouponRule _rule : campaign.getCouponRules()) {
                    if (this.couponLiveData.getValue().couponRuleId == _rule.id) {
                        coupon_rule = _rule;
                        break;
                    }
                }
                return campaign.getExpiredDate(coupon_rule, this.couponLiveData.getValue(), false);

            }else{
                return campaign.getExpiredDate(coupon_rule, this.couponLiveData.getValue(), false);
            }
        }
        return null;
    }

    public boolean isDynamicDigitalCoupon () {
        // True only for campaign type 1 whose reward master has the dynamic layout flag set to
        // Boolean true. A null flag counts as false.
        if (null != this.campaign &&
                1 == this.campaign.couponCodeType){
                if (campaignReward.getRewardMaster() != null
                        && campaignReward.getRewardMaster().enableDigitalCouponDynamicLayout != null
                        && campaignReward.getRewardMaster().enableDigitalCouponDynamicLayout){
            return true;
        }
    }

        return false;
    }

    /**
     * Checks in order: a type-13 member reward with status 1, 5 or 2 defers to the reward's
     * hideCollectionDetail; a dynamic coupon never hides; status 1 or 5 hides when that flag is
     * set. For example, type 13 with status 3 fails the first test, is not dynamic, and returns
     * false.
     */
    public boolean hideCollection() {
        if (this.campaignReward != null && this.memReward != null) {
            if (null != this.memReward &&
                    null != this.campaign &&
                    13 == this.campaign.couponCodeType) {
                if (
                        this.memReward.memRewardStatus == 1 ||
                                this.memReward.memRewardStatus == 5 ||
                                this.memReward.memRewardStatus == 2
                ) {
                    return this.campaignReward != null ? this.campaignReward.hideCollectionDetail : false;
                }
            }

            if (isDynamicDigitalCoupon()){
                return false;
            }
            if (this.memReward.memRewardStatus == 1 || this.memReward.memRewardStatus == 5) {
                if (this.campaignReward.hideCollectionDetail) {
                    return true;
                }
            }
        }

        // Without a member reward, type 13 always hides the collection detail.
        if (this.memReward == null &&
                null != this.campaign &&
                13 == this.campaign.couponCodeType) {
            return true;
        }
        return false;
    }

    public boolean shouldShowPromotionCode(){

        // Applies only when both a member reward and a campaign exist. Types other than 1, 7 and
        // 13 leave the switch and return false.
        if(this.memReward == null || this.campaign == null){
            return false;
        }

        switch (this.campaign.couponCodeType){
            case 1:
            case 7:
            case 13:
            {
                // Hidden only when the campaign couponStatus is 1 and the member status is 2, 3 or
                // 4. For example, couponStatus 0 with status 3 still shows the code.
                if( this.campaign.couponStatus == 1 &&
                        (this.memReward.memRewardStatus== 2 || this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 4) ) {
                    return false;
                }else{
                    return true;
                }
            }
        }

        return false;
    }

    public boolean shouldShowQrCodeDescription() {
        if (this.campaignReward != null) {
            // The QR description follows whether the reward is an e-voucher.
            return this.campaignReward.isEVoucher();
        }
        return false;
    }

    public boolean shouldShowQRCode(){

        if (this.campaign == null) {
            return false;
        } else {
            // Types 2 to 6 and 8 to 12 share one rule. memReward is read only when
            // redemptionProcess is 1, thanks to short-circuit evaluation.
            switch (this.campaign.couponCodeType) {
                case 2:
                case 3:
                case 4:
                case 5:

                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:{

                    if(this.campaign.redemptionProcess == 1 &&
                            (this.memReward.memRewardStatus== 2 || this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 4) ){
                        return false;
                    }else{
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public boolean shouldShowChannelOrLocation(){

        if(this.memReward!= null && this.campaignReward != null && this.campaign != null){
            // A set hideCollectionDetail hides the section for statuses 1 and 5 before any type
            // check runs.
            if (this.campaignReward.hideCollectionDetail &&
                    (this.memReward.memRewardStatus== 1 || this.memReward.memRewardStatus== 5)){
                return false;
            }
            if (13 != this.campaign.couponCodeType){
            // For types other than 13, reward type 6 with status 3 or 4 hides the section. After
            // that, a dynamic coupon shows it, and otherwise only statuses outside 2, 3 and 4 show
            // it.
            if(this.memReward.rewardType == 6 &&
                    (this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 4) ){
                return false;
            }

            if (isDynamicDigitalCoupon()){
                return true;
            }
            if(this.memReward.memRewardStatus!= 3 && this.memReward.memRewardStatus!= 2 && this.memReward.memRewardStatus!= 4 ){
                return true;
            }else{
                return false;
            }
            } else {
                return false;
            }
        } else if (this.memReward == null && this.campaignReward != null) {
            if (this.campaignReward.hideCollectionDetail) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public boolean shouldShowStatus(){

        if(this.memReward == null){
            return false;
        }

        // The status row appears only for member statuses 2, 3 and 4.
        return this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 2 || this.memReward.memRewardStatus== 4 ;
    }

    public boolean shouldShowHowToCollect() {
        if((this.memReward == null)) {
            // With no member reward, types 13, 1 and 7 show the section when the coupon has a
            // code, and type 2 always shows it.
            if (this.campaign != null && (this.campaign.couponCodeType == 13
                || this.campaign.couponCodeType == 1 || this.campaign.couponCodeType == 7)) {
                    if (getPromotionCode() != null) {
                        return true;
                    }
            }

            if ((this.campaign != null && this.campaign.couponCodeType == 2)) {
                return true;
            } else {
                return false;
            }
        }  else {
            // For a member reward, statuses 3 and 4 hide the section. Any other status shows it
            // when either a QR code or a promotion code would show.
            if((this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 4)){
                return false;
            } else {
                return shouldShowQRCode() || shouldShowPromotionCode();
            }
        }
    }

    public boolean shouldShowOverview(){

        if(this.memReward == null){
            return false;
        }

         // Status 2 shows the overview only when no QR code is shown. Statuses 3, 4 and all others
         // show it.
         if(this.memReward.memRewardStatus== 3 || this.memReward.memRewardStatus== 4){
            return true;
        }else if(this.memReward.memRewardStatus == 2){
            return shouldShowQRCode() == false;
        }else{
            return true;
        }
    }

    public String getQrCodeDescription(){
        if (campaignReward == null){
            return "";
        }
        // Physical gifts get the generic description; other rewards get the reference QR
        // description.
        return campaignReward.isPhysicalGift() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_description) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_reference_qr_code_description);
    }

    public String getPromotionCode(){
        return coupon.couponCode;
    }

    public String getPriceLabel(){
        // The price label appears only for statuses 1 and 5 and only when the reward has a
        // non-empty label.
        if(memReward != null && campaignReward != null && !TextUtils.isEmpty(campaignReward.getPriceRequiredLabel())){
            if(memReward.memRewardStatus == 1 || memReward.memRewardStatus == 5){
                return campaignReward.getPriceRequiredLabel();
            }
        }
        return "";
    }

    public String getTime(){

        // Needs a member reward, a campaign, and values in both the campaign and reward holders.
        // Statuses 1 and 5 show the valid period, status 2 shows the redeemed time, and status 3
        // with an expiry date shows getExpiredDate.
        if(this.memReward != null && this.campaign!= null &&this.campaignLiveData.getValue() != null && this.campaignRewardLiveData.getValue() != null) {
            if(this.memReward.memRewardStatus == 1 || this.memReward.memRewardStatus == 5){
                return getValidTimePeriod(this.campaignReward, this.memReward);
            }else if(this.memReward.memRewardStatus == 2){
                if(this.memReward.redeemedDate != null) {
                    return DateFormats.getDateTimeFormat().format(this.memReward.redeemedDate);
                }else{
                    return "- - -";
                }
            }else if(this.memReward.expiryDate != null && this.memReward.memRewardStatus == 3) {
                 return getExpiredDate();
            }
        } else if(this.memReward == null && this.campaign!= null &&this.campaignLiveData.getValue() != null && this.campaignRewardLiveData.getValue() != null){
            return getValidTimePeriod(this.campaignReward, this.memReward);
        }
        return "- - -";
    }

    private String getValidTimePeriod(CampaignReward campaignReward, LSCRMGetWalletResponse.MemReward memReward) {
        // Returns the current displayExpiredDate value, or "---" when it is null or empty, for
        // example before both campaign and coupon are posted.
        return TextUtils.isEmpty(displayExpiredDate.getValue())?"---": displayExpiredDate.getValue();
    }

    public String getRewardStatus(){

        String rewardTitle = "";

        if(this.memReward == null){
            return rewardTitle;
        }

        // Status 2 reads "used" for a reward whose collectOrUsage is "Usage" and "collected"
        // otherwise. Status 3 reads "expired". All other statuses give "".
        switch (this.memReward.memRewardStatus){
            case 2:{
                rewardTitle = MTRMobileApplication.getInstance().getLocalizedString(campaignReward!= null && "Usage".equals(campaignReward.collectOrUsage)? R.string.rd_member_reward_state_used : R.string.rd_member_reward_state_collected);
                break;
            }
            case 3:{
                rewardTitle = MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_expired);
                break;
            }
        }

        return rewardTitle;
    }

    private boolean isQRCodeForDC(){
        if(campaignReward == null){
            return false;
        }else{
            // True for campaign types 2 to 6 when a reward is present.
            return campaign.couponCodeType == 2 || campaign.couponCodeType == 3 || campaign.couponCodeType == 4 || campaign.couponCodeType == 5 || campaign.couponCodeType == 6;
        }
    }

    private String getCollectionTimePeriod(CampaignReward campaignReward, LSCRMGetWalletResponse.MemReward memReward) {

        // Falls back to the redemption start date when no collect-or-usage start date is set.
        Date startDate = campaignReward.collectUsageStartDate;
        if(startDate == null) {
            startDate = campaignReward.redemption_start_date;
        }

        if(campaignReward.collectionPeriodInDays != null){
            int days = 0;
            // A value that fails to parse leaves days at 0, so the range ends on the start date.
            // For example, "3" moves the end date forward by 3 × 86,400,000 ms. The long literal
            // keeps the product in long arithmetic; as an int, 25 days would already exceed
            // 2,147,483,647.
            try{
                days = Integer.parseInt(campaignReward.collectionPeriodInDays);
            }catch(Exception ex){
            }
            return String.format("%s - %s",DateFormatUtils.slashDateFormat.format(startDate), DateFormatUtils.slashDateFormat.format(new Date(startDate.getTime() + (days*86400000L))));
        }else if(campaignReward.collectUsageEndDate!= null) {
            return String.format("%s - %s", DateFormatUtils.slashDateFormat.format(startDate), DateFormatUtils.slashDateFormat.format(campaignReward.collectUsageEndDate));
        }else{
            return String.format("%s - %s", DateFormatUtils.slashDateFormat.format(startDate), DateFormatUtils.slashDateFormat.format(memReward.expiryDate));
        }
    }

    /**
     * Status 2 shows the reference title when a coupon code exists. Statuses 3 and 4 give "". Type
     * 13 uses its own reference title. The fallback at the end gives "" without a coupon.
     */
    public String getHowToCollectOrUseSessionTitle() {
        // This branch needs all four objects; if any is null, the method uses the coupon-based
        // result at the end.
        if(campaignReward!= null && campaign!= null && memReward!= null && coupon != null ){
            if(memReward.memRewardStatus == 2) {

               // The reference-QR title is used when the coupon carries a code, and the tips title
               // when it does not.
               return String.format(MTRMobileApplication.getInstance().getLocalizedString(coupon.couponCode!= null?R.string.rd_detail_reference_qr_code: R.string.rd_detail_tips_title ));

            }else if (memReward.memRewardStatus != 4 && memReward.memRewardStatus != 3) {
                return campaign.couponCodeType == 13 ?
                        MTRMobileApplication.getInstance().getLocalizedString(R.string.dc_tips_title_reference) :
                        String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_tips_title));
            } else {
                return "";
            }
        }

        return coupon == null || coupon.couponCode == null? "": MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_detail_tips_title);
    }

    public String getPeriodTitle() {

        if(campaignReward != null && memReward != null) {

            // Statuses 1 and 5 show a usage or collection period title, depending on whether the
            // reward is usage-based.
            switch (memReward.memRewardStatus) {
                case 1:
                case 5:{
                    return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));
                }


                case 2: {
                    // A dynamic coupon that has been redeemed keeps the period title; other
                    // redeemed coupons get the used or collected time title.
                    if (isDynamicDigitalCoupon()){
                        return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));
                    }
                    return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_time_subtitle), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_used) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_reward_state_collected));
                }

                // The empty block for 3 and 4 falls through to the default, so both show the
                // expired-date subtitle like any unlisted status.
                case 3:
                case 4: {
                }
                default:{
                    return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_expired_date_subtitle);
                }
            }

        }else if(campaignReward != null && memReward == null){
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_subtitle), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));
        }

        return "";
    }

    public String getPeriodSectionTitle() {
        if(campaignReward == null){
            return "";
        }
        if(memReward == null){
            // Fills the format with usage-or-collection and channel-or-location words. Statuses 1
            // and 5 build the same title, and every other status shows the gift overview heading.
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection), campaignReward.isChannel() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel_session_title) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location_session_title));
        }

        switch (memReward.memRewardStatus) {
            case 1:
            case 5 :{
                return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title), campaignReward.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection), campaignReward.isChannel() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel_session_title) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location_session_title));
            }

            default:{
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_reward_gift_overview);
            }
        }
    }

    public String getLocationTitle(){

        if (this.campaignReward != null && this.memReward != null) {

            String fm_str = "%s%s";

            // English joins the two words with a space; other languages join them directly.
            if (MtrUtils.isEnglish()) {
                fm_str = "%s %s";
            }

            // For usage rewards, statuses 1 and 5 read "usage" and all others read "used". For
            // collection rewards, a dynamic coupon at status 2 also reads "collection"; otherwise
            // statuses other than 1 and 5 read "collected".
            String usage_str = MTRMobileApplication.getInstance().getLocalizedString(campaignReward.isUsage() ? (this.memReward!= null &&( this.memReward.memRewardStatus == 1 || this.memReward.memRewardStatus == 5)? R.string.rd_member_period_title_usage : R.string.rd_member_reward_state_used) : (this.memReward!= null &&( this.memReward.memRewardStatus == 1 || this.memReward.memRewardStatus == 5 || isDynamicDigitalCoupon() && this.memReward.memRewardStatus == 2) ? R.string.rd_member_period_title_collection : R.string.rd_member_reward_state_collected));
            String channel_str = MTRMobileApplication.getInstance().getLocalizedString(campaignReward.isChannel() ? R.string.rd_member_period_title_channel : R.string.rd_member_period_title_location);

            return String.format(fm_str, usage_str, channel_str);
        }else if(this.campaignReward != null && this.memReward == null){
            // With no member reward, the words depend only on whether the reward is usage-based
            // and whether it is channel-based.
            return String.format((MtrUtils.isEnglish()? "%s %s":"%s%s"),MTRMobileApplication.getInstance().getLocalizedString(campaignReward.isUsage() ?R.string.rd_member_period_title_usage : R.string.rd_member_period_title_collection), MTRMobileApplication.getInstance().getLocalizedString(campaignReward.isChannel()?R.string.rd_member_period_title_channel:R.string.rd_member_period_title_location));
        }
        return "";
    }

    //region digital coupon api
    public LifestyleRequest useCouponObservable = new LifestyleRequest();
    /**
     * A non-empty redemption type overwrites couponType on the passed coupon object before it is
     * sent. An empty or null type leaves couponType as it was.
     */
    public void useCoupon(DigitalCouponCoupon coupon, String couponRedemptionType) {
        if(!TextUtils.isEmpty(couponRedemptionType)) {
            coupon.couponType = couponRedemptionType;
        }

        DigitalCouponLiveData data = DigitalCouponApi.getInstance().useCoupon(coupon);

        // Submits the API's LiveData result to the observable that the screen watches for the use
        // outcome.
        useCouponObservable.submit(data);
    }
    //endregion
}
