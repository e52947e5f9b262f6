/*
 * Backs a multi-step registration form: each input is a MutableLiveData, and the constructor
 * derives validation LiveData from them, either validity flags or pairs of validity and error
 * message, grouped into step1Checker for the password pair and registrationChecker for the whole
 * form. Email availability lives in emailCheckState: every write to email resets it to
 * EMAIL_UNCHECKED through a forever observer, while emailChangeObserver swaps in a CRM checkEmail
 * request and maps its progress to EmailStatus and emailAvailable. fillFromUserInfo prefills from
 * a server profile, and onCleared detaches the forever observer.
 */
package app.lifestyle.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;
import app.common.time.Triple;
import app.events.LifestyleRequestAlpha;
import app.torbevia.MatchingTextLiveData;
import app.torbevia.PhoneTorbeViaData;
import app.torbevia.ValidatedLiveData;
import app.torbevia.ValidationGroupLiveData;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.ValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckEmailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

public class RegisterViewModel extends ViewModel {


  /**
   * Step number kept as a string; starts at "1", and setCurrentStep writes 3 as "3". reset leaves
   * it unchanged.
   */
  public MutableLiveData<String> currentStep;
  public MutableLiveData<String> emailDisplay;
  public MutableLiveData<String> email;
  public MutableLiveData<String> confirmEmail;
  public MutableLiveData<String> areaCode;
  public MutableLiveData<String> mobileNumber;
  public MutableLiveData<String> password;
  public MutableLiveData<String> confirmPassword;
  public MutableLiveData<String> salutation;
  public MutableLiveData<String> firstName;
  public MutableLiveData<String> lastName;
  public MutableLiveData<String> birthMonth;
  public MutableLiveData<String> dateOfBirth;
  public MutableLiveData<String> octopusNumber;
  public MutableLiveData<String> octopusConfirm;
  /**
   * Set true by fillFromUserInfo when the profile's raw number passes its length check; reset
   * clears it to null.
   */
  public MutableLiveData<Boolean> octopusValid;
  public MutableLiveData<String> promoCode;
  public MutableLiveData<String> promoConfirm;
  public MutableLiveData<Boolean> englishLanguage;
  public MutableLiveData<Boolean> chineseLanguage;
  public MutableLiveData<Boolean> tncAccepted;
  public MutableLiveData<Boolean> privacyAccepted;
  /**
   * True once fillFromUserInfo has run; reset sets it back to false.
   */
  public MutableLiveData<Boolean> fromServer;
  public MutableLiveData<LSCRMCheckTransition> transition;
  public MutableLiveData<String> emailInput;
  /**
   * Inverted from the other checks: empty input gives true with an empty message, and any text
   * gives false with that text as the message.
   */
  public LiveData<Pair<Boolean, String>> emailInputCheck;
  public MutableLiveData<Boolean> dobValid;
  public MutableLiveData<String> octopusRaw;
  public MutableLiveData<Boolean> marketingOptIn;
  public MutableLiveData<Boolean> verified;
  public CmsResult<LSCMSTermsAndConditionsResponse> termsAndConditions;
  public CmsResult<LSCMSDialogDetailResponse> dialogDetail;
  public LiveData<Pair<Boolean, String>> dobValidation;
  public LiveData<Pair<Boolean, String>> confirmPasswordValidation;
  public LiveData<Pair<Boolean, String>> firstNameValidation;
  public LiveData<Pair<Boolean, String>> lastNameValidation;
  public LiveData<Pair<Boolean, String>> areaCodeValidation;
  public LiveData<Pair<Boolean, String>> mobileValidation;
  /**
   * Starts at NO_EMAIL and also receives updates from whichever checkEmail request is attached as
   * its source.
   */
  public MediatorLiveData<EmailStatus> emailCheckState;
  public LiveData<Pair<Boolean, String>> emailMatch;
  public LiveData<Pair<Boolean, String>> emailValidation;
  /**
   * True only after a return code of 0 with isAvailable set, or a transition that marks the email
   * available; every failure path sets it false.
   */
  public boolean emailAvailable;
  public FormValidator step1Checker;
  public FormValidator registrationChecker;
  public MutableLiveData<Boolean> validationFlag;
  public MutableLiveData<Boolean> loadingVisible;
  public MutableLiveData<Boolean> errorVisible;
  public MutableLiveData<Boolean> successVisible;
  public MutableLiveData<Boolean> dialogVisible;
  private final Integer stepCount = 6;
  public LifestyleRequestAlpha transitionLoader;
  public MutableLiveData<String> verificationInput;
  public LiveData<Boolean> passwordStrengthValid;
  public LiveData<Boolean> octopusEmpty;
  public LiveData<Boolean> octopusValidity;
  public ValidationGroupLiveData octopusChecker;
  public LiveData<Boolean> passwordLengthValid;
  public ValidationGroupLiveData passwordChecker;
  public LiveData<Pair<Boolean, String>> confirmPasswordValid;
  public LiveData<Pair<Boolean, String>> passwordValidation;
  public LiveData<Pair<Boolean, String>> prefixValidation;
  /**
   * True only for EMAIL_NO_DUPLICATE; registrationChecker does not include it.
   */
  private LiveData<Boolean> emailCheckPassed;
  public MutableLiveData<String> tempText;
  public MutableLiveData<Boolean> submitEnabled;
  /**
   * Kept in a field so onCleared removes the same instance that observeForever registered.
   */
  private Observer<String> emailObserver;
  /**
   * Not attached to any LiveData here; fillFromUserInfo calls onChanged directly, and each call
   * replaces the previous check.
   */
  public Observer<String> emailChangeObserver;

