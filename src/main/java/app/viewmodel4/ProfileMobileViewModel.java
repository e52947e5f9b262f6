/*
 * Backs the mobile number edit form: it loads the member's country code and mobile number, shows
 * the number masked, validates the edited inputs and submits them. countryCodeInput and
 * mobileInput feed the error LiveData, the two MappedValidators and a PhoneNumberValidator.
 * ChangeFlagMediator ORs the two change validators, and formValidator combines all of these. init
 * starts the profile load that fills the inputs, and save sends the current inputs and records
 * success in saveSucceeded.
 */
package app.viewmodel4;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;
import app.events.ProfileUpdateRequest;

import app.form.validation.PhoneNumberValidator;
import app.form.validation.TransformedTextLiveData;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.MappedValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

public class ProfileMobileViewModel extends ViewModel
{
    public LiveData<Pair<Boolean, String>> countryCodeError;
    public LiveData<Pair<Boolean, String>> mobileError;

    public MutableLiveData<String> countryCodeInput;
    public MutableLiveData<String> mobileInput;

    private MappedValidator mobileValidator;
    private MappedValidator countryCodeValidator;
    private PhoneNumberValidator inputValidator;

    public FormValidator formValidator;
    public FormValidator hasChangedFlag;
    public ObservableBoolean enabled;

    /**
     * Values as loaded from the profile, kept unmasked; the change check and isMobileUnchanged
     * compare the inputs against them.
     */
    private String countryCode;
    private String mobileNumber;

    public MemberProfileRequest countryCodeLoader;
    public ProfileUpdateRequest saveRequest;
    public ObservableBoolean saveSucceeded;

    public ProfileMobileViewModel() {
        countryCodeLoader = new MemberProfileRequest();
        enabled = new ObservableBoolean(false);
        countryCode = "";
        mobileNumber = "";
        countryCodeInput = new MutableLiveData<>();
        mobileInput = new MutableLiveData<>();

        countryCodeError = TransformedTextLiveData.createPaired(countryCodeInput, "Please select.");
        mobileError = TransformedTextLiveData.createPaired(mobileInput, "Please fill in valid mobile number.");

        // Counts as changed only when the code differs from the loaded one and the mobile input is
        // unmasked with at least 8 characters.
        countryCodeValidator = new MappedValidator((LiveData) countryCodeInput, input -> isMobileChangeValid((String) input));

        // Reports a change whenever the mobile input is unmasked and at least eight characters
        // long, whatever the loaded number was.
        mobileValidator = new MappedValidator((LiveData) mobileInput,
                input -> mobileInput.getValue() != null && !mobileInput.getValue().contains("*") && mobileInput.getValue().length() >= 8);

        inputValidator = new PhoneNumberValidator(countryCodeInput, mobileInput);
        // Created after both change validators, which its init adds as sources.
        hasChangedFlag = new ChangeFlagMediator();

        // Combines the two error LiveData, the change flag and the phone validator under four
        // keys; each source it reads is assigned above this line.
        formValidator = new FormValidator() {
            @Override
            protected void init() {
                checkValid("areaCodeNotEmpty", countryCodeError);
                checkValid("mobileNumNotEmpty", mobileError);
                checkValidBoolean("hasChanged", hasChangedFlag);
                checkValid("mobileNumValid", inputValidator);
            }
        };

        saveRequest = new ProfileUpdateRequest();
        saveSucceeded = new ObservableBoolean();
        init();
    }

    private void onProfileLoaded(Resource resource) {
        // Any status other than SUCCESS clears both inputs but leaves the stored country code and
        // number as they were; postValue applies the values later on the main thread.
        if (resource.status != Resource.Status.SUCCESS) {
            countryCodeInput.postValue("");
            mobileInput.postValue("");
            return;
        }

        // A revoked mobile clears the stored values and pre-fills a fixed country code with an
        // empty number.
        if (LsSessionManager.isMobileRevoked()) {
            mobileNumber = "";
            countryCode = "";
            mobileInput.postValue("");
            countryCodeInput.postValue("852");
        } else {
            LSCRMMemberProfileResponse profile = (LSCRMMemberProfileResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData;
            // Missing fields become empty strings, so the later equals checks and the masking loop
            // never see null.
            mobileNumber = profile.mobileNo != null ? profile.mobileNo : "";
            countryCode = profile.countryCode != null ? profile.countryCode : "";

            // Mask all but first 4 characters
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < mobileNumber.length(); i++) {
                if (i < 4) {
                    masked.append(mobileNumber.charAt(i));
                } else {
                    masked.append("*");
                }
            }

            // An eight-character number is shown as its first four characters followed by four
            // asterisks. Because the shown value contains *, both change validators report false
            // until the user replaces it.
            mobileInput.postValue(masked.toString());
            countryCodeInput.postValue(countryCode);
        }
    }

    /**
     * Because the loaded code is posted into countryCodeInput, this stays false after loading
     * until the code is changed and a full unmasked number is entered.
     */
    private Boolean isMobileChangeValid(String input) {
        return !countryCode.equals(input) && mobileInput.getValue() != null && !mobileInput.getValue().contains("*") && mobileInput.getValue().length() >= 8;
    }

    private void onSaveResult(ErrorResource resource) {
        saveSucceeded.set(resource.status == Resource.Status.SUCCESS);
    }

    /**
     * Compares the input with the stored unmasked number, so the masked value posted after loading
     * counts as changed whenever the number is longer than four characters.
     */
    public Boolean isMobileUnchanged() {
        return mobileNumber.equals(mobileInput.getValue());
    }

    /**
     * Public and also called from the constructor; each call issues a new profile request observed
     * through countryCodeLoader.
     */
    public void init() {
        ResourceResultLiveData memberProfile = CrmApi.getInstance().getMemberProfile();
        countryCodeLoader.observe(memberProfile, given -> onProfileLoaded((Resource) given));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        countryCodeLoader.destroy();
    }

    public void save() {
        // Sends whatever the inputs hold at call time; the outcome reaches onSaveResult through
        // saveRequest, and saveSucceeded becomes true only for a SUCCESS status.
        DataResultLiveData dataResultLiveData = CrmApi.getInstance().updateMobileProfile(countryCodeInput.getValue(), mobileInput.getValue());
        saveRequest.observe(dataResultLiveData, given -> onSaveResult((ErrorResource) given));
    }

    // Valid when either the country code or the mobile number validator reports a change
    class ChangeFlagMediator extends FormValidator {

        private void updateCountryCodeChanged(Boolean changed) {
            set("change1", changed);
        }

        private void updateMobileChanged(Boolean changed) {
            set("change2", changed);
        }

        /**
         * Each source update stores that validator's latest value under its own key before resolve
         * combines the two.
         */
        @Override
        protected void init() {
            addSource(countryCodeValidator, given -> updateCountryCodeChanged((Boolean) given));
            addSource(mobileValidator, given -> updateMobileChanged((Boolean) given));
        }

        @Override
        protected boolean resolve() {
            return get("change1") || get("change2");
        }
    }
}
