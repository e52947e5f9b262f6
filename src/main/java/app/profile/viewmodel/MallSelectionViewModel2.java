/*
 * Drives a mall selection screen. It observes the CMS mall list for display, restores the
 * previously saved mall title on construction, and records a new choice both in memory and in
 * MallPreferences. loadSettings first sends the preferred mall to the CRM API, and the selection
 * is applied locally only when the request holder calls back. The forever mall observer is removed
 * in onCleared.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmBatchResponseLiveData;

import java.util.List;

import mall.MallPreferences;

public class MallSelectionViewModel2 extends ViewModel {
    public CmsResult<LSCMSMTRMallResponse> mallsResponse = LifestyleCmsService.getInstance().getMtrMalls();
    public MutableLiveData<String> selectedMall = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    /**
     * Persists both the chosen code and the title, while selectedMall itself shows only the title.
     */
    public MallPreferences selectedMallStore = new MallPreferences();

    public LifestyleRequestAlpha settingRequest = new LifestyleRequestAlpha();

    private Observer<Resource<LSCMSMTRMallResponse>> mallObserver = result -> onMallsLoaded(result);

    public MallSelectionViewModel2() {
        // Registered forever because a ViewModel has no lifecycle owner; it is paired with
        // removeObserver in onCleared.
        mallsResponse.observeForever(mallObserver);

        restoreSelectedMall();
        // Starts false. selectMall keeps it false once a selection is applied.
        loading.setValue(false);
    }

    private void onMallsLoaded(Resource<LSCMSMTRMallResponse> result) {
        // Non-success or empty results leave the current list in place.
        if (result != null && result.status == Resource.Status.SUCCESS && result.data != null) {
            List<MTRMall> entries = result.data.entries;
            malls.setValue(entries);
        }
    }

    public void selectMall(String code, String title) {
        selectedMall.setValue(title);
        selectedMallStore.saveSelectedMall(code, title);

        loading.setValue(false);
    }

    @Override
    protected void onCleared() {
        mallsResponse.removeObserver(mallObserver);
        super.onCleared();
    }

    public void loadSettings(String code, String title) {
        DataResultLiveData response = CrmApi.getInstance().setPreferredMall(title);
        // The callback captures both code and title so that the local selection matches what was
        // sent, even though the CRM call itself only receives the title.
        settingRequest.load(response, result -> onSettingLoaded(code, title, result));
    }

    private void onSettingLoaded(String code, String selectedMallTitle, Object result) {
        // The result object is not inspected, so the selection is applied whenever the holder
        // invokes this callback.
        selectMall(code, selectedMallTitle);
    }

    private void restoreSelectedMall() {
        selectedMall.setValue(selectedMallStore.getSelectedMall(""));
    }

    public void clearSelectedMall() {
        // Only clears the reselection flag in the store; the selectedMall value and the saved
        // title stay as they are.
        selectedMallStore.clearReselectionFlag();
    }
}
