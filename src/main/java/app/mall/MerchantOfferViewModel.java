/*
 * Shows one merchant offer, either passed whole in a Bundle or fetched by its uid. init prefers
 * the parceled offer and sets offer directly. Otherwise it requests the offer by uid, and
 * onOfferLoaded wraps the entry in a success resource in offerResult. bookmarkStatus and
 * redeemable are derived from offer, and the fetch path fills offerResult, not offer.
 */
package app.mall;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;

public class MerchantOfferViewModel extends ViewModel {

    public String offerUid = null;
    public String mallTitle = "";

    public MutableLiveData<MTRMallMerchantOffer> offer = new MutableLiveData<>();
    public MutableLiveData<Boolean> bookmarkFlag = new MutableLiveData<>();
    /**
     * Follows offer through LSCMSContentTypeManager, so it changes whenever offer is set.
     */
    public LiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus =
            LSCMSContentTypeManager.getLiveBookmarkStatus(offer);
    public ResourceMutableLiveData<MTRMallMerchantOffer> offerResult = new ResourceMutableLiveData<>();
    public LiveData<Boolean> redeemable = Transformations.map(offer, MerchantOfferViewModel::isRedeemable);

    public boolean init(Bundle data) {
        if (data == null) {
            return false;
        }

        // A parceled offer, keyed by its simple class name, takes precedence: uid, offer and mall
        // title come from it and no request is made.
        MTRMallMerchantOffer m = data.getParcelable(MTRMallMerchantOffer.class.getSimpleName());
        if (m != null) {
            offerUid = m.uid;
            offer.setValue(m);
            mallTitle = m.getMtrMallTitle();
            return true;
        }

        // This local offerUid shadows the field; because it is never reassigned, the lambda below
        // can capture it.
        String offerUid = data.getString("MTRMallMerchantOfferUID");
        if (!TextUtils.isEmpty(offerUid)) {
            this.offerUid = offerUid;

            // The service takes a list of ids, so the single uid is wrapped in a one-element list.
            ArrayList<String> ids = new ArrayList<>();
            ids.add(this.offerUid);

            CmsResult result = LifestyleCmsService.getInstance().getMerchantOffers(ids);
            offerResult.addSourceWithCallback(result, (response) -> onOfferLoaded(offerUid, (LSCMSMTRMallMerchantOfferResponse) response));
            return true;
        }

        return false;
    }

    private void onOfferLoaded(String offerUid, LSCMSMTRMallMerchantOfferResponse response) {
        MTRMallMerchantOffer offer = response.getEntry();
        // An empty entry throws an exception built from the offer class name and the uid instead
        // of publishing a null offer.
        if (offer == null) {
            throw CmsInvalidResponseException.from(MTRMallMerchantOffer.class.getSimpleName(), offerUid);
        }

        offerResult.setValue(Resource2.success(offer));
    }

    private static Boolean isRedeemable(MTRMallMerchantOffer offer) {
        // An offer counts as redeemable only when it has a non-empty redemptionLocation; a null
        // offer gives false.
        return offer != null && !TextUtils.isEmpty(offer.redemptionLocation);
    }
}
