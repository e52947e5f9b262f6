/*
 * Gathers the sign-up form from several shared view models, fills unset choices from stored
 * preferences, and starts one member registration call whose outcome goes to registerResult.
 * checkTransition likewise starts a transition check that loads into transitionResult. Form text
 * fields are turned from null into "" before sending, and toggle-style fields become false unless
 * they are explicitly true. Values are read once, when submitRegistration is called, so the view
 * models passed in must already hold the user's input.
 */
package app.lifestyle.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMRegisterMemberResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

import app.events.LifestyleRequestAlpha;

import app.oblalio.ui.OblaLioLinePrefs;

import mall.MallPreferences;

import utilV2.LogUtil2;

import viewmodels.MallPreferenceViewModel;
import viewmodels.NotificationViewModel;
import viewmodels.ToggleViewModel;

public class RegisterViewModel2 extends ViewModel {

    /**
     * Each submitRegistration call starts a new load on this holder.
     */
    public LifestyleRequestAlpha registerResult = new LifestyleRequestAlpha();
    public LifestyleRequestAlpha transitionResult = new LifestyleRequestAlpha();

    public void submitRegistration(RegisterViewModel mRegisterViewModel, ToggleViewModel mToggleViewModel,
                                   NotificationViewModel mNotificationViewModel, MallPreferenceViewModel mMallPreferenceViewModel) {
        String email = nullToEmpty(mRegisterViewModel.email.getValue());
        String password = nullToEmpty(mRegisterViewModel.password.getValue());
        String areaCode = nullToEmpty(mRegisterViewModel.areaCode.getValue());
        String mobileNumber = nullToEmpty(mRegisterViewModel.mobileNumber.getValue());
        // The helper below normalises the number. Blank input gives "", and " 0123 " becomes
        // "123", because the round trip through long drops the spaces and leading zeros.
        String octopusNumber = nullToEmpty(parseOctopusNumber(mRegisterViewModel.octopusNumber.getValue()));
        String title = nullToEmpty(mRegisterViewModel.salutation.getValue());
        String firstName = nullToEmpty(mRegisterViewModel.firstName.getValue());
        String lastName = nullToEmpty(mRegisterViewModel.lastName.getValue());
        String birthMonth = nullToEmpty(mRegisterViewModel.birthMonth.getValue());
        String birthDay = nullToEmpty(mRegisterViewModel.dateOfBirth.getValue());
        // Any value other than an explicit true, including null, selects "TC".
        String language = Boolean.TRUE.equals(mRegisterViewModel.englishLanguage.getValue()) ? "EN" : "TC";
        int tncVersion = 0;
        // tncVersion stays 0 unless terms data is loaded and non-empty. The first entry with type
        // "member" supplies the version, which is sent as a string, so it is "0" when no such
        // entry exists.
        if (!(mRegisterViewModel.termsAndConditions == null || mRegisterViewModel.termsAndConditions.getValue() == null ||
                mRegisterViewModel.termsAndConditions.getValue().data == null || mRegisterViewModel.termsAndConditions.getValue().data.entries == null ||
                mRegisterViewModel.termsAndConditions.getValue().data.entries.size() <= 0)) {
            for (LSCMSTermsAndConditionsResponse.TermsAndConditions tnc : mRegisterViewModel.termsAndConditions.getValue().data.getEntries()) {
                if (tnc.type.equals("member")) {
                    tncVersion = tnc.version_number;
                    break;
                }
            }
        }
        boolean alertOn;
        if (mNotificationViewModel.firstToggle.getValue() == null) {
            // No explicit choice: on if any stored line item is enabled
            OblaLioLinePrefs prefs = new OblaLioLinePrefs(MTRMobileApplication.getInstance().getApplicationContext());
            boolean isSelected = false;
            for (OblaLioLinePrefs.LineItem lineItem : prefs.getLineItems()) {
                if (prefs.isEnabled(lineItem.getKey())) {
                    isSelected = true;
                    break;
                }
            }
            alertOn = isSelected;
        } else {
            alertOn = Boolean.TRUE.equals(mNotificationViewModel.firstToggle.getValue());
        }

        boolean shareOn;
        // If the location toggle was never set on this screen, the saved "canLogLocation" flag in
        // the "LogLocation" preferences is used, defaulting to false when absent.
        if (mMallPreferenceViewModel.canLogLocation.getValue() == null) {
            SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
            shareOn = sharedPreferences.getBoolean("canLogLocation", false);
        } else {
            shareOn = Boolean.TRUE.equals(mMallPreferenceViewModel.canLogLocation.getValue());
        }

        String preferedMall = "";
        // A mall code chosen on this screen takes priority. Otherwise the stored selection is
        // read, with "" passed to getSelectedMall.
        if (!TextUtils.isEmpty(mMallPreferenceViewModel.selectedMallCode.getValue())) {
            preferedMall = mMallPreferenceViewModel.selectedMallCode.getValue();
        } else {
            MallPreferences mMallPreferences = new MallPreferences();
            preferedMall = mMallPreferences.getSelectedMall("");
        }

        // Only the names are trimmed; the other fields are sent as entered. Most arguments are
        // strings or booleans, so swapping two of them would still compile, and the order must
        // match registerMember's parameters. tempText is passed as is, without the null-to-empty
        // step.
        registerResult.load(CrmApi.getInstance().registerMember(
                email, password, areaCode, mobileNumber,
                title, firstName.trim(), lastName.trim(), birthMonth, birthDay, language,
                alertOn,
                Boolean.TRUE.equals(mToggleViewModel.firstToggle.getValue()),
                Boolean.TRUE.equals(mToggleViewModel.secondToggle.getValue()),
                shareOn,
                Boolean.TRUE.equals(mRegisterViewModel.tncAccepted.getValue()),
                preferedMall, octopusNumber,
                String.valueOf(tncVersion), mRegisterViewModel.tempText.getValue()
        ));
    }

    /**
     * Forwards its arguments unchanged. Each call starts a new load on transitionResult.
     */
    public void checkTransition(String authOP, String transID, String tnc, String email) {
        transitionResult.load(CrmApi.getInstance().checkTransition(authOP, transID, tnc, email));
    }

    /**
     * Returns null for null, empty or whitespace-only input, and nullToEmpty then turns that into
     * "". Text that Long.parseLong rejects, such as "12a4" or a number beyond the long range, is
     * logged and yields "0", so registration still proceeds with "0".
     */
    private String parseOctopusNumber(String octopusNumber) {
        if (TextUtils.isEmpty(octopusNumber) || TextUtils.isEmpty(octopusNumber.trim()))
            return null;
        long result = 0;
        try {
            result = Long.parseLong(octopusNumber.trim());
        } catch (Exception e) {
            LogUtil2.logException("Error", "check octopus num error", e);
        }
        return String.valueOf(result);
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
