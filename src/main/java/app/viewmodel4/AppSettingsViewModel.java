/*
 * Exposes settings-screen flags as LiveData, recomputed only when a caller invokes one of the
 * update methods, using global singletons for GPS, data updates, user settings and push
 * registration. Construction also creates a MemberHeaderLiveData and asks it to refresh when a
 * user is logged in.
 */
package app.viewmodel4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.settings.UserSettingManager;
import dataupdate.DataUpdateManager;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import home.MemberHeaderLiveData;

public class AppSettingsViewModel extends ViewModel {

    public MutableLiveData isPermissionGranted = new MutableLiveData();
    public MutableLiveData isPasscodeEnabled = new MutableLiveData();
    public MutableLiveData isSetupRequired = new MutableLiveData();
    public MemberHeaderLiveData tokenRefresher;

    public AppSettingsViewModel() {
        this.tokenRefresher = new MemberHeaderLiveData();
        this.tokenRefresher.refreshIfLoggedIn(true);
    }

    public void updateAuthState() {
        // True only when GPS is on and some data is still not updated. With GPS off the flag is
        // false whatever the data state.
        if (CommonHelper.Companion.isGpsEnabled() && !DataUpdateManager.getInstance().isAllDataUpdated()) {
            isSetupRequired.setValue(Boolean.TRUE);
        } else {
            isSetupRequired.setValue(Boolean.FALSE);
        }
    }

    public void updateRequiredFlag() {
        // The checks stop at the first true result, so later singletons are not queried once a
        // reset is needed.
        boolean necessaryReset = UserSettingManager.getInstance().isFirstLoginFlag();
        if (!necessaryReset) necessaryReset = (!UserSettingManager.getInstance().isMtkPushRegistered());
        if (!necessaryReset) necessaryReset = (!UserSettingManager.getInstance().isLocationServiceSync());
        if (!necessaryReset) necessaryReset = PushNotificationRegistrar.shouldReCall();

        isPasscodeEnabled.setValue(necessaryReset);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
