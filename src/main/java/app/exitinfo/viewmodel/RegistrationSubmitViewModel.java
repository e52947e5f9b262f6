/*
 * Builds and sends the member registration request from the state of four view models.
 * submitRegistration reads every field of RegisterViewModel and replaces nulls with empty strings.
 * It takes the alert, location and station values from their view models, or, when a value is
 * missing or empty, from stored preferences. The request's LiveData is handed to registerResult,
 * while checkRegistration sends a separate transition check whose result goes to checkResult.
 */
package app.exitinfo.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.RequestResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

import app.events.LifestyleRequestDelta;
import app.events.LifestyleRequestAlpha;
import app.viewmodel3.MallPreferenceViewModel;
import app.viewmodel3.PreferenceToggleViewModel;
import app.viewmodel3.NotificationToggleViewModel;

import mall2.MallSelectionStore;

import app.oblalio.ui.OblaLioLinePrefs;

import utilV2.AppLogger;

public class RegistrationSubmitViewModel extends ViewModel {

    public LifestyleRequestDelta registerResult = new LifestyleRequestDelta();
    public LifestyleRequestAlpha checkResult = new LifestyleRequestAlpha();
    public void submitRegistration(RegisterViewModel registerViewModel,
                                   PreferenceToggleViewModel preferenceViewModel,
                                   NotificationToggleViewModel notificationViewModel,
                                   MallPreferenceViewModel mallViewModel) {

        String email = nullToEmpty(registerViewModel.email.getValue());
        String password = nullToEmpty(registerViewModel.password.getValue());
        String area_code = nullToEmpty(registerViewModel.areaCode.getValue());
        String mobile = nullToEmpty(registerViewModel.mobileNumber.getValue());
        // parseOctopusNumber returns null for a blank number, so a missing card is sent as an
        // empty string.
        String octNum = nullToEmpty(parseOctopusNumber((String) registerViewModel.octopusNumber.getValue()));

        String prefix = nullToEmpty((String) registerViewModel.salutation.getValue());
        String firstname = nullToEmpty(registerViewModel.firstName.getValue());
        String lastname = nullToEmpty(registerViewModel.lastName.getValue());

        String birthMonth = nullToEmpty((String) registerViewModel.birthMonth.getValue());
        String octopusNumberInput = nullToEmpty((String) registerViewModel.octopusNumberInput.getValue());

        // Only an explicit true selects "EN"; false or no value sends "TC".
        String language = Boolean.TRUE.equals(registerViewModel.isEnglish.getValue()) ? "EN" : "TC" ;

        // version of the "member" terms and conditions, 0 when not loaded
        int versionNumber = 0;
        if (registerViewModel.cmsTermsResult != null && registerViewModel.cmsTermsResult.getValue() != null
                && registerViewModel.cmsTermsResult.getValue().data != null
                && registerViewModel.cmsTermsResult.getValue().data.entries != null
                    && registerViewModel.cmsTermsResult.getValue().data.entries.size() > 0) {
            // The first entry of type "member" wins. Its version is later sent as a string, so a
            // terms list that is not loaded sends "0".
            for (LSCMSTermsAndConditionsResponse.TermsAndConditions result : registerViewModel.cmsTermsResult.getValue().data.getEntries()) {
                if (result.type.equals("member")) {
                    versionNumber = result.version_number;
                    break;
                }
            }
        }

        Boolean sjp_alert;
        // With no explicit alert choice, alerts count as on when any line item in OblaLioLinePrefs
        // is enabled.
        if (notificationViewModel.alertsEnabled.getValue() == null) {
            OblaLioLinePrefs newsTopicManager = new OblaLioLinePrefs(MTRMobileApplication.getInstance().getApplicationContext());
            boolean isNewsTopicEnabled = false;
            for (OblaLioLinePrefs.LineItem topic: newsTopicManager.getLineItems()) {
                if (newsTopicManager.isEnabled(topic.getKey())) {
                    isNewsTopicEnabled = true;
                    break;
                }
            }
            sjp_alert = isNewsTopicEnabled;
        } else {
            sjp_alert = Boolean.TRUE.equals(notificationViewModel.alertsEnabled.getValue());
        }

        boolean isLoggingLocationToCRM;
        // With no explicit choice, this falls back to the stored "canLogLocation" flag, which is
        // false when never stored.
        if (mallViewModel.logLocationEnabled.getValue() == null) {
            Context context = MTRMobileApplication.getInstance();
            SharedPreferences sharedPreferences = context.getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
            isLoggingLocationToCRM = sharedPreferences.getBoolean("canLogLocation", false);
        } else {
            isLoggingLocationToCRM = Boolean.TRUE.equals(mallViewModel.logLocationEnabled.getValue());
        }

        // An empty station choice falls back to the mall held by MallSelectionStore.
        String preferredStation = !TextUtils.isEmpty((CharSequence) mallViewModel.preferredStation.getValue())
                ? mallViewModel.preferredStation.getValue()
                : new MallSelectionStore().getSelectedMall("");

        // Only the first and last names are trimmed; every other string goes as read, and the
        // referrer may be null.
        RequestResultLiveData result = CrmApi.getInstance().registerMember(
                email,
                password,
                area_code,
                mobile,
                prefix,
                firstname.trim(),
                lastname.trim(),
                birthMonth,
                octopusNumberInput,
                language,
                sjp_alert,
                Boolean.TRUE.equals(preferenceViewModel.emailEnabled.getValue()),
                Boolean.TRUE.equals(preferenceViewModel.smsEnabled.getValue()),
                isLoggingLocationToCRM,
                Boolean.TRUE.equals(registerViewModel.consent.getValue()),
                preferredStation,
                octNum,
                String.valueOf(versionNumber),
                (String) registerViewModel.referrer.getValue());
        // registerResult takes this request as its new source.
        registerResult.switchSource(result);
    }

    private String nullToEmpty(String input) {
        return input == null ? "" : input;
    }

    /**
     * Parsing to long drops surrounding spaces and leading zeros, so " 0012345 " becomes "12345".
     * A value that does not parse, such as "12A", is logged and sent as "0".
     */
    private String parseOctopusNumber(String octopusNumber) {
        long longOctopusCardNumber = 0;
        if (TextUtils.isEmpty(octopusNumber) ||
                TextUtils.isEmpty(octopusNumber.trim())) {
            return null;
        }
        try {
            longOctopusCardNumber = Long.parseLong(octopusNumber.trim());
        } catch (Exception e) {

            AppLogger.logException("Error", "check octopus num error", e);
        }
        return String.valueOf(longOctopusCardNumber);
    }

    public void checkRegistration(String email,
                                  String area_code,
                                  String mobile,
                                  String octNum) {

        // Unlike RegisterViewModel.checkRegistration, this result goes to the submit view model's
        // own checkResult.
        TokenResultLiveData result = CrmApi.getInstance().checkTransition(email, area_code, mobile, octNum);
        checkResult.load(result);
    }
}
