/*
 * Backs a home screen. On construction it publishes the language-based feature flag, starts
 * observing the CMS mall list and fills in fixed setting and home titles. When the mall list
 * arrives successfully it is published and matched against the mall code stored in shared
 * preferences, which sets the selected mall title. The member-get-member promotion is exposed by
 * mapping the CMS result to its entry, and that mapping only runs while the UI observes it. The
 * forever observer on the mall source is removed in onCleared.
 */
package app.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMemberGetMemberPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.session.SharedPrefsStore;

import java.util.List;

public class HomeViewModel extends ViewModel {
    private final SharedPrefsStore preferences = SharedPrefsStore.getInstance();

    private CmsResult<LSCMSMemberGetMemberPromotionResponse> promotionResponse = LifestyleCmsService.getInstance().getMemberGetMember();
    /**
     * Transformations.map only pulls from the CMS result while promotion has an active observer,
     * so the entry is extracted lazily.
     */
    public LiveData<MemberGetMemberPromotion> promotion = Transformations.map(promotionResponse, result -> toPromotion(result));

    private CmsResult<LSCMSMTRMallResponse> mallsResponse = LifestyleCmsService.getInstance().getMtrMalls();
    public MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    public MutableLiveData<Boolean> featureEnabled = new MutableLiveData<>();
    public MutableLiveData<String> selectedMallTitle = new MutableLiveData<>();
    public MutableLiveData<String> tabTitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> menuVisible = new MutableLiveData<>();
    public MutableLiveData<String>  settingTitle = new MutableLiveData<>();
    public MutableLiveData<String>  homeTitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMember = new MutableLiveData<>();
    // Page name and page type the banner of the page is requested with.
    public MutableLiveData<String> adKeyword = new MutableLiveData<>("Settings");
    public MutableLiveData<String> adExtras = new MutableLiveData<>("Profile");

    /**
     * Kept in a field so that onCleared can remove the same instance the constructor registered.
     */
    private Observer<Resource<LSCMSMTRMallResponse>> mallObserver = result -> onMallsLoaded(result);

    public HomeViewModel () {
        loadFeatureFlag();

        // observeForever is needed because a ViewModel has no lifecycle owner, so this
        // registration lasts until onCleared removes it.
        mallsResponse.observeForever(mallObserver);

        settingTitle.setValue("Setting");
        homeTitle.setValue("Home");
    }

    private void onMallsLoaded(Resource<LSCMSMTRMallResponse> result) {
        // Loading, error and empty results are ignored, so the previous mall list and selected
        // title stay unchanged.
        if (result != null && result.status == Resource.Status.SUCCESS && result.data != null) {
            List<MTRMall> entries = result.data.entries;
            malls.setValue(entries);
            // Runs after setValue so that the lookup sees the freshly loaded entries.
            selectSavedMall();
        }
    }

    public void selectSavedMall() {
        // When nothing is stored, the default is passed to the loop like any other code.
        String selectedMall = preferences.getString6("selectedMall", "");
        if (this.malls != null && this.malls.getValue() != null && this.malls.getValue().size() > 0 && selectedMall != null) {

            for (MTRMall mall : this.malls.getValue()) {
                // The first match wins. If no code matches, selectedMallTitle keeps its previous
                // value. Each mall.code must be non-null or equals throws.
                if (mall.code.equals(selectedMall)) {
                    selectedMallTitle.setValue(mall.title);
                    return;
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        mallsResponse.removeObserver(mallObserver);
    }

    private static MemberGetMemberPromotion toPromotion(Resource<LSCMSMemberGetMemberPromotionResponse> result) {
        return CmsResult.extractEntry(result);
    }

    public void loadFeatureFlag() {
        // Recomputed on every call, so calling it again after a locale change refreshes the flag.
        featureEnabled.setValue(AppUtils.isEnglish());
    }
}
