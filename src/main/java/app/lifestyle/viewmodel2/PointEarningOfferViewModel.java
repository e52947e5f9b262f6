/*
 * Loads one point-earning offer for a screen, either directly from a parcelable in the launch
 * arguments or by fetching it by uid from the CMS service. init picks the path and records the
 * uid. Both paths end by writing a success resource to offerSource. The plain offer and its
 * bookmark status are derived from offerSource, so observers get nothing until init has found
 * something to load.
 */
package app.lifestyle.viewmodel2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

public class PointEarningOfferViewModel extends ViewModel {
    public String uid = null;
    public ResourceMutableLiveData<PointEarningOffer> offerSource = new ResourceMutableLiveData<>();
    public LiveData<PointEarningOffer> offerLiveData = ResourceMutableLiveData.asDataLiveData(offerSource);
    public LiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(offerLiveData);

    /**
     * A response without an entry becomes a CmsInvalidResponseException naming the type and uid,
     * rather than a success that holds null.
     */
    private void setOfferFromResponse(String uid, LSCMSPointEarningOfferResponse response) {
        PointEarningOffer result = response.getEntry();
        if (result == null) {
            throw CmsInvalidResponseException.from(PointEarningOffer.class.getSimpleName(), uid);
        }
        offerSource.setValue(Resource2.success(result));
    }

    public boolean init(Bundle arguments) {
        if (arguments == null)
            return false;

        // A parcelled offer takes precedence over a uid argument, and its own uid is copied, so
        // both paths leave this.uid set.
        PointEarningOffer offer = arguments.getParcelable(PointEarningOffer.class.getSimpleName());
        if (offer != null) {
            uid = offer.uid;
            offerSource.setValue(Resource2.success(offer));
            return true;
        } else {
            String uid = arguments.getString("PointEarningOfferUID");
            // isEmpty is true both for a missing key and for an empty string, so either case ends
            // in false with no request made.
            if (!TextUtils.isEmpty(uid)) {
                this.uid = uid;
                CmsResult<LSCMSPointEarningOfferResponse> response = LifestyleCmsService.getInstance().getPointOffersByUid(uid);
                offerSource.addSourceWithCallback(response, r -> setOfferFromResponse(uid, r));
                return true;
            }
        }
        return false;
    }

}
