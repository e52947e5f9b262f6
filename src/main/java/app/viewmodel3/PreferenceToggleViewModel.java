package app.viewmodel3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Direct marketing choices: by e-mail and by SMS; pushEnabled tells whether the choices are
 * offered at all. Each stays null until set; the setters use setValue (main thread).
 */
public class PreferenceToggleViewModel extends ViewModel {

    public MutableLiveData<Boolean> emailEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> pushEnabled = new MutableLiveData<>();

    public void setEmailEnabled(boolean enabled) {
        emailEnabled.setValue(enabled);
    }

    public void setSmsEnabled(boolean enabled) {
        smsEnabled.setValue(enabled);
    }
}
