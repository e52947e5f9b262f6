/*
 * Backs the point transaction detail screen. init stores the screen arguments, and
 * getPointTrxHistory reads the transaction parcelable from them. loadPointDetail fetches the
 * detail by id through pointDetailRequest, and the result handler unwraps the CRM response into
 * pointDetailLiveData.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;

import app.events.LifestyleRequestAlpha;

public class PointHistoryViewModel extends ViewModel {

    /**
     * Set by init. getPointTrxHistory returns an empty transaction if it runs before init.
     */
    private Bundle arguments;

    public LifestyleRequestAlpha pointDetailRequest = new LifestyleRequestAlpha();
    public MutableLiveData<LSCRMProfilePointDetailResponse> pointDetailLiveData = new MutableLiveData<>();

    private void handlePointDetailResult(Resource2 resource) {
        // Any status other than success is ignored, so pointDetailLiveData keeps its last value.
        if (resource.status != Resource2.Status.SUCCESS) {
            return;
        }
        if (resource.data != null) {
            // resource.data is the CRM response wrapper, and its data field holds the detail. Both
            // casts throw if the payload has another type.
            pointDetailLiveData.setValue((LSCRMProfilePointDetailResponse) ((LSCRMResponse) resource.data).data);
        }
    }

    public void loadPointDetail(String pointTrxHistoryId) {
        TokenResultLiveData pointDetail =
                CrmApi.getInstance().getPointHistoryDetail(pointTrxHistoryId);
        // handlePointDetailResult is passed as the callback that receives each result.
        pointDetailRequest.load(pointDetail, this::handlePointDetailResult);
    }

    public LSCRMProfilePointResponse.PointTrxHistory getPointTrxHistory() {
        LSCRMProfilePointResponse.PointTrxHistory trxHistory = null;

        if (arguments != null) {
            // The key is the class's simple name.
            trxHistory = (LSCRMProfilePointResponse.PointTrxHistory) arguments.getParcelable(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName());
        }

        // in case something wrong, incur empty results, prevent crash
        if (trxHistory == null) {
            trxHistory = new LSCRMProfilePointResponse.PointTrxHistory();
        }

        return trxHistory;
    }

    public void init(Bundle arguments) {
        this.arguments = arguments;
    }
}
