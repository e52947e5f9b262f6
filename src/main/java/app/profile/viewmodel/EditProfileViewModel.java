/*
 * Backs the profile editing screen: it loads the member profile, maps read-only display fields
 * from the response, and fills editable alternate first and last names plus English or Traditional
 * Chinese language flags. An anonymous FormValidator watches the four name fields and both flags
 * and decides whether the form may be saved, updating altNameChanged on each resolve. saveProfile
 * sends the current names and language code, and onSaveResult reports the outcome through
 * updateSuccess. The validator's comparisons depend on language and hasAltName1, which only
 * onProfileResult sets.
 */
package app.profile.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;
import app.events.LifestyleRequestAlpha;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.ValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberEditProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;

import java.util.Objects;

public class EditProfileViewModel extends ViewModel
{
    public MemberProfileRequest profileFetcher = new MemberProfileRequest();
    /**
     * Holds the last non-error profile response; the display fields below are mapped from it and
     * have no value until it gets one.
     */
    private MutableLiveData<Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>>> profileResource = new MutableLiveData<>();

    public LiveData<String> email          = Transformations.map(profileResource, EditProfileViewModel::extractEmail);
    public LiveData<String> prefix         = Transformations.map(profileResource, EditProfileViewModel::extractPrefix);
    public LiveData<String> firstName      = Transformations.map(profileResource, EditProfileViewModel::extractFirstName);
    public LiveData<String> lastName       = Transformations.map(profileResource, EditProfileViewModel::extractLastName);
    public LiveData<String> birthMonth     = Transformations.map(profileResource, EditProfileViewModel::extractBirthMonth);

    public ObservableBoolean altName1Empty = new ObservableBoolean(false);
    
    public MutableLiveData<String> firstNameAlt1 = new MutableLiveData<>();
    public MutableLiveData<String> lastNameAlt1  = new MutableLiveData<>();

    public ObservableBoolean altName2Empty = new ObservableBoolean(false);
    
    public MutableLiveData<String> firstNameAlt2 = new MutableLiveData<>();
    public MutableLiveData<String> lastNameAlt2  = new MutableLiveData<>();

    /**
     * Language code from the loaded profile; isLanguageChanged compares the current selection with
     * it.
     */
    private String language = "";
   
    public MutableLiveData<Boolean> isEnglish            = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTraditionalChinese = new MutableLiveData<>();

    public LiveData<Pair<Boolean, String>> firstNameValid;
    public LiveData<Pair<Boolean, String>> lastNameValid;

    /**
     * Set on every resolve to whether one name of an alternate pair is filled without the other.
     */
    public ObservableBoolean altNameChanged = new ObservableBoolean(false);
    public FormValidator validator          = new FormValidator()
    {
        private boolean englishSelected            = false;
        private boolean traditionalChineseSelected = false;

        // Each language source stores its flag for isLanguageChanged and calls notifyDataChanged;
        // the language flags have no keyed entry like the name checks.
        private void setEnglish(Boolean value)
        {
            englishSelected = Boolean.TRUE.equals(value);
            notifyDataChanged();
        }

        private void setTraditionalChinese(Boolean value)
        {
            traditionalChineseSelected = Boolean.TRUE.equals(value);
            notifyDataChanged();
        }

        @Override
        protected void init()
        {
            // Each alternate name field gets a filled check under its own key; whitespace-only
            // text counts as empty because the predicates trim first.
            checkValidBoolean("firstNameAlt1Filled", new ValidityLiveData(firstNameAlt1, this::isFirstNameAlt1Filled));
            checkValidBoolean("lastNameAlt1Filled", new ValidityLiveData(lastNameAlt1, this::isLastNameAlt1Filled));
            checkValidBoolean("firstNameAlt2Filled", new ValidityLiveData(firstNameAlt2, this::isFirstNameAlt2Filled));
            checkValidBoolean("lastNameAlt2Filled", new ValidityLiveData(lastNameAlt2, this::isLastNameAlt2Filled));

            addSource(isEnglish, this::setEnglish);
            addSource(isTraditionalChinese, this::setTraditionalChinese);
        }

        @Override
        protected boolean resolve()
        {
            altNameChanged.set(hasAltNameMismatch());
            // && binds tighter than ||. Once the loaded profile already had a first alternate
            // name, only a complete second pair or a language change makes the form valid;
            // otherwise either complete pair or a language change does. Example: with nothing
            // loaded, filling only the first pair's first and last names gives true.
            boolean allNotEmpty = hasAltName1
                                          ? get("firstNameAlt2Filled") && get("lastNameAlt2Filled") || isLanguageChanged()
                                          : get("firstNameAlt1Filled") && get("lastNameAlt1Filled") || get("firstNameAlt2Filled") && get("lastNameAlt2Filled") || isLanguageChanged();

            return allNotEmpty;
        }

        private boolean isLanguageChanged()
        {
            // English wins if both flags are set, and neither set gives an empty code. Example:
            // loaded EN with both flags false compares '' with EN and counts as a change; after an
            // error both sides are '' and it does not.
            String selectedLanguage = englishSelected ? "EN" : traditionalChineseSelected ? "TC" : "";
            return !selectedLanguage.equals(language);
        }

        private boolean hasAltNameMismatch()
        {
            // Example: second pair first name filled with its last name blank gives true.
            return get("firstNameAlt1Filled") != get("lastNameAlt1Filled") || get("firstNameAlt2Filled") != get("lastNameAlt2Filled");
        }
        private Boolean isFirstNameAlt1Filled(String s)
        {
            return !TextUtils.isEmpty(s.trim());
        }

        private Boolean isLastNameAlt1Filled(String s)
        {
            return !TextUtils.isEmpty(s.trim());
        }

        private Boolean isFirstNameAlt2Filled(String s)
        {
            return !TextUtils.isEmpty(s.trim());
        }

        private Boolean isLastNameAlt2Filled(String s)
        {
            return !TextUtils.isEmpty(s.trim());
        }
    };

