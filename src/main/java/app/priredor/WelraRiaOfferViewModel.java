/*
 * Resolves an offer for a detail screen from launch arguments, either a parcelled offer passed
 * directly or a uid that is fetched from the CMS. init must run first, and it returns false when
 * neither is present. A parcelled offer goes into offerParcelLiveData, which feeds bookmarkStatus,
 * while a fetched one goes into offerResource.
 */
package app.priredor;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.RecordNotFoundException;

public class WelraRiaOfferViewModel extends ViewModel {
    public String offerUid = null;

    public MutableLiveData<WelraRiaOffer> offerLiveData = new MutableLiveData<>();
    public ResourceLiveData2<WelraRiaOffer> offerResource = new ResourceLiveData2<>();

    public MutableLiveData<WelraRiaOffer> offerParcelLiveData = new MutableLiveData<>();
    public LiveData bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(offerParcelLiveData);

    public boolean init(Bundle params) {
        if (params == null) {
            return false;
        }
        WelraRiaOffer offer = params.getParcelable(WelraRiaOffer.class.getSimpleName());
        if (offer != null) {
            offerUid = offer.uid;
            offerParcelLiveData.setValue(offer);
            return true;
        } else {
            // Fallback when no parcelled offer was passed; an empty or missing uid leaves init
            // returning false.
            String uid = params.getString("WelraRiaOfferUID");
            if (!TextUtils.isEmpty(uid)) {

                offerUid = uid;
                LiveData<Resource2<LSCMSWelraRiaOfferResponse>> apiResult = CmsApi.getInstance().getWelraRiaOfferById(uid);
                // The uid path fills offerResource but not offerParcelLiveData, so bookmarkStatus
                // gets no offer from here.
                offerResource.observeData(apiResult, response -> handleOfferResponse(uid, (LSCMSWelraRiaOfferResponse) response));
                return true;
            }
        }
        return false;
    }

    private void handleOfferResponse(String uid, LSCMSWelraRiaOfferResponse response) {
        WelraRiaOffer entry = response.getEntry();
        // A response with no entry is thrown as RecordNotFoundException naming the type and uid,
        // so no success with null data is published.
        if (entry == null) {
            throw RecordNotFoundException.from(WelraRiaOffer.class.getSimpleName(), uid);
        } else {
            offerResource.setResource(Resource2.success(entry));
        }
    }
}
