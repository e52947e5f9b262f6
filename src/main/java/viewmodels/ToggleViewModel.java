/*
 * Holds three toggle states as LiveData, each null until set. Setters exist only for the second
 * and main toggles, so the first is changed through its public field.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToggleViewModel extends ViewModel {

    public MutableLiveData<Boolean> firstToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> secondToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> mainToggle = new MutableLiveData<>();

    public void setSecondToggle(boolean isOn) {
        secondToggle.setValue(isOn);
    }

    public void setMainToggle(boolean isOn) {
        mainToggle.setValue(isOn);
    }
}
