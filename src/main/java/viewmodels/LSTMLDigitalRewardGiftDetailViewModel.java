package viewmodels;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift detail of the stamp promotion: loads the gift's campaign and the member's stamps, and redeems
 * the gift with stamps (UseStamp) under today's campaign rule.
 */
public class LSTMLDigitalRewardGiftDetailViewModel extends ViewModel {
    public DigitalRewardGift gift;
    public String campaignId;
    public String campaignCode;
    public int numberOfStampToRedeem;
    /** Today's campaign of the gift; null until the detail has loaded. */
    private DigitalCouponCampaign campaign;

    /** True while the campaign detail or the redemption is requested. */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public final MutableLiveData<LSDigitalRewardGetStampsResponse> stampsResponse = new MutableLiveData<>();
    /** Set to true when the detail holds no campaign rule for today, so the gift cannot be redeemed. */
    public final MutableLiveData<Boolean> fatalError = new MutableLiveData<>();
    /** A failed request: (true, its error). */
    public final MutableLiveData<Pair<Boolean, Resource3<DigitalCouponCoupon>>> errorResult = new MutableLiveData<>();
    /** The redeemed coupon; the screen sets it back to null once handled. */
    public final CouponEvent couponResult = new CouponEvent();

    /** Holds one result at a time; observers get only non-null values. */
    public static class CouponEvent extends MutableLiveData<Resource3<DigitalCouponCoupon>> {
        public void observeEvent(LifecycleOwner owner, Observer<Resource3<DigitalCouponCoupon>> observer) {
            observe(owner, value -> {
                if (value != null) observer.onChanged(value);
            });
        }
    }

    /** False when the extras lack the campaign id or the gift. */
    public boolean init(Bundle bundle) {
        if (bundle == null) return false;
        campaignId = bundle.getString("campaignID");
        gift = bundle.getParcelable("gift");
        numberOfStampToRedeem = bundle.getInt("numberOfStampToRedeem");
        campaignCode = bundle.getString("campaignCode");
        return campaignId != null && gift != null;
    }

    /** Loads the campaign detail by the gift's id. */
    public void loadData() {
        List<String> ids = new ArrayList<>();
        ids.add(gift.giftId);
        request(DigitalCouponService.getInstance().getCouponDetail(ids), true, resource -> {
            if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                campaign = resource.data.getCampaignForToday();
                if (campaign == null || campaign.getCouponRule() == null) {
                    fatalError.setValue(true);
                }
            } else {
                postError(resource);
            }
        });
    }

    /** Loads the member's stamps of the promotion; does nothing without a campaign code. */
    public void loadStamps() {
        if (TextUtils.isEmpty(campaignCode)) return;
        request(DigitalCouponService.getInstance().getStamps(campaignCode), false, resource -> {
            if (resource.status == Resource2.Status.SUCCESS) {
                stampsResponse.setValue(resource.data);
            } else {
                postError(resource);
            }
        });
    }

    /** Spends the stamps on the gift; waits for the campaign detail. */
    public void redeem() {
        if (campaign == null || campaign.getCouponRule() == null) return;
        request(DigitalCouponService.getInstance().useStamp(campaignId, campaign.couponCodeType,
                campaign.getCouponRule().id, campaign.redemptionProcess), true, resource -> {
            if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                couponResult.setValue(Resource3.success(resource.data.getCoupon()));
            } else {
                postError(resource);
            }
        });
    }

    private void postError(Resource2<?> resource) {
        errorResult.setValue(new Pair<>(true, Resource3.create(resource.error)));
    }

    /** Hands the first settled (not loading) value of the request to the handler. */
    private <T> void request(LiveData<Resource2<T>> source, boolean showLoading, Observer<Resource2<T>> handler) {
        if (showLoading) isLoading.setValue(true);
        source.observeForever(new Observer<Resource2<T>>() {
            @Override
            public void onChanged(Resource2<T> resource) {
                if (resource == null || resource.status == Resource2.Status.LOADING) return;
                source.removeObserver(this);
                if (showLoading) isLoading.setValue(false);
                handler.onChanged(resource);
            }
        });
    }
}
