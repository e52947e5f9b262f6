/*
 * Turns a single page key into five Boolean flags that tell the edit screen which sub-page is
 * shown, and separately loads the member profile to keep its email. Each flag is a
 * Transformations.map of pageKey, so setting pageKey is the one call that switches pages. The
 * profile observation is held by profileRepository, which onCleared destroys.
 */
package app.viewmodel4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

public class EditPageViewModel extends ViewModel
{
    public LiveData<Boolean> isEditProfilePage;
    public LiveData<Boolean> isEditMobilePage;
    public LiveData<Boolean> isOctopusPage;
    public LiveData<Boolean> isChangePasswordPage;
    public LiveData<Boolean> isTouchIdPage;
    private final MemberProfileRequest profileRepository;
    public String email;
    private AuthSession session;
    public MutableLiveData<String> pageKey;

    public EditPageViewModel() {
        pageKey = new MutableLiveData<>();
        session = AuthSession.getInstance();

        // Each mapped flag is recomputed from pageKey whenever the key changes, but
        // Transformations.map only runs while something observes the flag.
        isEditProfilePage = Transformations.<String, Boolean>map(pageKey, EditPageViewModel::isEditProfilePageKey);
        isEditMobilePage = Transformations.<String, Boolean>map(pageKey, EditPageViewModel::isEditMobilePageKey);
        isOctopusPage = Transformations.<String, Boolean>map(pageKey, EditPageViewModel::isOctopusPageKey);
        isChangePasswordPage = Transformations.<String, Boolean>map(pageKey, EditPageViewModel::isChangePasswordPageKey);
        isTouchIdPage = Transformations.<String, Boolean>map(pageKey, EditPageViewModel::isTouchIdPageKey);

        // The initial key equals none of the five compared strings, so every flag reads false
        // until another key is set.
        pageKey.setValue("editProfileOptionPage");

        profileRepository = new MemberProfileRequest();
        ResourceResultLiveData memberProfile = CrmApi.getInstance().getMemberProfile();
        // The response reaches updateEmail through profileRepository, and this observation lasts
        // until onCleared destroys it.
        profileRepository.observe(memberProfile, given -> updateEmail((Resource) given));
    }

    /**
     * Calling equals on the literal means a null key yields false rather than throwing.
     */
    private static Boolean isEditProfilePageKey(String key) {
        return "editProfilePage".equals(key);
    }

    private static Boolean isEditMobilePageKey(String key) {
        return "editMobilePage".equals(key);
    }

    private static Boolean isChangePasswordPageKey(String key) {
        return "changePasswordPage".equals(key);
    }

    private static Boolean isTouchIdPageKey(String key) {
        return "configureTouchIDPage".equals(key);
    }

    /**
     * The email is overwritten only when the response carries decrypted data; otherwise the last
     * value, initially null, is kept. The casts assume the data is an encrypted wrapper around a
     * member profile.
     */
    private void updateEmail(Resource resource) {
        if (resource.data != null && ((LSCRMEncryptedResponse) resource.data).decryptedData != null) {
            this.email = ((LSCRMMemberProfileResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData).email;
        }
    }

    private static Boolean isOctopusPageKey(String key) {
        return "editOctopusPage".equals(key);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        profileRepository.destroy();
    }
}
