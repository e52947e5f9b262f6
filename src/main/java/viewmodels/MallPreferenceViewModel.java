/*
 * Holds the state of a mall preference form. It loads malls from the CMS service and turns them
 * into code and title pairs for a picker. It validates that a mall code is selected, and reads and
 * writes a location-logging flag in shared preferences. The mall source is observed forever from
 * the constructor, and the observer is removed in onCleared. The validator checks the selection
 * only once mall options exist.
 */
package viewmodels;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.session.SharedPrefsStore;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MallPreferenceViewModel extends ViewModel {
    //Store mall code and mall name
    public MutableLiveData<List<Pair<String, String>>> mallOptions = new MutableLiveData<>();
    public MutableLiveData<Boolean> canLogLocation = new MutableLiveData<>();
    public MutableLiveData<String> selectedMallCode = new MutableLiveData<>();

    public List<MTRMall> malls;

    private Observer<Resource2<LSCMSMTRMallResponse>> resourceObserver;

    /**
     * Fetched when the view model is created. Field initializers run in declaration order before
     * the constructor body, so this exists before the constructor attaches the observer.
     */
    private CmsResult<LSCMSMTRMallResponse> mallSource = LifestyleCmsService.getInstance().getMtrMalls();

    /**
     * Declared after selectedMallCode so that field already exists when it is passed here; the
     * Pair pairs a Boolean with a String.
     */
    public LiveData<Pair<Boolean,String>> mallValidation = ValidatedLiveData.fromNonEmpty(selectedMallCode,
            AppUtils.getResourceString(MTRMobileApplication.getInstance(),"ls_please_select_item"));

    public MallPreferenceViewModel() {
        resourceObserver = this::onMallsLoaded;
        mallSource.observeForever(resourceObserver);

        ///setup booleans
        boolean canlower = SharedPrefsStore.getInstance().getBooleanFromTable("LogLocation","canLogLocation",false);
        canLogLocation.setValue(canlower);
    }

    //validate mall selection
    public FormValidator validator = new FormValidator() {
        @Override
        protected void init() {

            // With no mall options loaded, no check is added, so the form is not blocked by a
            // selection the user cannot make.
            if( mallOptions!=null&& mallOptions.getValue()!=null &&mallOptions.getValue().size()>0 ){
                checkValid("mallPreferenceEmpty",mallValidation);
            }
        }
    };

    private void onMallsLoaded(Resource2<LSCMSMTRMallResponse> res) {
        // Any status other than SUCCESS, or SUCCESS without data, leaves mallOptions and malls
        // unchanged.
        if (res != null && res.status== Resource2.Status.SUCCESS) {
            if (res.data != null) {
                malls = res.data.entries;
                List<Pair<String, String>> optionsPac = new ArrayList<>();
                for (MTRMall mall : malls) {
                    //mall code and mall name
                    optionsPac.add(new Pair<>(mall.code,mall.title));
                }
                mallOptions.setValue(optionsPac);
            }
        }
    }

    public void saveLocationPreference() {

        boolean ccLoc = canLogLocation.getValue() != null ? canLogLocation.getValue() : false;

        SharedPrefsStore.getInstance().putBooleanToTable("LogLocation","canLogLocation",ccLoc);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Needed because observeForever has no lifecycle to end it; without this the source keeps
        // calling onMallsLoaded after the view model is cleared.
        mallSource.removeObserver(resourceObserver);
    }
}
