/*
 * Loads one digital coupon campaign's detail and exposes flags that tell which redemption layout
 * applies, plus a second resource that carries the result of using the coupon. init reads the
 * coupon and gift from the Bundle and points detailSource at a detail request for the coupon's
 * campaign ID. campaign is mapped from that resource and the three flags are mapped from campaign,
 * so all of them update together when the request settles. redeemCoupon later points
 * useCouponResult at a use-coupon request, and init must run before it because both use the coupon
 * field.
 */
package app.reward;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponGetDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponUseCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponRequestLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;

import coupon.network.CouponListResource;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailViewModel extends ViewModel {
    public CouponListResource<LSDigitalCouponGetDetailResponse> detailSource;
    public LiveData<DigitalCouponCampaign> campaign;
    public LiveData<Boolean> processOneFlag;
    public LiveData<Boolean> codeTypeOneFlag;
    public LiveData<Boolean> codeTypeNotOneFlag;
    public DigitalCouponCoupon coupon;
    public DigitalRewardGift gift;
    public CouponListResource<LSDigitalCouponUseCouponResponse> useCouponResult;

    public CouponDetailViewModel() {
        detailSource = new CouponListResource<>();
        campaign = Transformations.map(detailSource, CouponDetailViewModel::extractCampaign);
        processOneFlag = Transformations.map(campaign, CouponDetailViewModel::checkProcessOne);
        codeTypeOneFlag = Transformations.map(campaign, CouponDetailViewModel::checkCodeTypeOne);
        codeTypeNotOneFlag = Transformations.map(campaign, CouponDetailViewModel::checkCodeTypeNotOne);
        useCouponResult = new CouponListResource<>();
    }

    /**
     * Yields a campaign only for a finished successful response, and then only the first campaign
     * in it. Loading, null or error values give null, which the flags below read as false. An
     * error value also shows an error dialog on the current activity each time it passes through
     * this mapping.
     */
    private static DigitalCouponCampaign extractCampaign(Resource2<LSDigitalCouponGetDetailResponse> detailStatus) {
        if (detailStatus != null && detailStatus.status != Resource2.Status.LOADING) {
            if (detailStatus.status == Resource2.Status.ERROR) {
                ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), detailStatus);
            }
            if (detailStatus.status == Resource2.Status.SUCCESS && detailStatus.data != null) {
                return detailStatus.data.campaigns.get(0);
            }
        }
        return null;
    }

    /**
     * Reads the current detail value directly rather than through the campaign mapping, so it
     * works without an observer. It returns null before any value arrives or when the value has no
     * data.
     */
    public DigitalCouponCampaign getCampaign() {
        if (detailSource.getValue() == null) return null;
        if (detailSource.getValue().data == null) return null;
        return detailSource.getValue().data.campaigns.get(0);
    }

    public boolean init(Bundle bundle) {
        coupon = bundle.getParcelable("coupon");
        gift = bundle.getParcelable("gift");

        // The detail request takes a list of campaign IDs; here the list holds just this coupon's
        // one ID.
        List<String> list = new ArrayList<>(1);
        list.add(coupon.campaignId);
        DigitalCouponRequestLiveData<LSDigitalCouponGetDetailResponse> source
            = DigitalCouponService.getInstance().getCouponDetail(list);
        detailSource.setSource(source);

        return true;
    }

    public void redeemCoupon(String couponType) {
        // Writes the chosen type onto the shared coupon object before sending it, so the request
        // carries it and the value stays on coupon afterwards.
        coupon.couponType = couponType;
        DigitalCouponRequestLiveData<LSDigitalCouponUseCouponResponse> source
                = DigitalCouponService.getInstance().useCoupon(coupon);
        useCouponResult.setSource(source);
    }

    /**
     * The three flags split campaigns into process 1 alone, or process 2 divided by whether the
     * code type is 1. For example, process 2 with code type 3 sets only codeTypeNotOneFlag, while
     * a null campaign or process 3 sets none of them.
     */
    private static Boolean checkProcessOne(DigitalCouponCampaign campaign) {
        return campaign != null && campaign.redemptionProcess == 1;
    }

    private static Boolean checkCodeTypeOne(DigitalCouponCampaign campaign) {
        return campaign != null && campaign.redemptionProcess == 2 && campaign.couponCodeType == 1;
    }

    private static Boolean checkCodeTypeNotOne(DigitalCouponCampaign campaign) {
        return campaign != null && campaign.redemptionProcess == 2 && campaign.couponCodeType != 1;
    }
}