  /**
   * Restores inputs to their defaults: area code 852 and language flags from the app locale.
   * Writing null to email also fires emailObserver, which sets EMAIL_UNCHECKED. currentStep,
   * emailDisplay, transition, octopusRaw, emailInput, marketingOptIn, verified and emailAvailable,
   * among others, keep their values.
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
    dateOfBirth.setValue(null);
    dobValid.setValue(null);
    octopusValid.setValue(null);
    promoCode.setValue(null);
    promoConfirm.setValue(null);
    englishLanguage.setValue(AppUtils.isEnglish());
    chineseLanguage.setValue(!AppUtils.isEnglish());
    octopusNumber.setValue(null);
    octopusConfirm.setValue(null);
    tncAccepted.setValue(null);
    privacyAccepted.setValue(null);
    fromServer.setValue(false);
    tempText.setValue(null);
  }

  /**
   * Hands the request's result LiveData to transitionLoader.load; nothing here writes it into the
   * transition field.
   */
  public void checkTransition(String language, String email, String areaCode, String phone) {
    TokenResultLiveData response = CrmApi.getInstance().checkTransition(language, email, areaCode, phone);
    transitionLoader.load(response);
  }

  // Width in pixels for the given step out of stepCount, across the screen minus side margins
  public int stepWidth(int step) {
    MTRMobileApplication application = MTRMobileApplication.getInstance();
    int width = DisplayExtensionsKt.getScreenWidth(application) -
        DisplayExtensionsKt.dpToPx(application, 24) * 2;
    // The last step returns the width directly, so the bar is exactly full without the rounding
    // below.
    if(step == stepCount)
      return width;
    // Rounds to nearest: with 1000 px available, step 2 gives 333.33 plus 0.5, truncated to 333,
    // and step 3 gives 500.
    return (int) (width * ((float) step / stepCount) + 0.5f);
  }

