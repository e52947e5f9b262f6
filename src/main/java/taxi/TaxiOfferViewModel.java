/*
 * Holds one taxi offer for display, along with its bookmark status and whether a member is logged
 * in. init takes the offer either as a Parcelable from the Bundle or, given only its uid, fetches
 * it through CmsApi into loader. The two paths publish the offer on different fields, so observers
 * must watch the one that matches how the screen was opened.
 */
package taxi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.RecordNotFoundException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

public class TaxiOfferViewModel extends ViewModel {

    public String taxiOfferUid = null;
    public MutableLiveData<String> title = new MutableLiveData<>();
    public ResourceLiveData2<TaxiOffer> loader = new ResourceLiveData2<>();
    
    public MutableLiveData<TaxiOffer> taxiOfferLiveData = new MutableLiveData<>();
    public LiveData<Boolean> bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(taxiOfferLiveData);
    /** Whether a member is logged in (the offer's action needs a login); follows the session's login state. */
    public LiveData<Boolean> isLoggedIn = Transformations.map(SessionManager.getInstance().loginState,
            state -> SessionManager.LoginState.LOGGED_IN == state);

    public TaxiOfferViewModel() {

    }

    /**
     * Publishes the entry as a success on loader. A response without an entry instead throws
     * RecordNotFoundException, built from the type name and the id.
     */
    private void onTaxiOfferLoaded(String id, LSCMSTaxiOfferResponse result) {
        TaxiOffer taxiOffer = result.getEntry();
        if (taxiOffer != null) {
            loader.setResource(Resource2.success(taxiOffer));
        } else {
            throw RecordNotFoundException.from(TaxiOffer.class.getSimpleName(), id);
        }
    }

    /**
     * Returns false for a null bundle, or when the bundle holds neither an offer nor a non-empty
     * uid. The bundled offer is keyed by the TaxiOffer class's simple name.
     */
    public boolean init(Bundle bundle) {
        if (bundle == null)
            return false;
        TaxiOffer taxiOffer = bundle.getParcelable(TaxiOffer.class.getSimpleName());
        if (taxiOffer != null) {
            this.taxiOfferUid = taxiOffer.uid;
            // The bundled offer goes only to taxiOfferLiveData, which bookmarkStatus is derived
            // from. No request is made.
            taxiOfferLiveData.setValue(taxiOffer);
            return true;
        } else {
            String id = bundle.getString("TaxiOfferUID");
            if (!TextUtils.isEmpty(id)) {
                this.taxiOfferUid = id;

                CmsApi cmsApi = CmsApi.getInstance();
                // The fetched offer is published on loader, not on taxiOfferLiveData.
                loader.observeData(cmsApi.getTaxiOfferById(id), result -> onTaxiOfferLoaded(id, (LSCMSTaxiOfferResponse) result));
                return true;
            } else {
                return false;
            }
        }
    }

}
