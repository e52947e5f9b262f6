/*
 * Loads the mall list from the CMS when created. After each successful load it looks up the mall
 * code stored in preferences and publishes that mall's title. The CMS result is watched with
 * observeForever. refreshMalls moves the observer to a fresh request, and onCleared detaches it.
 * The constructor also sets featureEnabled from the app language and starts a member refresh on
 * loadingTracker.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.home.MemberHeaderViewModel;
import app.session.SharedPrefsStore;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

public class MallSelectionViewModel extends ViewModel {
    private final SharedPrefsStore preferences = SharedPrefsStore.getInstance();
    private Observer<Resource2<LSCMSMTRMallResponse>> mallObserver;

    /**
     * The field initializer runs before the constructor body, so the request exists when the
     * constructor subscribes.
     */
    private CmsResult<LSCMSMTRMallResponse> mallsResult = LifestyleCmsService.getInstance().getMtrMalls();

    public MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    public MutableLiveData<Boolean> featureEnabled = new MutableLiveData<>();
    public MutableLiveData<String> selectedMallTitle  = new MutableLiveData<>();
    public MutableLiveData<String> selectedMallCode  = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEmptyState = new MutableLiveData<>();
    public MemberHeaderViewModel loadingTracker = new MemberHeaderViewModel();

    public MallSelectionViewModel() {
        // The observer is created before observeForever, because subscribing with a null observer
        // would fail.
        mallObserver = this::onMallsResult;
        loadFeatureFlag();

        mallsResult.observeForever(mallObserver);
        loadingTracker.refreshMember(true);
    }

    private void onMallsResult(Resource2<LSCMSMTRMallResponse> result) {
        // Only a successful result with data updates malls; loading and error results keep the
        // previous list.
        if (result != null && result.status == Resource2.Status.SUCCESS) {
            if (result.data != null) {
                malls.setValue(result.data.entries);
                // The title is resolved after malls is set, because selectCurrentMall reads malls.
                selectCurrentMall();
            }
        }
    }

    public void refreshMalls() {
        // Detaching from the old result first stops it from delivering into malls after it has
        // been replaced.
        mallsResult.removeObserver(mallObserver);
        mallsResult = LifestyleCmsService.getInstance().getMtrMalls();
        mallsResult.observeForever(mallObserver);
    }

    public void selectCurrentMall() {
        String currentMallCode = preferences.getString6("selectedMall", "");
        // Returns without change while no malls are loaded; onMallsResult calls this again once
        // they arrive.
        if (malls == null || malls.getValue() == null || malls.getValue().size() <= 0 || currentMallCode == null) {
            return;
        }
        for (MTRMall mall : malls.getValue()) {
            // The first mall whose code equals the stored code wins. With no match,
            // selectedMallTitle keeps its previous value. Each mall.code must be non-null.
            if (mall.code.equals(currentMallCode)) {
                selectedMallTitle.setValue(mall.title);
                return;
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mallsResult.removeObserver(mallObserver);
    }

    public void loadFeatureFlag() {
        // The flag is true only when AppUtils.isEnglish reports English.
        featureEnabled.setValue(AppUtils.isEnglish());
    }

}