  /**
   * Uses setValue, so it must run on the main thread after construction. Names and the language
   * pair are always overwritten; the other fields change only when the profile supplies a value.
   */
  public void fillFromUserInfo(UserInfoResponse userInfo, LSCRMCheckTransition transition) {
    fromServer.setValue(true);
    // Case-insensitive: "m" becomes "1" and "f" becomes "2"; any other code leaves salutation
    // untouched.
    if (!TextUtils.isEmpty(userInfo.getSalutation())) {
      if (userInfo.getSalutation().toUpperCase().equals("M"))
        salutation.setValue("1");
      else if (userInfo.getSalutation().toUpperCase().equals("F"))
        salutation.setValue("2");
    }
    firstName.setValue(userInfo.getFirst_name());
    lastName.setValue(userInfo.getLast_name());
    if(!TextUtils.isEmpty(userInfo.getBdate_Month()))
      birthMonth.setValue(userInfo.getBdate_Month());

    // Only "C" selects Chinese; null or any other code selects English, so exactly one flag ends
    // up true.
    if(userInfo.getLanguage() !=null && userInfo.getLanguage().equals("C")) {
      englishLanguage.setValue(false);
      chineseLanguage.setValue(true);
    } else {
      englishLanguage.setValue(true);
      chineseLanguage.setValue(false);
    }

    // The area code is forced to 852 only when a mobile number is present.
    if(!TextUtils.isEmpty(userInfo.getMobile())) {
      areaCode.setValue("852");
      mobileNumber.setValue(userInfo.getMobile());
    }

    // Without a transition result, email and the octopus fields are left as they are.
    if (transition != null) {
      emailDisplay.setValue(userInfo.getEmail());
      if (transition.isAvailableEmail) {
        emailAvailable = true;
        email.setValue(userInfo.getEmail());
        confirmEmail.setValue(userInfo.getEmail());
        // Order matters: the email write above first triggers emailObserver and sets
        // EMAIL_UNCHECKED, then this call replaces that with NO_EMAIL, INVALID_EMAIL or a new
        // checkEmail request whose outcome may overwrite emailAvailable.
        emailChangeObserver.onChanged(userInfo.getEmail());
      } else {
        emailAvailable = false;
        // The email stays unset; only emailDisplay shows it.
        emailCheckState.setValue(EmailStatus.TRANSIT_EMAIL_DUPLICATE);
      }
      // An unavailable or empty number goes to octopusRaw instead of octopusNumber, so
      // octopusValidity never sees it; octopusValid is set only when the length check passes.
      if ((!transition.isAvailableOctopus) || userInfo.getOctopus().equals("")) {
        if (userInfo.checkOctopusCardLengthValid())
          octopusValid.setValue(true);
        octopusRaw.setValue(userInfo.getOctopus());
      } else {
        octopusNumber.setValue(userInfo.getOctopus());
      }
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // observeForever is not bound to a lifecycle, so this removal is the only thing that detaches
    // emailObserver.
    email.removeObserver(emailObserver);
  }

  public RegisterViewModel() {
    termsAndConditions = LifestyleCmsService.getInstance().getTermsAndConditions();
    dialogDetail = LifestyleCmsService.getInstance().getOpeningFlow();

    currentStep = new MutableLiveData<>("1");
    tempText = new MediatorLiveData<>();
    emailDisplay = new MutableLiveData<>();
    email = new MutableLiveData<>();
    confirmEmail = new MutableLiveData<>();

    areaCode = new MutableLiveData<>();
    mobileNumber = new MutableLiveData<>();

    password = new MutableLiveData<>();
    confirmPassword = new MutableLiveData<>();

    salutation = new MutableLiveData<>();
    firstName = new MutableLiveData<>();
    lastName = new MutableLiveData<>();
    birthMonth = new MutableLiveData<>();
    dateOfBirth = new MutableLiveData<>();
    octopusNumber = new MutableLiveData<>();
    octopusConfirm = new MutableLiveData<>();
    dobValid = new MutableLiveData<>();
    octopusValid = new MutableLiveData<>();
    marketingOptIn = new MutableLiveData<>();
    octopusRaw = new MutableLiveData<>();
    transition = new MutableLiveData<>();
    promoCode = new MutableLiveData<>();

    promoConfirm = new MutableLiveData<>();
    englishLanguage = new MutableLiveData<>();
    chineseLanguage = new MutableLiveData<>();
    tncAccepted = new MutableLiveData<>();
    privacyAccepted = new MutableLiveData<>();
    fromServer = new MutableLiveData<>();

    emailValidation = new ValidatedLiveData(email, RegisterViewModel::validateEmailFormat);

    emailInput = new MutableLiveData<>();
    emailInputCheck = new ValidatedLiveData(emailInput, RegisterViewModel::emailInputResult);

    verified = new MutableLiveData<>();
    emailMatch = new MatchingTextLiveData(email, confirmEmail);
    emailCheckState = new MediatorLiveData<>();
    emailCheckPassed = new ValidityLiveData(emailCheckState, RegisterViewModel::isEmailNoDuplicate, null);
    // email has no value yet, so registering emailObserver below does not dispatch, and the state
    // stays NO_EMAIL.
    emailCheckState.setValue(EmailStatus.NO_EMAIL);
    emailChangeObserver = new Observer<String>() {

      // The request feeding emailCheckState; it is removed before each new check so that a late
      // response for an older address cannot overwrite the state.
      private LiveData<Resource2<LSCRMResponse<LSCRMCheckEmailResponse>>> currentSource;

      @Override
      public void onChanged(String email) {
        if (currentSource != null)
          emailCheckState.removeSource(currentSource);

        // Null or empty input sends no request and sets NO_EMAIL.
        if (TextUtils.isEmpty(email)) {
          emailCheckState.setValue(EmailStatus.NO_EMAIL);
          return;
        } else {
          // A request is sent only when emailValidation already accepts the format; a missing
          // validation value counts as invalid.
          if (emailValidation.getValue() != null && emailValidation.getValue().first) {
            currentSource = CrmApi.getInstance().checkEmail(email);
            emailCheckState.addSource(currentSource, this::handleEmailCheck);
          } else {
            emailCheckState.setValue(EmailStatus.INVALID_EMAIL);
          }
        }
      }

      // LOADING shows CHECKING. Otherwise return code 409 is a duplicate, 0 defers to
      // data.isAvailable, and any other code or a missing body is EMAIL_COULD_NOT_BE_CHECKED. For
      // example, code 0 with isAvailable false gives EMAIL_DUPLICATE and sets emailAvailable
      // false.
      private void handleEmailCheck(Resource2<LSCRMResponse<LSCRMCheckEmailResponse>> emailRes) {
        if (emailRes.status.equals(Resource2.Status.LOADING))
          emailCheckState.setValue(EmailStatus.CHECKING);
        else {
          if (emailRes.data != null) {
            if (emailRes.data.returnCode.equals("409")) {
              emailAvailable = false;
              emailCheckState.setValue(EmailStatus.EMAIL_DUPLICATE);
            } else if (emailRes.data.returnCode.equals("0")) {
              if (emailRes.data.data.isAvailable) {
                emailAvailable = true;
                emailCheckState.setValue(EmailStatus.EMAIL_NO_DUPLICATE);
              } else {
                emailAvailable = false;
                emailCheckState.setValue(EmailStatus.EMAIL_DUPLICATE);
              }
            } else {
              emailAvailable = false;
              emailCheckState.setValue(EmailStatus.EMAIL_COULD_NOT_BE_CHECKED);
            }
          } else {
            emailAvailable = false;
            emailCheckState.setValue(EmailStatus.EMAIL_COULD_NOT_BE_CHECKED);
          }
        }
      }

    };
    emailObserver = this::resetEmailCheck;
    // Any write to email, even the same text, resets the check until emailChangeObserver runs
    // again.
    email.observeForever(emailObserver);
    areaCodeValidation = ValidatedLiveData.fromNonEmpty(areaCode, " ");
    mobileValidation = new PhoneTorbeViaData(areaCode, mobileNumber);
    verificationInput = new MutableLiveData<>();
    validationFlag = new MutableLiveData<>();
    // Password rules are plain flags: at least 8 characters, and at least two of lowercase,
    // uppercase and digit; passwordChecker groups both.
    passwordLengthValid = new ValidityLiveData(password, RegisterViewModel::isPasswordLengthOk);
    passwordStrengthValid = new ValidityLiveData(password, RegisterViewModel::hasUpperLowerDigit);
    octopusEmpty = LiveDataCombiner.combine2(octopusNumber, octopusConfirm, RegisterViewModel::isPairEmpty);
    // Values reach octopusCheckPassed as a Triple of number, confirmation and transition, in that
    // order.
    octopusValidity = LiveDataCombiner.combine3(octopusNumber, octopusConfirm, transition, RegisterViewModel::octopusCheckPassed);
    octopusChecker = new ValidationGroupLiveData() {
      @Override
      protected void init() {
        checkValid("octopusChecking", octopusValidity);
      }
    };
    passwordChecker = new ValidationGroupLiveData() {
      @Override
      protected void init() {
        checkValid("pwLengthOK", passwordLengthValid);
        checkValid("pwStrength", passwordStrengthValid);
      }
    };
    // Match check used by both checkers; confirmPasswordValidation below adds the empty and
    // mismatch messages.
    confirmPasswordValid = new MatchingTextLiveData(password, confirmPassword);
    passwordValidation = ValidatedLiveData.withValidator(password, RegisterViewModel::isNotEmpty, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_register_password_empty"));
    confirmPasswordValidation = new ValidatedLiveData(confirmPassword, this::confirmPasswordCheck);

    prefixValidation = ValidatedLiveData.fromNonEmpty(salutation, " ");
    firstNameValidation = ValidatedLiveData.withValidator(firstName, RegisterViewModel::isValidFirstName
        , AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_error_registration_step1_name_empty"));
    lastNameValidation = ValidatedLiveData.withValidator(lastName, RegisterViewModel::isValidLastName
        , AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_error_registration_step1_name_empty"));
    dobValidation = ValidatedLiveData.fromNonEmpty(birthMonth, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_error_registration_step4_dob"));
    step1Checker = new FormValidator() {
      @Override
      protected void init() {
        checkValid("pwordOK", passwordChecker);
        checkValid("cpwordValid", confirmPasswordValid);
      }
    };

    // Whole-form gate; email availability, the octopus checks and terms or privacy acceptance are
    // not part of it.
    registrationChecker = new FormValidator() {
      @Override
      protected void init() {
        checkValid("emailValid", emailValidation);
        checkValid("areaCodeNotEmpty", areaCodeValidation);
        checkValid("mobileNumNotEmpty", mobileValidation);
        checkValid("pwordOK", passwordChecker);
        checkValid("cpwordValid", confirmPasswordValid);
        checkValid("firstPersonPrefixNotEmpty", prefixValidation);
        checkValid("firstPersonFirstNameNotEmpty", firstNameValidation);
        checkValid("firstPersonLastNameNotEmpty", lastNameValidation);
        checkValid("firstPersonBirthdayMonthNotEmpty", dobValidation);
        checkValidLang(englishLanguage, chineseLanguage);
      }
    };

    transitionLoader = new LifestyleRequestAlpha();
    successVisible = new MutableLiveData<>();
    submitEnabled = new MutableLiveData<>();
    loadingVisible = new MutableLiveData<>();
    errorVisible = new MutableLiveData<>();
    dialogVisible = new MutableLiveData<>();

    englishLanguage.setValue(AppUtils.isEnglish());
    chineseLanguage.setValue(!AppUtils.isEnglish());
  }

  /**
   * An empty confirmation, or a password that is set but empty, fails with the empty-password
   * message; otherwise the result is equality with the mismatch message. A null password with
   * confirmation "abc1" reaches the second branch and fails as a mismatch.
   */
  private Pair confirmPasswordCheck(String newValue) {
    if (newValue.isEmpty() || (password.getValue() != null && password.getValue().isEmpty())) {
      return new Pair<>(false, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_register_password_empty"));
    } else
      return new Pair<>(newValue.equals(password.getValue()), AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_pro_change_password_not_same"));
  }

  /**
   * Counts three categories: a lowercase letter (upper-casing changes the text), an uppercase
   * letter (lower-casing changes it) and a digit, and passes with two or more. "abcdefgh" scores 1
   * and fails, "abcd1234" scores 2 and passes, and an empty string scores 0.
   */
  private static Boolean hasUpperLowerDigit(String password) {
    int count = 0;

    if (password.length() > 0) {
      if (!password.equals(password.toUpperCase())) {
        ++count;
      }
      if (!password.equals(password.toLowerCase())) {
        ++count;
      }
      for (char c : password.toCharArray()) {
        if (Character.isDigit(c)) {
          ++count;
          break;
        }
      }
    }

    return count >= 2;
  }

  /**
   * Empty input fails with the empty-email message. Non-empty text fails with the format message
   * unless it matches, and then gives true with the empty-email text attached. The pattern takes a
   * local part of letters, digits and listed symbols, then dot-separated domain labels that start
   * and end alphanumeric; no dot is required, so "a@b" passes.
   */
  private static Pair validateEmailFormat(String email) {
    String emailPattern = "[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*";
    if (!email.isEmpty()) {
      if (!email.matches(emailPattern)) {
        return new Pair<>(false, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_error_registration_step1_email_format"));
      }
    }
    return new Pair<>(!email.isEmpty(), AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_error_registration_step1_email_empty"));

  }

  private static Pair emailInputResult(String email) {
    if (TextUtils.isEmpty(email))
      return new Pair<>(true, "");
    else
      return new Pair<>(false, email);
  }

  /**
   * Both fields empty passes whatever the transition; otherwise a missing transition fails and a
   * present one decides through isAvailableOctopus.
   */
  private static Boolean octopusCheckPassed(Triple octopusNum) {
    if (TextUtils.isEmpty((CharSequence) octopusNum.first) && TextUtils.isEmpty((CharSequence) octopusNum.second))
      return true;
    else if (octopusNum.third == null)
      return false;
    else
      return ((LSCRMCheckTransition) octopusNum.third).isAvailableOctopus;
  }

  /**
   * Accepts non-blank text of ASCII letters, digits and whitespace only: "Jo Ann 2" passes, while
   * "   " and "O'Neil" fail. The last-name check applies the same rule.
   */
  private static Boolean isValidFirstName(String value) {
    return value.length() > 0 && !value.trim().isEmpty() && value.matches("[a-zA-Z0-9\\s]+") && !value.contains("　");
  }

  private static Boolean isValidLastName(String value) {
    return value.length() > 0 && !value.trim().isEmpty() && value.matches("[a-zA-Z0-9\\s]+") && !value.contains("　");
  }

  /**
   * 7 characters fail and 8 pass.
   */
  private static Boolean isPasswordLengthOk(String password) {
    return password.length() >= 8;
  }

  private static Boolean isPairEmpty(Pair pair) {
    return TextUtils.isEmpty((CharSequence) pair.first) && TextUtils.isEmpty((CharSequence) pair.second);
  }

  private static Boolean isNotEmpty(String s) {
    return !s.isEmpty();
  }

  public void setSuccessVisible(boolean successVisible) {
    this.successVisible.setValue(successVisible);
  }

  public void setErrorVisible(boolean errorVisible) {
    this.errorVisible.setValue(errorVisible);
  }

  public void setLoadingVisible(boolean loadingVisible) {
    this.loadingVisible.setValue(loadingVisible);
  }

  public void setTncAccepted(Boolean accepted) {
    tncAccepted.setValue(accepted);
  }

  public void setCurrentStep(int step) {
    currentStep.setValue("" + step);
  }

  public void setDateOfBirth(String dob) {
    dateOfBirth.setValue(dob);
  }

  /**
   * EMAIL_UNCHECKED follows any email write, CHECKING covers a running request, and
   * TRANSIT_EMAIL_DUPLICATE comes only from fillFromUserInfo.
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

  private static Boolean isEmailNoDuplicate(EmailStatus status) {
    return EmailStatus.EMAIL_NO_DUPLICATE.equals(status);
  }


  /**
   * Ignores the new text; any change invalidates the previous result.
   */
  private void resetEmailCheck(String s) {
    emailCheckState.setValue(EmailStatus.EMAIL_UNCHECKED);
  }
}
