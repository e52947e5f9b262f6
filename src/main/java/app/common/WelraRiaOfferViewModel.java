/*
 * Holds one shop offer for a detail screen. `init` takes the offer straight from the bundle or,
 * failing that, its uid, and then requests it from the CMS. A direct offer goes into
 * `offerLiveData`, which drives `bookmarkStatus`. An offer fetched by uid arrives in
 * `offerResource` through `onOfferLoaded`.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

public class WelraRiaOfferViewModel extends ViewModel {

    public String offerUid = null;  // shop offer 的UID
    public LiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus;
    public MutableLiveData<WelraRiaOffer> offerLiveData;
    public MutableLiveData<Boolean> bookmarked = new MutableLiveData<>();
    /**
     * Receives the success result of a uid-based fetch; it is not filled when the offer came from
     * the bundle.
     */
    public ResourceMutableLiveData<WelraRiaOffer> offerResource = new ResourceMutableLiveData<>();


    public WelraRiaOfferViewModel() {
        offerLiveData = new MutableLiveData<>();
        // Bookmark status is derived from `offerLiveData` and follows each offer set there.
        bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(offerLiveData);
    }

    /**
     * A response with no entry throws an invalid-response exception naming the offer class and
     * uid, instead of emitting a success result.
     */
    private void onOfferLoaded(@NonNull String offerUid, LSCMSWelraRiaOfferResponse result) {
        WelraRiaOffer offer = result.getEntry();
        if (offer == null)
            throw CmsInvalidResponseException.from(WelraRiaOffer.class.getSimpleName(), offerUid);
        else
            offerResource.setValue(Resource2.success(offer));
    }

    /**
     * @return true if arguments is valid and we should wait for async operation;
     * otherwise, false and we finish activity
     */
    public boolean init(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) return false;
        // The parcelable offer is stored under the offer class's simple name; if it is present, no
        // network request is made.
        WelraRiaOffer offer = savedInstanceState.getParcelable(WelraRiaOffer.class.getSimpleName());
        if (offer != null) {
            offerUid = offer.uid;
            offerLiveData.setValue(offer);
        } else {
            String offerId = savedInstanceState.getString("WelraRiaOfferUID");
            // A null or empty uid means there is nothing to load, and the caller should finish.
            if (!TextUtils.isEmpty(offerId)) {
                // keep the uid
                offerUid = offerId;

                CmsResult<LSCMSWelraRiaOfferResponse> response = LifestyleCmsService.getInstance().getWelraRiaOffersByUid(offerId);
                // The uid is captured in the callback so it can appear in the invalid-response
                // exception.
                offerResource.addSourceWithCallback(response, (result) -> onOfferLoaded(offerId, result));
            } else {
                return false;
            }
        }

        return true;
    }
}
