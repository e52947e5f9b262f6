package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

import mall.MallPreferences;

/**
 * The mall preference picker's state: the CMS malls, the mall code saved so far, and the result of
 * saving a new choice (to the member setting for a signed-in member, else only on the device).
 */
public class SelectMallViewModel extends ViewModel {

    public final MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    public final MutableLiveData<String> mallCode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateResult = new MutableLiveData<>();

    private final MallPreferences mallPreferences = new MallPreferences();
    private final CmsResult<LSCMSMTRMallResponse> mallsResponse = LifestyleCmsService.getInstance().getMtrMalls();
    private final Observer<Resource<LSCMSMTRMallResponse>> mallObserver = this::onMallsLoaded;

    public SelectMallViewModel() {
        mallsResponse.observeForever(mallObserver);
        mallCode.setValue(mallPreferences.getSelectedMall(null));
    }

    private void onMallsLoaded(Resource<LSCMSMTRMallResponse> result) {
        if (result != null && result.status == Resource.Status.SUCCESS && result.data != null) {
            malls.setValue(result.data.entries);
        }
    }

    /** Keeps the choice on the device only (no session). */
    public void saveMallPreferenceLocally(String mallId, String mallCode) {
        mallPreferences.saveSelectedMall(mallId, mallCode);
        this.mallCode.setValue(mallCode);
        updateResult.setValue(true);
    }

    /** Sends the choice to the member setting; once it is saved there it is kept on the device too. */
    public void submitMallPreference(String mallId, String mallCode) {
        LiveData<Resource2> response = CrmApi.getInstance().setPreferredMall(mallCode);
        response.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 result) {
                if (result == null || result.status == Resource2.Status.LOADING) {
                    return;
                }
                response.removeObserver(this);
                if (result.status == Resource2.Status.SUCCESS) {
                    saveMallPreferenceLocally(mallId, mallCode);
                } else {
                    updateResult.setValue(false);
                }
            }
        });
    }

    /** Leaving the picker without a choice: it is not asked for again. */
    public void onExit() {
        mallPreferences.clearReselectionFlag();
    }

    @Override
    protected void onCleared() {
        mallsResponse.removeObserver(mallObserver);
    }
}
