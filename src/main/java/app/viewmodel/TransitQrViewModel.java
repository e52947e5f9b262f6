package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Tab model of the transit ETA home page: the header title (the left panel hides while it is empty). */
public class TransitQrViewModel extends ViewModel {
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
}
