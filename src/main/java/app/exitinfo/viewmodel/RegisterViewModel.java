/*
 * Holds the state of a multi-step member registration form as LiveData fields and derives
 * validation results from them. These results feed two form validators: passwordForm for the
 * password fields and registerForm for the whole sign-up. The email field is tracked two ways:
 * every change resets emailCheckState to EMAIL_UNCHECKED through emailObserver, and EmailChecker
 * sets it again after its local and server checks. fillFromUserInfo pre-fills the form from an
 * existing profile and a transition result, reset restores defaults, and calculateProgressWidth
 * sizes the step progress bar.
 */
package app.exitinfo.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.MappedValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import app.events.LifestyleRequestAlpha;
import app.form.validation.MultiCheckLiveData;
import app.form.validation.PhoneNumberValidator;
import app.form.validation.TransformedTextLiveData;
import app.form.validation.TwoFieldMatchValidator;

import barcode.LiveDataCombiner;
import barcode.Triple;

public class RegisterViewModel extends ViewModel {

    /**
     * Both CMS requests start as soon as the view model is built. RegistrationSubmitViewModel
     * later reads the terms result to pick the member version.
     */
    public ResultLiveData<LSCMSTermsAndConditionsResponse> cmsTermsResult = CmsApi.getInstance().getTermsAndConditions();
    public ResultLiveData<LSCMSDialogDetailResponse> cmsPolicyResult = CmsApi.getInstance().getPolicy();
    private final Integer totalSteps = 6; // update when increase step
    /**
     * The current step is held as a string starting at "1"; setStep converts the int it is given.
     */
    public MutableLiveData step = new MutableLiveData("1");

    public MutableLiveData referrer = new MediatorLiveData();
    public MutableLiveData<String> originalEmail = new MutableLiveData<>();
    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<String> confirmEmail = new MutableLiveData<>();
    public MutableLiveData<String> areaCode = new MutableLiveData<>();
    public MutableLiveData<String> mobileNumber = new MutableLiveData<>();
    public MutableLiveData<String> octopusError = new MutableLiveData<>();
    public MutableLiveData<Boolean> octopusRevoked = new MutableLiveData<>();
    public MutableLiveData<String> revokedOctopusNumber = new MutableLiveData<>();
    public MutableLiveData<String> password = new MutableLiveData<>();
    public MutableLiveData confirmPassword = new MutableLiveData();
    public MutableLiveData salutation = new MutableLiveData();
    public MutableLiveData<String> firstName = new MutableLiveData<>();
    public MutableLiveData<String> lastName = new MutableLiveData<>();
    public MutableLiveData birthMonth = new MutableLiveData();
    public MutableLiveData octopusNumberInput = new MutableLiveData();
    public MutableLiveData octopusNumber = new MutableLiveData();
    public MutableLiveData octopusNumberConfirm = new MutableLiveData();
    public MutableLiveData transitEmail = new MutableLiveData();
    public MutableLiveData octopusCardInput = new MutableLiveData();
    public MutableLiveData octopusLengthValid = new MutableLiveData();
    public MutableLiveData rawOctopus = new MutableLiveData();
    public MutableLiveData octopusCheck = new MutableLiveData();
    public MutableLiveData accepted = new MutableLiveData();
    public MutableLiveData marketingOptIn = new MutableLiveData();
    public MutableLiveData isEnglish = new MutableLiveData();
    public MutableLiveData isChinese = new MutableLiveData();
    public MutableLiveData consent = new MutableLiveData();
    public MutableLiveData lastSubmitted = new MutableLiveData();
    public MutableLiveData profileLoaded = new MutableLiveData();

    /**
     * Each email value is mapped by validateEmail to a (valid, message) pair, and EmailChecker
     * reads this pair before it starts any server check.
     */
    public LiveData<Pair<Boolean, String>> emailValidation = new TransformedTextLiveData(email, input -> {
        return validateEmail((String) input);
    });

    public MutableLiveData emailValidationInput = new MutableLiveData();
    public LiveData confirmEmailValidation = new TransformedTextLiveData(emailValidationInput, input -> {
        return validateOptionalField((String) input);
    });

