/*
 * Loads one point-history detail on demand and serves a transaction history restored from saved
 * state. loadPointDetail starts a CRM call and hands it to pointDetailRequest, whose results
 * arrive in onPointDetailResult. Only successful results that carry data update pointDetailState.
 * init must run before getPointTrxHistory for the saved Bundle to be used.
 */
package app.viewmodel4;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

public class PointsProfileViewModel extends ViewModel {

    private Bundle savedState;

    public LifestyleRequestAlpha pointDetailRequest = new LifestyleRequestAlpha();
    public MutableLiveData<LSCRMProfilePointDetailResponse> pointDetailState = new MutableLiveData<>();

    public void loadPointDetail(String detailId) {
        TokenResultLiveData detailCall = CrmApi.getInstance().getPointHistoryDetail(detailId);
        // onPointDetailResult receives each value the call emits through pointDetailRequest.
        pointDetailRequest.observe(detailCall, this::onPointDetailResult);
    }

    /**
     * Any status other than SUCCESS is ignored, so pointDetailState keeps its last value. On
     * success the detail is taken from the data field of the LSCRMResponse wrapper.
     */
    private void onPointDetailResult(Object value) {
        Resource2 r = (Resource2) value;
        if (r.status != Resource2.Status.SUCCESS) return;

        Object result = r.data;
        if (result != null) {
            pointDetailState.setValue((LSCRMProfilePointDetailResponse) ((LSCRMResponse) result).data);
        }
    }

    /**
     * Returns a new empty history when there is no saved Bundle or the Bundle has no entry under
     * the class's simple name, so the result is never null.
     */
    public LSCRMProfilePointResponse.PointTrxHistory getPointTrxHistory () {
        LSCRMProfilePointResponse.PointTrxHistory history = savedState != null
                ? savedState.getParcelable(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName())
                : null;
        return history != null ? history : new LSCRMProfilePointResponse.PointTrxHistory();
    }

    public void init(Bundle savedState){
        this.savedState = savedState;
    }
}
