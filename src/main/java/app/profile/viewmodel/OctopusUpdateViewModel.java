/*
 * Starts a CRM card-update request when the screen opens with the update flag and an authorization
 * code in its arguments. The request's state is tracked through octopusUpdate, which loads the
 * returned LiveData.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusUpdateResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmBatchResponseLiveData;

public class OctopusUpdateViewModel extends ViewModel {

    public LifestyleRequestAlpha octopusUpdate = new LifestyleRequestAlpha();
    public MutableLiveData<Boolean> updateSuccess = new MutableLiveData<>();

    public void requestOctopusUpdate(String authorizationCode) {
        // Each call creates a new request and hands it to octopusUpdate.
        DataResultLiveData octopusUpdateLiveData = CrmApi.getInstance().updateOctopusAppCard(authorizationCode);
        octopusUpdate.load(octopusUpdateLiveData);
    }

    public boolean init(Bundle arguments) {
        // Bundle.getBoolean returns false when the key is missing, so both the flag and a
        // non-empty code are needed.
        if (arguments != null && arguments.getBoolean("KEY_FROM_UPDATE_OCTOPUS")) {
            String code = arguments.getString("KEY_AUTHORIZATION_CODE");
            if (!TextUtils.isEmpty(code)) {
                requestOctopusUpdate(code);
            }
        }
        // Returns true whether or not a request was started.
        return true;
    }

}