    public MutableLiveData areaCodeInput = new MutableLiveData();
    public LiveData emailMatch = new TwoFieldMatchValidator(email, confirmEmail);

    /**
     * Holds the current EmailStatus. It is written by EmailChecker, by emailObserver on every
     * email change, and by fillFromUserInfo.
     */
    public MediatorLiveData emailCheckState = new MediatorLiveData();

    private static Boolean isEmailNoDuplicate(EmailStatus status) {
        return EmailStatus.EMAIL_NO_DUPLICATE.equals(status);
    }

    /**
     * True only while the status is EMAIL_NO_DUPLICATE; any other status, including CHECKING,
     * counts as not valid.
     */
    private LiveData emailStatusValid = new MappedValidator(emailCheckState, input -> {
        EmailStatus status = (EmailStatus) input;
        return isEmailNoDuplicate(status);
    }, null);

    /**
     * Registered with observeForever in the constructor and removed in onCleared. Any edit of the
     * email drops the previous result back to EMAIL_UNCHECKED.
     */
    private Observer emailObserver = input -> resetEmailStatus((String)input);

    /**
     * Observes email values, and fillFromUserInfo also calls it directly to check a pre-filled
     * address.
     */
    public Observer emailChecker = new EmailChecker(this);

    public LiveData areaCodeValidation = TransformedTextLiveData.createPaired(areaCode, " ");
    public LiveData mobileValidation = new PhoneNumberValidator(areaCode, mobileNumber);

    public MutableLiveData octopusConfirmInput = new MutableLiveData();
    public MutableLiveData octopusConfirmState = new MutableLiveData();

    public LiveData passwordLengthValidation = new MappedValidator((LiveData) password,
            input -> validatePasswordLength((String) input));

    public LiveData passwordStrengthValidation = new MappedValidator((LiveData) password,
            input -> validatePasswordStrength((String) input));

    /** The strength check as the registration step reads it: (strong, no message). */
    public LiveData<Pair<Boolean, String>> passwordStrengthResult = Transformations.map(
            (LiveData<Object>) passwordStrengthValidation, strong -> new Pair<>((Boolean) strong, null));

    public LiveData passwordMatchValidation = LiveDataCombiner.combinePair(octopusNumber,
            octopusNumberConfirm, input -> bothEmpty((Pair)input));

    public LiveData octopusValidation = LiveDataCombiner.combineTriple(octopusNumber,
            octopusNumberConfirm, octopusCheck, input -> validateOctopus((Triple)input));

    public MultiCheckLiveData octopusValidator = new MultiCheckLiveData() {

        @Override
        protected void init() {
            checkValid("octopusChecking", octopusValidation);
        }
    };

    /**
     * Groups the length and strength checks under the keys pwLengthOK and pwStrength; both
     * passwordForm and registerForm use this group.
     */
    public MultiCheckLiveData passwordValidator = new MultiCheckLiveData() {
        @Override
        protected void init() {
            checkValid("pwLengthOK", passwordLengthValidation);
            checkValid("pwStrength", passwordStrengthValidation);
        }
    };

    public LiveData confirmPasswordValidator = new TwoFieldMatchValidator(password, confirmPassword);

