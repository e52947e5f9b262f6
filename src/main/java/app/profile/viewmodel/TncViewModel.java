/*
 * Fetches CMS copies for a list of keys into copiesResult, and holds the terms shown on screen in
 * tnc.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

public class TncViewModel extends ViewModel {

    public CmsResourceMapper<LSCMSCopiesResponse> copiesResult = new CmsResourceMapper<>();

    public MutableLiveData<TnC> tnc = new MutableLiveData<>();

    public void loadCopies(List<String> tnc) {
        // A null or empty key list sends no request and leaves copiesResult unchanged.
        if(tnc == null || tnc.size() < 1){
            return;
        }
        CmsResult<LSCMSCopiesResponse> modelResults = LifestyleCmsService.getInstance().getCopies(tnc);
        // copiesResult takes over the CMS result and maps it for observers.
        copiesResult.load(modelResults);
    }

    public void setTnc(TnC tnc) {
        // A null argument is ignored, so tnc keeps its last value.
        if (tnc != null) {
            this.tnc.setValue(tnc);
        }
    }

}
