package viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;

import java.util.ArrayList;

/**
 * The mall offer of the offer detail page: the offer passed in the extras (under its class's
 * simple name), or else the one of the "MTRMallOfferUID" extra, which offerResource loads from
 * the CMS (a result without the entry carries no data). mallName is the "mall_title" extra or
 * the offer's mall title; isLoaded turns true once the page has its offer.
 */
public class MallOfferDetailViewModel extends ViewModel {

    public final MutableLiveData<MTRMallOffer> mallOffer = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>(false);
    public final ResourceMutableLiveData<MTRMallOffer> offerResource = new ResourceMutableLiveData<>();

    public String offerId;
    public String mallName;

    /** False when the extras name no offer. */
    public boolean init(Bundle extras) {
        if (extras == null) {
            return false;
        }
        mallName = extras.getString("mall_title", "");
        MTRMallOffer offer = extras.getParcelable(MTRMallOffer.class.getSimpleName());
        if (offer != null) {
            offerId = offer.uid;
            mallOffer.setValue(offer);
            if (TextUtils.isEmpty(mallName)) {
                mallName = offer.getMtrMallTitle();
            }
            return true;
        }
        String uid = extras.getString("MTRMallOfferUID");
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        offerId = uid;
        ArrayList<String> uids = new ArrayList<>();
        uids.add(uid);
        offerResource.addSourceWithCallback(LifestyleCmsService.getInstance().getMallOffers(uids), this::onOfferLoaded);
        return true;
    }

    private void onOfferLoaded(LSCMSMallOfferResponse result) {
        offerResource.setValue(Resource.success(result != null ? result.getEntry() : null));
    }
}
