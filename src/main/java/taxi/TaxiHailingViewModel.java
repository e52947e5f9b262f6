/*
 * Exposes two independent streams. serviceProviders is filled by loadHailing from the taxi-hailing
 * content. hailingLiveData is mapped from hailingResource, which refresh loads with the taxi
 * offers result. Neither method touches the other's stream.
 */
package taxi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.airportExpressV2.dao.ServiceProvider;
import com.fenbetec.mtrmobile.airportExpressV2.dao.TaxiHailing;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.TaxiHailingResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import app.cms.mapper.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class TaxiHailingViewModel extends ViewModel {
    public MutableLiveData serviceProviders = new MutableLiveData<ArrayList<ServiceProvider>>();
    public final ResourceMapper hailingLoader = new ResourceMapper();

    private final ResourceMapper hailingResource = new ResourceMapper();

    public final LiveData hailingLiveData = ResourceMapper.asListLiveData(hailingResource);


    public TaxiHailingViewModel() {}

    private void onHailingResponse(Resource2<TaxiHailingResponse> resource) {

        if (resource.status == Resource2.Status.SUCCESS) {
            TaxiHailingResponse oTaxiResponse = resource.data;
            TaxiHailing oTaxi = oTaxiResponse.getEntry();
            if (oTaxi != null) {
                // Only a non-empty provider list is published. A failed, empty or entry-less
                // response leaves the previous value in place.
                if (oTaxi.service_provider != null && oTaxi.service_provider.size() > 0)
                    serviceProviders.setValue(oTaxi.service_provider);
            }
        }
    }


    public void loadHailing() {
        ResultLiveData<TaxiHailingResponse> serviceData = CmsApi.getInstance().getTaxiHailing();
        hailingLoader.observe(serviceData, this::onHailingResponse);
    }

    public void refresh() {
        ResultLiveData<LSCMSTaxiOfferResponse> serviceData = CmsApi.getInstance().getTaxiOffers();
        // Loads the offers result into hailingResource, which hailingLiveData is derived from.
        // serviceProviders is left as it was.
        hailingResource.load(serviceData);
    }
}
