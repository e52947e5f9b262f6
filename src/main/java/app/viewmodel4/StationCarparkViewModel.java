/*
 * Requests CmsApi copies for a list of stations and hands the returned ResultLiveData to
 * resultSink for mapping. Separately it holds the terms-and-conditions object the screen sets into
 * tnc.
 */
package app.viewmodel4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.List;

public class StationCarparkViewModel extends ViewModel {

    public ResourceMapper resultSink = new ResourceMapper();

    public MutableLiveData<TnC> tnc=new MutableLiveData<>();

    public void requestCarparks(List<String>stations) {
        // A null or empty list returns without a request, so resultSink keeps whatever it mapped
        // last.
        if(stations == null || stations.size() < 1) {
            return;
        }
        ResultLiveData resource = CmsApi.getInstance().getCopies(stations);
        resultSink.mapResult(resource);
    }

    public void setTnc(TnC input){
        // Null input is ignored, so tnc keeps its last value rather than being cleared.
        if(input!=null){
            tnc.setValue(input);
        }
    }
}
