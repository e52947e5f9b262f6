package registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.MTRMobileApplication;

/**
 * Whether this device's push token and location service are registered with the server. The
 * flags live in memory; savePushState / saveLocationState keep them for the next start.
 */
public class RegistrationState {
    private static final String PREFS = "registration_state";
    private static final String KEY_PUSH_REGISTERED = "push_registered";
    private static final String KEY_PUSH_REGISTER_FAILED = "push_register_failed";
    private static final String KEY_LOCATION_REGISTERED = "location_registered";

    private static RegistrationState instance;

    private boolean pushRegistered;
    private boolean pushRegisterFailed;
    private boolean locationRegistered;

    public static synchronized RegistrationState getInstance() {
        if (instance == null) {
            instance = new RegistrationState();
        }
        return instance;
    }

    private RegistrationState() {
        SharedPreferences p = prefs();
        pushRegistered = p.getBoolean(KEY_PUSH_REGISTERED, false);
        pushRegisterFailed = p.getBoolean(KEY_PUSH_REGISTER_FAILED, false);
        locationRegistered = p.getBoolean(KEY_LOCATION_REGISTERED, false);
    }

    private static SharedPreferences prefs() {
        return MTRMobileApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPushRegistered() { return pushRegistered; }
    public void setPushRegistered(boolean pushRegistered) { this.pushRegistered = pushRegistered; }
    public boolean isPushRegisterFailed() { return pushRegisterFailed; }
    public void setPushRegisterFailed(boolean pushRegisterFailed) { this.pushRegisterFailed = pushRegisterFailed; }
    public boolean isLocationRegistered() { return locationRegistered; }
    public void setLocationRegistered(boolean locationRegistered) { this.locationRegistered = locationRegistered; }

    public void savePushState() {
        prefs().edit().putBoolean(KEY_PUSH_REGISTERED, pushRegistered)
                .putBoolean(KEY_PUSH_REGISTER_FAILED, pushRegisterFailed).apply();
    }

    public void saveLocationState() {
        prefs().edit().putBoolean(KEY_LOCATION_REGISTERED, locationRegistered).apply();
    }
}
