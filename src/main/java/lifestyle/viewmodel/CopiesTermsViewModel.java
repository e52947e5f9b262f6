/*
 * Exposes CMS copies through a CmsResourceMapper, which each loadCopies call points at a new
 * request from LifestyleCmsService. Callers set the terms LiveData directly.
 */
package lifestyle.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

public class CopiesTermsViewModel extends ViewModel {

    public CmsResourceMapper<LSCMSCopiesResponse> copies = new CmsResourceMapper<LSCMSCopiesResponse>();

    public CopiesTermsViewModel() {}

    public void loadCopies(List<String> ids) {
        // A null or empty id list skips the request, leaving copies on its previous source.
        if (ids == null || ids.size() < 1) {
            return;
        }

        CmsResult<LSCMSCopiesResponse> result = LifestyleCmsService.getInstance().getCopies(ids);
        copies.setSource(result);
    }


    public MutableLiveData<TnC> terms = new MutableLiveData<>();

    public void setTerms(TnC termsItem) {
        // Null terms are ignored, so terms keeps its last value.
        if (termsItem != null) {
            terms.setValue(termsItem);
        }
    }

}
