package app.mall2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;

import app.mall.MerchantOfferViewModel;

/**
 * The merchant offer model of app.mall under the names the mall offer detail screen and its
 * binding use: the mall title is the mall name, the offer uid the promotion id, and the offer
 * request's result is the resource.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OfferViewModel extends MerchantOfferViewModel {
    public String mallName;
    public String promotionId;

    /** Set by the screen once the offer is there to show. */
    public MutableLiveData<Boolean> loaded = new MutableLiveData<>(false);

    public LiveData<Resource2> resource = (LiveData) offerResult;

    /** The terms section shows only when the offer has terms. */
    public LiveData<Boolean> tncVisible = Transformations.map(offer, o -> o != null && !TextUtils.isEmpty(o.termsAndConditions));

    public LiveData<Boolean> redemptionLocationVisible = redeemable;

    @Override
    public boolean init(Bundle bundle) {
        boolean ready = super.init(bundle);
        mallName = mallTitle;
        promotionId = offerUid;
        return ready;
    }
}