    /**
     * An empty password maps to false with the empty-password message.
     */
    public LiveData passwordEmptyValidation = TransformedTextLiveData.createMapped(password, input -> isNonEmpty(input),
            MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_register_password_empty"));

    private static Boolean isNonEmpty(String input) {
        return !input.isEmpty();
    }

    public LiveData confirmPasswordMatch = new TransformedTextLiveData(confirmPassword, input -> checkConfirmPassword((String) input));

    private Pair checkConfirmPassword(String input) {
        // an empty confirmation, or one entered after an empty password, counts as a missing password
        if (!input.isEmpty() && (password.getValue() == null || !password.getValue().isEmpty())) {
            // Example: password "Abc12345" with confirmation "Abc12345" gives true, and
            // confirmation "Abc1234" gives false, both carrying the not-same message.
            return new Pair(input.equals(password.getValue()), MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_pro_change_password_not_same"));
        } else {
            return new Pair(Boolean.FALSE, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_register_password_empty"));
        }

    }

    public LiveData prefixValidation = TransformedTextLiveData.createPaired(salutation, " ");
    public LiveData<Pair<Boolean, String>> firstNameValidation = TransformedTextLiveData.createMapped(firstName, input -> validateFirstName(input),
            MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step1_name_empty"));
    /**
     * Accepts only ASCII letters, digits and whitespace, with at least one non-space character.
     * "Chan Tai Man" passes, while "   " and "O'Neil" fail.
     */
    private static Boolean validateFirstName(String input) {
        return input.length() > 0 && !input.trim().isEmpty() && input.matches("[a-zA-Z0-9\\s]+") && !input.contains("\u3000");
    }

    public LiveData<Pair<Boolean, String>> lastNameValidation = TransformedTextLiveData.createMapped(lastName, input -> validateLastName(input),
            MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step1_name_empty"));
    /**
     * Same rule as validateFirstName, applied to the last name.
     */
    private static Boolean validateLastName(String input) {
        return input.length() > 0 && !input.trim().isEmpty() && input.matches("[a-zA-Z0-9\\s]+") && !input.contains("\u3000");
    }

    public LiveData birthMonthValidation = TransformedTextLiveData.createPaired(birthMonth, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step4_dob"));

    public FormValidator passwordForm = new FormValidator() {
        @Override
        protected void init() {

            checkValid("pwordOK", passwordValidator);
            checkValid("cpwordValid", confirmPasswordValidator);
        }
    };

    /**
     * Checks every sign-up field, plus the language choice through isEnglish and isChinese.
     */
    public FormValidator registerForm = new FormValidator() {
        @Override
        protected void init() {

            checkValid("emailValid", emailValidation);
            checkValid("areaCodeNotEmpty", areaCodeValidation);
            checkValid("mobileNumNotEmpty", mobileValidation);
            checkValid("pwordOK", passwordValidator);
            checkValid("cpwordValid", confirmPasswordValidator);
            checkValid("firstPersonPrefixNotEmpty", prefixValidation);
            checkValid("firstPersonFirstNameNotEmpty", firstNameValidation);
            checkValid("firstPersonLastNameNotEmpty", lastNameValidation);
            checkValid("firstPersonBirthdayMonthNotEmpty", birthMonthValidation);
            checkValidLang(isEnglish, isChinese );
        }
    };

    public LifestyleRequestAlpha repository = new LifestyleRequestAlpha();

    public MutableLiveData marketingAccepted = new MutableLiveData();
    public MutableLiveData termsAccepted = new MutableLiveData();
    public MutableLiveData pdpaAccepted = new MutableLiveData();
    public MutableLiveData notificationAccepted = new MutableLiveData();

    public MutableLiveData submitting = new MutableLiveData();
    /**
     * Mirrors the last email outcome. It is true only for an address found available, and false
     * for a duplicate or for a check that could not be completed.
     */
    public boolean emailAvailable;

    public RegisterViewModel() {

        // Email holds no value yet, so registering emailObserver below does not fire it. The
        // status therefore stays NO_EMAIL until the email is first set.
        emailCheckState.setValue(EmailStatus.NO_EMAIL);
        // Both language flags start from the app's current language and are always set opposite to
        // each other.
        isEnglish.setValue(MtrUtils.isEnglish());
        isChinese.setValue(!MtrUtils.isEnglish());
        email.observeForever(emailObserver);
    }

    public void setConsent(Boolean consent) {
        this.consent.setValue(consent);
    }

    public void setPdpaAccepted(boolean isAccepted) {
        pdpaAccepted.setValue(isAccepted);
    }

    public void setNotificationAccepted(boolean isAccepted) {
        notificationAccepted.setValue(isAccepted);
    }

    public void setMarketingAccepted(boolean isAccepted) {
        marketingAccepted.setValue(isAccepted);
    }

    /**
     * Setting email to null fires emailObserver, so after a reset emailCheckState is
     * EMAIL_UNCHECKED rather than NO_EMAIL. The area code returns to "852" rather than null.
     */
    public void reset() {

        email.setValue(null);
        confirmEmail.setValue(null);
        areaCode.setValue("852");
        mobileNumber.setValue(null);
        password.setValue(null);
        confirmPassword.setValue(null);
        salutation.setValue(null);
        firstName.setValue(null);
        lastName.setValue(null);
        birthMonth.setValue(null);
        octopusNumberInput.setValue(null);
        transitEmail.setValue(null);
        octopusLengthValid.setValue(null);
        accepted.setValue(null);
        marketingOptIn.setValue(null);
        isEnglish.setValue(MtrUtils.isEnglish());
        isChinese.setValue(!MtrUtils.isEnglish());
        octopusNumber.setValue(null);
        octopusNumberConfirm.setValue(null);
        consent.setValue(null);
        lastSubmitted.setValue(null);
        profileLoaded.setValue(Boolean.FALSE);
        referrer.setValue(null);
    }

    public void setStep(int step) {
        this.step.setValue(String.valueOf(step));
    }

    public void setOctopusInput(String octopusNumberInput) {
        this.octopusNumberInput.setValue(octopusNumberInput);
    }

    /**
     * Sends a transition check for the given details and passes its result LiveData to
     * repository.load.
     */
    public void checkRegistration(String email, String areaCode, String mobile, String traceId){
        TokenResultLiveData result = CrmApi.getInstance().checkTransition(email,
                areaCode, mobile, traceId);
        repository.load(result);
    }

    /**
     * Example: with 1000 px left after the margins, step 1 of 6 gives (int)(1000 × 1/6 + 0.5) =
     * 167 and step 3 gives 500. Step 6 returns the full 1000 directly.
     */
    public int calculateProgressWidth(int step) {
        Context context = MTRMobileApplication.getInstance();
        // Removes a 24 dp margin on each side of the screen.
        int screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 24) * 2;
        int width;
        if (step == totalSteps) {
            return screenWidth;
        } else {
            float progressPercentage = ((float) step / (float) totalSteps);
            width = (int) (screenWidth * progressPercentage + .5f);
        }
        return width;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with observeForever in the constructor; without this call the observer would stay
        // attached to email.
        email.removeObserver(emailObserver);
    }

    /**
     * Marks the profile as loaded and then copies profile values. Salutation, birth month and
     * mobile are left unchanged when the profile value is empty, but names and the language flags
     * are always overwritten.
     */
    public void fillFromUserInfo(UserInfoResponse userInfo, LSCRMCheckTransition transition) {

        profileLoaded.setValue(true);

        if (!TextUtils.isEmpty(userInfo.getSalutation())) {
            // "M" maps to "1" and "F" to "2", case-insensitively; any other value leaves
            // salutation unchanged.
            if (userInfo.getSalutation().toUpperCase().equals("M")){
                this.salutation.setValue("1");
            } else if (userInfo.getSalutation().toUpperCase().equals("F")){
                this.salutation.setValue("2");
            }
        }
        this.firstName.setValue(userInfo.getFirst_name());
        this.lastName.setValue(userInfo.getLast_name());

        if (!TextUtils.isEmpty(userInfo.getBdate_Month())) {
            this.birthMonth.setValue(userInfo.getBdate_Month());
        }

        // Only "C" selects Chinese; a null or any other code selects English.
        if (userInfo.getLanguage() != null && userInfo.getLanguage().equals("C")) {
            this.isEnglish.setValue(false);
            this.isChinese.setValue(true);
        } else {
            this.isEnglish.setValue(true);
            this.isChinese.setValue(false);
        }

        // A profile mobile number also forces the area code to "852".
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            this.areaCode.setValue("852");
            this.mobileNumber.setValue(userInfo.getMobile());
        }
        // Email and Octopus fields change only when a transition result is given.
        if (transition != null) {

            originalEmail.setValue(userInfo.getEmail());
            if (transition.isAvailableEmail) {
                emailAvailable = true;
                // Email is set before the checker runs. Setting it fires emailObserver and resets
                // the status, and the checker call that follows replaces that reset with its own
                // status.
                this.email.setValue(userInfo.getEmail());
                this.confirmEmail.setValue(userInfo.getEmail());
                this.emailChecker.onChanged(userInfo.getEmail());
            } else {
                emailAvailable = false;
                // An unavailable email leaves the email fields untouched and shows
                // TRANSIT_EMAIL_DUPLICATE instead of running a check.
                emailCheckState.setValue(EmailStatus.TRANSIT_EMAIL_DUPLICATE);
            }

            // A usable number goes straight into octopusNumber. Otherwise the profile value is
            // kept in rawOctopus, and octopusLengthValid is only ever set to true here, never
            // false.
            if (transition.isAvailableOctopus && !userInfo.getOctopus().equals("")) {
                this.octopusNumber.setValue(userInfo.getOctopus());
            } else {
                if (userInfo.checkOctopusCardLengthValid()) {
                    this.octopusLengthValid.setValue(true);
                }
                this.rawOctopus.setValue(userInfo.getOctopus());
            }
        }
    }

    private static Pair validateEmail(String email) {
        // The local part allows letters, digits and the listed symbols. The domain is
        // dot-separated labels that start and end with a letter or digit, with hyphens allowed
        // inside. No second label is required, so "a@b" passes while "a@-b" fails.
        if (!email.isEmpty() && !email.matches("[a-zA-Z0-9.!#$%&\u2019*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*")) {
            return new Pair(Boolean.FALSE, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step1_email_format"));
        } else {
            // Reached for an empty or a matching string. Empty gives false and a match gives true,
            // with the empty-email message attached either way.
            return new Pair(!email.isEmpty(),
                    MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step1_email_empty"));
        }
    }



    private static Pair validateOptionalField(String value) {

        if (TextUtils.isEmpty(value)) {
            return new Pair(Boolean.TRUE, "");
        }
        return new Pair(Boolean.FALSE, value);
    }

    private void resetEmailStatus(String email) {
            emailCheckState.setValue(EmailStatus.EMAIL_UNCHECKED);
    }

    /**
     * Example: "Abc1234" has 7 characters and fails, while "Abc12345" passes.
     */
    private static Boolean validatePasswordLength(String password) {
        return password.length() >= 8;
    }

    /**
     * Counts three classes: a lowercase letter (the text changes when upper-cased), an uppercase
     * letter (it changes when lower-cased), and a digit, counted once. Two are needed, so
     * "abc12345" scores 2 and passes, while "abcdefgh" scores 1 and fails.
     */
    private static Boolean validatePasswordStrength(String password) {
        int count = 0;

        if (password.length() > 0) {
            if (!password.equals(password.toUpperCase())) {
                count ++;
            }
            if (!password.equals(password.toLowerCase())) {
                count++;
            }
            for (char c : password.toCharArray()) {
                if (Character.isDigit(c)) {
                    count++;
                    break;
                }
            }
        } else {
            count = 0;
        }
        return count >= 2;
    }

    /**
     * True only when both strings of the pair are null or empty.
     */
    private static Boolean bothEmpty(Pair<String, String> numbers) {
        return TextUtils.isEmpty(numbers.first) && TextUtils.isEmpty(numbers.second);
    }

    /**
     * NO_EMAIL is set at construction and for empty input, and EMAIL_UNCHECKED on any email edit.
     * INVALID_EMAIL follows a failed format check and CHECKING a loading request. The rest come
     * from the server reply or from a transition result.
     */
    public enum EmailStatus {
        EMAIL_UNCHECKED,
        NO_EMAIL,
        INVALID_EMAIL,
        CHECKING,
        EMAIL_NO_DUPLICATE,
        EMAIL_DUPLICATE,
        EMAIL_COULD_NOT_BE_CHECKED,
        TRANSIT_EMAIL_DUPLICATE
    }

    /**
     * An empty number and confirmation pass even without a transition result. Otherwise the result
     * must be present and report the Octopus as available.
     */
    private static Boolean validateOctopus(Triple<String, String, LSCRMCheckTransition> values) {
        if (TextUtils.isEmpty(values.first) && TextUtils.isEmpty(values.second)) {
            return true;
        }
        if (values.third == null) {
            return false;
        }
        return values.third.isAvailableOctopus;
    }

}
