/*
 * Loads the member profile through CrmApi and splits it into read-only fields and editable ones.
 * The read-only fields (email, prefix, names, birth month) are derived from profileResource. The
 * editable fields are the two alternate names and an EN/TC language choice, which save submits.
 * init starts the load through profileLoader, and onProfileLoaded fills every field and records
 * the baseline language and nameFilled. The inner ProfileFormValidator then reruns as each
 * alternate-name field or language flag changes; it decides whether the form may be submitted and
 * sets hasChanges. saveSuccess reports the outcome of the latest save.
 */
package app.viewmodel4;

import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.MappedValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;

import app.events.LifestyleRequestBeta;
import app.events.LifestyleRequestGamma;
import app.form.validation.TransformedTextLiveData;

import java.util.Objects;

public class ProfileEditViewModel extends ViewModel {
    public LifestyleRequestGamma profileLoader = new LifestyleRequestGamma();
    /**
     * Holds the latest non-error profile result; the five mapped fields below recompute from it
     * and yield "" when it carries no data.
     */
    private MutableLiveData<Resource<LSCRMEncryptedResponse>> profileResource = new MutableLiveData<>();
    public LiveData<String> email = Transformations.map(profileResource, ProfileEditViewModel::extractEmail);
    public LiveData<String> prefix = Transformations.map(profileResource, ProfileEditViewModel::extractPrefix);
    public LiveData<String> firstName = Transformations.map(profileResource, ProfileEditViewModel::extractFirstName);
    public LiveData<String> lastName = Transformations.map(profileResource, ProfileEditViewModel::extractLastName);
    public LiveData<String> birthMonth = Transformations.map(profileResource, ProfileEditViewModel::extractBirthMonth);
    /**
     * True when the loaded profile has neither part of alternate name 1; set only by a non-error
     * load, like altTwoEmpty below.
     */
    public ObservableBoolean altOneEmpty = new ObservableBoolean(false);
    public MutableLiveData<String> firstNameAlt1 = new MutableLiveData<>();
    public MutableLiveData<String> lastNameAlt1 = new MutableLiveData<>();
    public ObservableBoolean altTwoEmpty = new ObservableBoolean(false);
    public MutableLiveData<String> firstNameAlt2 = new MutableLiveData<>();
    public MutableLiveData<String> lastNameAlt2 = new MutableLiveData<>();
    /**
     * Language code of the loaded profile, the baseline isLanguageChanged compares the current
     * selection against; stays "" until a profile loads.
     */
    private String language = "";
    public MutableLiveData<Boolean> isEnglish = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTraditionalChinese = new MutableLiveData<>();
    /**
     * Pairs firstNameAlt1 with the isFirstNameFilled check and the localized empty-first-name
     * message via TransformedTextLiveData.createMapped; lastNameError does the same for
     * lastNameAlt1. Only alternate name 1 drives these errors.
     */
    public LiveData<Pair<Boolean, String>> firstNameError = TransformedTextLiveData.createMapped(firstNameAlt1, ProfileEditViewModel::isFirstNameFilled, MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_pro_name_2_firstname_empty));
    public LiveData<Pair<Boolean, String>> lastNameError = TransformedTextLiveData.createMapped(lastNameAlt1, ProfileEditViewModel::isLastNameFilled, MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_pro_name_2_lastname_empty));
    /**
     * Written by the validator's resolve: true when either alternate name has exactly one of its
     * two parts filled.
     */
    public ObservableBoolean hasChanges = new ObservableBoolean(false);
    public FormValidator validator = new ProfileFormValidator();


    /**
     * Becomes true once a loaded profile has a non-empty firstNameAlt1 and is never reset here.
     * While true, resolve no longer accepts a filled alternate name 1 as grounds for a valid form.
     */
    private boolean nameFilled = false;
    public LifestyleRequestBeta saver = new LifestyleRequestBeta();
    public ObservableBoolean saveSuccess = new ObservableBoolean();

    public ProfileEditViewModel() {
        init();
    }

    private static String extractEmail(Resource<LSCRMEncryptedResponse> resource) {
        return resource.data != null ? ((LSCRMMemberProfileResponse) resource.data.decryptedData).email : "";
    }

    private static String extractPrefix(Resource<LSCRMEncryptedResponse> resource) {
        return resource.data != null ? ((LSCRMMemberProfileResponse) resource.data.decryptedData).getPrefix() : "";
    }

    private static String extractFirstName(Resource<LSCRMEncryptedResponse> resource) {
        return resource.data != null ? ((LSCRMMemberProfileResponse) resource.data.decryptedData).firstName : "";
    }

    private static String extractLastName(Resource<LSCRMEncryptedResponse> resource) {
        return resource.data != null ? ((LSCRMMemberProfileResponse) resource.data.decryptedData).lastName : "";
    }

    private static String extractBirthMonth(Resource<LSCRMEncryptedResponse> resource) {
        return resource.data != null ? ((LSCRMMemberProfileResponse) resource.data.decryptedData).getBirthMonth() : "";
    }

    /**
     * Any non-empty string passes, whitespace included, unlike the validator's trimmed checks
     * where "  " fails.
     */
    private static Boolean isFirstNameFilled(String value) {
        return value.length() > 0 && !value.isEmpty();
    }

    private static Boolean isLastNameFilled(String value) {
        return value.length() > 0 && !value.isEmpty();
    }

    /**
     * On ERROR only the editable fields and both language flags are cleared. profileResource, the
     * alt-empty flags and the language baseline keep earlier values. Any other status is read as a
     * loaded profile, with decryptedData cast to LSCRMMemberProfileResponse.
     */
    private void onProfileLoaded(Resource<LSCRMEncryptedResponse> resource) {
        if (resource.status == Resource.Status.ERROR) {
            firstNameAlt1.setValue("");
            lastNameAlt1.setValue("");
            firstNameAlt2.setValue("");
            lastNameAlt2.setValue("");
            isEnglish.setValue(false);
            isTraditionalChinese.setValue(false);
            return;
        }

        profileResource.setValue(resource);
        altOneEmpty.set(
                TextUtils.isEmpty(((LSCRMMemberProfileResponse) resource.data.decryptedData).firstNameAlt1) &&
                        TextUtils.isEmpty(((LSCRMMemberProfileResponse) resource.data.decryptedData).lastNameAlt1)
        );
        altTwoEmpty.set(
                TextUtils.isEmpty(((LSCRMMemberProfileResponse) resource.data.decryptedData).firstNameAlt2) &&
                        TextUtils.isEmpty(((LSCRMMemberProfileResponse) resource.data.decryptedData).lastNameAlt2)
        );
        language = ((LSCRMMemberProfileResponse) resource.data.decryptedData).getLanguage();
        // Null names become "", which keeps the validator's value.trim() calls working on these
        // four fields.
        firstNameAlt1.setValue(Objects.toString(((LSCRMMemberProfileResponse) resource.data.decryptedData).firstNameAlt1, ""));
        lastNameAlt1.setValue(Objects.toString(((LSCRMMemberProfileResponse) resource.data.decryptedData).lastNameAlt1, ""));
        firstNameAlt2.setValue(Objects.toString(((LSCRMMemberProfileResponse) resource.data.decryptedData).firstNameAlt2, ""));
        lastNameAlt2.setValue(Objects.toString(((LSCRMMemberProfileResponse) resource.data.decryptedData).lastNameAlt2, ""));
        // "EN" sets only isEnglish and "TC" only isTraditionalChinese. Any other code, say "XX",
        // leaves both false; isLanguageChanged then compares "" with "XX" and reports a change.
        isEnglish.setValue(((LSCRMMemberProfileResponse) resource.data.decryptedData).getLanguage().equals("EN"));
        isTraditionalChinese.setValue(((LSCRMMemberProfileResponse) resource.data.decryptedData).getLanguage().equals("TC"));
        if(!TextUtils.isEmpty(firstNameAlt1.getValue())) {
            nameFilled = true;
        }
        // Resets the validator's value to false once all fields are populated.
        validator.setValue(false);
    }

    private void onSaveResult(ErrorResource resource) {
        // True only for SUCCESS; every other status sets false.
        saveSuccess.set(resource.status == Resource.Status.SUCCESS);
    }
    public void init() {
        // set default language
        isEnglish.setValue(true);
        // query the profile
        ResourceResultLiveData result = CrmApi.getInstance().getMemberProfile();
        profileLoader.observe(result, resource -> {
            onProfileLoaded((Resource<LSCRMEncryptedResponse>) resource);
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.profileLoader.destroy();
    }

    public void save() {
        // The language sent is "EN" when isEnglish is true, otherwise "TC". After an error load
        // both flags are false, so save would send "TC". isEnglish is non-null here because init
        // sets it before any load result arrives.
        DataResultLiveData result = CrmApi.getInstance().updateProfileNames(
                firstNameAlt1.getValue(), lastNameAlt1.getValue(),
                firstNameAlt2.getValue(), lastNameAlt2.getValue(),
                isEnglish.getValue() ? "EN" : "TC"
        );
        // Every call to save starts a new request and a new observation through saver.
        this.saver.observe(result, resource -> {
            onSaveResult((ErrorResource) resource);
        });
    }

    /**
     * Registers four keyed booleans, one per alternate-name field, each computed by a trimmed
     * non-empty check. It also mirrors the two language LiveData flags into its own fields. Every
     * flag change calls notifyDataChanged so resolve reruns with current values.
     */
    class ProfileFormValidator extends FormValidator {
        private boolean english = false;
        private boolean traditionalChinese = false;

        @Override
        protected void init() {
            checkValidBoolean("firstNameAlt1Filled", new MappedValidator<>(
                    ProfileEditViewModel.this.firstNameAlt1, this::isFirstNameAlt1Filled)
            );
            checkValidBoolean("lastNameAlt1Filled", new MappedValidator<>(
                    ProfileEditViewModel.this.lastNameAlt1, this::isLastNameAlt1Filled)
            );
            checkValidBoolean("firstNameAlt2Filled", new MappedValidator<>(
                    ProfileEditViewModel.this.firstNameAlt2, this::isFirstNameAlt2Filled)
            );
            checkValidBoolean("lastNameAlt2Filled", new MappedValidator<>(
                    ProfileEditViewModel.this.lastNameAlt2, this::isLastNameAlt2Filled)
            );
            addSource(ProfileEditViewModel.this.isEnglish, isEnglish -> {
                setEnglish(isEnglish);
            });

            addSource(ProfileEditViewModel.this.isTraditionalChinese, isTraditionalChinese -> {
                setTraditionalChinese(isTraditionalChinese);
            });
        }

        private Boolean isFirstNameAlt1Filled(String value) {
            return !TextUtils.isEmpty(value.trim());
        }

        private Boolean isLastNameAlt1Filled(String value) {
            return !TextUtils.isEmpty(value.trim());
        }

        private Boolean isFirstNameAlt2Filled(String value) {
            return !TextUtils.isEmpty(value.trim());
        }

        private Boolean isLastNameAlt2Filled(String value) {
            return !TextUtils.isEmpty(value.trim());
        }

        private void setEnglish(Boolean isEnglish) {
            // Boolean.TRUE.equals maps a null flag to false.
            this.english = Boolean.TRUE.equals(isEnglish);
            notifyDataChanged();
        }

        private void setTraditionalChinese(Boolean isTraditionalChinese) {
            this.traditionalChinese = Boolean.TRUE.equals(isTraditionalChinese);
            notifyDataChanged();
        }

        @Override
        protected boolean resolve() {
            ProfileEditViewModel.this.hasChanges.set(isAltNameInconsistent());

            if(ProfileEditViewModel.this.nameFilled) {
                return get("firstNameAlt2Filled")  && get("lastNameAlt2Filled") || isLanguageChanged()   ;
            }else {
                return get("firstNameAlt1Filled") && get("lastNameAlt1Filled") ||
                        get("firstNameAlt2Filled") && get("lastNameAlt2Filled") || isLanguageChanged();
            }
        }

        private boolean isLanguageChanged() {
            // English wins if both flags are true; neither flag gives "". Example: flags
            // false/true give "TC", which against a loaded "EN" counts as a change.
            final String language = english ? "EN" : traditionalChinese ? "TC":"";
            return !language.equals(ProfileEditViewModel.this.language);
        }

        private boolean isAltNameInconsistent() {

            // Example: firstNameAlt2 "A" and lastNameAlt2 "" make the second comparison true, so
            // hasChanges becomes true.
            return get("firstNameAlt1Filled") != get("lastNameAlt1Filled") ||
                     get("firstNameAlt2Filled") != get("lastNameAlt2Filled");
        }

    }
}