    public LifestyleRequestAlpha editProfileRequest = new LifestyleRequestAlpha();
    public ObservableBoolean                              updateSuccess      = new ObservableBoolean();
    /**
     * Set only when the loaded profile has a non-empty first alternate first name, and nothing
     * here sets it back to false; resolve uses it to pick its rule.
     */
    private boolean hasAltName1 = false;

    public EditProfileViewModel()
    {
        // Messages come from the application's string resources; both checks watch only the first
        // alternate pair.
        firstNameValid = ValidatedLiveData.withValidator(firstNameAlt1, EditProfileViewModel::validateFirstName,
                                                         MTRMobileApplication.getInstance().getString(R.string.v3_pro_name_2_firstname_empty));
        lastNameValid = ValidatedLiveData.withValidator(lastNameAlt1, EditProfileViewModel::validateLastName,
                                                        MTRMobileApplication.getInstance().getString(R.string.v3_pro_name_2_lastname_empty));

        init();
    }

    public void init()
    {
        // English is the default selection until a profile says otherwise.
        isEnglish.setValue(true);
        profileFetcher.load(CrmApi.getInstance().getMemberProfile(), this::onProfileResult);
    }

    private void onProfileResult(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        // On error every input is emptied and both language flags cleared, but profileResource is
        // not updated, so the display fields keep whatever they showed before.
        if (resource.status == Resource2.Status.ERROR)
        {
            firstNameAlt1.setValue("");
            lastNameAlt1.setValue("");
            firstNameAlt2.setValue("");
            lastNameAlt2.setValue("");
            isEnglish.setValue(false);
            isTraditionalChinese.setValue(false);
            return;
        }
        profileResource.setValue(resource);

        altName1Empty.set(TextUtils.isEmpty(resource.data.decryptedData.firstNameAlt1) && TextUtils.isEmpty(resource.data.decryptedData.lastNameAlt1));
        altName2Empty.set(TextUtils.isEmpty(resource.data.decryptedData.firstNameAlt2) && TextUtils.isEmpty(resource.data.decryptedData.lastNameAlt2));

        // Stored before the language flags are set so that any resolve they trigger compares
        // against the loaded language, not the previous one.
        language = resource.data.decryptedData.getLanguage();
        
        // Objects.toString turns a null name into an empty string, which the trimming fill checks
        // need.
        firstNameAlt1.setValue(Objects.toString(resource.data.decryptedData.firstNameAlt1, ""));
        lastNameAlt1.setValue(Objects.toString(resource.data.decryptedData.lastNameAlt1, ""));
        firstNameAlt2.setValue(Objects.toString(resource.data.decryptedData.firstNameAlt2, ""));
        lastNameAlt2.setValue(Objects.toString(resource.data.decryptedData.lastNameAlt2, ""));
        isEnglish.setValue(resource.data.decryptedData.getLanguage().equals("EN"));
        isTraditionalChinese.setValue(resource.data.decryptedData.getLanguage().equals("TC"));

        if(!TextUtils.isEmpty(firstNameAlt1.getValue())) hasAltName1 = true;

        // Sets the validator's value to false after the fields are filled from the profile.
        validator.setValue(false);
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        profileFetcher.destroy();
    }

    public void saveProfile()
    {
        // The language code is EN when isEnglish is true and TC otherwise; isTraditionalChinese is
        // not read, so clearing both flags still sends TC.
        editProfileRequest.load(CrmApi.getInstance()
                                   .updateProfileNames(firstNameAlt1.getValue(), lastNameAlt1.getValue(), firstNameAlt2.getValue(), lastNameAlt2.getValue(),
                                                       isEnglish.getValue() ? "EN" : "TC"),
                             this::onSaveResult
        );
    }

    private static String extractEmail(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        // Each extractor returns an empty string when the response has no data.
        return resource.data != null ? resource.data.decryptedData.email : "";
    }

    private static String extractPrefix(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        return resource.data != null ? resource.data.decryptedData.getPrefix() : "";
    }
    private static String extractFirstName(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        return resource.data != null ? resource.data.decryptedData.firstName : "";
    }
    private static String extractLastName(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        return resource.data != null ? resource.data.decryptedData.lastName : "";
    }
    private static String extractBirthMonth(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource)
    {
        return resource.data != null ? resource.data.decryptedData.getBirthMonth() : "";
    }

    private static Boolean validateFirstName(String firstName)
    {
        // True for any non-empty name; unlike the validator's fill checks it does not trim, so a
        // name of only spaces passes.
        return firstName.length() > 0 && !firstName.isEmpty();
    }

    private static Boolean validateLastName(String lastName)
    {
        return lastName.length() > 0 && !lastName.isEmpty();
    }
    private void onSaveResult(FlaggedResource result)
    {
        updateSuccess.set(result.status == Resource2.Status.SUCCESS);
    }
}
