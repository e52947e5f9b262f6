/*
 * Tracks which profile-settings page is shown through a single pageName string and exposes one
 * boolean LiveData per known page, each mapped from that string by an exact, case-sensitive
 * comparison. It also fetches the member profile once at construction to cache the email, and
 * releases that fetch in onCleared.
 */
package app.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

public class PageNavigationViewModel extends ViewModel
{
    public String email;
    private SessionManager session = SessionManager.getInstance();
    public MutableLiveData<String> pageName = new MutableLiveData<>();

    public LiveData<Boolean> isEditProfilePage = Transformations.map(pageName, PageNavigationViewModel::isEditProfilePage);
    public LiveData<Boolean> isEditMobilePage = Transformations.map(pageName, PageNavigationViewModel::isEditMobilePage);
    public LiveData<Boolean> isEditOctopusPage = Transformations.map(pageName, PageNavigationViewModel::isEditOctopusPage);
    public LiveData<Boolean> isChangePasswordPage = Transformations.map(pageName, PageNavigationViewModel::isChangePasswordPage);
    public LiveData<Boolean> isConfigureTouchIdPage = Transformations.map(pageName, PageNavigationViewModel::isConfigureTouchIdPage);
    private final MemberProfileRequest profileFetcher = new MemberProfileRequest();

    public PageNavigationViewModel()
    {
        // The starting name matches none of the five page checks, so every page flag maps to false
        // until pageName changes.
        pageName.setValue("editProfileOptionPage");
        profileFetcher.load(CrmApi.getInstance().getMemberProfile(), this::onProfileLoaded);
    }

    private static Boolean isEditProfilePage(String s)
    {
        // equals is called on the literal, so a null page name gives false rather than an
        // exception.
        return "editProfilePage".equals(s);
    }

    private static Boolean isEditMobilePage(String s) { return "editMobilePage".equals(s); }
    private static Boolean isEditOctopusPage(String s)
    {
        return "editOctopusPage".equals(s);
    }


    private static Boolean isChangePasswordPage(String s) { return "changePasswordPage".equals(s);}
    private static Boolean isConfigureTouchIdPage(String s)
    {
        // Note the capitalised ID: configureTouchIdPage or other spellings do not match.
        return "configureTouchIDPage".equals(s);
    }

    private void onProfileLoaded(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        // email keeps its previous value, null at first, when the response has no data or no
        // decrypted part.
        if (resource.data != null && resource.data.decryptedData != null)
        {
            email = resource.data.decryptedData.email;
        }
    }
    @Override
    protected void onCleared()
    {
        super.onCleared();
        profileFetcher.destroy();
    }

}
