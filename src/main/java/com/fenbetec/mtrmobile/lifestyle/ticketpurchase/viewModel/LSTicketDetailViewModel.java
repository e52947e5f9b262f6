/*
 * Holds ticket detail screen state and loads terms and conditions text from the CMS by ticket
 * type. getTnc swaps in a new CMS result and attaches a forever observer that copies non-empty
 * successful content into tnc; onCleared detaches it. tnc starts as "" so observers see a value
 * before any fetch completes. ticketDetail and ticketType are never written in this class.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

public class LSTicketDetailViewModel extends ViewModel {

    public MutableLiveData ticketDetail = new MutableLiveData();
    public MutableLiveData tnc = new MutableLiveData();
    public MutableLiveData ticketType = new MutableLiveData();

    public ResultLiveData tnCResult;
    private Observer tnCObserver;

    public LSTicketDetailViewModel() {
        tnc.setValue("");
    }

    public void getTnc(String type) {
        // Removing the old observer first stops an earlier fetch from overwriting tnc after a
        // later type was requested.
        if (tnCResult != null && tnCObserver != null)
            tnCResult.removeObserver(tnCObserver);
        tnCResult = CmsApi.getInstance().getTermsAndConditionsByType(type);

        // Every call fetches again and moves the permanent observer to the new result.
        tnCResult.observeForever(tnCObserver = result -> {
            Resource2<LSCMSTermsAndConditionsResponse> resultResource = (Resource2<LSCMSTermsAndConditionsResponse>) result;
            if (resultResource != null && resultResource.status == Resource2.Status.SUCCESS) {
                if (resultResource.data != null && resultResource.data.getEntry() != null) {
                    String txt = resultResource.data.getEntry().content;
                    // Loading, failed or empty responses leave tnc at its previous value, for
                    // example "" on the first load, rather than clearing it.
                    if (!TextUtils.isEmpty(txt))
                        tnc.setValue(txt);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // observeForever has no lifecycle owner, so without this removal the result would keep
        // holding the observer and, through it, this view model.
        if (tnCResult != null && tnCObserver != null)
            tnCResult.removeObserver(tnCObserver);
    }
}
