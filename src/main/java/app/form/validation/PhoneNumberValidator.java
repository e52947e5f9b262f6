package app.form.validation;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.AppUtils;

// Validates the (country code, phone input) pair during registration.
// Emits a Pair whose first element indicates validity and whose second element
// is the error string to paint on screen, taken from the
// v3_error_registration_step6_mobile resource. An empty number is invalid;
// +852/+853 need 8 digits and +86 needs 11 digits; any other country code
// accepts any non-empty number.
public class PhoneNumberValidator extends MediatorLiveData<Pair<Boolean, String>> {
    /**
     * Both fields load the same resource, so the message is identical in every emitted pair. They
     * need the application instance to exist when this validator is built.
     */
    private final String registrationError = AppUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step6_mobile");
    private final String phoneError = AppUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_error_registration_step6_mobile");

    private String countryCode;
    private String phoneInput;

    public PhoneNumberValidator(LiveData<String> code, LiveData<String> phone) {
        this.countryCode = "";
        this.phoneInput = "";

        setValue(new Pair<>(false, registrationError));

        addSource(code, newCode -> onCountryChanged(newCode));
        addSource(phone, newPhone -> onPhoneChanged(newPhone));
    }

    private void onCountryChanged(String newCode) {
        countryCode = (newCode != null) ? newCode : "";
        validate();
    }

    private void onPhoneChanged(String newPhone) {
        phoneInput = (newPhone != null) ? newPhone : "";
        validate();
    }

    private void validate() {
        // This is checked before the country code, so an empty number is invalid for every code.
        if (phoneInput.equals("")) {
            setValue(new Pair<>(false, registrationError));
            return;
        }

        boolean valid;
        // Codes are compared without "+". Only length is checked, so for 852 any 8 characters
        // pass, and for 86 any 11.
        if (countryCode.equals("852") || countryCode.equals("853")) {
            valid = phoneInput.length() == 8;
            setValue(new Pair<>(valid, phoneError));
        } else if (countryCode.equals("86")) {
            valid = phoneInput.length() == 11;
            setValue(new Pair<>(valid, phoneError));
        } else {
            // An unknown or empty country code accepts any non-empty number. The error string is
            // still attached even though the value is valid.
            setValue(new Pair<>(true, phoneError));
        }
    }
}
