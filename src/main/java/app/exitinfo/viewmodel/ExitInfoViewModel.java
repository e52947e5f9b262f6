/*
 * Holds one untyped LiveData result for observers to read and update.
 */
package app.exitinfo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ExitInfoViewModel extends ViewModel {
    public MutableLiveData result = new MutableLiveData();

}
