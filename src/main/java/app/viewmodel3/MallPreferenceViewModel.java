package app.viewmodel3;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.session.SharedPrefsStore;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Location tracking choice and preferred mall: the mall options (code, name) come from the CMS;
 * the tracking flag is kept in the LogLocation table like viewmodels.MallPreferenceViewModel does.
 */
public class MallPreferenceViewModel extends ViewModel {

    public MutableLiveData<List<Pair<String, String>>> mallOptions = new MutableLiveData<>();
    public MutableLiveData<Boolean> logLocationEnabled = new MutableLiveData<>();
    public MutableLiveData<String> selectedMall = new MutableLiveData<>();
    public MutableLiveData<String> preferredStation = new MutableLiveData<>();
    public List<MTRMall> malls;

    private final Observer<Resource2<LSCMSMTRMallResponse>> resourceObserver = this::onMallsLoaded;
    private final CmsResult<LSCMSMTRMallResponse> mallSource = LifestyleCmsService.getInstance().getMtrMalls();

    /** Declared after selectedMall, which it follows. */
    public LiveData<Pair<Boolean, String>> mallError = ValidatedLiveData.fromNonEmpty(selectedMall,
            AppUtils.getResourceString(MTRMobileApplication.getInstance(), "ls_please_select_item"));

    public MallPreferenceViewModel() {
        mallSource.observeForever(resourceObserver);
        logLocationEnabled.setValue(SharedPrefsStore.getInstance().getBooleanFromTable("LogLocation", "canLogLocation", false));
    }

    private void onMallsLoaded(Resource2<LSCMSMTRMallResponse> res) {
        if (res != null && res.status == Resource2.Status.SUCCESS && res.data != null) {
            malls = res.data.entries;
            List<Pair<String, String>> options = new ArrayList<>();
            for (MTRMall mall : malls) {
                options.add(new Pair<>(mall.code, mall.title));
            }
            mallOptions.setValue(options);
        }
    }

    /** Stores the tracking flag; never set counts as false. */
    public void save() {
        SharedPrefsStore.getInstance().putBooleanToTable("LogLocation", "canLogLocation",
                Boolean.TRUE.equals(logLocationEnabled.getValue()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mallSource.removeObserver(resourceObserver);
    }
}
