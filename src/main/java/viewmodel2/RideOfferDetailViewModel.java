/*
 * Resolves the ride offer for a detail screen from a Bundle of arguments, which holds either a
 * full RideOffer as a parcelable or a UID to fetch from the CMS. A passed offer goes straight into
 * rideOfferData, which also drives bookmarkStatus. A fetched offer arrives later in
 * rideOfferResult as a success resource.
 */
package viewmodel2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.BookmarkStatus;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRideOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

public class RideOfferDetailViewModel extends ViewModel {

    public String offerUid = null;

    public MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    public ResourceMutableLiveData<RideOffer> rideOfferResult = new ResourceMutableLiveData<>();

    public MutableLiveData<RideOffer> rideOfferData = new MutableLiveData<>();

    /**
     * Computed from rideOfferData, which only init's parcelable path fills.
     */
    public LiveData<BookmarkStatus> bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(rideOfferData);

    private void onRideOfferLoaded(String uid, LSCMSRideOfferResponse response) {
        RideOffer rideOffer = response.getEntry();
        if (rideOffer == null) {
            // A response without an entry throws an exception naming the type and uid, so
            // rideOfferResult is not set to success.
            throw CmsInvalidResponseException.from(RideOffer.class.getSimpleName(), uid);
        }

        rideOfferResult.setValue(Resource2.success(rideOffer));
    }

    /**
     * Returns true when either form of argument is found, and false for a null bundle or when both
     * are missing.
     */
    public boolean init(Bundle arguments) {
        if (arguments == null) {
            return false;
        }

        // The parcelable, keyed by the RideOffer simple class name, wins over the UID string when
        // both are present.
        RideOffer rideOffer = arguments.getParcelable(RideOffer.class.getSimpleName());
        if (rideOffer != null) {
            offerUid = rideOffer.uid;
            rideOfferData.setValue(rideOffer);
            return true;
        }

        String uid = arguments.getString("RideOfferUID");
        // TextUtils.isEmpty treats null and "" alike, so either one means there is no UID.
        if (!TextUtils.isEmpty(uid)) {
            offerUid = uid;

            CmsResult<LSCMSRideOfferResponse> source = LifestyleCmsService.getInstance().getRideOffersByUid(uid);
            rideOfferResult.addSourceWithCallback(source, result -> onRideOfferLoaded(uid, result));
            return true;
        }

        return false;
    }
}
