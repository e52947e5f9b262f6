/*
 * Gets the taxi offers result from CmsApi once, when the view model is created, and exposes that
 * one result two ways. bookmarkStatus comes from ResultLiveData.toEntriesLiveData, and resources
 * is a MergedResourceLiveData over a one-element source array.
 */
package taxi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.List;

public class TaxiOffersViewModel extends ViewModel {
    private ResultLiveData<LSCMSTaxiOfferResponse> cmsResult = CmsApi.getInstance().getTaxiOffers();
    public LiveData bookmarkStatus = ResultLiveData.toEntriesLiveData(cmsResult);
    public MergedResourceLiveData resources = MergedResourceLiveData.from(new LiveData[]{cmsResult});
    public TaxiOffersViewModel() {

    }

}
