/*
 * Starts a request for all ride offers as soon as the view model is built, and exposes two views
 * of that request: the list of entries and a merged loading state.
 */
package viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRideOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

import java.util.List;

public class RideOfferListViewModel extends ViewModel {

    private CmsResult<LSCMSRideOfferResponse> rideOffersResult;
    public LiveData<List<RideOffer>> rideOffers;

    public MergedResource loadingState;

    public RideOfferListViewModel() {
        rideOffersResult = LifestyleCmsService.getInstance().getAllRideOffers();

        rideOffers = CmsResult.entriesLiveData(rideOffersResult);

        // Built from the same CmsResult as rideOffers.
        loadingState = MergedResource.from(rideOffersResult);
    }
}
