/*
 * Holds four untyped LiveData slots for a page's loading flag, error message, success event and
 * dismiss event. Nothing here sets them; callers post to them and observe them.
 */
package app.viewmodel4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageStateViewModel extends ViewModel {

    public MutableLiveData isLoading = new MutableLiveData();

    public MutableLiveData errorMessage = new MutableLiveData();

    public MutableLiveData successEvent = new MutableLiveData();

    public MutableLiveData dismissEvent = new MutableLiveData();
}
