/*
 * Requests all taxi offers from the lifestyle CMS once, when the view model is created. The one
 * offersResult is exposed two ways: offers holds its entry list, and resources holds
 * MergedResource.from of it. Both views therefore follow the same request.
 */
package taxi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

import java.util.List;

public class TaxiOfferListViewModel extends ViewModel {

    private CmsResult<LSCMSTaxiOfferResponse> offersResult;
    public LiveData<List<TaxiOffer>> offers;
    public MergedResource resources;

    public TaxiOfferListViewModel() {
        // The request starts in the constructor, so each new instance makes its own call.
        offersResult = LifestyleCmsService.getInstance().getAllTaxiOffers();
        offers = CmsResult.entriesLiveData(offersResult);
        resources = MergedResource.from(offersResult);
    }
}
