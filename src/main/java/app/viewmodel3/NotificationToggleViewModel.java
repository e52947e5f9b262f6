package app.viewmodel3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Push notification choices: traffic alerts, updates, promotions and reminders. Each stays null
 * until set; the setters use setValue, so call them on the main thread.
 */
public class NotificationToggleViewModel extends ViewModel {

    public MutableLiveData<Boolean> alertsEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> updatesEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> promoEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> reminderEnabled = new MutableLiveData<>();

    public void setAlertsEnabled(boolean enabled) {
        alertsEnabled.setValue(enabled);
    }

    public void setUpdatesEnabled(boolean enabled) {
        updatesEnabled.setValue(enabled);
    }
}
