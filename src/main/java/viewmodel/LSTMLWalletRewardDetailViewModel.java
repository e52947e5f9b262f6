package viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;

import app.events.ResultCallback;
import app.reward.CouponDetailViewModel;

/**
 * Reserved reward of the stamp promotion's wallet: init loads the coupon's campaign, redeem uses the
 * coupon at the location whose QR code the member scanned.
 */
public class LSTMLWalletRewardDetailViewModel extends CouponDetailViewModel {
    /** True while the redemption runs. */
    public final LiveData<Boolean> loading = Transformations.map(useCouponResult,
            resource -> resource != null && resource.status == Resource2.Status.LOADING);
    /** Settled (not loading) results of the redemption. */
    public final RedeemRequest redeemResult = new RedeemRequest();

    public static class RedeemRequest extends ResourceMediatorLiveData {
        public void observeEvent(LifecycleOwner owner, ResultCallback<Resource2> callback) {
            observe(owner, value -> callback.onResult((Resource2) value));
        }
    }

    public LSTMLWalletRewardDetailViewModel() {
        redeemResult.switchSource(useCouponResult);
    }

    /** The campaign the success page shows. */
    public DigitalCouponCampaign getCongratulationInfo() {
        return getCampaign();
    }

    /** The scanned text is the redeem location; it goes out as the coupon's type. */
    public void redeem(String qrcodeText) {
        redeemCoupon(qrcodeText);
    }
}
