/*
 * Backs a mall offer detail page. init takes the offer straight from the bundle, or, if only a uid
 * is given, requests that offer from the CMS. The bookmark status follows the offer LiveData.
 */
package app.mall;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;

import java.util.ArrayList;

public class MallOfferViewModel extends ViewModel {
    public MutableLiveData<MTRMallOffer> offer = new MutableLiveData<>();
    public MutableLiveData<Boolean> bookmarked = new MutableLiveData<>();
    /** Set true by the page once the offer is shown. */
    public MutableLiveData<Boolean> isLoaded = new MutableLiveData<>();
    /**
     * Filled only on the uid path of init. offer is filled only when the bundle carries the parcel
     * itself.
     */
    public ResourceMutableLiveData<MTRMallOffer> offerResource = new ResourceMutableLiveData<>();
    /**
     * Derived from offer, which init sets only when the offer is passed in directly.
     */
    public LiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(offer);

    public String offerUid = null;
    public String mallTitle;

    /**
     * Returns true when either an offer parcel or a non-empty uid is present. The mall title from
     * the bundle is replaced by the offer's own mall title.
     */
    public boolean init(Bundle bundle) {
        if (bundle == null) return false;

        mallTitle = bundle.getString("mall_title", "");
        MTRMallOffer offer = bundle.getParcelable(MTRMallOffer.class.getSimpleName());
        if (offer != null) {
            offerUid = offer.uid;
            this.offer.setValue(offer);
            mallTitle = offer.getMtrMallTitle();
            return true;
        }

        String uid = bundle.getString("MTRMallOfferUID");
        if (!TextUtils.isEmpty(uid)) {
            offerUid = uid;
            ArrayList<String> list = new ArrayList<>();
            list.add(uid);
            // Requests a one-item list made of the uid. The callback turns the response into a
            // success value.
            offerResource.addSourceWithCallback(LifestyleCmsService.getInstance().getMallOffers(list), result -> onOfferLoaded(uid, result));
            return true;
        }
        return false;
    }

    /**
     * A response with no entry throws CmsInvalidResponseException naming the uid, rather than
     * posting an error resource.
     */
    private void onOfferLoaded(String uid, LSCMSMallOfferResponse result) {
        MTRMallOffer offer = result.getEntry();
        if (offer != null) {
            mallTitle = offer.getMtrMallTitle();
            offerResource.setValue(Resource.success(offer));
        } else {
            throw CmsInvalidResponseException.from(MTRMallOffer.class.getSimpleName(), uid);
        }
    }
}
