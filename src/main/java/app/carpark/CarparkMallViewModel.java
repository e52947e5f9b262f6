/*
 * Holds state for a mall car park screen. fetchMalls sends a list of entries to CmsApi.getCopies
 * and hands the resulting live data to mallResult. Terms and conditions are kept in a
 * MutableLiveData for observers.
 */
package app.carpark;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.List;

public class CarparkMallViewModel extends ViewModel {

    public ResourceMapper mallResult = new ResourceMapper();
    public MutableLiveData<TnC> termsAndConditions = new MutableLiveData<>();

    public CarparkMallViewModel() {
    }

    public void fetchMalls(List entries) {
        // A null or empty list makes no request, so nothing is submitted to mallResult.
        if (entries != null && entries.size() >= 1) {
            ResultLiveData resultLiveData = CmsApi.getInstance().getCopies(entries);
            mallResult.submit(resultLiveData);
        }
    }

    public void setTermsAndConditions(TnC tnc) {
        // A null TnC is ignored, so observers keep the last value set.
        if (tnc != null) {
            this.termsAndConditions.setValue(tnc);
        }
    }
}
