/*
 * Holds four on/off toggle states as LiveData, each null until set. Only the first and third have
 * setter methods; the other two are changed through their public fields.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationViewModel extends ViewModel {

    public MutableLiveData<Boolean> firstToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> secondToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> thirdToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> fourthToggle = new MutableLiveData<>();

    public void setThirdToggle(boolean isOn) {
        thirdToggle.setValue(isOn);
    }

    public void setFirstToggle (boolean isOn) {
        firstToggle.setValue(isOn);
    }
}
